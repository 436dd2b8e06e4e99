/*
 * Checks the toolbar play/stop button against the shared player service: a click starts the
 * station, the button spins while buffering and shows the stop icon once playing, and a second
 * click stops playback and restores the play icon.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.helpers.StationHelper;

import org.junit.Test;

public class RadioPlayTest extends AppTestBase {

    /**
     * Compares icons by the drawable resource they were loaded from, so assertions can use
     * R.drawable ids.
     */
    static int shown(ImageView button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toolbarButtonPlaysBuffersAndStopsTheStation() {
        MainActivity main = startMain();
        idleUntil("the station", () -> StationHelper.getInstance().getRadioFm() != null);
        ImageView button = main.findViewById(R.id.toolbar_play_stop);
        assertEquals(R.drawable.play_toolbar, shown(button));

        button.performClick();
        assertNotNull("buffering spins the button", button.getAnimation());
        idleUntil("playing", () -> service.isPlaying());
        // The spinning ends after playback starts, so the icon is checked only once the animation
        // is gone.
        idleUntil("the stop icon", () -> button.getAnimation() == null);
        assertEquals(R.drawable.stop_toolbar, shown(button));

        button.performClick();
        idleUntil("stopped", () -> !service.isPlaying());
        assertEquals(R.drawable.play_toolbar, shown(button));
        assertNull(button.getAnimation());
    }
}
