/*
 * Binds SettingsActivity's views once the base binding has bound its own. Each field is looked up
 * by id in the source view, and the typed lookups also check the view's class. This binding
 * registers no click listeners, because SettingsActivity attaches its own in onCreate. unbind
 * nulls every field set here before handing over to the base unbind, and fails if called twice.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

import in.workarounds.typography.TextView;

public class SettingsActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target._loginLayout = Utils.findRequiredViewAsType(source, R.id.settings_login, "field '_loginLayout'", LinearLayout.class);
    target._userLayout = Utils.findRequiredViewAsType(source, R.id.settings_legged_user, "field '_userLayout'", LinearLayout.class);
    target._pushChek = Utils.findRequiredViewAsType(source, R.id.settings_push, "field '_pushChek'", CheckBox.class);
    target._wifiChek = Utils.findRequiredViewAsType(source, R.id.settings_wifi, "field '_wifiChek'", CheckBox.class);
    target._userName = Utils.findRequiredViewAsType(source, R.id.settings_user, "field '_userName'", TextView.class);
    // Fields declared as plain View are found without a class check; only those typed as
    // LinearLayout, CheckBox or TextView go through findRequiredViewAsType.
    target._logout = Utils.findRequiredView(source, R.id.settings_logout, "field '_logout'");
    target._regulations = Utils.findRequiredView(source, R.id.settings_connect_regulations, "field '_regulations'");
    target._privacy = Utils.findRequiredView(source, R.id.settings_privacy, "field '_privacy'");
    target._regulationsLayout = Utils.findRequiredViewAsType(source, R.id.settings_regulations, "field '_regulationsLayout'", LinearLayout.class);
    target._deleteLayout = Utils.findRequiredView(source, R.id.settings_delete_account, "field '_deleteLayout'");
    target._perosnalizationHeader = Utils.findRequiredView(source, R.id.settings_personalization_header, "field '_perosnalizationHeader'");
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._loginLayout = null;
    target._userLayout = null;
    target._pushChek = null;
    target._wifiChek = null;
    target._userName = null;
    target._logout = null;
    target._regulations = null;
    target._privacy = null;
    target._regulationsLayout = null;
    target._deleteLayout = null;
    target._perosnalizationHeader = null;

    super.unbind();
  }
}
