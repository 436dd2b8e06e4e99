/*
 * Registers a new account. check validates the form, the regulations are then shown, and only a
 * regulations result that is not a cancel sends ConnectRegisterTask with a hashed password. When
 * the task succeeds, the closing dialog opens. The regulations kept in _regulations are then saved
 * to the server with the entered login and the typed password, and the outcome of that save is not
 * used. Failures show the error text as a toast.
 */
package com.obmebex.grawroclaw.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.ConnectRegulationsHelper;
import com.obmebex.grawroclaw.helpers.IJobEnd;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.SecurityHelper;
import com.obmebex.grawroclaw.model.ConnectRegulation;
import com.obmebex.grawroclaw.tasks.ConnectLoginData;
import com.obmebex.grawroclaw.tasks.ConnectRegisterTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;

import java.util.List;

import org.parceler.Parcels;

public class ConnectRegisterActivity extends BaseRadioGraActivity implements IRmfTask {
    @BindView(R.id.register_button)
    Button _registerButton;
    @BindView(R.id.register_email)
    EditText _loginText;
    @BindView(R.id.register_password)
    EditText _pass1Text;
    @BindView(R.id.register_password_repeat)
    EditText _pass2Text;

    /**
     * Filled only from the regulations result in onActivityResult, and null until then.
     */
    List<ConnectRegulation> _regulations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_register);

        _registerButton.setOnClickListener(this);

        showBack();
    }

    @Override
    public void onClick(View v) {
        if (_registerButton == v) {
            if (true == check()) {
                // Valid input leads to the regulations first, not to the request.
                needConnectRegulations();
            }
        } else {
            super.onClick(v);
        }
    }

    private void needConnectRegulations() {
        // Unlike the login screen, this always opens the regulations and passes nulls for the
        // credentials.
        showConnectRegulations(null, null, null, true);
    }

    private void sendRegisterRequest() {
        ConnectLoginData loginData = new ConnectLoginData();
        String pass = _pass1Text.getText().toString();
        // The fixed prefix is placed before the typed password, and the joined text is hashed by
        // SecurityHelper.sha1Hash before it is sent.
        final String tailOfPass = "PASSWORD_SALT_PLACEHOLDER";
        pass = SecurityHelper.sha1Hash(tailOfPass + pass);

        loginData.pass = pass;
        loginData.login = _loginText.getText().toString();
        new ConnectRegisterTask(this, this).execute(loginData);
    }

    /**
     * Checks connectivity, then an empty login, then the two passwords. If either password is
     * empty, the empty-field toast shows. Otherwise the passwords must be equal and at least five
     * characters long: for example, abcd typed twice fails on length, while abcde typed twice
     * passes.
     */
    private boolean check() {
        if (false == InternetHelper.isInternetWithToast(this)) {
            return false;
        }

        String passOne = _pass1Text.getText().toString();
        String passTwo = _pass2Text.getText().toString();

        if (_loginText.getText().toString().isEmpty()) {
            Toast.makeText(this, "Pole loginu jest puste!", Toast.LENGTH_LONG).show();
            return false;
        }

        if (false == passOne.isEmpty() &&
            false == passTwo.isEmpty()) {
            if (false == passOne.equals(passTwo)) {
                Toast.makeText(this, "Wprowadzone hasłą są różne!", Toast.LENGTH_LONG).show();
                return false;
            }

            if (5 > passOne.length()) {
                Toast.makeText(this, "Za krótkie hasło! (min. 5 znaków)",  Toast.LENGTH_LONG).show();
                return false;
            }

            return true;
        } else {
            Toast.makeText(this, "Pole z hasłem jest puste!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public void showOkAndClose() {
        AlertDialog.Builder setupAlert = new AlertDialog.Builder(this);

        final ConnectRegisterActivity activity = this;
        setupAlert.setMessage("Na podany adres email został wysłany link aktywujący. Sprawdź swoją skrzynkę pocztową.");
        setupAlert.setPositiveButton("Zamknij", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        setupAlert.create().show();
    }

    @Override
    public void onCompleteRmfTask(Object caller, Object data) {
        showOkAndClose();

        // Read back from the fields, so the regulations save gets the plain typed password, not
        // the hashed one.
        String pass = _pass1Text.getText().toString();
        String login = _loginText.getText().toString();
        ConnectRegulationsHelper.saveRegulationsToServer(getApplicationContext(), new IJobEnd<Object>() {
            @Override
            public void jobEnd(boolean success, Object result) {
                // The result is ignored.
            }
        }, _regulations, login, pass, false);
    }

    @Override
    public void onErrorRmfTask(Object caller, Object data) {
        String error = (String) data;
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CONNECT_REGULATIONS == requestCode) {
            // Any result other than a cancel counts as acceptance, and data must then carry the
            // regulations extra.
            if (Activity.RESULT_CANCELED != resultCode) {
                // Parceler unwraps the list stored under the regulations key.
                _regulations = Parcels.unwrap(data.getParcelableExtra("regulations"));
                sendRegisterRequest();
            }
        }
    }
}
