/*
 * Starts the main screen and waits for the playlist pager and for the start data to fill all three
 * lists in RadioGraApplication._dataCenter. It then checks that the pager and toolbar show the
 * inherited service's playlist and current song. Finally it checks that the extra page's cover and
 * the connect link start the played and connect screens.
 */
package com.obmebex.grawroclaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obmebex.grawroclaw.activities.ConnectActivity;
import com.obmebex.grawroclaw.activities.MainActivity;
import com.obmebex.grawroclaw.activities.PlayedActivity;
import com.obmebex.grawroclaw.core.RadioGraApplication;
import com.obmebex.grawroclaw.playlist.PlaylistItem;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

    @Test
    public void pagesThePlaylistShowsNowPlayingAndOpensMoreAndConnect() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.main_playlist_pager);
        idleUntil("the playlist", () -> pager.getAdapter() != null);
        idleUntil("the start data", () -> !RadioGraApplication._dataCenter.hopBec._elements.isEmpty()
                && !RadioGraApplication._dataCenter.newses.isEmpty() && !RadioGraApplication._dataCenter.music_newses.isEmpty());

        PagerAdapter adapter = pager.getAdapter();
        PlaylistItem now = service.getPlaylist().getNow();
        // The pager has one page more than the playlist: the last page is the extra page whose
        // cover opens PlayedActivity.
        assertEquals(service.getPlaylist().size() + 1, adapter.getCount());
        assertEquals(service.getPlaylist().getNowIndex(), pager.getCurrentItem());
        assertEquals(now.getAuthor(), ((TextView) main.findViewById(R.id.toolbar_artist)).getText().toString());
        assertEquals(now.getTitle(), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(now.getAuthor().isEmpty());

        android.view.View more = (android.view.View) adapter.instantiateItem(pager, adapter.getCount() - 1);
        more.findViewById(R.id.player_playlist_cover).performClick();
        // nextIntent reads the intent the tap started; only the target class name is compared.
        assertEquals(PlayedActivity.class.getName(), nextIntent(main).getComponent().getClassName());

        main.findViewById(R.id.main_connect_link).performClick();
        assertEquals(ConnectActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }
}
