/*
 * Binds the register button, the email field and both password fields of ConnectRegisterActivity,
 * and clears them on unbind. The one-argument constructor looks them up in the window's decor
 * view.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class ConnectRegisterActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private ConnectRegisterActivity target;

  @UiThread
  public ConnectRegisterActivity_ViewBinding(ConnectRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectRegisterActivity_ViewBinding(ConnectRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target._registerButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field '_registerButton'", Button.class);
    target._loginText = Utils.findRequiredViewAsType(source, R.id.register_email, "field '_loginText'", EditText.class);
    target._pass1Text = Utils.findRequiredViewAsType(source, R.id.register_password, "field '_pass1Text'", EditText.class);
    target._pass2Text = Utils.findRequiredViewAsType(source, R.id.register_password_repeat, "field '_pass2Text'", EditText.class);
  }

  @Override
  public void unbind() {
    ConnectRegisterActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._registerButton = null;
    target._loginText = null;
    target._pass1Text = null;
    target._pass2Text = null;

    super.unbind();
  }
}
