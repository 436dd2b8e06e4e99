// Stand-in for the unserved io.fabric library: starting the kits only logs them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) Log.i("Fabric", "Initialised " + kit.getClass().getSimpleName());
    }
}
