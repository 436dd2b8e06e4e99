/*
 * Binds SingleNewsActivity's progress bar, web view and share button by id once the base binding
 * has run, checking each one's type. It registers no listeners of its own. unbind clears the three
 * fields before calling the base unbind, and throws if called twice.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.obmebex.grawroclaw.R;

public class SingleNewsActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private SingleNewsActivity target;

  @UiThread
  public SingleNewsActivity_ViewBinding(SingleNewsActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleNewsActivity_ViewBinding(SingleNewsActivity target, View source) {
    super(target, source);

    this.target = target;

    target._progress = Utils.findRequiredViewAsType(source, R.id.single_news_fragment_progres, "field '_progress'", ProgressBar.class);
    target._webView = Utils.findRequiredViewAsType(source, R.id.single_news_fragment_web_view, "field '_webView'", WebView.class);
    target._fab = Utils.findRequiredViewAsType(source, R.id.single_news_fragment_fab, "field '_fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SingleNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target._progress = null;
    target._webView = null;
    target._fab = null;

    super.unbind();
  }
}
