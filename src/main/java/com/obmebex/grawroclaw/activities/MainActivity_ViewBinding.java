/*
 * Binds the pager, the loader view and the connect link into MainActivity and releases them again,
 * on top of the bindings the base binder handles.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class MainActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target._playlistPager = Utils.findRequiredViewAsType(source, R.id.main_playlist_pager, "field '_playlistPager'", ViewPager.class);
    // The loader and connect link are bound as plain Views, so they need no cast and any view type
    // with those ids fits.
    target._playlistLoader = Utils.findRequiredView(source, R.id.main_playlist_loader, "field '_playlistLoader'");
    target._connectLink = Utils.findRequiredView(source, R.id.main_connect_link, "field '_connectLink'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._playlistPager = null;
    target._playlistLoader = null;
    target._connectLink = null;

    super.unbind();
  }
}
