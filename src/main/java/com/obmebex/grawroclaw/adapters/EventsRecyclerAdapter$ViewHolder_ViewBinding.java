/*
 * Connects an EventsRecyclerAdapter.ViewHolder's image, title and share fields to the views with
 * matching ids in the row view; unbind clears them again.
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

public class EventsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventsRecyclerAdapter.ViewHolder target;

  @UiThread
  public EventsRecyclerAdapter$ViewHolder_ViewBinding(EventsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing, or if a typed field finds a view of another type.
    // The string names the field in that error.
    target._image = Utils.findRequiredViewAsType(source, R.id.event_image, "field '_image'", ImageView.class);
    target._title = Utils.findRequiredViewAsType(source, R.id.event_title, "field '_title'", TextView.class);
    target._share = Utils.findRequiredView(source, R.id.event_share, "field '_share'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._image = null;
    target._title = null;
    target._share = null;
  }
}
