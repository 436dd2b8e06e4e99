/*
 * Asks the server to send a new-password link. The remind button runs checkRemind, and a valid
 * form sends ConnectRemindTask with only the login set. On success a dialog appears whose button
 * closes the activity; on failure the error text shows as a toast.
 */
package com.obmebex.grawroclaw.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.tasks.ConnectLoginData;
import com.obmebex.grawroclaw.tasks.ConnectRemindTask;
import com.obmebex.grawroclaw.tasks.IRmfTask;

public class ConnectRemindActivity extends BaseRadioGraActivity implements IRmfTask {
    @BindView(R.id.remind_button)
    Button _remindButton;
    @BindView(R.id.remind_email)
    EditText _loginEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_remind);

        _remindButton.setOnClickListener(this);

        showBack();
    }

    @Override
    public void onClick(View v) {
        if (_remindButton == v) {
            if (true == checkRemind()) {
                sendRemindRequest();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Stops at the first failure, checking connectivity first and then an empty login, which gets
     * its own toast.
     */
    private boolean checkRemind() {
        if (false == InternetHelper.isInternetWithToast(this)) {
            return false;
        }

        if (_loginEdit.getText().toString().isEmpty()) {
            Toast.makeText(this, "Pole loginu jest puste!", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void sendRemindRequest() {
        ConnectLoginData loginData = new ConnectLoginData();
        // Only login is set here; the other ConnectLoginData fields are not touched.
        loginData.login = _loginEdit.getText().toString();
        new ConnectRemindTask(this, this).execute(loginData);
    }

    public void showOkAndClose() {
        AlertDialog.Builder setupAlert = new AlertDialog.Builder(this);

        final ConnectRemindActivity activity = this;
        setupAlert.setMessage("Na podany adres email został wyslany link do ustawnienia nowego hasła.");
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
    }

    @Override
    public void onErrorRmfTask(Object caller, Object data) {
        // The task must report errors as a String, or this cast fails.
        String error = (String) data;
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
}
