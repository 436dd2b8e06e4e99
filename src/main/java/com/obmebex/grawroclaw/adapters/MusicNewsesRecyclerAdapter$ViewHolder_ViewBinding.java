/*
 * Finds the six views of a music news row by resource id, stores them in
 * MusicNewsesRecyclerAdapter.ViewHolder fields, and clears them in unbind. Clip and share are
 * looked up as plain View with no class check; the others are checked as TextView or ImageView.
 * unbind nulls every field and the holder reference, so it may run only once.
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

public class MusicNewsesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicNewsesRecyclerAdapter.ViewHolder target;

  @UiThread
  public MusicNewsesRecyclerAdapter$ViewHolder_ViewBinding(MusicNewsesRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target._artist = Utils.findRequiredViewAsType(source, R.id.music_news_artist, "field '_artist'", TextView.class);
    target._title = Utils.findRequiredViewAsType(source, R.id.music_news_title, "field '_title'", TextView.class);
    target._image = Utils.findRequiredViewAsType(source, R.id.music_news_image, "field '_image'", ImageView.class);
    // Bound as plain View because the holder fields are declared as View.
    target._clip = Utils.findRequiredView(source, R.id.hit_clip, "field '_clip'");
    target._share = Utils.findRequiredView(source, R.id.hit_share, "field '_share'");
    target._hook = Utils.findRequiredViewAsType(source, R.id.hit_hook, "field '_hook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicNewsesRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._artist = null;
    target._title = null;
    target._image = null;
    target._clip = null;
    target._share = null;
    target._hook = null;
  }
}
