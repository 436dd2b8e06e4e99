/*
 * Selectable tile that shows a day and an hour from a PlayedHour and reports taps to a click
 * listener, with the hour as the element. select and unselect switch the first child's background
 * and the text colours between an orange highlight and a white normal state.
 */
package com.obmebex.grawroclaw.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.interfaces.ISelectableElement;
import com.obmebex.grawroclaw.model.PlayedHour;
import com.thefinestartist.utils.content.Ctx;

public class PlayedHourView extends LinearLayout implements ISelectableElement, View.OnClickListener {
    @BindView(R.id.view_played_hour_day)
    TextView _dayText;
    @BindView(R.id.view_played_hour_hour)
    TextView _hourText;

    private PlayedHour _hour;
    private int _width;
    private IRmfClickListener _clickInterface;

    /**
     * This constructor sets no hour, listener or width: the texts stay as in the layout, taps go
     * nowhere, and the hour text gets a width of 0.
     */
    public PlayedHourView(Context context, ViewGroup parent) {
        super(context);
        onInitalize(context, parent);
    }

    public PlayedHourView(Context context, ViewGroup parent, PlayedHour hour, IRmfClickListener clickInterface, int width) {
        super(context);
        _width = width;
        _hour = hour;
        _clickInterface = clickInterface;
        onInitalize(context, parent);
    }

    protected void onInitalize(Context context, ViewGroup parent) {
        inflate(context, R.layout.view_played_hour, this);

        ButterKnife.bind(this);

        // _width is read here, which is why the full constructor assigns its fields before calling
        // onInitalize.
        LayoutParams params = new LayoutParams(_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        _hourText.setLayoutParams(params);

        if (_hour != null) {
            _hourText.setText(_hour.get_hour());
            _dayText.setText(_hour.get_day());
        }

        this.setOnClickListener(this);
    }

    @Override
    public void select() {
        // Child 0 is the root of the inflated layout, because inflate attached it to this view.
        this.getChildAt(0).setBackgroundColor(Ctx.getColor(R.color.orange));
        _hourText.setTextColor(Ctx.getColor(R.color.Color_White));
        _dayText.setTextColor(Ctx.getColor(R.color.Color_White));
    }

    @Override
    public void unselect() {
        this.getChildAt(0).setBackgroundColor(Ctx.getColor(R.color.Color_White));
        _hourText.setTextColor(Ctx.getColor(R.color.section_header));
        _dayText.setTextColor(Ctx.getColor(R.color.section_header));
    }

    @Override
    public void onClick(View v) {
        if (_clickInterface != null) {
            _clickInterface.clickElement(Constants.ELEMENT_PLAYED_HOUR, _hour);
        }
    }
}
