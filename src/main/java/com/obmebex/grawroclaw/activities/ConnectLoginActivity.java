/*
 * Signs a user in either with a typed login and password or through Facebook, with an optional
 * regulations step first. Both paths meet in sendLoginRequest, which asks ConnectRegulationsHelper
 * whether the regulations must be shown. If they must, the attempt is kept in _tryLogin and
 * onActivityResult later resends or drops it; otherwise trueSendLogin starts ConnectLoginTask at
 * once. The task reports back through the IRmfTask callbacks, which show a closing dialog on
 * success or a toast on failure. Facebook results reach the LoginButton callback only because
 * onActivityResult forwards every other request code to _callbackManager.
 */
package com.obmebex.grawroclaw.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.ConnectRegulationsHelper;
import com.obmebex.grawroclaw.helpers.IJobEnd;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.ConnectRegulation;
import com.obmebex.grawroclaw.tasks.ConnectLoginData;
import com.obmebex.grawroclaw.tasks.ConnectLoginTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and as the IRmfTask that receives
 * ConnectLoginTask's result.
 */
public class ConnectLoginActivity extends BaseRadioGraActivity implements IRmfTask {
    private static final String TAG = "ConnectLoginActivity";

    /**
     * These fields are filled by ConnectLoginActivity_ViewBinding, which assigns them by these
     * exact names.
     */
    @BindView(R.id.login_facebook_button)
    LoginButton _facebookLogin;
    @BindView(R.id.login_button)
    Button _loginButton;
    @BindView(R.id.login_email)
    EditText _loginEdit;
    @BindView(R.id.login_password)
    EditText _passEdit;
    @BindView(R.id.login_statute_link)
    TextView _statuteLink;
    @BindView(R.id.login_button_register)
    View _registerButton;
    @BindView(R.id.login_button_remind)
    View _remindButton;
    @BindView(R.id.login_statute_layout)
    LinearLayout _statuteLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every bound field below is used only after this call.
        setContentView(R.layout.activity_connect_login);

        _loginButton.setOnClickListener(this);
        _registerButton.setOnClickListener(this);
        _remindButton.setOnClickListener(this);
        _statuteLayout.setOnClickListener(this);

