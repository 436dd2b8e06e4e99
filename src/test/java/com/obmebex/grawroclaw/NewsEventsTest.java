/*
 * Tests the news and events screens: lists open the tapped item in a three-page pager, each page's
 * WebView loads its link, and the news page shares its title and link. page looks up the fragment
 * behind a pager page. followsRedirectsAndSurvivesRotation checks the page's WebViewClient and
 * then recreates the activity to check that the page is set up again. The last test round-trips a
 * list of News through a Parcel with the generated ArrayList$$Parcelable wrapper.
 */
package com.obmebex.grawroclaw;

import static com.obmebex.grawroclaw.DrawerTest.row;
import static com.obmebex.grawroclaw.DrawerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obmebex.grawroclaw.activities.EventActivity;
import com.obmebex.grawroclaw.activities.EventsListActivity;
import com.obmebex.grawroclaw.activities.NewsActivity;
import com.obmebex.grawroclaw.activities.NewsListActivity;
import com.obmebex.grawroclaw.model.News;

import java.util.ArrayList;
import java.util.Arrays;

import java_.util.ArrayList$$Parcelable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NewsEventsTest extends AppTestBase {

    /** The page the pager shows, after checking it is the expected one of count. */
    static View page(FragmentActivity activity, int pagerId, int count, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        assertEquals(count, pager.getAdapter().getCount());
        assertEquals(index, pager.getCurrentItem());
        // Finds the fragment by the "android:switcher:<pagerId>:<index>" tag, which
        // FragmentPagerAdapter gives its fragments, so this lookup works only for pagers using
        // that adapter.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index).getView();
    }

    /** A page's web view follows a redirect while it loads, and after a rotation it is set up again. */
    static <T extends FragmentActivity> void followsRedirectsAndSurvivesRotation(ActivityController<T> pages, int pagerId, int index, int webId) {
        WebView web = page(pages.get(), pagerId, 3, index).findViewById(webId);
        // A URL made by adding "/" to the last loaded one acts as a redirect; false means the
        // WebView loads it itself instead of handing it off.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, shadowOf(web).getLastLoadedUrl() + "/"));
        // recreate stands in for a rotation. The page is looked up in the new activity because the
        // old views belong to the destroyed one.
        web = page(pages.recreate().get(), pagerId, 3, index).findViewById(webId);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebViewClient());
    }

    @Test
    public void newsListOpensTheTappedNewsInPagesAndShares() {
        NewsListActivity list = DrawerTest.open(DrawerTest.startWithData(), R.id.hamburger_news, NewsListActivity.class);
        RecyclerView news = list.findViewById(R.id.news_recycler);
        assertEquals(3, news.getAdapter().getItemCount());
        View row = row(news, 1);
        assertEquals("W sobotę wieczorem zagrają lokalne zespoły.", text(row, R.id.news_lead));
        assertEquals("KULTURA", text(row, R.id.news_category));

        row.performClick();
        // Builds the news activity from the intent the row tap started, and setup runs it through
        // create, start and resume.
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class, nextIntent(list)).setup();
        NewsActivity pages = controller.get();
        // The pager opens on the tapped index 1 of 3, not on the first page.
        View page = page(pages, R.id.news_view_pager, 3, 1);
        WebView web = page.findViewById(R.id.news_fragment_web_view);
        assertEquals("http://www.station.example/strona/news/502", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.news_fragment_fab).performClick();
        Intent send = DrawerTest.shared(pages);
        assertEquals("Koncert plenerowy w Rynku", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.station.example/strona/news/502", send.getStringExtra(Intent.EXTRA_TEXT));
        followsRedirectsAndSurvivesRotation(controller, R.id.news_view_pager, 1, R.id.news_fragment_web_view);
    }

    @Test
    public void eventsAreDownloadedAndTheTappedOneOpensInPages() {
        // Starts without preloaded data, so the events are downloaded after the list opens; hence
        // the wait for the adapter.
        EventsListActivity list = DrawerTest.open(startMain(), R.id.hamburger_events, EventsListActivity.class);
        RecyclerView events = list.findViewById(R.id.events_recycler);
        idleUntil("the events", () -> events.getAdapter() != null);
        assertEquals(3, events.getAdapter().getItemCount());
        View row = row(events, 2);
        assertEquals("Nocny rajd rowerowy", text(row, R.id.event_title));

        row.performClick();
        ActivityController<EventActivity> controller = Robolectric.buildActivity(EventActivity.class, nextIntent(list)).setup();
        WebView web = page(controller.get(), R.id.event_view_pager, 3, 2).findViewById(R.id.event_fragment_web_view);
        assertEquals("http://www.station-app.example/strona/wydarzenie/703", shadowOf(web).getLastLoadedUrl());
        followsRedirectsAndSurvivesRotation(controller, R.id.event_view_pager, 2, R.id.event_fragment_web_view);
    }

    @Test
    public void aParcelledListKeepsItsItems() {
        Parcel parcel = Parcel.obtain();
        new ArrayList$$Parcelable(new ArrayList<>(Arrays.asList(new News("Pierwsza", "http://www.station.example/1"), new News("Druga", "http://www.station.example/2"))))
                .writeToParcel(parcel, 0);
        // Rewinds the parcel to its start, because reading from the write position would find no
        // data.
        parcel.setDataPosition(0);
        ArrayList<?> read = ArrayList$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();
        assertEquals(2, read.size());
        assertEquals("http://www.station.example/2", ((News) read.get(1)).getLink());
    }
}
