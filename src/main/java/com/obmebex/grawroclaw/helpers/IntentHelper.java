/*
 * Static helpers that build implicit intents and start them at once on the given context: the
 * store page, mail or plain text through a chooser, and a web address. None returns a result.
 */
package com.obmebex.grawroclaw.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentHelper {

    /**
     * Opens this app's page in the store app, or on the web where no store app answers.
     */
    public static void rateMyApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            // Reached only when no app handles the market scheme; the same package name is then
            // opened as a web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void ActionSendMail(Context context, String subject, String text, String title, String address) {
        // The address goes both into the mailto URI, so only handlers of mailto match, and into
        // EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows title and asks each time, even when a default app is set.
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void ActionSend(Context context, String subject, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // text/plain lets any app that accepts shared text answer.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static void goToInternetAddress(Context context, String url) {
        // Uri.parse does not check the text; if no app handles the URL, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // an application context has no task of its own to start the browser in
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
