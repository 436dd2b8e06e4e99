/*
 * Wires a RegulationsConnectActivity to its layout once the base binding has run. The constructor
 * stores the regulations container in the activity and routes clicks on the save view to the
 * activity's onClick through a debouncing listener. unbind reverses this: it clears the field and
 * the listener, then delegates to the base unbind. A second unbind call fails.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class RegulationsConnectActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private RegulationsConnectActivity target;

  private View view7f080050;

  @UiThread
  public RegulationsConnectActivity_ViewBinding(RegulationsConnectActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegulationsConnectActivity_ViewBinding(final RegulationsConnectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target._regulationsLayout = Utils.findRequiredViewAsType(source, R.id.connect_regulations, "field '_regulationsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.connect_regulations_save, "method 'onClick'");
    view7f080050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegulationsConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._regulationsLayout = null;

    view7f080050.setOnClickListener(null);
    view7f080050 = null;

    super.unbind();
  }
}
