/*
 * Drives the settings screen with helpers borrowed from ConnectAccountTest and
 * ConnectMaterialsTest for creating a user, opening settings, clicking and reading dialogs. The
 * first test follows one logged-in user through the regulations link, the push and wifi switches,
 * the ad consent row, the privacy link, logout, login again and account deletion. The second makes
 * push registration fail through an unreachable proxy and expects the switch and preferences
 * restored with an error toast. Waiting for registration reads the activity's private
 * _registerTask field, so renaming that field breaks these tests.
 */
package com.obmebex.grawroclaw;

import static com.obmebex.grawroclaw.ConnectAccountTest.click;
import static com.obmebex.grawroclaw.ConnectAccountTest.newUser;
import static com.obmebex.grawroclaw.ConnectAccountTest.openSettings;
import static com.obmebex.grawroclaw.ConnectAccountTest.run;
import static com.obmebex.grawroclaw.ConnectMaterialsTest.dialogMessage;
import static com.obmebex.grawroclaw.ConnectMaterialsTest.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.grawroclaw.activities.ConnectLoginActivity;
import com.obmebex.grawroclaw.activities.RegulationsConnectActivity;
import com.obmebex.grawroclaw.activities.SettingsActivity;
import com.obmebex.grawroclaw.helpers.RodoHelper;
import com.obmebex.grawroclaw.helpers.UserHelper;
import com.obmebex.grawroclaw.tasks.ConnectLoginTask;
import com.thefinestartist.utils.preferences.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends AppTestBase {

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    static boolean shown(SettingsActivity s, int id) {
        return s.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void pushRegistered(SettingsActivity s) {
        // AsyncTask sets FINISHED after onPostExecute returns, so the switch and preferences
        // already show the outcome; a field still null at this point throws.
        idleUntil("the push registration", () -> ReflectionHelpers.<AsyncTask<?, ?, ?>>getField(s, "_registerTask").getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void showsTheUserLogsOutTogglesSwitchesAndRegulationsAndDeletesTheAccount() {
        String login = newUser(true);
        SettingsActivity settings = openSettings();
        assertEquals(login, ((TextView) settings.findViewById(R.id.settings_user)).getText().toString());
        assertTrue(shown(settings, R.id.settings_connect_regulations) && shown(settings, R.id.settings_delete_account) && !shown(settings, R.id.settings_login));
        click(settings, R.id.settings_connect_regulations);
        Intent regs = nextIntent(settings);
        assertEquals(RegulationsConnectActivity.class.getName(), regs.getComponent().getClassName());
        assertEquals("ACTION_FROM_SETTINGS", regs.getAction());

        CheckBox push = settings.findViewById(R.id.settings_push), wifi = settings.findViewById(R.id.settings_wifi);
        assertTrue(push.isChecked());
        push.performClick();
        pushRegistered(settings);
        assertFalse(push.isChecked());
        // Each read defaults to true, so a missing key fails the check as surely as a stored true.
        assertFalse(Pref.get("PREF_PUSH_1", true) || Pref.get("PREF_PUSH_2", true) || Pref.get("PREF_PUSH_3", true));
        wifi.performClick();
        // The false default means only a stored true passes.
        assertTrue(Pref.get("PREF_WIFI_ONLY", false));

        LinearLayout privacy = settings.findViewById(R.id.settings_regulations);
        // The settings list holds one regulation row, the ads consent, and unticking it saves at
        // once.
        assertEquals(1, privacy.getChildCount());
        CheckBox ads = privacy.getChildAt(0).findViewById(R.id.regulation_checkBox);
        assertTrue(ads.isChecked());
        ads.performClick();
        assertFalse("saved", RodoHelper.getAdvertsPersonalizationFlag());
        click(settings, R.id.settings_privacy);
        assertEquals("https://station.example/polityka-prywatnosci", nextIntent(settings).getDataString());

        click(settings, R.id.settings_logout);
        assertEquals("Wylogowano.", dialogMessage());
        assertFalse(UserHelper.isLogged());
        assertTrue(shown(settings, R.id.settings_login) && !shown(settings, R.id.settings_legged_user) && !shown(settings, R.id.settings_delete_account));
        click(settings, R.id.settings_login);
        assertEquals(ConnectLoginActivity.class.getName(), nextIntent(settings).getComponent().getClassName());

        // Logs back in by running the login task directly, then rebuilds the screen from its own
        // intent so it shows the logged-in state.
        run(new ConnectLoginTask(null, RuntimeEnvironment.getApplication()), login, "haslo5");
        settings = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent()).setup().get();
        click(settings, R.id.settings_delete_account);
        assertEquals("Twoje konto zostanie usunięte.", dialogMessage());
        press(Dialog.BUTTON_POSITIVE);
        // The confirmation dialog is replaced by the result message once the server has answered.
        idleUntil("deleted", () -> "Twoje konto zostało usunięte.".equals(dialogMessage()));
        assertFalse(UserHelper.isLogged());
        assertTrue(shown(settings, R.id.settings_login));
        // The same credentials failing shows the account was removed on the server, not only
        // logged out locally.
        run(new ConnectLoginTask(null, RuntimeEnvironment.getApplication()), login, "haslo5");
        assertFalse("the account is gone", UserHelper.isLogged());
    }

    @Test
    public void pushSwitchRevertsWhenTheRegistrationFails() {
        SettingsActivity settings = openSettings();
        CheckBox push = settings.findViewById(R.id.settings_push);
        // Sends plain HTTP through a local proxy the request can't get through, so registration
        // fails; finally clears both properties so later requests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        try {
            push.performClick();
            pushRegistered(settings);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(settings.getString(R.string.server_connection_error), ShadowToast.getTextOfLatestToast());
        assertTrue(push.isChecked());
        // With false defaults, both push preferences must be stored true, meaning the failed
        // change was rolled back.
        assertTrue(Pref.get("PREF_PUSH_1", false) && Pref.get("PREF_PUSH_3", false));
    }
}
