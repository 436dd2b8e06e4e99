/*
 * Supplies one NewsFragment page per News item to a view pager, in list order.
 * FragmentPagerAdapter keeps the pages it has created, so getItem builds a fragment only when the
 * pager has none for that position.
 */
package com.obmebex.grawroclaw.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obmebex.grawroclaw.fragments.NewsFragment;
import com.obmebex.grawroclaw.model.News;

import java.util.List;

public class NewsFragmentAdapter extends FragmentPagerAdapter {
    private List<News> _news;

    public NewsFragmentAdapter(FragmentManager fm, List<News> news) {
        super(fm);
        _news = news;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be within the list. The fragment receives the item through newInstance.
        return NewsFragment.newInstance(_news.get(position));
    }

    @Override
    public int getCount() {
        return  _news.size();
    }
}
