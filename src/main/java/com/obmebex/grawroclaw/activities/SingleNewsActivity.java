/*
 * Shows one News item's link in a WebView, with a share button. onStart takes the item from the
 * intent's news extra, or keeps the one restored from saved state when the intent has none;
 * onSaveInstanceState stores it again as a parcel. showNews loads the page once and reveals the
 * share button past half progress. From then on it sends other links to an external app. Back
 * always starts MainActivity and finishes this screen.
 */
package com.obmebex.grawroclaw.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.IntentHelper;
import com.obmebex.grawroclaw.model.News;

import org.parceler.Parcels;

public class SingleNewsActivity extends BaseRadioGraActivity {
    private News _news;
    private boolean _afterLoad;
    protected static final String TAG = "SingleNewsActivity";
    @BindView(R.id.single_news_fragment_progres) ProgressBar _progress;
    @BindView(R.id.single_news_fragment_web_view) WebView _webView;
    @BindView(R.id.single_news_fragment_fab) FloatingActionButton _fab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_news);
        if (savedInstanceState != null)
        {
            _news = Parcels.unwrap(savedInstanceState.getParcelable("news"));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Overridden so that showBack runs after any layout is set, including the one set in
        // onCreate.
        showBack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("news", Parcels.wrap(_news));
    }

    @Override
    public void onBackPressed() {
        // Instead of returning through the back stack, starts MainActivity with a left-in,
        // right-out transition and closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == _fab)
        {
            IntentHelper.ActionSend(this, _news.getTitle(), _news.getTitle() + " - " + _news.getLink(), "Podziel się");
        }
        else
        {
            super.onClick(v);
        }
    }

    @Override
    protected void onStart() {
        // A news extra replaces the item restored in onCreate; without one, the restored item is
        // used.
        News news =  Parcels.unwrap(getIntent().getParcelableExtra("news"));
        if (news != null)
        {
            _news = news;
        }
        _gemiusName = _news.getLink();
        super.onStart();

        showNews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showNews()
    {
        // A non-null URL means the page has already been loaded or is loading, so later onStart
        // calls do not load it again.
        if (_webView.getUrl() != null)
        {
            return;
        }
        _afterLoad = false;
        _progress.setVisibility(View.VISIBLE);
        WebSettings settings = _webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setLoadWithOverviewMode(true);

        _webView.loadUrl(_news.getLink());
        _webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Past 50 percent the page counts as loaded: the spinner hides, the share button
                // appears, and navigation requests start to be treated as user taps.
                if (newProgress > 50)
                {
                    _progress.setVisibility(View.GONE);
                    _fab.show(true);
                    _afterLoad = true;
                }
            }
        });
        _webView.setWebViewClient(new WebViewClient(){
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Before that point the WebView follows every navigation, redirects included.
                // After loading, a request for the news link itself is swallowed, and any other
                // URL opens externally through ACTION_VIEW; returning true keeps the WebView from
                // following it.
                if (!_afterLoad)
                    return false;
                if (_news.getLink().equals(url))
                    return true;

                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
    }
}
