/*
 * Connects a RegulationsInformationActivity to its layout without a base binding. It assigns the
 * web view field and sends clicks from both the accept view and the not-now view to the same
 * activity onClick, which must tell them apart by the view passed in. Each view gets its own
 * debouncing listener, and both views are kept so unbind can detach them.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class RegulationsInformationActivity_ViewBinding implements Unbinder {
  private RegulationsInformationActivity target;

  private View view7f08013c;

  private View view7f08013d;

  @UiThread
  public RegulationsInformationActivity_ViewBinding(RegulationsInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegulationsInformationActivity_ViewBinding(final RegulationsInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target._webView = Utils.findRequiredViewAsType(source, R.id.regulations_webview, "field '_webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.regulations_accept, "method 'onClick'");
    view7f08013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regulations_not_now, "method 'onClick'");
    view7f08013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegulationsInformationActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of using view
    // references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._webView = null;

    view7f08013c.setOnClickListener(null);
    view7f08013c = null;
    view7f08013d.setOnClickListener(null);
    view7f08013d = null;
  }
}
