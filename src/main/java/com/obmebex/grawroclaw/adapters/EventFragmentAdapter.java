package com.obmebex.grawroclaw.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obmebex.grawroclaw.fragments.EventFragment;
import com.obmebex.grawroclaw.model.Event;

import java.util.List;

public class EventFragmentAdapter extends FragmentPagerAdapter {
    private List<Event> _event;

    public EventFragmentAdapter(FragmentManager fragmentManager, List<Event> event) {
        super(fragmentManager);
        _event = event;
    }

    @Override
    public Fragment getItem(int position) {
        return EventFragment.newInstance(_event.get(position));
    }

    @Override
    public int getCount() {
        return _event.size();
    }

}
