/*
 * Lets the user confirm consent regulations and hands them back to the caller. On create it
 * fetches the list through ConnectRegulationsHelper and adds a ConnectRegulationView for each
 * regulation that still needs an answer. Login, password and the face flag are passed along when a
 * login came in the intent. Save checks that every shown required regulation is confirmed, sends
 * the choices to the server unless opened from registration, and finishes with RESULT_OK and the
 * Parceler-wrapped list under "regulations".
 */
package com.obmebex.grawroclaw.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.ConnectRegulationsHelper;
import com.obmebex.grawroclaw.helpers.IJobEnd;
import com.obmebex.grawroclaw.model.ConnectRegulation;
import com.obmebex.grawroclaw.tasks.IRmfTask;
import com.obmebex.grawroclaw.views.ConnectRegulationView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class RegulationsConnectActivity extends BaseRadioGraActivity implements CompoundButton.OnCheckedChangeListener, IRmfTask {

    public static final String PARAM_LOGIN = "PARAM_LOGIN";
    public static final String PARAM_PASS = "PARAM_PASS";
    public static final String PARAM_FACE = "PARAM_FACE";


    boolean fromSettings;
    public static final String ACTION_FROM_SETTINGS = "ACTION_FROM_SETTINGS";

    /**
     * When true, save skips the server call and only returns the list in the result intent.
     */
    boolean fromRegistration = false;
    public static final String ACTION_FROM_REGISTRATION = "ACTION_FROM_REGISTRATION";

    @BindView(R.id.connect_regulations)
    LinearLayout _regulationsLayout;

    /**
     * These stay null unless a non-empty login extra was given; they are passed to both the fetch
     * call and the save call.
     */
    String _login = null;
    String _pass = null;
    /**
     * Boxed so that "no credentials" stays null; when a login is present, a missing face extra
     * becomes false.
     */
    Boolean _face = null;

    List<ConnectRegulationView> _regualtionsView  = new ArrayList<>();
    List<ConnectRegulation> _regulations  = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regulations_connect);

        ButterKnife.bind(this);
       showBack();

        String paramLogin = getIntent().getStringExtra(PARAM_LOGIN);
        // Password and face flag are read only together with a non-empty login; for example, a
        // login extra of "" leaves all three null.
        if(TextUtils.isEmpty(paramLogin) == false){
            _login = getIntent().getStringExtra(PARAM_LOGIN);
            _pass = getIntent().getStringExtra(PARAM_PASS);
            _face = getIntent().getBooleanExtra(PARAM_FACE, false);
        }

        // The list arrives through the callback. _regulations stays an empty list until a
        // successful reply, and a failed status leaves the screen with no rows.
        ConnectRegulationsHelper.getConnectRegulations(this, new IJobEnd<List<ConnectRegulation>>() {
            @Override
            public void jobEnd(boolean status, List<ConnectRegulation> regulations) {
                if(true == status){
                    _regulations = regulations;
                    showRegulations(regulations);
                }
            }
        }, _login, _pass, _face);

        if(getIntent().getAction() != null && getIntent().getAction().equals(ACTION_FROM_SETTINGS) ){
            fromSettings = true;
        }

        if(getIntent().getAction() != null && getIntent().getAction().equals(ACTION_FROM_REGISTRATION) ){
            fromRegistration = true;
        }

        // Set as the default, so leaving by back or in any way other than a successful save
        // reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.connect_regulations_save)
    @Override
    public void onClick(View v) {
        // The id is compared because this onClick also receives clicks routed through the base
        // class; other ids go to super.
        if(R.id.connect_regulations_save == v.getId()){
            if(checkRegulations()){
                if (!fromRegistration){
                    saveRegulatioinsToServer();
                }

                // Wrapped with Parceler so the caller can unwrap the list from the "regulations"
                // extra.
                Parcelable regulationsParc = Parcels.wrap(this._regulations);

                Intent resulstIntent = new Intent();
                resulstIntent.putExtra("regulations", regulationsParc);
                setResult(RESULT_OK, resulstIntent);
                finish();
            }
        }
        else{
            super.onClick(v);
        }
    }

    private void saveRegulatioinsToServer(){
        if(this._regulations != null){
            ConnectRegulationsHelper.saveRegulationsToServer(this.getApplicationContext(), new IJobEnd<Object>() {
                @Override
                public void jobEnd(boolean status, Object optionalParameter) {
                }
            }, this._regulations, _login, _pass, _face);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showRegulations(List<ConnectRegulation> regulations) {

        if(regulations == null){
            return;
        }

        for (ConnectRegulation regulation : regulations) {
            // already accepted required regulations are not shown again
            if(true == regulation._is_required && regulation._confirm_status == true){
                continue;
            }
            ConnectRegulationView regulationView = new ConnectRegulationView(this, regulation);
            _regulationsLayout.addView(regulationView);
            _regualtionsView.add(regulationView);
        }
    }

    private boolean checkRegulations() {
        // Starts true and is cleared by any unconfirmed required regulation. The loop visits every
        // view so that each missing row gets marked; for example, two unconfirmed required rows
        // are both marked and false is returned. Only shown rows are checked, so required
        // regulations that were already accepted and hidden never block saving.
        boolean checked = true;
        for (ConnectRegulationView regulationView : _regualtionsView) {
            ConnectRegulation regulation = regulationView.getRegulation();

            if(true == regulation._is_required && regulation.is_confirm_status() == false){
                regulationView.mark();
                checked = false;
            }
        }

        return checked;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onCompleteRmfTask(Object sender, Object result) {

    }

    @Override
    public void onErrorRmfTask(Object sender, Object result) {

    }

}
