/*
 * Fills each annotated view field of OfferRewards by finding its id under the given root view and
 * casting it to the field's type. The constructor does every lookup at once, and a view that is
 * missing or of the wrong type makes the lookup fail with a message naming the field. unbind only
 * drops the activity reference and leaves the view fields set.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class OfferRewards_ViewBinding implements Unbinder {

    public OfferRewards target;

    public OfferRewards_ViewBinding(OfferRewards target, View source) {
        this.target = target;
        target.lnr_credit_background = Utils.findRequiredViewAsType(source, R.id.lnr_credit_background, "field 'lnr_credit_background'", RelativeLayout.class);
        target.chk_box_credit = Utils.findRequiredViewAsType(source, R.id.chk_box_credit, "field 'chk_box_credit'", AppCompatCheckBox.class);
        target.txt_rewards = Utils.findRequiredViewAsType(source, R.id.txt_rewards, "field 'txt_rewards'", TextView.class);
        target.lnr_promo_background = Utils.findRequiredViewAsType(source, R.id.lnr_promo_background, "field 'lnr_promo_background'", LinearLayout.class);
        target.edt_entercode = Utils.findRequiredViewAsType(source, R.id.edt_entercode, "field 'edt_entercode'", AppCompatEditText.class);
        target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
        target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        target.txt_credit_message = Utils.findRequiredViewAsType(source, R.id.txt_credit_message, "field 'txt_credit_message'", TextView.class);
        // The divider field is a plain View, so it is looked up without a type cast.
        target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    }

    @Override
    public void unbind() {
        target = null;
    }

}
