/*
 * Finds the eleven views of a material row by resource id and stores each in the matching public
 * field of MaterialsAdapter.MaterialViewHolder, and undoes that in unbind. The constructor runs on
 * the UI thread with the inflated row as source. unbind nulls every field and the holder
 * reference, so calling it a second time fails.
 */
package com.obmebex.grawroclaw.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class MaterialsAdapter$MaterialViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MaterialsAdapter.MaterialViewHolder target;

  @UiThread
  public MaterialsAdapter$MaterialViewHolder_ViewBinding(MaterialsAdapter.MaterialViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class. The quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.material_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.material_description, "field 'description'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.material_thumb, "field 'thumb'", ImageView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.material_remove, "field 'remove'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.material_date, "field 'date'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.material_edit, "field 'edit'", ImageView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.material_send, "field 'send'", ImageView.class);
    target.playStop = Utils.findRequiredViewAsType(source, R.id.material_overlay_play_stop, "field 'playStop'", ImageView.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.material_send_text, "field 'sendText'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.material_more, "field 'more'", ImageView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.material_more_layout, "field 'moreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialsAdapter.MaterialViewHolder target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.thumb = null;
    target.remove = null;
    target.date = null;
    target.edit = null;
    target.send = null;
    target.playStop = null;
    target.sendText = null;
    target.more = null;
    target.moreLayout = null;
  }
}
