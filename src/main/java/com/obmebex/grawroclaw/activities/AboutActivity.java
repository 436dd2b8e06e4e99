/*
 * About screen that puts its layout inside the shared drawer and toolbar frame and handles two
 * buttons of its own. One button opens the app rating flow through IntentHelper. The other starts
 * a mail intent whose subject carries Constants.USER_AGENT. Any other click falls through to the
 * base class navigation.
 */
package com.obmebex.grawroclaw.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.IntentHelper;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;

public class AboutActivity extends BaseRadioGraActivity implements IRmfClickListener {

    private static final String TAG = "AboutActivity";

    @BindView(R.id.about_rate) LinearLayout _rateButton;
    @BindView(R.id.about_mail) LinearLayout _mailButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // _gemiusName is set here and also passed to super.onCreate, whose overload stores the
        // argument again.
        _gemiusName = "O aplikacji";
        super.onCreate(savedInstanceState, _gemiusName);

        setContentView(R.layout.activity_about);
        // The bound fields are filled only inside setContentView, so the listeners must be
        // attached after it.
        _rateButton.setOnClickListener(this);
        _mailButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        if (_rateButton == view)
        {
            IntentHelper.rateMyApp(this);
        }
        else
        if (_mailButton == view)
        {

            IntentHelper.ActionSendMail(this, "RADIO GRA TORUN - (" + Constants.USER_AGENT + ")",
                    "", "",
                    "support@radio.example");
        }
        else
            super.onClick(view);
    }

    @Override
    public void clickElement(int type, Object element) {

    }
}
