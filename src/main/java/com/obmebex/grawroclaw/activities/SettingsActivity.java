/*
 * Runs the settings screen: login or logged-in controls, push and Wi-Fi-only checkboxes backed by
 * Pref, the optional regulations, and actions for logout, connected regulations, the privacy page
 * and account deletion. onCreate builds the regulations list once, while onResume calls showData
 * to redraw login state and checkboxes every time the screen comes back. Toggling push saves all
 * switches and runs PushRegisterTask, with this activity as its IRmfTask callback; on error the
 * previous push value is put back. Account deletion asks for confirmation and then reports the
 * result that ConnectRegulationsHelper passes to an IJobEnd.
 */
package com.obmebex.grawroclaw.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.login.LoginManager;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.ConnectRegulationsHelper;
import com.obmebex.grawroclaw.helpers.IJobEnd;
import com.obmebex.grawroclaw.helpers.IntentHelper;
import com.obmebex.grawroclaw.helpers.RodoHelper;
import com.obmebex.grawroclaw.helpers.UserHelper;
import com.obmebex.grawroclaw.retrofit.model.Regulation;
import com.obmebex.grawroclaw.tasks.IRmfTask;
import com.obmebex.grawroclaw.tasks.PushRegisterTask;
import com.obmebex.grawroclaw.views.RegulationView;
import com.tasomaniac.android.widget.DelayedProgressDialog;
import com.thefinestartist.utils.preferences.Pref;

import in.workarounds.typography.TextView;

import java.util.List;

