/*
 * Finds the lead text, category label and image of a news row by id and stores them in
 * NewsesRecyclerAdapter.ViewHolder, checking each view's class. unbind nulls the three fields and
 * the holder reference, and a second unbind throws IllegalStateException.
 */
package com.obmebex.grawroclaw.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class NewsesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsesRecyclerAdapter.ViewHolder target;

  @UiThread
  public NewsesRecyclerAdapter$ViewHolder_ViewBinding(NewsesRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup fail with an error naming the field.
    target._textView = Utils.findRequiredViewAsType(source, R.id.news_lead, "field '_textView'", TextView.class);
    target._category = Utils.findRequiredViewAsType(source, R.id.news_category, "field '_category'", TextView.class);
    target._image = Utils.findRequiredViewAsType(source, R.id.news_image, "field '_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsesRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._textView = null;
    target._category = null;
    target._image = null;
  }
}
