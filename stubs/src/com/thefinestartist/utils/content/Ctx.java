// Stand-in for the unserved com.thefinestartist utils library: shortcuts to the application context.
package com.thefinestartist.utils.content;

import android.content.ContentResolver;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.thefinestartist.Base;

public class Ctx {
    public static Context getApplicationContext() {
        return Base.getContext();
    }

    public static ContentResolver getContentResolver() {
        return Base.getContext().getContentResolver();
    }

    public static String getString(int resId) {
        return Base.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Base.getContext(), resId);
    }
}
