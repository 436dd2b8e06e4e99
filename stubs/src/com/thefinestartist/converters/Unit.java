// Stand-in for the unserved com.thefinestartist utils library: dp to pixels by screen density.
package com.thefinestartist.converters;

import com.thefinestartist.Base;

public class Unit {
    public static int dpToPx(float dp) {
        return Math.round(dp * Base.getContext().getResources().getDisplayMetrics().density);
    }
}
