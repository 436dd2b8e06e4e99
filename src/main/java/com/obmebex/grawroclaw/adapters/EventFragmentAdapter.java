/*
 * Pager adapter that creates one EventFragment per Event, built from the event at the requested
 * index; the number of pages always equals the size of the supplied list.
 */
package com.obmebex.grawroclaw.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obmebex.grawroclaw.fragments.EventFragment;
import com.obmebex.grawroclaw.model.Event;

import java.util.List;

public class EventFragmentAdapter extends FragmentPagerAdapter {
    private List<Event> _events;

    public EventFragmentAdapter(FragmentManager fragmentManager, List<Event> events) {
        super(fragmentManager);
        _events = events;
    }

    @Override
    public Fragment getItem(int position) {
        return EventFragment.newInstance(_events.get(position));
    }

    @Override
    public int getCount() {
        return _events.size();
    }

}
