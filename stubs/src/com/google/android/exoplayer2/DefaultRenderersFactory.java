// Stand-in for the unserved com.google.android.exoplayer2 library: renderer settings (none are needed without a device).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
