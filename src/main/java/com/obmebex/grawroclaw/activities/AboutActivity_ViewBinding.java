/*
 * Fills AboutActivity's two button fields from the view tree after the base binding has filled the
 * shared toolbar, drawer and banner fields. On unbind it clears its own fields first, then the
 * base fields.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class AboutActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no root given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target._rateButton = Utils.findRequiredViewAsType(source, R.id.about_rate, "field '_rateButton'", LinearLayout.class);
    target._mailButton = Utils.findRequiredViewAsType(source, R.id.about_mail, "field '_mailButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rateButton = null;
    target._mailButton = null;

    super.unbind();
  }
}
