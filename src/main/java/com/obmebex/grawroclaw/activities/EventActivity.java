/*
 * Shows a list of events as swipeable pages. When the activity is recreated the list comes from
 * the saved state, and otherwise from the launching intent; both are wrapped with Parceler, and
 * onSaveInstanceState saves the list again. The pager opens at the intent's index, and each page
 * selection passes its position to sendAnalytics.
 */
package com.obmebex.grawroclaw.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.adapters.EventFragmentAdapter;
import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.Event;

import java.util.List;

import org.parceler.Parcels;

public class EventActivity extends BaseRadioGraActivity implements IRmfClickListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "EventActivity";

    @BindView(R.id.event_view_pager)
    ViewPager _viewPager;

    private EventFragmentAdapter _adapter;
    private FragmentManager _fragmentManager;
    private List<Event> _eventList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);

        if (null != savedInstanceState) {
            _eventList = Parcels.unwrap(savedInstanceState.getParcelable("event_list"));
        } else {
            _eventList = Parcels.unwrap(getIntent().getParcelableExtra("event_list"));
        }

        _fragmentManager = getSupportFragmentManager();

        _adapter = new EventFragmentAdapter(_fragmentManager, _eventList);
        _viewPager.setAdapter(_adapter);
        // Keeps two pages on each side of the current one alive.
        _viewPager.setOffscreenPageLimit(2);
        _viewPager.addOnPageChangeListener(this);

        // Read from the intent even after recreation, and 0 when the extra is absent.
        int index = getIntent().getIntExtra("index", 0);
        // onPageSelected is not called for the initial page
        if (0 == index) {
            // For any other index, setCurrentItem changes the page and onPageSelected makes the
            // call.
            sendAnalytics(index);
        }
        _viewPager.setCurrentItem(index);

        showBack();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wrapped again so the list survives recreation without relying on the intent.
        outState.putParcelable("event_list", Parcels.wrap(_eventList));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void sendAnalytics(int position) {
        // position must lie inside the list; with an empty list the call at index 0 fails here.
        Event event = _eventList.get(position);
        event.getLink();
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

    @Override
    public void clickElement(int type, Object element) {

    }
}
