/*
 * Looks up the image view and the progress bar in the given root and assigns them to
 * ShowImageActivity's fields, checking the type of each. unbind clears both and throws if the
 * bindings were already cleared. There is no base binding, so this class implements Unbinder
 * directly.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obmebex.grawroclaw.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    // Uses the decor view as the root, so the layout must be set before binding, as
    // ShowImageActivity does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    target._imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field '_imageView'", SubsamplingScaleImageView.class);
    target._progress = Utils.findRequiredViewAsType(source, R.id.gallery_fragment_progress, "field '_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._imageView = null;
    target._progress = null;
  }
}
