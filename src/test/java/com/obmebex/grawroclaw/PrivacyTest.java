/*
 * Checks that the privacy regulations a user agrees to are saved on the device and on the server,
 * and that the information screen and ad personalisation follow them. The helpers turn regulation
 * lists into text such as "1=true 2=false" so local and server states compare as strings, fetch
 * the server's list for a device with a blocking call, poll until the server matches, and turn
 * RodoHelper's callback into a plain answer. The first test drives the information screen's
 * buttons; the second calls RodoHelper directly with a device name unique to the run.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.webkit.WebView;

import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.RegulationsInformationActivity;
import com.obmebex.grawroclaw.activities.SplashActivity;
import com.obmebex.grawroclaw.helpers.RodoHelper;
import com.obmebex.grawroclaw.retrofit.MaxxxRetrofit;
import com.obmebex.grawroclaw.retrofit.ServiceGenerator;
import com.obmebex.grawroclaw.retrofit.model.Regulation;
import com.obmebex.grawroclaw.retrofit.model.ServiceRequest;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PrivacyTest extends AppTestBase {

    /**
     * Two regulations with ids 1 and 2, only the first confirmed, give "1=true 2=false"; trim
     * drops the last space, and an empty list gives an empty string.
     */
    static String states(List<Regulation> regulations) {
        StringBuilder s = new StringBuilder();
        for (Regulation r : regulations)
            s.append(r.regulationId).append('=').append(r.confirmStatus).append(' ');
        return s.toString().trim();
    }

    static String onServer(String device) {
        return states(ServiceGenerator.createService(MaxxxRetrofit.class)
                .getRegulations(new ServiceRequest(device, "")).blockingGet().getData().regulations);
    }

    /**
     * Polls instead of asserting once, for uploads that may still be running when the app has
     * already moved on.
     */
    static void awaitServer(String device, String expected) {
        idleUntil("server regulations " + expected, () -> expected.equals(onServer(device)));
    }

    /**
     * The lambda can't assign a local variable, so a one-element array carries the answer; null
     * means the callback hasn't run yet, which idleUntil waits out before the value is unboxed.
     */
    static boolean needShow(String device) {
        Boolean[] answer = {null};
        RodoHelper.needShowInformation(device, (show, o) -> answer[0] = show);
        idleUntil("getRegulations", () -> answer[0] != null);
        return answer[0];
    }

    static RegulationsInformationActivity information() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash, RegulationsInformationActivity.class);
    }

    @Test
    public void notNowAgreesToNothingAndAcceptAgreesToAll() {
        // nanoTime makes the device id differ between runs, so regulations stored on the server by
        // an earlier run don't apply.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "p" + System.nanoTime());
        RegulationsInformationActivity info = information();
        WebView web = info.findViewById(R.id.regulations_webview);
        assertTrue(RodoHelper.getInformation().startsWith("<h3>Informacja o prywatności"));
        assertEquals(RodoHelper.getInformation(), shadowOf(web).getLastLoadDataWithBaseURL().data);

        // Not now saves every regulation as refused, here and on the server, and both are asserted
        // at once; after acceptance the server is polled instead.
        info.findViewById(R.id.regulations_not_now).performClick();
        follow(info, MainActivity.class);
        assertEquals("1=false 2=false", states(RodoHelper.getSavedRegulations()));
        assertEquals("1=false 2=false", onServer(RodoHelper.DEVICE_ID));

        info = information();
        info.findViewById(R.id.regulations_accept).performClick();
        follow(info, MainActivity.class);
        assertEquals("1=true 2=true", states(RodoHelper.getSavedRegulations()));
        awaitServer(RodoHelper.DEVICE_ID, "1=true 2=true");
    }

    @Test
    public void informationAndAdsFollowTheAgreements() {
        String device = "rules-" + System.nanoTime();
        // With nothing saved, ads count as personalised, and agreeing has nothing to change, as
        // the null list shows.
        assertTrue("nothing saved: personalised", RodoHelper.getAdvertsPersonalizationFlag());
        RodoHelper.agreeAllRegulations();
        RodoHelper.setRegulationAgreement(2, true);
        assertNull("nothing saved: nothing to agree to", RodoHelper.getSavedRegulations());
        // The check leaves regulation 2 saved but unconfirmed, so personalisation turns off until
        // it is agreed.
        assertTrue("nothing accepted", needShow(device));
        assertFalse("ads regulation unconfirmed", RodoHelper.getAdvertsPersonalizationFlag());

        RodoHelper.agreeAllRegulations();
        assertTrue(RodoHelper.getAdvertsPersonalizationFlag());
        assertFalse("all accepted, same version", needShow(device));
        awaitServer(device, "1=true 2=true");

        // Withdrawing regulation 2 turns off personalisation, reaches the server, and makes the
        // information due again.
        RodoHelper.setRegulationAgreement(2, false);
        assertEquals("1=true 2=false", states(RodoHelper.getSavedRegulations()));
        assertFalse(RodoHelper.getAdvertsPersonalizationFlag());
        awaitServer(device, "1=true 2=false");
        assertTrue("a regulation unaccepted", needShow(device));

        RodoHelper.setRegulationAgreement(2, true);
        // Saving other text under version 2 makes the next check report new information; that
        // check records what it saw, so the one after returns false.
        RodoHelper.saveInformation("old", 2);
        assertTrue("new information version", needShow(device));
        assertFalse("version now seen", needShow(device));
    }
}
