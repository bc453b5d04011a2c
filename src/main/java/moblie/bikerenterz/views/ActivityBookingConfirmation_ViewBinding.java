/*
 * Connects the forty-two views of the booking confirmation layout to ActivityBookingConfirmation's
 * public fields and releases them on unbind. The constructor searches source for each id in turn,
 * casts the view to the class named and stores it on target, and unbind walks the same list
 * setting each field to null. The only working order is the constructor followed by a single
 * unbind, because target doubles as the bound flag and a second unbind throws.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

/**
 * Binds ActivityBookingConfirmation's @BindView fields to their views by id, and clears them on unbind.
 */
public class ActivityBookingConfirmation_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs.
   */
  public ActivityBookingConfirmation target;

  /**
   * Every id below must lie somewhere in the tree under source, whether or not the view is
   * visible, because lookup by id ignores visibility.
   */
  public ActivityBookingConfirmation_ViewBinding(final ActivityBookingConfirmation target, View source) {
    // Saved before any lookup; if a lookup throws, the constructor stops there with only the
    // earlier fields of target set.
    this.target = target;

    target.lnr_scroll_parent = Utils.findRequiredViewAsType(source, R.id.lnr_scroll_parent, "field 'lnr_scroll_parent'", LinearLayout.class);
    // The class argument, not the prefix of the id, decides the cast: this id must be a
    // RelativeLayout in the layout, and changing the layout's view type needs the same change
    // here.
    target.lnr_offer_rewards = Utils.findRequiredViewAsType(source, R.id.lnr_offer_rewards, "field 'lnr_offer_rewards'", RelativeLayout.class);
    target.btn_payment = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'btn_payment'", Button.class);
    // The same id is bound as a LinearLayout in ActivityCalander_ViewBinding; each lookup searches
    // only its own tree, so the two layouts can give btn_cancel different view classes.
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.txt_station_address = Utils.findRequiredViewAsType(source, R.id.txt_station_address, "field 'txt_station_address'", TextView.class);
    target.txt_station_name = Utils.findRequiredViewAsType(source, R.id.txt_station_name, "field 'txt_station_name'", TextView.class);
    target.txt_from_date = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
    target.txt_offers_applied = Utils.findRequiredViewAsType(source, R.id.txt_offers_applied, "field 'txt_offers_applied'", TextView.class);
    target.txt_to_date = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
    target.txt_duration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txt_duration'", TextView.class);
    target.txt_model = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'txt_model'", TextView.class);
    target.txt_tariffvalue = Utils.findRequiredViewAsType(source, R.id.txt_tariffvalue, "field 'txt_tariffvalue'", TextView.class);
    target.txt_manufacturer = Utils.findRequiredViewAsType(source, R.id.txt_manufacturer, "field 'txt_manufacturer'", TextView.class);
    target.img_bike = Utils.findRequiredViewAsType(source, R.id.img_bike, "field 'img_bike'", ImageView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    target.txt_agree_terms = Utils.findRequiredViewAsType(source, R.id.txt_agree_terms, "field 'txt_agree_terms'", TextView.class);
    target.txt_view_map = Utils.findRequiredViewAsType(source, R.id.txt_view_map, "field 'txt_view_map'", TextView.class);
    target.img_apply_promo = Utils.findRequiredViewAsType(source, R.id.img_apply_promo, "field 'img_apply_promo'", ImageView.class);
    target.img_remove_promo = Utils.findRequiredViewAsType(source, R.id.img_remove_promo, "field 'img_remove_promo'", ImageView.class);
    // Both a RadioButton and a CheckBox are required, so removing either view from the layout
    // makes this constructor throw, even if the screen never uses it.
    target.radio_insurance = Utils.findRequiredViewAsType(source, R.id.radio_insurance, "field 'radio_insurance'", RadioButton.class);
    target.insuranceCheckBox = Utils.findRequiredViewAsType(source, R.id.insuranceCheckBox, "field 'insuranceCheckBox'", CheckBox.class);
    target.txt_insurance_amount = Utils.findRequiredViewAsType(source, R.id.txt_insurance_amount, "field 'txt_insurance_amount'", TextView.class);
    target.txt_freeKms = Utils.findRequiredViewAsType(source, R.id.txt_freeKms, "field 'txt_freeKms'", TextView.class);
    target.txt_view_more_details = Utils.findRequiredViewAsType(source, R.id.txt_view_more_details, "field 'txt_view_more_details'", TextView.class);
    target.txt_view_more_price = Utils.findRequiredViewAsType(source, R.id.txt_view_more_price, "field 'txt_view_more_price'", TextView.class);
    target.linear_price_details = Utils.findRequiredViewAsType(source, R.id.linear_price_details, "field 'linear_price_details'", LinearLayout.class);
    target.linear_other_details = Utils.findRequiredViewAsType(source, R.id.linear_other_details, "field 'linear_other_details'", LinearLayout.class);
    // The id and the field share the spelling mTxtSecurityDeposite; the quoted text only labels
    // the error, so it can drift from the real field name without breaking the build.
    target.mTxtSecurityDeposite = Utils.findRequiredViewAsType(source, R.id.mTxtSecurityDeposite, "field 'mTxtSecurityDeposite'", TextView.class);
    target.relative_price_details = Utils.findRequiredViewAsType(source, R.id.relative_price_details, "field 'relative_price_details'", RelativeLayout.class);
    target.relative_other_details = Utils.findRequiredViewAsType(source, R.id.relative_other_details, "field 'relative_other_details'", RelativeLayout.class);
    target.img_up_down = Utils.findRequiredViewAsType(source, R.id.img_up_down, "field 'img_up_down'", ImageView.class);
    target.img_up_down_details = Utils.findRequiredViewAsType(source, R.id.img_up_down_details, "field 'img_up_down_details'", ImageView.class);
    target.txt_excess_kms_fare = Utils.findRequiredViewAsType(source, R.id.txt_excess_kms_fare, "field 'txt_excess_kms_fare'", TextView.class);
    target.txt_speed_limit = Utils.findRequiredViewAsType(source, R.id.txt_speed_limit, "field 'txt_speed_limit'", TextView.class);
    target.txt_late_return_two_hours = Utils.findRequiredViewAsType(source, R.id.txt_late_return_two_hours, "field 'txt_late_return_two_hours'", TextView.class);
    target.txt_late_after_two_hours = Utils.findRequiredViewAsType(source, R.id.txt_late_after_two_hours, "field 'txt_late_after_two_hours'", TextView.class);
    target.txt_sec_deposit_disclaimer = Utils.findRequiredViewAsType(source, R.id.txt_sec_deposit_disclaimer, "field 'txt_sec_deposit_disclaimer'", TextView.class);
    target.txt_insurance_tc = Utils.findRequiredViewAsType(source, R.id.txt_insurance_tc, "field 'txt_insurance_tc'", TextView.class);
    target.img_contact_us = Utils.findRequiredViewAsType(source, R.id.img_contact_us, "field 'img_contact_us'", ImageView.class);
    // Bound as a plain ScrollView, so a nested or horizontal scroll view under this id would fail
    // the cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Last lookup; any field added above also needs a matching null assignment in unbind, or the
    // activity keeps that view after the others are cleared.
    target.layout_securitydeposite = Utils.findRequiredViewAsType(source, R.id.layout_securitydeposite, "field 'layout_securitydeposite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is set to null.
    ActivityBookingConfirmation target = this.target;
    // Reached only on a second unbind, because a constructor that returns has always set a
    // non-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the constructor's order, so the two lists can be compared line by line
    // when a view is added or removed.
    target.lnr_scroll_parent = null;
    target.lnr_offer_rewards = null;
    target.btn_payment = null;
    target.btn_cancel = null;
    target.txt_station_address = null;
    target.txt_station_name = null;
    target.txt_from_date = null;
    target.txt_offers_applied = null;
    target.txt_to_date = null;
    target.txt_duration = null;
    target.txt_model = null;
    target.txt_tariffvalue = null;
    target.txt_manufacturer = null;
    target.img_bike = null;
    target.txt_price = null;
    target.img_cancel = null;
    target.txt_agree_terms = null;
    target.txt_view_map = null;
    target.img_apply_promo = null;
    target.img_remove_promo = null;
    target.radio_insurance = null;
    target.insuranceCheckBox = null;
    target.txt_insurance_amount = null;
    target.txt_freeKms = null;
    target.txt_view_more_details = null;
    target.txt_view_more_price = null;
    target.linear_price_details = null;
    target.linear_other_details = null;
    target.mTxtSecurityDeposite = null;
    target.relative_price_details = null;
    target.relative_other_details = null;
    target.img_up_down = null;
    target.img_up_down_details = null;
    target.txt_excess_kms_fare = null;
    target.txt_speed_limit = null;
    target.txt_late_return_two_hours = null;
    target.txt_late_after_two_hours = null;
    target.txt_sec_deposit_disclaimer = null;
    target.txt_insurance_tc = null;
    target.img_contact_us = null;
    target.scrollView = null;
    target.layout_securitydeposite = null;
  }
}
