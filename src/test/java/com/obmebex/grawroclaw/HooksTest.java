/*
 * Drives the hook play/stop buttons, the clip links and the share links on two screens under
 * Robolectric: the music-hits list and the played-songs screen. hooksPlayable registers hook URLs
 * with ShadowMediaPlayer so the app's player can prepare them. selected and awaitHook read state
 * back through the imported DrawerTest helpers (row, image, text) and the inherited idleUntil. The
 * hits test taps a hook once before calling hooksPlayable, so it first sees a hook the player
 * cannot open and then a playable one.
 */
package com.obmebex.grawroclaw;

import static com.obmebex.grawroclaw.DrawerTest.image;
import static com.obmebex.grawroclaw.DrawerTest.row;
import static com.obmebex.grawroclaw.DrawerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.MusicHitsActivity;
import com.obmebex.grawroclaw.activities.PlayedActivity;
import com.obmebex.grawroclaw.adapters.PlayedHoursArrayAdapter;
import com.obmebex.grawroclaw.helpers.PlayedHelper;
import com.obmebex.grawroclaw.players.PlayersManager;
import com.obmebex.grawroclaw.views.CenterLockHorizontalScrollview;
import com.obmebex.grawroclaw.views.PlayedHourView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class HooksTest extends AppTestBase {

    /** The host's part: the media player knows every hook the stand-in serves. */
    static void hooksPlayable() {
        // Covers ids 101 to 108 inclusive on both hosts, which makes 16 data sources. Each gets a
        // 600000 ms duration and no preparation delay, so a hook keeps playing until the test
        // stops it.
        for (int id = 101; id <= 108; id++)
            for (String host : new String[]{"www.station.example", "www.station-app.example"})
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + host + "/hook/" + id + ".wav"),
                        new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    static boolean selected(ViewGroup hours, int index) {
        // Reads the hour label's text colour instead of any selection flag, so a row counts as
        // selected exactly when the hour view paints it white.
        return ((TextView) hours.getChildAt(index).findViewById(R.id.view_played_hour_hour)).getCurrentTextColor() == Color.WHITE;
    }

    static void awaitHook(RecyclerView list, int position, int hookId, int drawable) {
        // Fetches the row again on every poll because the adapter can rebind and replace the row
        // view after the player's state changes.
        idleUntil("hook " + position, () -> image(row(list, position), hookId) == drawable);
    }

    @Test
    public void hitsPlayAndStopTheHookOpenTheClipShareAndExpand() {
        MusicHitsActivity hits = DrawerTest.open(DrawerTest.startWithData(), R.id.hamburger_music_hits, MusicHitsActivity.class);
        RecyclerView list = hits.findViewById(R.id.music_hits_recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("Deszczowa sobota", text(row, R.id.music_news_title));
        assertEquals(R.drawable.button_play, image(row, R.id.hit_hook));
        row.findViewById(R.id.hit_hook).performClick();
        // Runs the main looper so the failed prepare is handled before the buffering state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a hook the player can't open stops buffering", PlayersManager.getInstance().getCurrentPlaying().isBuffering());
        hooksPlayable();

        // Takes the row afresh, since the earlier view may have been rebound while the failed hook
        // was handled.
        row = row(list, 1);
        row.findViewById(R.id.hit_hook).performClick();
        awaitHook(list, 1, R.id.hit_hook, R.drawable.button_stop);
        // A second tap on the same hook stops it, and the button goes back to button_play.
        row(list, 1).findViewById(R.id.hit_hook).performClick();
        awaitHook(list, 1, R.id.hit_hook, R.drawable.button_play);

        row = row(list, 1);
        row.findViewById(R.id.hit_clip).performClick();
        // The clip and share links both end in song id 107, the id of row 1.
        assertEquals("http://www.station.example/strona/klip/107", DrawerTest.viewed(hits).getDataString());
        row.findViewById(R.id.hit_share).performClick();
        Intent send = DrawerTest.shared(hits);
        assertEquals("Posłuchaj koniecznie! Ania i Przyjaciele - Deszczowa sobota", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.station.example/strona/utwor/107", send.getStringExtra(Intent.EXTRA_TEXT));

        View more = row.findViewById(R.id.hit_more_layout);
        assertEquals(View.GONE, more.getVisibility());
        row.findViewById(R.id.hit_more).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        // Lets one second of delayed main-looper work run before tapping the image, which is
        // expected to fold the expanded row again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.findViewById(R.id.music_news_image).performClick();
        idleUntil("the row folded", () -> more.getVisibility() == View.GONE);
    }

    @Test
    public void playedShowsTheDayOfHoursAndTheChosenHoursSongs() {
        // Registers the hooks before the app starts, so rows on the played screen can play at
        // once.
        hooksPlayable();
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.main_playlist_pager);
        idleUntil("the playlist", () -> pager.getAdapter() != null);
        PagerAdapter pages = pager.getAdapter();
        ((View) pages.instantiateItem(pager, pages.getCount() - 1)).findViewById(R.id.player_playlist_cover).performClick();
        PlayedActivity played = follow(main, PlayedActivity.class);

        ViewGroup hours = played.findViewById(R.id.played_scrollview_layout);
        // The strip holds one child per hour, and the last one is the current hour. For example,
        // at 14:37 child 23 reads "14:00" with the day label "DZISIAJ".
        assertEquals(24, hours.getChildCount());
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertEquals(String.format("%02d:00", hour), text(hours.getChildAt(23), R.id.view_played_hour_hour));
        assertEquals("DZISIAJ", text(hours.getChildAt(23), R.id.view_played_hour_day));
        idleUntil("the centred hour", () -> selected(hours, 23));
        // Builds the prefix of the previous hour, wrapping at midnight. At hour 0 it gives "23:",
        // and at hour 14 it gives "13:".
        String before = String.format("%02d:", (hour + 23) % 24);
        hours.getChildAt(22).performClick();
        assertTrue(selected(hours, 22) && !selected(hours, 23));
        RecyclerView list = played.findViewById(R.id.played_recycler);
        // Waits until more than 10 songs are listed and the first one is from the tapped hour, so
        // the test does not check the old hour's list.
        idleUntil("the songs of " + before, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10
                && text(row(list, 0), R.id.played_hour).startsWith(before));

        View row = row(list, 0);
        row.findViewById(R.id.played_hook).performClick();
        awaitHook(list, 0, R.id.played_hook, R.drawable.button_stop);
        row = row(list, 0);
        row.findViewById(R.id.played_clip).performClick();
        assertTrue(DrawerTest.viewed(played).getDataString().startsWith("http://www.station-app.example/strona/klip/"));
        CenterLockHorizontalScrollview strip = played.findViewById(R.id.played_scrollview);
        // Replaces the strip's adapter with the first three hours. Centring index 1 must then
        // select child 1 of the same hours layout.
        strip.setAdapter(played, new PlayedHoursArrayAdapter(played, 0, 0, PlayedHelper.generateCurrentHours().subList(0, 3), 100));
        strip.setCenter(1);
        assertTrue(selected(hours, 1));
        new PlayedHourView(played, hours);
        // Uses the row taken before the strip was replaced; the share subject is rebuilt from that
        // row's artist and title.
        row.findViewById(R.id.played_share).performClick();
        Intent send = DrawerTest.shared(played);
        assertEquals("Lubię ten kawałek! " + text(row, R.id.played_artist) + " - " + text(row, R.id.played_title),
                send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://www.station-app.example/strona/utwor/"));
    }
}
