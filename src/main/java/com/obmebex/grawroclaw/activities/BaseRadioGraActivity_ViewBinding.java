/*
 * Looks up every toolbar, drawer, menu and banner view by id in the given root, casts it to its
 * field type and stores it in the activity; unbind later sets all of these fields to null.
 * Utils.findRequiredViewAsType throws when an id is missing or a view has the wrong type. Every
 * layout passed through BaseRadioGraActivity.setContentView must therefore hold all seventeen
 * views. Subclass bindings call this constructor first and this unbind last.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.obmebex.grawroclaw.R;

public class BaseRadioGraActivity_ViewBinding implements Unbinder {
  private BaseRadioGraActivity target;

  @UiThread
  public BaseRadioGraActivity_ViewBinding(BaseRadioGraActivity target) {
    // The one-argument form searches from the window's decor view, so it only works after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRadioGraActivity_ViewBinding(BaseRadioGraActivity target, View source) {
    // Keeping the target lets unbind reach the fields later and detect a repeated unbind.
    this.target = target;

    target._drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field '_drawerLayout'", DrawerLayout.class);
    target._navigationImage = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation_image, "field '_navigationImage'", ImageView.class);
    target._navigationLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation_layout, "field '_navigationLayout'", ViewGroup.class);
    target._playStopButton = Utils.findRequiredViewAsType(source, R.id.toolbar_play_stop, "field '_playStopButton'", ImageView.class);
    target._currentTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field '_currentTitle'", TextView.class);
    target._currentArtist = Utils.findRequiredViewAsType(source, R.id.toolbar_artist, "field '_currentArtist'", TextView.class);
    target._hamburgerPlayer = Utils.findRequiredViewAsType(source, R.id.hamburger_player, "field '_hamburgerPlayer'", TextView.class);
    target._hamburgerConnect = Utils.findRequiredViewAsType(source, R.id.hamburger_connect, "field '_hamburgerConnect'", TextView.class);
    target._hamburgerSettings = Utils.findRequiredViewAsType(source, R.id.hamburger_settings, "field '_hamburgerSettings'", TextView.class);
    target._hamburgerAbout = Utils.findRequiredViewAsType(source, R.id.hamburger_about, "field '_hamburgerAbout'", TextView.class);
    target._hamburgerNews = Utils.findRequiredViewAsType(source, R.id.hamburger_news, "field '_hamburgerNews'", TextView.class);
    target._hamburgerMusicHits = Utils.findRequiredViewAsType(source, R.id.hamburger_music_hits, "field '_hamburgerMusicHits'", TextView.class);
    target._hamburgerHopBec = Utils.findRequiredViewAsType(source, R.id.hamburger_hop_bec, "field '_hamburgerHopBec'", TextView.class);
    target._hamburgerEvents = Utils.findRequiredViewAsType(source, R.id.hamburger_events, "field '_hamburgerEvents'", TextView.class);
    target._hemburgerCounter = Utils.findRequiredViewAsType(source, R.id.toolbar_counter, "field '_hemburgerCounter'", TextView.class);
    target._bottomBanner = Utils.findRequiredViewAsType(source, R.id.base_activity_banner, "field '_bottomBanner'", PublisherAdView.class);
    target._bannerLayout = Utils.findRequiredViewAsType(source, R.id.base_activity_banner_layout, "field '_bannerLayout'", RelativeLayout.class);
  }

  /**
   * Subclass overrides must call this, as AboutActivity_ViewBinding does after clearing its own
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseRadioGraActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the toolbar or drawer fields by the activity would hit null.
    target._drawerLayout = null;
    target._navigationImage = null;
    target._navigationLayout = null;
    target._playStopButton = null;
    target._currentTitle = null;
    target._currentArtist = null;
    target._hamburgerPlayer = null;
    target._hamburgerConnect = null;
    target._hamburgerSettings = null;
    target._hamburgerAbout = null;
    target._hamburgerNews = null;
    target._hamburgerMusicHits = null;
    target._hamburgerHopBec = null;
    target._hamburgerEvents = null;
    target._hemburgerCounter = null;
    target._bottomBanner = null;
    target._bannerLayout = null;
  }
}
