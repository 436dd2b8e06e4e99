// Stand-in for the unserved com.thefinestartist utils library: display size from the display metrics.
package com.thefinestartist.utils.ui;

import com.thefinestartist.Base;

public class DisplayUtil {
    public static int getWidth() {
        return Base.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
