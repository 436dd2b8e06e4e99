/*
 * Binds the hop_bec_recycler view into HopBecActivity and releases it again, on top of the
 * bindings the base binder handles.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class HopBecActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private HopBecActivity target;

  @UiThread
  public HopBecActivity_ViewBinding(HopBecActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HopBecActivity_ViewBinding(HopBecActivity target, View source) {
    super(target, source);

    this.target = target;

    target._hopBecRecycler = Utils.findRequiredViewAsType(source, R.id.hop_bec_recycler, "field '_hopBecRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HopBecActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._hopBecRecycler = null;

    super.unbind();
  }
}
