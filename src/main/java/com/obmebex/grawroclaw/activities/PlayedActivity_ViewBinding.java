/*
 * Binds the hour strip, the song list and the strip's inner layout of a PlayedActivity after the
 * base binding. On unbind it nulls all three before the base class unbinds, and a second unbind
 * throws IllegalStateException.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.views.CenterLockHorizontalScrollview;

public class PlayedActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private PlayedActivity target;

  @UiThread
  public PlayedActivity_ViewBinding(PlayedActivity target) {
    // Without an explicit root the decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayedActivity_ViewBinding(PlayedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view has another type; such
    // a failure stops binding of the fields that follow.
    target._hoursScroll = Utils.findRequiredViewAsType(source, R.id.played_scrollview, "field '_hoursScroll'", CenterLockHorizontalScrollview.class);
    target._recycler = Utils.findRequiredViewAsType(source, R.id.played_recycler, "field '_recycler'", RecyclerView.class);
    target._hoursScrollLayout = Utils.findRequiredViewAsType(source, R.id.played_scrollview_layout, "field '_hoursScrollLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._hoursScroll = null;
    target._recycler = null;
    target._hoursScrollLayout = null;

    super.unbind();
  }
}
