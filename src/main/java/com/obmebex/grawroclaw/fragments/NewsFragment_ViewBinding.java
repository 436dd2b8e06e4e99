/*
 * ButterKnife binding for NewsFragment. The constructor looks up the progress bar, WebView and
 * share button by id in the inflated view and stores them in the fragment's fields. It fails if
 * any view is absent or of another type. unbind clears those fields and the target reference.
 */
package com.obmebex.grawroclaw.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.obmebex.grawroclaw.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target._progress = Utils.findRequiredViewAsType(source, R.id.news_fragment_progres, "field '_progress'", ProgressBar.class);
    target._webView = Utils.findRequiredViewAsType(source, R.id.news_fragment_web_view, "field '_webView'", WebView.class);
    target._fab = Utils.findRequiredViewAsType(source, R.id.news_fragment_fab, "field '_fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // The target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._progress = null;
    target._webView = null;
    target._fab = null;
  }
}
