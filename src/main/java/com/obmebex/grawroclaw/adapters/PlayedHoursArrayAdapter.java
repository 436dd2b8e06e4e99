/*
 * Supplies PlayedHour items to a list-style view by building a new PlayedHourView for each
 * position. It passes the stored width to that view and registers this adapter as the view's click
 * listener. Clicks come back through clickElement and go to whatever listener was last set with
 * setOnClickListener; until one is set, they are dropped. Only the width-taking constructor sets
 * _width, so every other constructor leaves it at zero.
 */
package com.obmebex.grawroclaw.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.obmebex.grawroclaw.interfaces.IRmfClickListener;
import com.obmebex.grawroclaw.model.PlayedHour;
import com.obmebex.grawroclaw.views.PlayedHourView;

import java.util.List;

public class PlayedHoursArrayAdapter extends ArrayAdapter<PlayedHour> implements IRmfClickListener {
    private int _width;
    private IRmfClickListener _clickListener;

    public PlayedHoursArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    public PlayedHoursArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public PlayedHoursArrayAdapter(Context context, int resource, PlayedHour[] objects) {
        super(context, resource, objects);
    }

    public PlayedHoursArrayAdapter(Context context, int resource, int textViewResourceId, PlayedHour[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public PlayedHoursArrayAdapter(Context context, int resource, List<PlayedHour> objects) {
        super(context, resource, objects);
    }

    public PlayedHoursArrayAdapter(Context context, int resource, int textViewResourceId, List<PlayedHour> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public PlayedHoursArrayAdapter(Context context, int resource, int textViewResourceId, List<PlayedHour> objects, int width) {
        super(context, resource, textViewResourceId, objects);
        _width = width;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so no row is recycled and every call constructs a fresh view
        // with the current width and item.
        return new PlayedHourView(getContext(), parent, getItem(position), this, _width);
    }

    @Override
    public void clickElement(int elementType, Object data) {
        // Forwarding needs no listener to be set, because a click that arrives with no listener is
        // simply discarded.
        if(_clickListener != null)
            _clickListener.clickElement(elementType, data);
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off again.
     */
    public void setOnClickListener(IRmfClickListener clickListener) {
        _clickListener = clickListener;
    }
}
