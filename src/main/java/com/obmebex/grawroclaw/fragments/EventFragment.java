/*
 * Fragment that shows an Event's link page in a WebView, with a progress bar and a share button.
 * newInstance puts the event straight into a field. onSaveInstanceState parcels the event together
 * with the WebView state, so onCreateView can restore both when the fragment is recreated.
 * showevent loads the link only when the WebView has no page yet. Its progress callback hides the
 * bar, shows the button and turns on link handling, and after that point taps on other links open
 * outside the app.
 */
package com.obmebex.grawroclaw.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.IntentHelper;
import com.obmebex.grawroclaw.model.Event;

import org.parceler.Parcels;

public class EventFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.event_fragment_progres) ProgressBar _progress;
    @BindView(R.id.event_fragment_web_view) WebView _webView;
    @BindView(R.id.event_fragment_fab) FloatingActionButton _fab;

    private Event _event;
    /**
     * Stays false until page progress passes 50; while it is false, every URL load stays inside
     * the WebView.
     */
    private boolean _afterLoad;
    private boolean _isStopped;

    public static EventFragment newInstance(Event event) {
        EventFragment fragment = new EventFragment();
        fragment._event = event;
        return fragment;
    }

    public EventFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        ButterKnife.bind(this, view);
        // Saved state exists only after the fragment is recreated; the loading UI then goes
        // straight to its finished look.
        if (savedInstanceState != null) {
            _event = Parcels.unwrap(savedInstanceState.getParcelable("event"));
            // Must run before showevent, so that its null-URL check sees the restored page and
            // does not load it again.
            _webView.restoreState(savedInstanceState);
            _fab.show(true);
            _progress.setVisibility(View.GONE);
        }
        showevent();
        _fab.setOnClickListener(this);
        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Parceler wraps the Event so it fits in the Bundle; the key must match the one read in
        // onCreateView.
        outState.putParcelable("event", Parcels.wrap(_event));
        _webView.saveState(outState);
    }

    @Override
    public void onStart() {
        _isStopped = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        _isStopped = true;
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the fragment; onResume undoes this.
        _webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        _webView.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showevent() {
        WebSettings _settings = _webView.getSettings();
        _settings.setJavaScriptEnabled(true);
        _settings.setLoadWithOverviewMode(true);

        // a restored view already has its page
        if (_webView.getUrl() == null) {
            _afterLoad = false;
            _progress.setVisibility(View.VISIBLE);
            _webView.loadUrl(_event.getLink());
        }


        _webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Fires on the first report above 50, for example 51 or 100 but not 50 itself, and
                // runs again on each later report.
                if (newProgress > 50) {
                    _progress.setVisibility(View.GONE);
                    _fab.show(true);
                    _afterLoad = true;
                }
            }
        });

        _webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Before the threshold, returning false lets the WebView itself follow the first
                // load and its redirects.
                if (!_afterLoad) return false;

                // Returning true for the event's own link stops the WebView from loading that page
                // again.
                if (_event.getLink().equals(url)) return true;

                // Any other link goes out as an ACTION_VIEW intent; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == _fab) {
            // Shares the desktop URL, not the link shown in the WebView.
            IntentHelper.ActionSend(getContext(), _event.getTitle(), _event.get_desktopUrl(), "Podziel się");
        }
    }
}
