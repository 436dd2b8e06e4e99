/*
 * Connects ConnectActivity's two view fields to the views with matching ids, and the base binding
 * handles the inherited fields.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class ConnectActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private ConnectActivity target;

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // Without an explicit view, the views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is absent, so a layout without either view fails at
    // binding time.
    target._settings = Utils.findRequiredView(source, R.id.connect_settings, "field '_settings'");
    target._materialsList = Utils.findRequiredViewAsType(source, R.id.connect_materials_list, "field '_materialsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // A second unbind is rejected; the first one clears both fields and then the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._settings = null;
    target._materialsList = null;

    super.unbind();
  }
}
