/*
 * Connects a ReferFriendActvity to its layout: the constructor finds three views by id in source
 * and stores them in the target's fields, and unbind nulls those fields and drops the target.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class ReferFriendActvity_ViewBinding implements Unbinder {
  public ReferFriendActvity target;

  public ReferFriendActvity_ViewBinding(ReferFriendActvity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'img_cancel'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare_branch, "field 'btnShare'", Button.class);
    target.mTxtCampaignDescription = Utils.findRequiredViewAsType(source, R.id.txt_campaigndescription, "field 'mTxtCampaignDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferFriendActvity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_cancel = null;
    target.btnShare = null;
    target.mTxtCampaignDescription = null;
  }
}
