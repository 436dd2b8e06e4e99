/*
 * Fragment that shows a News item's link page in a WebView, with a progress bar and a share
 * button. newInstance keeps the news item in a field. onSaveInstanceState parcels it along with
 * the WebView state, so onCreateView can restore both when the fragment is recreated. showNews
 * loads the link only when the WebView holds no page. Once load progress passes 50, the bar hides,
 * the button appears and further link taps are sent out to other apps.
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
import com.obmebex.grawroclaw.model.News;

import org.parceler.Parcels;

public class NewsFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.news_fragment_progres) ProgressBar _progress;
    @BindView(R.id.news_fragment_web_view) WebView _webView;
    @BindView(R.id.news_fragment_fab) FloatingActionButton _fab;

    private News _news;
    /**
     * False until page progress exceeds 50; until then, all URL loads are handled by the WebView
     * itself.
     */
    private boolean _afterLoad;
    private boolean _isStopped;

    public static NewsFragment newInstance(News news) {
        NewsFragment fragment = new NewsFragment();
        fragment._news = news;
        return fragment;
    }

    public NewsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        // Present only when the fragment is recreated; the news item and page come back from the
        // Bundle, and the loading UI is set to its finished state.
        if (savedInstanceState != null) {
            _news = Parcels.unwrap(savedInstanceState.getParcelable("news"));
            // Restored before showNews runs, so getUrl is no longer null there and the page is not
            // fetched again.
            _webView.restoreState(savedInstanceState);
            _fab.show(true);
            _progress.setVisibility(View.GONE);
        }
        showNews();
        _fab.setOnClickListener(this);
        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key "news" must match the one unwrapped in onCreateView; Parceler wraps News so it
        // can go into the Bundle.
        outState.putParcelable("news", Parcels.wrap(_news));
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
        // Suspends the WebView while the fragment is paused; onResume resumes it.
        _webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        _webView.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showNews() {
        WebSettings _settings = _webView.getSettings();
        _settings.setJavaScriptEnabled(true);
        _settings.setLoadWithOverviewMode(true);

        // a restored view already has its page
        if (_webView.getUrl() == null) {
            _afterLoad = false;
            _progress.setVisibility(View.VISIBLE);
            _webView.loadUrl(_news.getLink());
        }


        _webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // True from the first report above 50, such as 51, but not at exactly 50; each
                // later report repeats these steps.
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

                // Returning false before the threshold keeps the initial load and its redirects
                // inside the WebView.
                if (!_afterLoad) return false;

                // The news link itself is blocked, so the open page is not reloaded.
                if (_news.getLink().equals(url)) return true;

                // Other links open through an ACTION_VIEW intent, and startActivity throws
                // ActivityNotFoundException when nothing can handle it.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == _fab) {
            // The desktop URL is shared, not the link loaded in the WebView.
            IntentHelper.ActionSend(getContext(), _news.getTitle(), _news.get_desktopUrl(), "Podziel się");
        }
    }
}
