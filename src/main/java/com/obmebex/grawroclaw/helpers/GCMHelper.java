/*
 * Fetches a GCM registration token for the sender id stored in resources, and reports whether
 * Google Play services are usable. Both methods are static and share no state.
 */
package com.obmebex.grawroclaw.helpers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.obmebex.grawroclaw.R;

import java.io.IOException;

public class GCMHelper {

    public final static String TAG = "GCMHelper";

    /**
     * @param context
     * @return registration id or null if exception or not ok register
     */
    public static String GCMRegister(Context context) {

        InstanceID instanceID = InstanceID.getInstance(context);
        String token = null;
        try {
            // getToken does network I/O and can block, so call this off the main thread. On
            // IOException the trace is logged and null is returned.
            token = instanceID.getToken(context.getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.i(TAG, "GCM Registration Token received");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return token;
    }

    public static boolean checkPlayServices(Context context) {
        int playServiceResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any other availability code, such as an outdated or missing Play services install, gives
        // false.
        return playServiceResult == ConnectionResult.SUCCESS;
    }
}
