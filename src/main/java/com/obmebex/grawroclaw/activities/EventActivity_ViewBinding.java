/*
 * Binds EventActivity's event pager and clears it on unbind; the one-argument constructor looks it
 * up in the window's decor view.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class EventActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private EventActivity target;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(EventActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a ViewPager.
    target._viewPager = Utils.findRequiredViewAsType(source, R.id.event_view_pager, "field '_viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._viewPager = null;

    super.unbind();
  }
}