public class SettingsActivity extends BaseRadioGraActivity
        implements CompoundButton.OnCheckedChangeListener, IRmfTask {

    private PushRegisterTask _registerTask;
    private DelayedProgressDialog _progressDialog;
    /**
     * Holds the opposite of the state reported to onCheckedChanged, which is the value before the
     * toggle; onErrorRmfTask writes it back to the push box.
     */
    private boolean _lastValue;
    private static final String TAG = "SettingsActivity";
    @BindView(R.id.settings_login)
    LinearLayout _loginLayout;
    @BindView(R.id.settings_legged_user)
    LinearLayout _userLayout;
    @BindView(R.id.settings_push)
    CheckBox _pushChek;
    @BindView(R.id.settings_wifi)
    CheckBox _wifiChek;
    @BindView(R.id.settings_user)
    TextView _userName;
    @BindView(R.id.settings_logout)
    View _logout;
    @BindView(R.id.settings_connect_regulations)
    View _regulations;
    @BindView(R.id.settings_privacy)
    View _privacy;
    @BindView(R.id.settings_regulations)
    LinearLayout _regulationsLayout;
    @BindView(R.id.settings_delete_account)
    View _deleteLayout;
    @BindView(R.id.settings_personalization_header)
    View _perosnalizationHeader;


    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        _gemiusName = "Ustawienia";
        // Calls the base class's two-argument onCreate in place of super.onCreate(Bundle), which
        // is why the MissingSuperCall lint check is suppressed.
        super.onCreate(savedInstanceState, _gemiusName);
        setContentView(R.layout.activity_settings);

        // The @BindView fields are used right after setContentView, so they must be bound by then.
        // All five clickable views share this activity as their listener, and onClick tells them
        // apart by identity.
        _loginLayout.setOnClickListener(this);
        _logout.setOnClickListener(this);
        _regulations.setOnClickListener(this);
        _privacy.setOnClickListener(this);
        _deleteLayout.setOnClickListener(this);
        // Runs only once per creation; showData does not touch this list, so it is not rebuilt on
        // resume.
        showRegulations(RodoHelper.getSavedRegulations());
    }

    /**
     * Adds one RegulationView per optional regulation and skips required ones. A null list leaves
     * the layout and the header untouched. A list that adds no children, for example two required
     * entries, hides the personalization header.
     */
    private void showRegulations(List<Regulation> regulations) {
        if (regulations == null) return;
        for (Regulation regulation : regulations) {
            if (regulation.isRequired) continue;
            RegulationView regulationView = new RegulationView(this, regulation);
            this._regulationsLayout.addView(regulationView);
        }
        if (_regulationsLayout.getChildCount() == 0) {
            _perosnalizationHeader.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void showData() {
        // Detaches the listeners before the boxes are set from preferences, so these setChecked
        // calls do not reach onCheckedChanged, which would save the switches and start a push
        // registration.
        _pushChek.setOnCheckedChangeListener(null);
        _wifiChek.setOnCheckedChangeListener(null);
        if (UserHelper.isLogged()) {
            _loginLayout.setVisibility(View.GONE);
            _userLayout.setVisibility(View.VISIBLE);
            _userName.setText(Pref.get(Constants.PREF_LOGIN, ""));
            _regulations.setVisibility(View.VISIBLE);
            _deleteLayout.setVisibility(View.VISIBLE);
        } else {
            _loginLayout.setVisibility(View.VISIBLE);
            _userLayout.setVisibility(View.GONE);
            _regulations.setVisibility(View.GONE);
            _deleteLayout.setVisibility(View.GONE);
        }
        // When nothing is stored, push defaults to on and Wi-Fi-only to off. Only PREF_PUSH_1 is
        // read back, although saveSwitches writes three push keys.
        _pushChek.setChecked(Pref.get(Constants.PREF_PUSH_1, true));
        _wifiChek.setChecked(Pref.get(Constants.PREF_WIFI_ONLY, false));
        _pushChek.setOnCheckedChangeListener(this);
        _wifiChek.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing here rather than in onCreate picks up a login state that changed while another
        // activity was in front.
        showData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onClick(View v) {
        if (_loginLayout == v) {
            Intent i = new Intent(this, ConnectLoginActivity.class);
            showNextActivity(i, false, false);
        } else if (_logout == v) {
            // Clears both the app's session and the Facebook SDK login, then redraws the screen as
            // logged out before showing the confirmation dialog.
            UserHelper.logout();
            LoginManager.getInstance().logOut();
            showData();
            showOk();
        } else if (_regulations == v) {
            Intent i = new Intent(this, RegulationsConnectActivity.class);
            i.setAction(RegulationsConnectActivity.ACTION_FROM_SETTINGS);
            showNextActivity(
                    i,
                    false, false);
        } else if (_privacy == v) {
            IntentHelper.goToInternetAddress(getApplicationContext(), "https://station.example/polityka-prywatnosci");
        } else if (_deleteLayout == v) {
            deleteAccount();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the value from before the toggle: unchecking push (isChecked false) records true,
        // which is what onErrorRmfTask restores.
        _lastValue = !isChecked;
        // Writes both boxes on every change, so the Wi-Fi box needs no separate save and returns
        // right after without contacting the server.
        saveSwitches();
        if (buttonView == _wifiChek) {
            return;
        }
        // Push setting changed: re-register for push notifications
        _progressDialog = DelayedProgressDialog.make(this, getResources().getString(R.string.app_name), getString(R.string.push_update), true, false);
        _progressDialog.setMinDelay(300);
        _progressDialog.setMinShowTime(1500);
        _progressDialog.show();
        // Creates a new task on each push toggle. The activity serves as both context and
        // listener, so the result arrives in onCompleteRmfTask or onErrorRmfTask.
        _registerTask = new PushRegisterTask(this, this);
        _registerTask.execute();
    }

    /**
     * Copies the one push checkbox into all three push keys, which keeps them equal, and writes
     * the Wi-Fi box to its own key.
     */
    private void saveSwitches() {
        Pref.put(Constants.PREF_PUSH_1, _pushChek.isChecked());
        Pref.put(Constants.PREF_PUSH_2, _pushChek.isChecked());
        Pref.put(Constants.PREF_PUSH_3, _pushChek.isChecked());
        Pref.put(Constants.PREF_WIFI_ONLY, _wifiChek.isChecked());
    }

    @Override
    public void onCompleteRmfTask(Object sender, Object data) {
        if (_progressDialog != null) {
            _progressDialog.dismiss();
        }

    }

    @Override
    public void onErrorRmfTask(Object sender, Object error) {
        if (_progressDialog != null) {
            _progressDialog.dismiss();
        }
        Toast.makeText(this, getResources().getString(R.string.server_connection_error), Toast.LENGTH_SHORT).show();
        // Reverts the push box without re-entering onCheckedChanged, then saves so the preferences
        // match the restored value again.
        this._pushChek.setOnCheckedChangeListener(null);
        this._pushChek.setChecked(_lastValue);
        saveSwitches();
        this._pushChek.setOnCheckedChangeListener(this);
    }

    public void showOk() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Wylogowano.")
                .setPositiveButton("Zamknij", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        builder.create().show();

    }

    private void deleteAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Twoje konto zostanie usunięte.")
                .setPositiveButton("AKCEPTUJ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ConnectRegulationsHelper.deleteUser(getApplicationContext(), new IJobEnd<Object>() {
                            @Override
                            public void jobEnd(boolean isOk, Object data) {
                                // On success, clears the local session and the Facebook login as
                                // logout does and redraws the screen. In either case
                                // showDeleteMessage reports the outcome.
                                if (true == isOk) {
                                    UserHelper.logout();
                                    LoginManager.getInstance().logOut();
                                    showData();
                                }
                                SettingsActivity.this.showDeleteMessage(isOk);
                            }
                        });

                    }
                })
                .setNegativeButton("ANULUJ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.create().show();

    }

    /**
     * Shows the server-error text when ok is false and the account-deleted text otherwise; the
     * button only closes the dialog.
     */
    private void showDeleteMessage(boolean ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage(false == ok ? "Błąd połączenia z serwerem, prosimy spróbowa ponownie za chwilę." : "Twoje konto zostało usunięte.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.create().show();

    }
}
