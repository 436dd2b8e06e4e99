package com.obmebex.grawroclaw;

import static com.obmebex.grawroclaw.DrawerTest.row;
import static com.obmebex.grawroclaw.DrawerTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obmebex.grawroclaw.activities.EventActivity;
import com.obmebex.grawroclaw.activities.EventsListActivity;
import com.obmebex.grawroclaw.activities.NewsActivity;
import com.obmebex.grawroclaw.activities.NewsListActivity;

import org.junit.Test;

public class NewsEventsTest extends AppTestBase {

    /** The page the pager shows, after checking it is the expected one of count. */
    static View page(FragmentActivity activity, int pagerId, int count, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        assertEquals(count, pager.getAdapter().getCount());
        assertEquals(index, pager.getCurrentItem());
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index).getView();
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
        NewsActivity pages = follow(list, NewsActivity.class);
        View page = page(pages, R.id.news_view_pager, 3, 1);
        WebView web = page.findViewById(R.id.news_fragment_web_view);
        assertEquals("http://www.station.example/strona/news/502", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.news_fragment_fab).performClick();
        Intent send = DrawerTest.shared(pages);
        assertEquals("Koncert plenerowy w Rynku", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.station.example/strona/news/502", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eventsAreDownloadedAndTheTappedOneOpensInPages() {
        EventsListActivity list = DrawerTest.open(startMain(), R.id.hamburger_events, EventsListActivity.class);
        RecyclerView events = list.findViewById(R.id.events_recycler);
        idleUntil("the events", () -> events.getAdapter() != null);
        assertEquals(3, events.getAdapter().getItemCount());
        View row = row(events, 2);
        assertEquals("Nocny rajd rowerowy", text(row, R.id.event_title));

        row.performClick();
        EventActivity pages = follow(list, EventActivity.class);
        WebView web = page(pages, R.id.event_view_pager, 3, 2).findViewById(R.id.event_fragment_web_view);
        assertEquals("http://www.station-app.example/strona/wydarzenie/703", shadowOf(web).getLastLoadedUrl());
    }
}
