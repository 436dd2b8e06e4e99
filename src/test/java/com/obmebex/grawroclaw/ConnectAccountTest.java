/*
 * End-to-end Robolectric tests of the account screens against a live server: email and Facebook
 * login, registration, the password reminder and the connect regulations. The helpers walk from
 * the launcher to Settings and the login screen, create accounts through the app's own tasks, and
 * answer the regulations screen that login and registration start for a result with code 453. The
 * requests finish on other threads, so each step idles the main looper until the expected toast,
 * dialog or started activity appears. Logins are built from System.nanoTime, so repeated runs do
 * not collide on the server.
 */
package com.obmebex.grawroclaw;

import static com.obmebex.grawroclaw.ConnectMaterialsTest.dialogMessage;
import static com.obmebex.grawroclaw.ConnectMaterialsTest.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.obmebex.grawroclaw.activities.ConnectLoginActivity;
import com.obmebex.grawroclaw.activities.ConnectRegisterActivity;
import com.obmebex.grawroclaw.activities.ConnectRemindActivity;
import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.RegulationsConnectActivity;
import com.obmebex.grawroclaw.activities.SettingsActivity;
import com.obmebex.grawroclaw.helpers.SecurityHelper;
import com.obmebex.grawroclaw.helpers.UserHelper;
import com.obmebex.grawroclaw.model.ConnectRegulation;
import com.obmebex.grawroclaw.tasks.ConnectLoginData;
import com.obmebex.grawroclaw.tasks.ConnectLoginTask;
import com.obmebex.grawroclaw.tasks.ConnectRegisterTask;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class ConnectAccountTest extends AppTestBase {

    static SettingsActivity openSettings() {
        // Each call starts the app anew through the splash and privacy screens.
        MainActivity main = startMain();
        main.findViewById(R.id.hamburger_settings).performClick();
        return follow(main, SettingsActivity.class);
    }

    static ConnectLoginActivity openLogin() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.settings_login).performClick();
        return follow(settings, ConnectLoginActivity.class);
    }

    static void run(AsyncTask<ConnectLoginData, ?, ?> task, String login, String pass) {
        ConnectLoginData data = new ConnectLoginData();
        data.login = login;
        data.pass = pass;
        // execute runs the work off the main thread; onPostExecute runs on the main looper, so the
        // status turns FINISHED only while idleUntil idles it.
        task.execute(data);
        idleUntil("the task", () -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** A new account on the server, registered (and logged in when asked) through the app's tasks. */
    static String newUser(boolean logIn) {
        String login = "u" + System.nanoTime() + "@example.pl";
        // ConnectRegisterTask is given the SHA-1 hash of a fixed prefix plus the password, while
        // ConnectLoginTask below is given the plain password; each task takes the password in that
        // form.
        run(new ConnectRegisterTask(null, RuntimeEnvironment.getApplication()), login, SecurityHelper.sha1Hash("PASSWORD_SALT_PLACEHOLDER" + "haslo5"));
        if (logIn)
            run(new ConnectLoginTask(null, RuntimeEnvironment.getApplication()), login, "haslo5");
        return login;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and idles: ButterKnife's click listeners stay disabled until the main looper runs. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle also runs whatever the click posted, before the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the connect regulations that from started for a result, accepts them all and hands the result back. */
    static RegulationsConnectActivity acceptRegulations(Activity from) {
        return acceptRegulations(from, from);
    }

    /** The same, the result going to to: from made anew by the system while the regulations were shown. */
    static RegulationsConnectActivity acceptRegulations(Activity from, Activity to) {
        // The request must carry code 453 and target RegulationsConnectActivity; the activity is
        // then built from that same intent.
        ShadowActivity.IntentForResult asked = ConnectMaterialsTest.asked(from, 453);
        assertEquals(RegulationsConnectActivity.class.getName(), asked.intent.getComponent().getClassName());
        RegulationsConnectActivity regs = Robolectric.buildActivity(RegulationsConnectActivity.class, asked.intent).setup().get();
        LinearLayout rows = regs.findViewById(R.id.connect_regulations);
        // The rows arrive from the server after setup, so this waits for at least one.
        idleUntil("the regulation rows", () -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++)
            ((CheckBox) rows.getChildAt(i).findViewById(R.id.regulation_checkBox)).setChecked(true);
        click(regs, R.id.connect_regulations_save);
        assertTrue(regs.isFinishing());
        // Delivers the regulations screen's result code and intent to onActivityResult of to, as
        // the system would on return.
        shadowOf(to).receiveResult(asked.intent, shadowOf(regs).getResultCode(), shadowOf(regs).getResultIntent());
        return regs;
    }

    static void toast(String expected) {
        // Waits instead of asserting at once, because these toasts follow a network reply.
        idleUntil("the toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInAfterTheRegulationsWithLinksAndTheFacebookButton() {
        String login = newUser(false);
        ConnectLoginActivity act = openLogin();
        click(act, R.id.login_button);
        // An empty login is refused before any request, so the toast is already there without
        // waiting.
        assertEquals("Pole loginu jest puste!", ShadowToast.getTextOfLatestToast());
        click(act, R.id.login_button_register);
        // nextIntent takes the started intent off the queue, so the next check sees only what
        // follows.
        assertEquals(ConnectRegisterActivity.class.getName(), nextIntent(act).getComponent().getClassName());
        click(act, R.id.login_button_remind);
        assertEquals(ConnectRemindActivity.class.getName(), nextIntent(act).getComponent().getClassName());

        click(act, R.id.login_facebook_button);
        ShadowActivity.IntentForResult facebook = ConnectMaterialsTest.asked(act, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // A current token is set before the cancelled result, so the later null check shows that
        // the failed email login clears it.
        AccessToken.setCurrentAccessToken(new AccessToken("t", FacebookSdk.getApplicationId(), "1", null, null, null, null, null, null, null));
        // A cancelled Facebook result must leave the screen usable for the email login that
        // follows.
        shadowOf(act).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);

        type(act, R.id.login_email, login);
        type(act, R.id.login_password, "zlehaslo");
        click(act, R.id.login_button);
        // Even a wrong password passes through the regulations first; the error toast comes only
        // after their result.
        acceptRegulations(act);
        toast("Błędny login lub hasło!");
        assertFalse(UserHelper.isLogged());
        assertNull("a failed login logs out of Facebook", AccessToken.getCurrentAccessToken());

        type(act, R.id.login_password, "haslo5");
        click(act, R.id.login_button);
        acceptRegulations(act);
        // Success shows a dialog rather than a toast; confirming it closes the login screen.
        idleUntil("logged in", () -> "Zalogowano poprawnie.".equals(dialogMessage()));
        assertEquals(login, UserHelper.getLogin());
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(act.isFinishing());
    }

    /** Facebook's part: its login screen answers with a token; the profile request then fails, as Facebook can't be reached here. */
    @Test
    public void aFacebookLoginWithoutTheProfileShowsAnErrorAndLogsOut() throws Exception {
        ConnectLoginActivity act = openLogin();
        click(act, R.id.login_facebook_button);
        ShadowActivity.IntentForResult facebook = ConnectMaterialsTest.asked(act, CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
        // The SDK's own success result is built by reflection from the request that the login
        // intent carries, so the app's callback receives a real token result.
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        AccessToken token = new AccessToken("t", FacebookSdk.getApplicationId(), "1", Arrays.asList("public_profile", "email"), null, null, null, null, null, null);
        shadowOf(act).receiveResult(facebook.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        // The profile request cannot succeed, so the app shows the generic error and the token
        // must be gone.
        toast("Wystąpił błąd");
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void loginGoesOnWhenTheRegulationsCannotBeAsked() {
        ConnectLoginActivity act = openLogin();
        type(act, R.id.login_email, newUser(false));
        type(act, R.id.login_password, "haslo5");
        ProxySelector direct = ProxySelector.getDefault();
        // Every connection is routed through a local proxy port, so each request fails to connect.
        ProxySelector.setDefault(new ProxySelector() { // the server can't be reached
            @Override public List<Proxy> select(URI uri) { return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9))); }
            @Override public void connectFailed(URI uri, SocketAddress address, IOException e) { }
        });
        try {
            click(act, R.id.login_button);
            // Passes once the failed request ends in the generic error toast rather than leaving
            // the screen waiting.
            toast("Wystąpił błąd");
        } finally {
            // Restored in finally, so later tests reach the server even when the toast never
            // comes.
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void registersAfterTheRegulationsSavesThemAndTheNewUserLogsIn() {
        ConnectLoginActivity act = openLogin();
        click(act, R.id.login_button_register);
        ConnectRegisterActivity reg = follow(act, ConnectRegisterActivity.class);
        String login = "r" + System.nanoTime() + "@example.pl";
        type(reg, R.id.register_email, login);
        type(reg, R.id.register_password, "haslo5");
        type(reg, R.id.register_password_repeat, "haslo5");
        click(reg, R.id.register_button);
        // The regulations screen learns through the intent's action that it was opened from
        // registration.
        assertEquals("ACTION_FROM_REGISTRATION", acceptRegulations(reg).getIntent().getAction());
        idleUntil("registered", () -> "Na podany adres email został wysłany link aktywujący. Sprawdź swoją skrzynkę pocztową.".equals(dialogMessage()));

        click(reg, R.id.register_button);
        acceptRegulations(reg);
        // Registering the same login again is refused by the server after the regulations are
        // answered.
        toast("Podany login jest już istnieje.");
        press(Dialog.BUTTON_POSITIVE);
        // Confirming the dialog finishes the register screen.
        assertTrue(reg.isFinishing());

        // act is still alive under the finished register screen and logs in with the new account.
        type(act, R.id.login_email, login);
        type(act, R.id.login_password, "haslo5");
        click(act, R.id.login_button);
        // No regulations screen is answered here: this account's answers were saved during
        // registration, and login still has to succeed.
        idleUntil("logged in with no regulations left", () -> "Zalogowano poprawnie.".equals(dialogMessage()));
        assertEquals(login, UserHelper.getLogin());
    }

    @Test
    public void remindsThePasswordOfAKnownMailOnly() {
        ConnectLoginActivity act = openLogin();
        click(act, R.id.login_button_remind);
        ConnectRemindActivity remind = follow(act, ConnectRemindActivity.class);
        click(remind, R.id.remind_button);
        assertEquals("Pole loginu jest puste!", ShadowToast.getTextOfLatestToast());
        type(remind, R.id.remind_email, "nikt" + System.nanoTime() + "@example.pl");
        click(remind, R.id.remind_button);
        toast("Brak podanego maila w baze danych!");
        type(remind, R.id.remind_email, newUser(false));
        click(remind, R.id.remind_button);
        idleUntil("reminded", () -> "Na podany adres email został wyslany link do ustawnienia nowego hasła.".equals(dialogMessage()));
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(remind.isFinishing());
    }

    @Test
    public void regulationsMarkTheMissingRequiredOnesAndSaveTheAnswers() {
        newUser(true);
        SettingsActivity settings = openSettings();
        click(settings, R.id.settings_connect_regulations);
        RegulationsConnectActivity regs = follow(settings, RegulationsConnectActivity.class);
        LinearLayout rows = regs.findViewById(R.id.connect_regulations);
        // Three rows are expected; row 1 must be required, marked with an asterisk, and row 2
        // optional.
        idleUntil("the regulations", () -> rows.getChildCount() == 3);
        TextView required = rows.getChildAt(1).findViewById(R.id.regulation_textView), optional = rows.getChildAt(2).findViewById(R.id.regulation_textView);
        assertEquals("Zgoda na publikację*", required.getText().toString());
        assertEquals("Informacje o konkursach", optional.getText().toString());
        required.performClick();
        // Clicking a name opens a dialog whose details link opens the regulation's web page.
        TextView link = ShadowDialog.getLatestDialog().findViewById(R.id.regulation_link);
        assertEquals("Szczegóły", link.getText().toString());
        link.performClick();
        assertEquals("https://station.example/publikacja", DrawerTest.viewed(regs).getDataString());
        ShadowDialog.getLatestDialog().dismiss();
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.regulation_checkBox)).setChecked(true);
        // Row 1 is required and still unchecked, so the save marks only its name red and keeps the
        // screen open; checked row 0 and optional row 2 keep their colour.
        click(regs, R.id.connect_regulations_save);
        int red = regs.getResources().getColor(R.color.Color_Red);
        assertEquals(red, required.getCurrentTextColor());
        assertNotEquals(red, optional.getCurrentTextColor());
        assertNotEquals(red, ((TextView) rows.getChildAt(0).findViewById(R.id.regulation_textView)).getCurrentTextColor());
        assertFalse(regs.isFinishing());

        ((CheckBox) rows.getChildAt(1).findViewById(R.id.regulation_checkBox)).setChecked(true);
        click(regs, R.id.connect_regulations_save);
        // Once every required row is checked, the save returns RESULT_OK with the answers.
        assertEquals(Activity.RESULT_OK, shadowOf(regs).getResultCode());
        List<ConnectRegulation> answers = Parcels.unwrap(shadowOf(regs).getResultIntent().getParcelableExtra("regulations"));
        // Answers come back in row order: rows 0 and 1 checked, row 2 left unchecked.
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(answers.get(0)._confirm_status, answers.get(1)._confirm_status, answers.get(2)._confirm_status));

        long sent = System.currentTimeMillis() + 1500;
        // Idles for 1.5 s of wall time so the answers have been sent before the screen is opened
        // again.
        idleUntil("the answers sent", () -> System.currentTimeMillis() > sent);
        click(settings, R.id.settings_connect_regulations);
        LinearLayout left = follow(settings, RegulationsConnectActivity.class).findViewById(R.id.connect_regulations);
        idleUntil("the regulations left to answer", () -> left.getChildCount() > 0);
        // Only the unanswered optional regulation is offered again; the answered ones are gone.
        assertEquals(1, left.getChildCount());
        assertEquals("Informacje o konkursach", ((TextView) left.getChildAt(0).findViewById(R.id.regulation_textView)).getText().toString());
    }

    @Test
    public void loginAndRegisterRefuseIncompleteFieldsAndNoNetwork() {
        ConnectLoginActivity act = openLogin();
        type(act, R.id.login_email, "a@example.pl");
        click(act, R.id.login_button);
        assertEquals("Pole z hasłem jest puste!", ShadowToast.getTextOfLatestToast());
        click(act, R.id.login_button_register);
        ConnectRegisterActivity reg = follow(act, ConnectRegisterActivity.class);
        // Each case is email, password, repeat and the expected toast; the cases run in order,
        // each checked right after its click.
        String[][] cases = {
                {"", "haslo5", "haslo5", "Pole loginu jest puste!"},
                {"a@example.pl", "haslo5", "", "Pole z hasłem jest puste!"},
                {"a@example.pl", "", "haslo5", "Pole z hasłem jest puste!"},
                {"a@example.pl", "haslo5", "haslo6", "Wprowadzone hasłą są różne!"},
                {"a@example.pl", "hasl", "hasl", "Za krótkie hasło! (min. 5 znaków)"}};
        for (String[] c : cases) {
            type(reg, R.id.register_email, c[0]);
            type(reg, R.id.register_password, c[1]);
            type(reg, R.id.register_password_repeat, c[2]);
            click(reg, R.id.register_button);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        ShadowConnectivityManager network = shadowOf(reg.getSystemService(ConnectivityManager.class));
        // With no active network, a form that passes every field check is refused before any
        // request; a password of exactly 5 characters is long enough.
        network.setActiveNetworkInfo(null);
        type(reg, R.id.register_password, "haslo");
        type(reg, R.id.register_password_repeat, "haslo");
        click(reg, R.id.register_button);
        assertEquals("Brak połączenia z internetem!", ShadowToast.getTextOfLatestToast());
        type(act, R.id.login_password, "haslo5");
        click(act, R.id.login_button);
        // Login is refused the same way while offline.
        assertEquals("Brak połączenia z internetem!", ShadowToast.getTextOfLatestToast());
        // Drains every intent started for a result; none of the refused attempts may have opened
        // the regulations screen.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(reg).getNextStartedActivityForResult()) != null; )
            assertNotEquals(453, r.requestCode);
        // With a connected Wi-Fi network back, the same form goes on to the regulations request.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(reg, R.id.register_button);
        assertEquals("a password of 5 characters is enough", RegulationsConnectActivity.class.getName(), ConnectMaterialsTest.asked(reg, 453).intent.getComponent().getClassName());
    }
}
