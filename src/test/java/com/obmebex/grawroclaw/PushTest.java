/*
 * Feeds the push listener service a message intent built like a delivered push, then reads the
 * notification it posts under id 101 and returns the intent its tap would launch. The "target"
 * extra decides that intent: news gives a SHOW_NEWS intent that MainActivity passes on to
 * SingleNewsActivity, browser gives the url as data, and store turns a package name into a market
 * URI. The second test finds the registration service among those the main screen starts, runs it
 * by hand and waits for the preference marking the token as sent.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.SingleNewsActivity;
import com.obmebex.grawroclaw.services.RegistrationTokenIntentService;
import com.obmebex.grawroclaw.services.RmfGcmListenerService;
import com.tramsun.libs.prefcompat.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestBase {

    /**
     * getNotification(101) gives the latest notification posted under that id, so the intent
     * returned belongs to this message; the title check shows the title extra reached the
     * notification.
     */
    static Intent push(String target, String url) {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent(app, RmfGcmListenerService.class).putExtra("from", "sender")
                .putExtra("message", "Nowa wiadomość").putExtra("title", "Radio").putExtra("url", url).putExtra("target", target);
        Robolectric.buildService(RmfGcmListenerService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(101);
        assertEquals("Radio", shadowOf(notification).getContentTitle().toString());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushNewsOpensSingleNewsAndLinksOpenTheirUrls() {
        Intent show = push("news", "http://www.station.example/strona/1");
        assertEquals("SHOW_NEWS", show.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, show).setup().get();
        SingleNewsActivity single = follow(main, SingleNewsActivity.class);
        idleUntil("the news page", () -> !single.isFinishing());
        WebView web = single.findViewById(R.id.single_news_fragment_web_view);
        // Returning false lets the WebView load the redirected address itself instead of handing
        // it elsewhere.
        assertFalse("a redirect while the page loads is followed", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.station.example/strona/1/"));

        assertEquals(Uri.parse("http://www.station.example/strona/2"), push("browser", "http://www.station.example/strona/2").getData());
        assertEquals(Uri.parse("market://details?id=org.example.other"), push("store", "org.example.other").getData());
    }

    @Test
    public void registrationSendsTheTokenToThePushServer() {
        Intent intent = null;
        // Started intents with no component are skipped, so only explicit intents are matched by
        // class name; if several match, the last one wins.
        for (Intent started : shadowOf(startMain()).getAllStartedServices())
            if (started.getComponent() != null && started.getComponent().getClassName().equals(RegistrationTokenIntentService.class.getName()))
                intent = started;
        assertNotNull("the app starts the registration", intent);
        // Robolectric records started services without running them, so the service is built and
        // run here.
        Robolectric.buildIntentService(RegistrationTokenIntentService.class, intent).create().startCommand(0, 1);
        idleUntil("the token sent", () -> Pref.getBoolean("sentTokenToServer", false));
        assertTrue(Pref.getBoolean("sentTokenToServer", false));
    }
}
