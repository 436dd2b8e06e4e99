/*
 * Shows the splash screen with the app version and runs a SplashScreenTask. When that task reports
 * either completion or an error, the activity checks for an internet connection before leaving.
 * With a connection it fetches the device id and asks RodoHelper whether the regulations
 * information must be shown for that id. It then opens RegulationsInformationActivity or
 * MainActivity and finishes itself. Without a connection it shows a dialog: the retry button
 * repeats the check, and closing or cancelling finishes the activity.
 */
package com.obmebex.grawroclaw.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.DeviceHelper;
import com.obmebex.grawroclaw.helpers.IDeviceId;
import com.obmebex.grawroclaw.helpers.IJobEnd;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.RodoHelper;
import com.obmebex.grawroclaw.tasks.IRmfTask;
import com.obmebex.grawroclaw.tasks.SplashScreenTask;

public class SplashActivity extends Activity implements DialogInterface.OnCancelListener, IRmfTask {

    //region Private fields
    private SplashScreenTask _task;

    /**
     * Holds the dialog built by checkInternetConnection; each failed check creates a new dialog
     * and replaces the one stored here.
     */
    private AlertDialog _internetAlertDialog;
    //endregion

    //region UI elements
    @BindView(R.id.splash_version)
    TextView _version;
    //endregion

    //region Activity overrides
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, since binding looks up _version in the inflated layout and
        // would not find it before that.
        ButterKnife.bind(this);
        _version.setText(Constants.APP_VERSION);

        // The activity passes itself as the IRmfTask listener, so the success and error callbacks
        // lead to the same connection check; navigation never starts before the task reports back.
        _task = new SplashScreenTask(this);
        _task.execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    //endregion

    //region Private methods
    private void checkInternet(){
        // A false result needs no handling here, because checkInternetConnection has already shown
        // the dialog whose retry button calls this method again.
        if(true == checkInternetConnection()){
            showMainActivity();
        }
    }

    private void showMainActivity(){
        trueShowMainActivity();
    }

    private void trueShowMainActivity(){
        // Two asynchronous steps run in order: the device id arrives first and is then passed to
        // RodoHelper, whose answer picks the next screen.
        DeviceHelper.getDeviceId(getApplicationContext(), new IDeviceId() {
            @Override
            public void onDeviceIdResult(String id) {
                RodoHelper.needShowInformation(id, new IJobEnd<Object>() {
                    @Override
                    public void jobEnd(boolean answer, Object data) {
                        // An answer of true sends the user to RegulationsInformationActivity
                        // first; false goes straight to MainActivity.
                        Intent intent = true == answer ? new Intent(SplashActivity.this, RegulationsInformationActivity.class) : new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                        // Finishing removes the splash screen from the back stack, so pressing
                        // Back on the next screen does not return here.
                        finish();
                    }
                });
            }
        });
    }

    private void betterTrueShowMainActivity(){
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.left_in, R.anim.fade_out);
        finish();
    }

    private boolean checkInternetConnection() {
        if (!InternetHelper.isInternet(this)) {
            // No dialog is built once the activity is finishing, for example after Close was
            // pressed, but false is still returned so nothing navigates on.
            if (!isFinishing()) {
                _internetAlertDialog = new AlertDialog.Builder(this).create();
                // Setting Dialog Message
                _internetAlertDialog.setMessage("Brak połączenia z internetem!");

                // Setting cancel Button
                _internetAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Zamknij", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                // Setting try now Button
                _internetAlertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Spróbuj ponownie", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry runs the whole check again, which either navigates on or builds
                        // and shows a fresh dialog.
                        checkInternet();
                    }
                });
                // Cancelling with Back goes to onCancel, which finishes the activity the same way
                // the Close button does.
                _internetAlertDialog.setCancelable(true);
                _internetAlertDialog.setOnCancelListener(this);
                // Showing Alert Message
                _internetAlertDialog.show();
            }
            return false;
        }
        return true;
    }
    //endregion

    //region Overrides
    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    @Override
    public void onCompleteRmfTask(Object sender, Object result) {
        checkInternet();
    }

    @Override
    public void onErrorRmfTask(Object sender, Object result) {
        checkInternet();
    }
    //endregion
}
