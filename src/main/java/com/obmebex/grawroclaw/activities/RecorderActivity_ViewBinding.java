/*
 * Binds the record/stop button, the cancel button and the time label of a RecorderActivity after
 * the base binding. On unbind it nulls them before the base class unbinds, and a second unbind
 * throws IllegalStateException.
 */
package com.obmebex.grawroclaw.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class RecorderActivity_ViewBinding extends BaseRadioGraActivity_ViewBinding {
  private RecorderActivity target;

  @UiThread
  public RecorderActivity_ViewBinding(RecorderActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderActivity_ViewBinding(RecorderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not an ImageView; the next two
    // lookups check their own types the same way.
    target._recStop = Utils.findRequiredViewAsType(source, R.id.recorder_button_rec_stop, "field '_recStop'", ImageView.class);
    target._cancel = Utils.findRequiredViewAsType(source, R.id.recorder_button_cancel, "field '_cancel'", ImageView.class);
    target._durationText = Utils.findRequiredViewAsType(source, R.id.recorder_time_label, "field '_durationText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._recStop = null;
    target._cancel = null;
    target._durationText = null;

    super.unbind();
  }


}
