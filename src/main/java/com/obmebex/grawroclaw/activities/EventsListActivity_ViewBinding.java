/*
 * Binds the events_recycler view into EventsListActivity and releases it again, on top of the
 * bindings the base binder handles.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class EventsListActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private EventsListActivity target;

  @UiThread
  public EventsListActivity_ViewBinding(EventsListActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsListActivity_ViewBinding(EventsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target._recycler = Utils.findRequiredViewAsType(source, R.id.events_recycler, "field '_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventsListActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._recycler = null;

    super.unbind();
  }
}
