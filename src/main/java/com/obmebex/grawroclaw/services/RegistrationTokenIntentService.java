/*
 * Obtains a GCM registration token on the service's worker thread and reports it to the push
 * server as a GET query, together with the device id and the three push-category preferences.
 * onHandleIntent calls GCMHelper.GCMRegister, then sendRegistrationToServer. It records in the
 * SENT_TOKEN_TO_SERVER preference whether both steps finished without an exception.
 */
package com.obmebex.grawroclaw.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.ConvertsHelper;
import com.obmebex.grawroclaw.helpers.DeviceHelper;
import com.obmebex.grawroclaw.helpers.GCMHelper;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.SecurityHelper;
import com.tramsun.libs.prefcompat.Pref;

public class RegistrationTokenIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    /**
     * IntentService needs a no-argument constructor; the name passed up labels its worker thread.
     */
    public RegistrationTokenIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            String token = GCMHelper.GCMRegister(getApplicationContext());

            Log.i(TAG, "GCM Registration Token: " + token);

            sendRegistrationToServer(token);

            // Remember whether the generated token has been sent to the server.
            Pref.putBoolean(Constants.SENT_TOKEN_TO_SERVER, true);
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            // Any exception from registration or from sending lands here, including the
            // null-response exception below, so the flag reads false whenever the token did not
            // reach the server.
            Pref.putBoolean(Constants.SENT_TOKEN_TO_SERVER, false);
        }
    }

    /**
     * Persist registration to third-party servers.
     */
    private void sendRegistrationToServer(String token) throws Exception {

        String id = DeviceHelper.getDeviceId(this);

        // An empty device id is replaced by a fixed marker only when a token exists; if both are
        // empty, id stays empty.
        if(TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)){
            id = "UNKNOW!";
        }

        // ck is a SHA-1 of a fixed prefix plus the id. pcu, pcr and pcg carry the PREF_PUSH_1,
        // PREF_PUSH_2 and PREF_PUSH_3 choices, each defaulting to true when unset.
        String ret = InternetHelper.downloadTextFile(String.format("http://push.radio-service.example/register.php?ck=%s&dt=%s&did=%s&appid=%s&pcu=%s&pcr=%s&pcg=%s",
                                                    SecurityHelper.sha1Hash("HASH_SALT_PLACEHOLDER" + id),
                                                    token,
                                                    id,
                                                    "4",
                                                    ConvertsHelper.boolToString(Pref.getBoolean(Constants.PREF_PUSH_1, true)),
                                                    ConvertsHelper.boolToString(Pref.getBoolean(Constants.PREF_PUSH_2, true)),
                                                    ConvertsHelper.boolToString(Pref.getBoolean(Constants.PREF_PUSH_3, true))));
        // A null body counts as a failed send and is thrown, so onHandleIntent stores false.
        if(ret == null){
            throw new Exception("Błąd przy wysułaniu tokenu do serwera");
        }
    }
}
