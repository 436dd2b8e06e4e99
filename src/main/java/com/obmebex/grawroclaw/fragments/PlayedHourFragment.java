/*
 * Fragment that shows one PlayedHour's hour text. newInstance stores the hour in a field before
 * any view exists, and onCreateView writes it into the bound TextView.
 */
package com.obmebex.grawroclaw.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.model.PlayedHour;

public class PlayedHourFragment extends Fragment {

    @BindView(R.id.played_fragment_text) TextView _text;

    /**
     * Kept only in a field, not in arguments, so a fragment the system recreates through the empty
     * constructor has no hour.
     */
    private PlayedHour _hour;

    public static PlayedHourFragment newInstance(PlayedHour hour) {
        PlayedHourFragment fragment = new PlayedHourFragment();
        fragment._hour = hour;
        return fragment;
    }

    public PlayedHourFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_played_hour, container, false);
        ButterKnife.bind(this, view);
        // With a null hour, as after such a recreation, the text keeps what the layout defines.
        if (_hour != null)
            _text.setText(_hour.get_hour());
        return view;
    }
}
