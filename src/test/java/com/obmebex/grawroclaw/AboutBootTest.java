/*
 * Robolectric tests of the about screen and boot handling. The first opens AboutActivity from the
 * drawer of a started main screen and checks the intents that its rate and mail buttons start. The
 * second checks that BootAndUpdateReceiver is the only receiver for the boot-completed and
 * package-replaced broadcasts and sends each one. It then builds TestActivity and checks the
 * drawer, the play button and the content container that the shared frame provides.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.obmebex.grawroclaw.activities.AboutActivity;
import com.obmebex.grawroclaw.activities.TestActivity;
import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.receivers.BootAndUpdateReceiver;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AboutBootTest extends AppTestBase {

    @Test
    public void aboutRatesTheAppAndMailsSupportWithTheUserAgent() {
        AboutActivity about = DrawerTest.open(startMain(), R.id.hamburger_about, AboutActivity.class);
        about.findViewById(R.id.about_rate).performClick();
        // The store intent uses the market scheme with the app's package name.
        assertEquals("market://details?id=com.obmebex.grawroclaw", DrawerTest.viewed(about).getDataString());

        about.findViewById(R.id.about_mail).performClick();
        // The mail button goes through a chooser, so the mail intent sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = nextIntent(about);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto URI the scheme-specific part is the bare address.
        assertEquals("support@radio.example", mail.getData().getSchemeSpecificPart());
        // The subject must carry the User-Agent in parentheses.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("(" + Constants.USER_AGENT + ")"));
    }

    @Test
    public void bootReceiverRunsOnBootAndUpdateAndTestActivityHasTheFrame() {
        Application app = RuntimeEnvironment.getApplication();
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED}) {
            Intent intent = new Intent(action);
            List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
            // Exactly one receiver per action shows the receiver's filter lists both actions and
            // nothing else answers them.
            assertEquals(1, receivers.size());
            assertTrue(receivers.get(0) instanceof BootAndUpdateReceiver);
            app.sendBroadcast(intent);
            // Broadcasts are delivered on the main looper, so idling runs the receiver before the
            // next action is sent.
            shadowOf(Looper.getMainLooper()).idle();
        }

        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull(test.findViewById(R.id.drawer_layout));
        assertNotNull(test.findViewById(R.id.toolbar_play_stop));
        // One child means the activity's own layout was placed into the base content container.
        assertEquals(1, ((ViewGroup) test.findViewById(R.id.base_activity_content)).getChildCount());
    }
}
