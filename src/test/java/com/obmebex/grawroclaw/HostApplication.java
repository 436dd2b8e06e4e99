package com.obmebex.grawroclaw;

import static org.robolectric.Shadows.shadowOf;

import com.obmebex.grawroclaw.core.RadioGraApplication;

/**
 * The app's own application, started as on a device without Google Play services: there the advertising-id
 * service does not bind. Robolectric accepts any bind and, before a test sets its answer, connects with no
 * binder, and the Facebook SDK waits for one on AsyncTask's pool for good: a thread a test, until that pool
 * and every AsyncTask of the app stall. This has to hold before the app's onCreate starts the SDK.
 */
public class HostApplication extends RadioGraApplication {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
