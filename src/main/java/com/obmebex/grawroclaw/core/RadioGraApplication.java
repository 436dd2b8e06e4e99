/*
 * Application subclass that sets up process-wide libraries when the app starts: crash reporting,
 * PlayersManager, the Base and Pref utilities, Facebook app events, the ActiveAndroid database
 * with the Material model, and Hawk storage. Other code reaches the running instance through
 * getInstance and a shared data center through the static _dataCenter field.
 */
package com.obmebex.grawroclaw.core;

import androidx.multidex.MultiDexApplication;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.obmebex.grawroclaw.dbmodel.Material;
import com.obmebex.grawroclaw.players.PlayersManager;
import com.orhanobut.hawk.Hawk;
import com.thefinestartist.Base;
import com.thefinestartist.utils.log.L;
import com.tramsun.libs.prefcompat.Pref;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.parceler.ParcelClass;

@ParcelClass(value = ArrayList.class)
public class RadioGraApplication extends MultiDexApplication {

    private static final String TAG = RadioGraApplication.class.getSimpleName();

    /**
     * Set only in onCreate, so getInstance returns null before the application has been created.
     */
    private static RadioGraApplication _instance;
    public static MaxxxDataCenter _dataCenter = new MaxxxDataCenter();

    public static RadioGraApplication getInstance() {
        return _instance;
    }

    private Tracker _tracker;

    public RadioGraApplication() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Started before the other setup so that errors in the later steps can be reported.
        Fabric.with(this, new Crashlytics());

        // Assigned before PlayersManager.init and the later calls, so any code they run can
        // already use getInstance.
        _instance = this;
        PlayersManager.init(this);
        Base.initialize(this);
        Pref.init(this);


        L.tag(TAG).showDivider(true).d("onCreate");

        FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);

        Configuration.Builder builder = new Configuration.Builder(getApplicationContext());
        // Material is the one model class registered explicitly with ActiveAndroid here.
        builder.addModelClasses(Material.class);
        ActiveAndroid.initialize(builder.create());

        Hawk.init(this)
            .build();
    }

    @Override
    public void onTerminate() {
        L.tag(TAG).showDivider(true).d("onTerminate");
        super.onTerminate();
    }
}
