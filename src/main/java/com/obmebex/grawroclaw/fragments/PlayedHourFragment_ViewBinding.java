/*
 * ButterKnife binding that fills PlayedHourFragment's _text field with the view whose id is
 * played_fragment_text, throwing if that view is absent or not a TextView. unbind nulls the field
 * and the target.
 */
package com.obmebex.grawroclaw.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class PlayedHourFragment_ViewBinding implements Unbinder {
  private PlayedHourFragment target;

  @UiThread
  public PlayedHourFragment_ViewBinding(PlayedHourFragment target, View source) {
    this.target = target;

    target._text = Utils.findRequiredViewAsType(source, R.id.played_fragment_text, "field '_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayedHourFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._text = null;
  }
}