        // ORs the underline flag into the existing paint flags, so flags already set stay set.
        _statuteLink.setPaintFlags(_statuteLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Must exist before any activity result arrives, because onActivityResult hands Facebook
        // results to this instance.
        _callbackManager = CallbackManager.Factory.create();
        // Only the public profile and email are requested; the profile may still come back without
        // an email, which loginByFacebook handles.
        _facebookLogin.setReadPermissions("public_profile", "email");
        _facebookLogin.registerCallback(_callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();

                // After a successful Facebook login the profile is fetched asynchronously, and the
                // login request is sent only from this completion callback.
                GraphRequest request = GraphRequest.newMeRequest(accessToken,
                        new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the Graph request returned no profile; the error
                        // path also logs out of Facebook.
                        if (null == object) {
                            onErrorRmfTask(null, "Wystąpił błąd");
                            return;
                        }
                        String email = null;
                        String name = "";
                        // If name is absent, getString throws and the exception is swallowed,
                        // leaving name empty and email null, so the request still goes out with an
                        // empty login.
                        try {
                            name = object.getString("name");
                            if (object.has("email")) {
                                email = object.getString("email");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The Facebook access token goes in the password slot, and the third
                        // argument marks the attempt as Facebook.
                        loginByFacebook(accessToken.getToken(), name, email);
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the response to the id, email and name fields.
                parameters.putString("fields", "id, email, name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        showBack();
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
    public void onClick(View v) {
        // Views are matched by identity, and clicks that match none of them fall through to the
        // base class.
        if (_loginButton == v) {
            if (true == checkLogin()) {
                // Typed credentials are sent exactly as entered, with the Facebook flag false.
                sendLoginRequest(_loginEdit.getText().toString(), _passEdit.getText().toString(), false);
            }
        } else if (_registerButton == v) {
            startActivity(new Intent(this, ConnectRegisterActivity.class));
        } else if (_remindButton == v) {
            startActivity(new Intent(this, ConnectRemindActivity.class));
        } else if (_statuteLayout == v) {
        } else {
            super.onClick(v);
        }
    }

    private void loginByFacebook(String token, String name, String email) {
        String login = name;
        if (false == TextUtils.isEmpty(email)) {
            login = email;
        }

        sendLoginRequest(login, token, true);
    }

    /**
     * The parameters are final because the anonymous callback captures them. The callback's
     * success flag decides the route: true stores the attempt and opens the regulations, and false
     * sends the login straight away.
     */
    private void sendLoginRequest(final String login, final String pass, final boolean facebook) {
        ConnectRegulationsHelper.needShowRegulations(getApplicationContext(), new IJobEnd<List<ConnectRegulation>>() {
            @Override
            public void jobEnd(boolean success, List<ConnectRegulation> result) {
                if (true == success) {
                    // A new LastLoginTry replaces any earlier one, so only the latest attempt can
                    // be resumed.
                    _tryLogin = new LastLoginTry();
                    _tryLogin.login = login;
                    _tryLogin.pass = pass;
                    _tryLogin.facebook = facebook;

                    showConnectRegulations(login, pass, facebook);
                } else {
                    trueSendLogin(login, pass, facebook);
                }
            }
        }, login, pass, facebook);
    }

    /**
     * Performs the network login, passing this activity twice; as the IRmfTask it receives the
     * result.
     */
    private void trueSendLogin(String login, String pass, boolean facebook) {
        ConnectLoginData loginData = new ConnectLoginData();
        loginData.pass = pass;
        loginData.login = login;
        loginData.facebook = facebook;
        new ConnectLoginTask(this, this).execute(loginData);
    }

    @Override
    public void onCompleteRmfTask(Object caller, Object data) {
        showOkAndClose();
    }

    @Override
    public void onErrorRmfTask(Object caller, Object data) {
        // data is cast to String, so errors must arrive as text; the Graph failure path above
        // passes its own message.
        String error = (String) data;

        // Log out from Facebook in any case
        LoginManager.getInstance().logOut();
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Set in onCreate and read in onActivityResult for every request code other than
     * CONNECT_REGULATIONS.
     */
    CallbackManager _callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CONNECT_REGULATIONS == requestCode) {
            // Declining the regulations abandons the stored attempt and, for a Facebook attempt,
            // also ends the Facebook session.
            if (Activity.RESULT_CANCELED == resultCode) {
                if (null != _tryLogin) {
                    if (true == _tryLogin.facebook) {
                        LoginManager.getInstance().logOut();
                    }

                    _tryLogin = null;
                }
            } else {
                // Any other result code resends the stored credentials, and _tryLogin is left set
                // afterwards.
                if (null != _tryLogin) {
                    trueSendLogin(_tryLogin.login, _tryLogin.pass, _tryLogin.facebook);
                }
            }
        } else {
            _callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The activity stays open until the dialog's only button is pressed.
     */
    public void showOkAndClose() {
        AlertDialog.Builder setupAlert = new AlertDialog.Builder(this);

        final ConnectLoginActivity activity = this;
        setupAlert.setMessage("Zalogowano poprawnie.");
        setupAlert.setPositiveButton("Zamknij", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        setupAlert.create().show();
    }

    /**
     * Checks connectivity through InternetHelper, then an empty login, then an empty password, and
     * returns false at the first failure. Each field failure shows its own toast, and
     * whitespace-only input counts as filled.
     */
    private boolean checkLogin() {
        if (false == InternetHelper.isInternetWithToast(this)) {
            return false;
        }

        String passOne = _passEdit.getText().toString();

        if (_loginEdit.getText().toString().isEmpty()) {
            Toast.makeText(this, "Pole loginu jest puste!", Toast.LENGTH_LONG).show();
            return false;
        }

        if (passOne.isEmpty()) {
            Toast.makeText(this, "Pole z hasłem jest puste!", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Holds an attempt paused while the regulations are shown; null means none is waiting.
     */
    LastLoginTry _tryLogin;
    class LastLoginTry {
        String login;
        String pass;
        boolean facebook;
    }
}
