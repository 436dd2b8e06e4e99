/*
 * Header bar that inflates its layout into itself and binds four action views and a message area.
 * Taps on the action views become listener callbacks with a type constant and a null element. Only
 * the three-argument constructor sets the listener, so views made by the other constructors ignore
 * taps. The message area is shown at start only when requested and can be toggled later.
 */
package com.obmebex.grawroclaw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;

public class ConnectHeaderView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.header_audio)
    View _audio;
    @BindView(R.id.header_video)
    View _video;
    @BindView(R.id.header_foto)
    View _foto;
    @BindView(R.id.header_attach)
    View _attach;
    @BindView(R.id.header_message)
    LinearLayout _message;

    private IRmfClickListener _listener;

    public ConnectHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize(context, false);
    }

    public ConnectHeaderView(Context context) {
        super(context);
        onInitalize(context, false);
    }

    public ConnectHeaderView(Context context, IRmfClickListener clickListener, boolean isMessageActive) {
        super(context);
        _listener = clickListener;
        onInitalize(context, isMessageActive);
    }

    protected void onInitalize(Context context, boolean isMessageActive) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated views to this layout, which lets ButterKnife.bind
        // find them by id inside this view.
        inflater.inflate(R.layout.view_connect_header, this, true);

        ButterKnife.bind(this);

        _audio.setOnClickListener(this);
        _video.setOnClickListener(this);
        _foto.setOnClickListener(this);
        _attach.setOnClickListener(this);
        // When false, the visibility from the layout file stays as it is.
        if (isMessageActive)
            _message.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Views are compared by identity to choose the constant; a tap on any other view does
        // nothing.
        if (_audio == v)
            clickElement(Constants.ADD_RECORD);
        else if (_video == v)
            clickElement(Constants.ADD_VIDEO);
        else if (_foto == v)
            clickElement(Constants.ADD_PHOTO);
        else if (_attach == v)
            clickElement(Constants.ADD_ATTACHMENT);
    }

    private void clickElement(int typeId) {
        if (_listener != null)
            _listener.clickElement(typeId, null);
    }

    public void setMessageVisibility(boolean isVisible) {
        if (true == isVisible)
            _message.setVisibility(VISIBLE);
        else
            _message.setVisibility(GONE);
    }
}
