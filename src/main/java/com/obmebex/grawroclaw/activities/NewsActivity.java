/*
 * Shows a list of news items as swipeable pages, one fragment per item, starting at the position
 * in the index extra. The list comes from the news_list extra, or from saved state after
 * recreation, and is saved back under the same key. Each selected page calls sendAnalytics with
 * its position, and the first page is handled in onCreate.
 */
package com.obmebex.grawroclaw.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.NewsFragmentAdapter;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.News;

import java.util.List;

import org.parceler.Parcels;

public class NewsActivity extends BaseRadioGraActivity implements
        IRmfClickListener,
        ViewPager.OnPageChangeListener
{
    private static final String TAG = NewsActivity.class.getSimpleName();

    @BindView(R.id.news_view_pager)
    ViewPager _viewPager;

    private NewsFragmentAdapter _adapter;
    private FragmentManager _fragmentManager;
    private List<News> _newsList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        if (savedInstanceState != null)
            _newsList = Parcels.unwrap(savedInstanceState.getParcelable("news_list"));
        else
            _newsList = Parcels.unwrap(getIntent().getParcelableExtra("news_list"));



        _fragmentManager = getSupportFragmentManager();

        _adapter = new NewsFragmentAdapter(_fragmentManager,_newsList);
        _viewPager.setAdapter(_adapter);
        // Keeps two pages alive on each side, so nearby fragments are not rebuilt on every swipe.
        _viewPager.setOffscreenPageLimit(2);
        _viewPager.addOnPageChangeListener(this);

        // Defaults to 0 when the intent has no index extra.
        int ix = getIntent().getIntExtra("index",0);
        // Moving to item 0 on a fresh pager does not fire onPageSelected, so page 0 is reported
        // here. Any other index fires the listener when setCurrentItem runs.
        if (ix == 0) sendAnalytics(ix);

        _viewPager.setCurrentItem(ix);

        showBack();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("news_list", Parcels.wrap(_newsList));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void clickElement(int type, Object element) {
    }


    private void sendAnalytics(int position)
    {
        // get throws IndexOutOfBoundsException for a position outside the list, for example an
        // index extra past its end.
        News news = _newsList.get(position);

        String gemiusIdentifier = news.getLink();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        sendAnalytics(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
