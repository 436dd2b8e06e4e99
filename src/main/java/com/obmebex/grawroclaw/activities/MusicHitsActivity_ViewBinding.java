/*
 * Binds the music_hits_recycler view into MusicHitsActivity and releases it again, on top of the
 * bindings the base binder handles.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class MusicHitsActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private MusicHitsActivity target;

  @UiThread
  public MusicHitsActivity_ViewBinding(MusicHitsActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicHitsActivity_ViewBinding(MusicHitsActivity target, View source) {
    super(target, source);

    this.target = target;

    target._hitsRecycler = Utils.findRequiredViewAsType(source, R.id.music_hits_recycler, "field '_hitsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicHitsActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._hitsRecycler = null;

    super.unbind();
  }
}
