/*
 * Registers the test as the PlayersManager observer and records buffer, play, stop and error
 * callbacks as strings in call order. It then drives playOrStopObject with RadioFm objects. The
 * test checks that a stream that cannot play ends with stop, that asking twice for the same
 * station stops it, and that a different station replaces the one buffering. Progress callbacks
 * are ignored so that only state changes reach the recorded list.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmebex.grawroclaw.model.IMultimediaObject;
import com.obmebex.grawroclaw.model.RadioFm;
import com.obmebex.grawroclaw.model.Station;
import com.obmebex.grawroclaw.players.IPlayerManagerObserver;
import com.obmebex.grawroclaw.players.PlayersManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PlayersManagerTest extends AppTestBase implements IPlayerManagerObserver {

    final List<String> states = new ArrayList<>();

    @Override public void playerStartBuffer(IMultimediaObject object) { states.add("buffer"); }
    @Override public void playerStartPlaying(IMultimediaObject object) { states.add("play"); }
    @Override public void playerStopPlaying(IMultimediaObject object) { states.add("stop"); }
    @Override public void playerOnProgress(IMultimediaObject object) { }
    @Override public void playerOnError(IMultimediaObject object) { states.add("error"); }

    @Test
    public void aBrokenStreamEndsInStopAndStopWhileBufferingStops() {
        PlayersManager manager = PlayersManager.getInstance();
        manager.registerObserver(this);
        // Runs pending main-looper work from registration before anything is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // This object carries its URL in the fourth Station argument with the third empty; the
        // later stations do the reverse.
        RadioFm broken = new RadioFm(new Station("6", "Radio", "", "http://www.stream-portal.example/stream/gra.ogg"));
        manager.playOrStopObject(broken);
        idleUntil("the error", () -> states.contains("stop"));
        // The exact list shows no "error" entry: the failure reaches observers only as a stop
        // after buffering.
        assertEquals("[buffer, stop]", states.toString());
        assertFalse(broken.isBuffering() || broken.isPlaying());

        states.clear();
        RadioFm radio = new RadioFm(new Station("6", "Radio", "http://www.stream-portal.example/stream/gra.mp3", ""));
        manager.playOrStopObject(radio);
        // A new RadioFm built on the same Station counts as the station already playing, so the
        // call stops it.
        manager.playOrStopObject(new RadioFm(radio.getStation()));
        assertEquals("the same station stops", "[buffer, stop]", states.toString());
        assertFalse(radio.isBuffering() || service.isPlaying());

        RadioFm other = new RadioFm(new Station("7", "Inna", "http://www.stream-portal.example/stream/gra.mp3", ""));
        manager.playOrStopObject(radio);
        manager.playOrStopObject(other);
        assertTrue("another station plays instead", other.isBuffering() && !radio.isBuffering());
        // Stops the other station so the test leaves nothing buffering.
        manager.playOrStopObject(other);
    }
}
