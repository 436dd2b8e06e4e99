/*
 * Covers the hamburger drawer and the screens it reaches. startWithData waits until the
 * application's static data center has loaded its hop bec elements, and the other helpers click an
 * entry and follow the intent, scroll a list to a row, read the resource an ImageView was drawn
 * from, or unwrap share and view intents. The one test checks that every drawer entry starts its
 * screen, that top-level screens show the menu icon and return to the player, that detail screens
 * show a back arrow with a locked drawer, and that stale data sends the user to the splash screen.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.grawroclaw.activities.AboutActivity;
import com.obmebex.grawroclaw.activities.ConnectActivity;
import com.obmebex.grawroclaw.activities.EventsListActivity;
import com.obmebex.grawroclaw.activities.HopBecActivity;
import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.MusicHitsActivity;
import com.obmebex.grawroclaw.activities.NewsActivity;
import com.obmebex.grawroclaw.activities.NewsListActivity;
import com.obmebex.grawroclaw.activities.SettingsActivity;
import com.obmebex.grawroclaw.activities.SplashActivity;
import com.obmebex.grawroclaw.core.RadioGraApplication;
import com.thefinestartist.utils.preferences.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerTest extends AppTestBase {

    /**
     * Waits on static application state, so the condition holds as soon as any earlier load has
     * filled it.
     */
    static MainActivity startWithData() {
        MainActivity main = startMain();
        idleUntil("the start data", () -> !RadioGraApplication._dataCenter.hopBec._elements.isEmpty());
        return main;
    }

    static <T extends Activity> T open(Activity from, int entry, Class<T> type) {
        from.findViewById(entry).performClick();
        return follow(from, type);
    }

    /**
     * Unlike the connect test's row(), this scrolls to the position and waits until a holder is
     * bound.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The drawable resource the view's image was created from, as Robolectric records it.
     */
    static int image(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The ACTION_SEND inside the chooser the activity starts next. */
    static Intent shared(Activity from) {
        Intent chooser = nextIntent(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * Fails unless the next started intent is ACTION_VIEW.
     */
    static Intent viewed(Activity from) {
        Intent view = nextIntent(from);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    @Test
    public void drawerOpensEveryScreenBackArrowReturnsAndOldDataGoesThroughSplash() {
        MainActivity main = startWithData();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.toolbar_navigation_layout).performClick();
        // no frames are drawn here, so the drawer's per-frame scroll step is run by hand
        idleUntil("the open drawer", () -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });

        // The two arrays are paired by index and must keep the same length and order.
        int[] entries = {R.id.hamburger_connect, R.id.hamburger_settings, R.id.hamburger_news, R.id.hamburger_music_hits,
                R.id.hamburger_hop_bec, R.id.hamburger_events, R.id.hamburger_about};
        Class<?>[] screens = {ConnectActivity.class, SettingsActivity.class, NewsListActivity.class, MusicHitsActivity.class,
                HopBecActivity.class, EventsListActivity.class, AboutActivity.class};
        Intent intent = null;
        // Each click must start the screen at the same index; the last intent, for About, is kept.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            intent = nextIntent(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        idleUntil("the closed drawer", () -> { drawer.computeScroll(); return !drawer.isDrawerVisible(GravityCompat.START); });

        // Right after the start data has loaded, About must start nothing, which the assertion
        // treats as fresh data.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertNull("fresh data", shadowOf(about).getNextStartedActivity());
        assertEquals(R.drawable.menu_icon, image(about.getWindow().getDecorView(), R.id.toolbar_navigation_image));
        // The player entry brings the existing main screen to the front, with that flag alone, and
        // finishes About.
        about.findViewById(R.id.hamburger_player).performClick();
        intent = nextIntent(about);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags());
        assertTrue(about.isFinishing());

        NewsListActivity list = open(main, R.id.hamburger_news, NewsListActivity.class);
        // A news row opens the article with prev_not_finish set, and the list stays open.
        row(list.findViewById(R.id.news_recycler), 0).performClick();
        intent = nextIntent(list);
        assertTrue(intent.getBooleanExtra("prev_not_finish", false));
        assertFalse(list.isFinishing());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // A detail screen shows a back arrow instead of the menu, keeps its drawer locked closed,
        // and finishes on that click.
        assertEquals(R.drawable.back_icon, image(news.getWindow().getDecorView(), R.id.toolbar_navigation_image));
        DrawerLayout locked = news.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, locked.getDrawerLockMode(GravityCompat.START));
        news.findViewById(R.id.toolbar_navigation_layout).performClick();
        assertTrue(news.isFinishing());
        assertFalse(locked.isDrawerOpen(GravityCompat.START));

        // A last refresh 11 hours ago counts as old data, so opening About sends the user to the
        // splash screen and finishes About.
        Pref.put("PREF_LAST_DATA_REFRESH", System.currentTimeMillis() - 11 * 3600000L);
        about = open(main, R.id.hamburger_about, AboutActivity.class);
        assertEquals(SplashActivity.class.getName(), nextIntent(about).getComponent().getClassName());
        assertTrue(about.isFinishing());
    }
}
