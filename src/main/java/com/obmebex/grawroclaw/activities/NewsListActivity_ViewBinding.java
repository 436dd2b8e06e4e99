/*
 * Looks up the news RecyclerView of a NewsListActivity after the base binding, and nulls it on
 * unbind before the base class clears its own views. A second unbind throws IllegalStateException.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class NewsListActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // The decor view is the search root, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a RecyclerView.
    target._newsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field '_newsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._newsRecycler = null;

    super.unbind();
  }
}
