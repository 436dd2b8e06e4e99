/*
 * Fills the row's checkbox and title fields from views found by id, checking each view's type, and
 * sets both fields to null on unbind. Binding fails if either view is missing.
 */
package com.obmebex.grawroclaw.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class ConnectRegulationView_ViewBinding implements Unbinder {
  private ConnectRegulationView target;

  @UiThread
  public ConnectRegulationView_ViewBinding(ConnectRegulationView target) {
    // The view acts as its own source, so the ids are looked up inside it.
    this(target, target);
  }

  @UiThread
  public ConnectRegulationView_ViewBinding(ConnectRegulationView target, View source) {
    this.target = target;

    target._check = Utils.findRequiredViewAsType(source, R.id.regulation_checkBox, "field '_check'", CheckBox.class);
    target._text = Utils.findRequiredViewAsType(source, R.id.regulation_textView, "field '_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectRegulationView target = this.target;
    // A second unbind throws because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._check = null;
    target._text = null;
  }
}
