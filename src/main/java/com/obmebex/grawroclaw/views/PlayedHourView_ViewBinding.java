/*
 * Looks up the hour and day text views by id in a source view, checking each one's type, and
 * clears both fields on unbind.
 */
package com.obmebex.grawroclaw.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class PlayedHourView_ViewBinding implements Unbinder {
  private PlayedHourView target;

  @UiThread
  public PlayedHourView_ViewBinding(PlayedHourView target) {
    // Uses the view itself as the lookup source.
    this(target, target);
  }

  @UiThread
  public PlayedHourView_ViewBinding(PlayedHourView target, View source) {
    this.target = target;

    target._hourText = Utils.findRequiredViewAsType(source, R.id.view_played_hour_hour, "field '_hourText'", TextView.class);
    target._dayText = Utils.findRequiredViewAsType(source, R.id.view_played_hour_day, "field '_dayText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayedHourView target = this.target;
    // Calling unbind again after the target has been cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._hourText = null;
    target._dayText = null;
  }
}
