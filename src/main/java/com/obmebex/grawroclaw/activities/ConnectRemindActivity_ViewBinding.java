/*
 * Binds the remind button and the email field of ConnectRemindActivity and clears them on unbind.
 * The one-argument constructor looks them up in the window's decor view.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class ConnectRemindActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private ConnectRemindActivity target;

  @UiThread
  public ConnectRemindActivity_ViewBinding(ConnectRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectRemindActivity_ViewBinding(ConnectRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or the view has another type.
    target._remindButton = Utils.findRequiredViewAsType(source, R.id.remind_button, "field '_remindButton'", Button.class);
    target._loginEdit = Utils.findRequiredViewAsType(source, R.id.remind_email, "field '_loginEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ConnectRemindActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._remindButton = null;
    target._loginEdit = null;

    super.unbind();
  }
}
