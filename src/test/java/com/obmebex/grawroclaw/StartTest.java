/*
 * Checks the splash screen: it shows the app version and on a first start leads through the
 * information screen to the main one. Without a network it shows a dialog whose neutral button
 * retries once the network is back and whose negative button closes the splash.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.RegulationsInformationActivity;
import com.obmebex.grawroclaw.activities.SplashActivity;
import com.obmebex.grawroclaw.core.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {

    @Test
    public void splashShowsVersionAndGoesToInformationOnFirstStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Constants.APP_VERSION, ((TextView) splash.findViewById(R.id.splash_version)).getText().toString());

        RegulationsInformationActivity info = follow(splash, RegulationsInformationActivity.class);
        info.findViewById(R.id.regulations_accept).performClick();
        follow(info, MainActivity.class);
    }

    @Test
    public void withoutNetworkTheDialogOffersRetryAndClose() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored before retrying.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Brak połączenia z internetem!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The network is back before the retry, so the retry gets through and the splash moves on.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        follow(splash, RegulationsInformationActivity.class);

        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first dialog stays the latest until the second splash shows its own, so comparing by
        // identity waits for the new one.
        idleUntil("the second dialog", () -> ShadowDialog.getLatestDialog() != dialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil("the splash closed", second::isFinishing);
    }
}
