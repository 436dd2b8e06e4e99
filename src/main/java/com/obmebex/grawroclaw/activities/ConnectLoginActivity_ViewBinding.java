/*
 * Connects ConnectLoginActivity's layout views to its fields and clears them again, in addition to
 * what the base binding does. The one-argument constructor searches the window's decor view.
 * unbind nulls each field and may run only once per binding.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.obmebex.grawroclaw.R;

public class ConnectLoginActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private ConnectLoginActivity target;

  @UiThread
  public ConnectLoginActivity_ViewBinding(ConnectLoginActivity target) {
    // Uses the whole window as the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectLoginActivity_ViewBinding(ConnectLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the description string
    // names the field in that error.
    target._facebookLogin = Utils.findRequiredViewAsType(source, R.id.login_facebook_button, "field '_facebookLogin'", LoginButton.class);
    target._loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field '_loginButton'", Button.class);
    target._loginEdit = Utils.findRequiredViewAsType(source, R.id.login_email, "field '_loginEdit'", EditText.class);
    target._passEdit = Utils.findRequiredViewAsType(source, R.id.login_password, "field '_passEdit'", EditText.class);
    target._statuteLink = Utils.findRequiredViewAsType(source, R.id.login_statute_link, "field '_statuteLink'", TextView.class);
    // These two fields are declared as plain View, so no type check is made.
    target._registerButton = Utils.findRequiredView(source, R.id.login_button_register, "field '_registerButton'");
    target._remindButton = Utils.findRequiredView(source, R.id.login_button_remind, "field '_remindButton'");
    target._statuteLayout = Utils.findRequiredViewAsType(source, R.id.login_statute_layout, "field '_statuteLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConnectLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._facebookLogin = null;
    target._loginButton = null;
    target._loginEdit = null;
    target._passEdit = null;
    target._statuteLink = null;
    target._registerButton = null;
    target._remindButton = null;
    target._statuteLayout = null;

    // The base class's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
