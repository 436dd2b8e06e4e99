// Stand-in for the unserved com.thefinestartist utils library: tagged logging to android.util.Log.
package com.thefinestartist.utils.log;

import android.util.Log;

public class L {
    private static final String DIVIDER = "────────────────────────────────";
    private final String tag;
    private boolean divider;

    private L(String tag) {
        this.tag = tag;
    }

    public static L tag(String tag) {
        return new L(tag);
    }

    public L showDivider(boolean show) {
        divider = show;
        return this;
    }

    public void d(Object message) {
        if (divider) Log.d(tag, DIVIDER);
        Log.d(tag, String.valueOf(message));
        if (divider) Log.d(tag, DIVIDER);
    }
}
