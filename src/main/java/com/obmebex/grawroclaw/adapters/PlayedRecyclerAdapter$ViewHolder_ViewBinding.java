/*
 * Butter Knife binding that fills the view fields of a PlayedRecyclerAdapter.ViewHolder from an
 * inflated row, and later sets them back to null. The constructor looks up each id in the source
 * view, casting where a type is given. unbind may succeed only once per binding.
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

public class PlayedRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayedRecyclerAdapter.ViewHolder target;

  @UiThread
  public PlayedRecyclerAdapter$ViewHolder_ViewBinding(PlayedRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the quoted field when the id is
    // absent from the row, so every id listed here must exist in the inflated layout.
    target._artist = Utils.findRequiredViewAsType(source, R.id.played_artist, "field '_artist'", TextView.class);
    target._title = Utils.findRequiredViewAsType(source, R.id.played_title, "field '_title'", TextView.class);
    target._cover = Utils.findRequiredViewAsType(source, R.id.played_cover, "field '_cover'", ImageView.class);
    target._clock = Utils.findRequiredViewAsType(source, R.id.played_clock, "field '_clock'", TextView.class);
    target._hour = Utils.findRequiredViewAsType(source, R.id.played_hour, "field '_hour'", TextView.class);
    // _clip and _share are fetched as plain View with no cast, so any widget type under these ids
    // is accepted.
    target._clip = Utils.findRequiredView(source, R.id.played_clip, "field '_clip'");
    target._share = Utils.findRequiredView(source, R.id.played_share, "field '_share'");
    target._hook = Utils.findRequiredViewAsType(source, R.id.played_hook, "field '_hook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayedRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even a partly finished unbind blocks any later call.
    this.target = null;

    target._artist = null;
    target._title = null;
    target._cover = null;
    target._clock = null;
    target._hour = null;
    target._clip = null;
    target._share = null;
    target._hook = null;
  }
}
