/*
 * Turns each incoming GCM message into a system notification whose tap action depends on the
 * message's target field. onMessageReceived reads the message, title, url and target keys and
 * hands them to sendNotification. That method picks a Play Store link, a browser link or a news
 * screen in MainActivity, wraps it in a PendingIntent and posts the notification. Any exception
 * while building it is reported to Crashlytics instead of escaping the listener.
 */
package com.obmebex.grawroclaw.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.gcm.GcmListenerService;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.helpers.DeviceHelper;
import com.obmebex.grawroclaw.model.News;

import org.parceler.Parcels;

public class RmfGcmListenerService extends GcmListenerService {

    private static final String TAG = "GcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {

        String message = data.getString("message");
        String title = data.getString("title");
        String url = data.getString("url");
        String target = data.getString("target");

        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        // A null target makes target.equals throw; that exception is caught here, so no
        // notification appears.
        try{
            sendNotification(message, title, url, target);
        }
        catch(Exception ex){
            Crashlytics.logException(ex);
        }
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */
    private void sendNotification(String message, String title, String url, String target) {

        Intent intent;
        if(target.equals("store")) {
            if (DeviceHelper.isAppInstalled(this, url)) {
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));

        }
        else if(target.equals("browser")){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        else{
            // Any other target opens MainActivity with action SHOW_NEWS, with the message and url
            // packed into a parcelable News extra.
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("news", Parcels.wrap(new News(message, url)));
            intent.setAction("SHOW_NEWS");
        }

        // Request code 101 with FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent and
        // creates a fresh one, so the newest message's extras are delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 101, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // The expanded view shows the fixed station title and the full message, while the
        // collapsed view uses the title from the push.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle("City Radio");
        bigText.bigText(message);

        Uri defaultSoundUri= Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setColor(getResources().getColor(R.color.push_icon_background))
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(bigText)
                .setLights(Color.WHITE, 3000, 3000);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the id is fixed, each new push replaces the notification already shown rather
        // than adding another.
        notificationManager.notify(101 /* ID of notification */, notificationBuilder.build());
    }
}
