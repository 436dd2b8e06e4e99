/*
 * Fills the ten view fields of a HopBecRecyclerAdapter.ViewHolder from the row view by id, and
 * unbind sets every one of them back to null. The base holder's expandable panel fields are not
 * set here; the holder's constructor looks those up itself.
 */
package com.obmebex.grawroclaw.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmebex.grawroclaw.R;

public class HopBecRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HopBecRecyclerAdapter.ViewHolder target;

  @UiThread
  public HopBecRecyclerAdapter$ViewHolder_ViewBinding(HopBecRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target._artist = Utils.findRequiredViewAsType(source, R.id.hop_bec_artist, "field '_artist'", TextView.class);
    target._title = Utils.findRequiredViewAsType(source, R.id.hop_bec_title, "field '_title'", TextView.class);
    target._cover = Utils.findRequiredViewAsType(source, R.id.hop_bec_cover, "field '_cover'", ImageView.class);
    target._position = Utils.findRequiredViewAsType(source, R.id.hop_bec_position, "field '_position'", TextView.class);
    target._change = Utils.findRequiredViewAsType(source, R.id.hop_bec_change, "field '_change'", TextView.class);
    // _clip and _share are looked up as plain View, so any view class is accepted there. The typed
    // lookups fail if the view found is of a different class.
    target._clip = Utils.findRequiredView(source, R.id.hop_bec_clip, "field '_clip'");
    target._hop = Utils.findRequiredViewAsType(source, R.id.hop_bec_hop, "field '_hop'", ImageView.class);
    target._bec = Utils.findRequiredViewAsType(source, R.id.hop_bec_bec, "field '_bec'", ImageView.class);
    target._share = Utils.findRequiredView(source, R.id.hop_bec_share, "field '_share'");
    target._hookPlay = Utils.findRequiredViewAsType(source, R.id.hop_bec_hook, "field '_hookPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HopBecRecyclerAdapter.ViewHolder target = this.target;
    // The target is detached before its fields are cleared, so a second call to unbind throws
    // rather than working on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._artist = null;
    target._title = null;
    target._cover = null;
    target._position = null;
    target._change = null;
    target._clip = null;
    target._hop = null;
    target._bec = null;
    target._share = null;
    target._hookPlay = null;
  }
}
