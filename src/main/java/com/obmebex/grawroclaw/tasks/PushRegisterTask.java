/*
 * Gets a push token through GCMHelper and reports it to a registration server in a GET request.
 * The request also carries the device id and three notification preferences. doTask returns false
 * on any exception or when the server call yields null. An empty token, or the literal "null",
 * counts as success without contacting the server.
 */
package com.obmebex.grawroclaw.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.helpers.ConvertsHelper;
import com.obmebex.grawroclaw.helpers.DeviceHelper;
import com.obmebex.grawroclaw.helpers.GCMHelper;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.helpers.SecurityHelper;
import com.thefinestartist.utils.preferences.Pref;

public class PushRegisterTask extends BaseRmfTask<Void, Void> {
    protected static final String TAG = "PushRegisterTask";

    public PushRegisterTask(IRmfTask parentTask, Context context) {
        super(parentTask, context);
    }

    @Override
    protected Boolean doTask(Void params) {
        Log.i(TAG, "StartRegisterPushTask");
        try {
            String token = GCMHelper.GCMRegister(_context);
            boolean result = registerInRmfPushServer(token);

            return result;
        } catch (Exception ex) {
            Log.e(TAG, "StartRegisterPushTask error", ex);
            return false;
        }
    }

    private boolean registerInRmfPushServer(String token) {
        // The literal "null" is rejected as well as an empty string, and both end the task as
        // successful.
        if (TextUtils.isEmpty(token) || token.equals("null"))
            return true;

        String deviceId = DeviceHelper.getDeviceId(_context);
        // An empty device id is replaced with a fixed marker before it is hashed and sent.
        if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(token))
            deviceId = "UNKNOW!";

        String ckToken = SecurityHelper.sha1Hash("PUSH_SALT_PLACEHOLDER" + deviceId);
        // Each preference defaults to true when unset and is turned into a query string value by
        // ConvertsHelper.
        String pcu = ConvertsHelper.boolToString(Pref.get(Constants.PREF_PUSH_1, true));
        String pcr = ConvertsHelper.boolToString(Pref.get(Constants.PREF_PUSH_2, true));
        String pcg = ConvertsHelper.boolToString(Pref.get(Constants.PREF_PUSH_3, true));
        String urlText = String.format("http://push.station.example/register.php?ck=%s&dt=%s&did=%s&appid=%s&pcu=%s&pcr=%s&pcg=%s", ckToken, token, deviceId, "APP_ID_PLACEHOLDER", pcu, pcr, pcg);

        if (InternetHelper.downloadTextFile(urlText) == null)
            return false;

        return true;
    }
}
