/*
 * Supplies one PlayedHourFragment page per PlayedHour entry to a view pager, and inflates tab
 * views for it from a stored context. Pages follow list order, and the count follows the list size
 * at each call.
 */
package com.obmebex.grawroclaw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.fragments.PlayedHourFragment;
import com.obmebex.grawroclaw.model.PlayedHour;

import java.util.List;

public class PlayedHourFragmentAdapter extends FragmentPagerAdapter {
    private List<PlayedHour> _hours;
    /**
     * Used only to get a LayoutInflater for tab views.
     */
    private Context _context;

    public PlayedHourFragmentAdapter(Context context, FragmentManager fm, List<PlayedHour> hours) {
        super(fm);
        _hours = hours;
        _context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return PlayedHourFragment.newInstance(_hours.get(position));
    }

    @Override
    public int getCount() {
        return  _hours.size();
    }

    /**
     * Inflates a new tab_played view on each call without a parent, so layout parameters declared
     * on its root are not applied until it is added to a tab.
     */
    public View getTabView(int position){
        View v = LayoutInflater.from(_context).inflate(R.layout.tab_played, null);

        return v;
    }
}
