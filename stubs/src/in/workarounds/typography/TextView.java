// Stand-in for the unserved in.workarounds typography library: a plain TextView usable from layouts.
package in.workarounds.typography;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
