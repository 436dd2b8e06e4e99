/*
 * Row that shows one regulation's title with a checkbox kept in step with the regulation's confirm
 * status. Tapping the underlined title opens a dialog with the full description, an optional link,
 * and accept and reject buttons. Those buttons set both the status and the checkbox. The checkbox
 * listener also writes the status, so later changes to the box from the dialog, from approve or
 * from the user all update the regulation.
 */
package com.obmebex.grawroclaw.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.IntentHelper;
import com.obmebex.grawroclaw.model.ConnectRegulation;

public class ConnectRegulationView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ConnectRegulation _regulation;
    @BindView(R.id.regulation_textView)
    TextView _text;
    @BindView(R.id.regulation_checkBox)
    CheckBox _check;

    public ConnectRegulationView(Context context, ConnectRegulation regulation) {
        super(context);
        onInitalize(context, regulation);
    }

    public ConnectRegulationView(Context context, @Nullable AttributeSet attrs, ConnectRegulation regulation) {
        super(context, attrs);
        onInitalize(context, regulation);
    }

    protected void onInitalize(Context context, ConnectRegulation regulation) {
        // Stored first because the title and checkbox setup below read from it.
        _regulation = regulation;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_regulation, this, true);

        ButterKnife.bind(this);

        // A required regulation gets an asterisk after its title; for example "Rules" becomes
        // "Rules*".
        if (_regulation._is_required) {
            _text.setText(regulation.getTitle() + "*");
        } else {
            _text.setText(regulation.getTitle());
        }

        _text.setOnClickListener(this);

        _text.setPaintFlags(_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The initial state is set before the listener is attached, so loading it does not write
        // back to the regulation.
        _check.setChecked(_regulation.is_confirm_status());

        _check.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        showRegulation();
    }

    public void showRegulation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent because the dialog, not this row, hosts the view.
        View view = inflater.inflate(R.layout.dialog_regulation, null);
        TextView contentTextView = (TextView) view.findViewById(R.id.regulation_content);
        TextView titleTextView = (TextView) view.findViewById(R.id.regulation_title);
        TextView urlTextView = (TextView) view.findViewById(R.id.regulation_link);
        // The link's paint flags are taken from the title's, so it also gets whatever flags the
        // title carries, plus underline.
        urlTextView.setPaintFlags(_text.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);


        contentTextView.setText(_regulation.description);
        titleTextView.setText(_regulation.getTitle());
        urlTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.goToInternetAddress(getContext(),_regulation.get_url());
            }
        });
        // An empty or null URL hides the link; otherwise the link shows the URL's display name
        // rather than the URL itself.
        if(TextUtils.isEmpty(_regulation.get_url()))
        {
            urlTextView.setVisibility(GONE);
        }else {
            urlTextView.setText(_regulation.get_url_name());
        }
        builder.setView(view)
                .setPositiveButton("AKCEPTUJĘ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        _regulation.set_confirm_status(true);
                        _check.setChecked(true);
                    }
                })
                .setNegativeButton("ODRZUĆ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        _regulation.set_confirm_status(false);
                        _check.setChecked(false);
                    }
                });

        builder.create().show();
    }

    /**
     * Reads the checkbox rather than the regulation; the two match as long as the checkbox
     * listener is attached.
     */
    public boolean isApproved() {
        return _check.isChecked();
    }

    public ConnectRegulation getRegulation() {
        return _regulation;
    }

    /**
     * Turns the title red; nothing in this view resets the colour.
     */
    public void mark() {
        _text.setTextColor(this.getResources().getColor(R.color.Color_Red));
    }

    public void approve() {
        _check.setChecked(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        _regulation.set_confirm_status(isChecked);
    }
}
