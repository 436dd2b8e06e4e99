/*
 * Binds the header's five fields to views found by id in a source view, and clears them again on
 * unbind. The one-argument constructor uses the target itself as the source. A required view that
 * is missing makes the lookup fail, with the quoted field name in the message.
 */
package com.obmebex.grawroclaw.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class ConnectHeaderView_ViewBinding implements Unbinder {
  private ConnectHeaderView target;

  @UiThread
  public ConnectHeaderView_ViewBinding(ConnectHeaderView target) {
    this(target, target);
  }

  @UiThread
  public ConnectHeaderView_ViewBinding(ConnectHeaderView target, View source) {
    this.target = target;

    target._audio = Utils.findRequiredView(source, R.id.header_audio, "field '_audio'");
    target._video = Utils.findRequiredView(source, R.id.header_video, "field '_video'");
    target._foto = Utils.findRequiredView(source, R.id.header_foto, "field '_foto'");
    target._attach = Utils.findRequiredView(source, R.id.header_attach, "field '_attach'");
    // Besides being found, the message view is checked to be a LinearLayout.
    target._message = Utils.findRequiredViewAsType(source, R.id.header_message, "field '_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectHeaderView target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._audio = null;
    target._video = null;
    target._foto = null;
    target._attach = null;
    target._message = null;
  }
}
