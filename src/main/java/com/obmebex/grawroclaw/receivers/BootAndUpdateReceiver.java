/*
 * Handles every broadcast it receives, whatever the intent's action, by calling
 * InternetHelper.isInternet() and doing nothing else.
 */
package com.obmebex.grawroclaw.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obmebex.grawroclaw.helpers.InternetHelper;

public class BootAndUpdateReceiver extends BroadcastReceiver
{
    private static final String TAG="BootAndUpdateReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        InternetHelper.isInternet();
    }
}
