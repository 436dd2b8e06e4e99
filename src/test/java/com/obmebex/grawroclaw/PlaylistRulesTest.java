/*
 * Checks the playlist rules: updatePlaylist posts a PlaylistEvent on the default EventBus only
 * when the current song changes, and it keeps item orders between -2 and 2 around the current
 * item. Stopping and at once restarting a PlaylistThread lets the replaced worker thread end. The
 * private parseXml sets _nextCheck from the uptime value. For example, uptime 5 yields 15 and
 * uptime 40 yields 40.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmebex.grawroclaw.events.PlaylistEvent;
import com.obmebex.grawroclaw.model.Station;
import com.obmebex.grawroclaw.playlist.Playlist;
import com.obmebex.grawroclaw.playlist.PlaylistItem;
import com.obmebex.grawroclaw.playlist.PlaylistThread;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PlaylistRulesTest extends AppTestBase {

    /**
     * Filled by onPlaylist, which EventBus calls only after the test registers this object.
     */
    final List<PlaylistEvent> events = new ArrayList<>();

    @Subscribe
    public void onPlaylist(PlaylistEvent event) {
        events.add(event);
    }

    @Test
    public void updateKeepsTheWindowAroundNowAndPostsOnlyANewSong() {
        EventBus.getDefault().register(this);
        Playlist playlist = new Playlist(new Station("6", "Radio", "", ""));
        // The value updatePlaylist returns must be at least 10.
        int next = playlist.updatePlaylist();
        assertEquals(1, events.size());
        PlaylistItem now = events.get(0).getCurrent();
        assertEquals(0, now.getOrder());
        assertEquals(now, playlist.get(playlist.getNowIndex()));
        for (PlaylistItem item : playlist)
            assertTrue(item.getOrder() >= -2 && item.getOrder() <= 2);
        assertTrue(next >= 10);

        // Relies on the server still reporting the same song this soon, so the second update posts
        // no event.
        playlist.updatePlaylist();
        assertEquals("the same song posts nothing", 1, events.size());
    }

    @Test
    public void stopThenStartAtOnceLeavesOneWorker() throws Exception {
        PlaylistThread playlist = new PlaylistThread(new Station("6", "Radio", "", ""));
        playlist.Start();
        // Reads the private worker thread and waits until it is waiting, so Stop arrives mid-wait.
        Thread first = ReflectionHelpers.getField(playlist, "_playlistThread");
        idleUntil("the first wait", () -> first.getState() == Thread.State.TIMED_WAITING || first.getState() == Thread.State.WAITING);
        playlist.Stop();
        playlist.Start();
        // Waits up to ten seconds; if the old worker is still alive after that, two workers would
        // be running.
        first.join(10000);
        assertFalse("the replaced worker ends", first.isAlive());
        playlist.Stop();
    }

    @Test
    public void uptimeUnderTenSecondsWaitsFifteen() throws Exception {
        Playlist playlist = new Playlist(null);
        Method parse = Playlist.class.getDeclaredMethod("parseXml", String.class);
        parse.setAccessible(true);
        Field nextCheck = Playlist.class.getDeclaredField("_nextCheck");
        nextCheck.setAccessible(true);
        // A station of null is enough here, because parseXml is called directly without a
        // download.
        parse.invoke(playlist, "<playlist><item order=\"0\"><author>A</author><title>T</title></item><uptime>5</uptime></playlist>");
        assertEquals(15, nextCheck.get(playlist));
        // A playlist with only an uptime still updates _nextCheck.
        parse.invoke(playlist, "<playlist><uptime>40</uptime></playlist>");
        assertEquals(40, nextCheck.get(playlist));
    }
}
