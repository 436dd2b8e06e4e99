/*
 * The constructor inflates the layout into this view, underlines the name and sets the box from
 * confirmStatus, and only then attaches the listeners. Clicking the name shows the description in
 * a dialog. Toggling the box writes the value into the Regulation object and hands it to
 * RodoHelper by id.
 */
package com.obmebex.grawroclaw.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.RodoHelper;
import com.obmebex.grawroclaw.retrofit.model.Regulation;

/*
One optional privacy regulation in Settings: its name, which shows the description, and a check
box whose change is saved and sent.
*/
public class RegulationView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The caller's object, so the caller sees confirmStatus change in place.
     */
    private Regulation _regulation;
    TextView _text;
    CheckBox _check;

    public RegulationView(Context context, Regulation regulation) {
        super(context);
        _regulation = regulation;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this RelativeLayout the parent of the inflated views, so the
        // lookups below find them.
        inflater.inflate(R.layout.view_regulation, this, true);

        _text = (TextView) findViewById(R.id.regulation_textView);
        _check = (CheckBox) findViewById(R.id.regulation_checkBox);

        _text.setText(regulation.name);
        // OR keeps the existing paint flags and adds only the underline.
        _text.setPaintFlags(_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _text.setOnClickListener(this);

        // confirmStatus may be null; comparing with Boolean.TRUE treats null as unchecked instead
        // of throwing on unboxing.
        _check.setChecked(Boolean.TRUE.equals(regulation.confirmStatus));
        // The listener is attached after setChecked, so setting the initial state is not saved and
        // sent back.
        _check.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // OK has no listener; it only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(_regulation.name)
                .setMessage(_regulation.description)
                .setPositiveButton("OK", null)
                .create()
                .show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The shared Regulation is kept in step with the box before RodoHelper records the choice.
        _regulation.confirmStatus = isChecked;
        RodoHelper.setRegulationAgreement(_regulation.regulationId, isChecked);
    }
}
