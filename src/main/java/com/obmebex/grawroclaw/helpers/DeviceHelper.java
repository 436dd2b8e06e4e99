/*
 * Collects device facts: app version, readable device names, install and charging checks, and an
 * identifier for server requests. The callback form of getDeviceId runs getAdvertisingId on an
 * RxJava io thread and delivers the result on the main thread. That lookup tries the advertising
 * id first and caches it in DEVICE_ID. Otherwise it falls back to serial plus ANDROID_ID, or to a
 * random UUID saved in its own SharedPreferences file. The synchronous getDeviceId uses a
 * different fallback built from device names.
 */
package com.obmebex.grawroclaw.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jaredrummler.android.device.DeviceName;
import com.obmebex.grawroclaw.core.Constants;
import com.thefinestartist.utils.preferences.Pref;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class DeviceHelper {
    /**
     * Caches the generated UUID in memory after its first read or creation.
     */
    private static String uniqueID = null;
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    public static String getAppVersion(Context context, String packageName) {
        // Returned when the package is not found.
        String appVersion = "0.0";

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersion;
    }

    /**
     * Never uses the advertising id. It returns serial and ANDROID_ID when either is present,
     * otherwise a "UNKNOW - " label joined with both device name forms.
     */
    public static String getDeviceId(Context context) {
        String id = getBuildId(context);

        if( id == null) {
            id = "UNKNOW - " + getDeviceName() + " - " + getBetterDeviceName(context);
        }

        return id;
    }

    /**
     * When at least one value is non-empty, both are joined with "-", so a missing half shows up
     * as "null" or as empty text. Any unexpected failure gives null, the same as when neither
     * value is available.
     */
    private static String getBuildId(Context context) {
        try {
            String serial = null;
            try {
                serial = Build.SERIAL;
            } catch (Exception e) {
                // String needs to be initialized
                serial = null;
            }

            String androidId = null;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // String needs to be initialized
                androidId = null;
            }

            if (TextUtils.isEmpty(serial) && TextUtils.isEmpty(androidId)) {
                return null;
            }

            return serial + "-" + androidId;
        } catch (Exception e) {
        }

        return null;
    }

    public static String getBetterDeviceName(Context context) {
        // Returns the name saved in preferences when there is one. Otherwise it starts an
        // asynchronous lookup that saves "manufacturer - marketName" for later calls, and this
        // call returns the library's immediate getDeviceName result. So the first call may return
        // a different string than later ones.
        String betterDeviceName = Pref.get(Constants.PREF_DEVICE_NAME, "");

        if (betterDeviceName.isEmpty()) {
            DeviceName.with(context).request(new DeviceName.Callback() {

                @Override
                public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                    Pref.put(Constants.PREF_DEVICE_NAME, info.manufacturer + " - " + info.marketName);
                }

            });

            return DeviceName.getDeviceName();
        } else {
            return betterDeviceName;
        }
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "abc" with model "X1" gives "Abc X1", and model
        // "abc X1" is used alone as "Abc X1". startsWith is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases only the first character; null or empty input gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }

        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    // Sprawdza czy aplikacja jest zainstalowana
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isPowerConnected(Context cntx) {
        try {
            // Passing a null receiver returns the current sticky battery intent without
            // registering anything. If that intent is null, the exception is caught and false is
            // returned.
            Intent intent = cntx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean result = (plugged == BatteryManager.BATTERY_PLUGGED_AC) || (plugged == BatteryManager.BATTERY_PLUGGED_USB);

            // Wireless charging is counted only above JELLY_BEAN; on older versions only AC and
            // USB count.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                result = result || (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);
            }

            return result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * completeTask runs only on success and only when it is non-null. getAdvertisingId never
     * returns null, because an empty or null advertising id falls through to a fallback string.
     */
    public static void getDeviceId(Context context, final IDeviceId completeTask) {
        Single.fromCallable(() -> getAdvertisingId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String advertisingId) {
                        if (completeTask != null) {
                            completeTask.onDeviceIdResult(advertisingId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Set only when the advertising lookup gets an id, so fallback ids are rebuilt on each call.
     * The UUID part of the fallback is cached separately in uniqueID.
     */
    private static String DEVICE_ID = "";

    /**
     * Class-level synchronized, so concurrent io-thread calls run one after another and do not
     * race on DEVICE_ID.
     */
    private synchronized static String getAdvertisingId(Context context) {
        if (!TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }

        String advertisingId = "";

        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = adInfo.getId();
            DEVICE_ID = advertisingId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Jeśli się nie udało to generujemy nowy lub to zapisane
        if (TextUtils.isEmpty(advertisingId)) {
            advertisingId = getDeviceIdMarshmallow(context);
        }

        return advertisingId;
    }

    /**
     * Same serial and ANDROID_ID pair as getBuildId; if both are missing, "GENERATED-" plus the
     * saved UUID.
     */
    private static String getDeviceIdMarshmallow(Context context) {
        String id = getBuildId(context);

        if(id == null) {
            id = "GENERATED-" + getGeneratedUniqId(context);
        }

        return id;
    }

    /**
     * Creates the UUID once and saves it with commit, so it is written before returning. Later
     * calls and later launches reuse it until the app data is cleared.
     */
    private synchronized static String getGeneratedUniqId(Context context) {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.commit();
            }
        }
        return uniqueID;
    }

}
