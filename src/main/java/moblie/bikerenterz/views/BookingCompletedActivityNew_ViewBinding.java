/*
 * Connects a BookingCompletedActivityNew to the views of its inflated layout and later detaches
 * them. The constructor looks up each view by its resource id in the given root view, casts it to
 * the declared widget class and stores it in the matching public field of the activity. unbind
 * reverses this by clearing the same fields and dropping the activity reference. ButterKnife.bind
 * finds this class by the activity's class name plus the _ViewBinding suffix, so construction
 * happens during binding, and unbind may be called once afterwards.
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

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

/**
 * Implements ButterKnife's Unbinder, so the object returned from binding can be kept and its
 * unbind called when the views are no longer wanted.
 */
public class BookingCompletedActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  public BookingCompletedActivityNew target;

  /**
   * Every lookup goes through Utils.findRequiredViewAsType, which throws an exception carrying the
   * quoted field description when the id is absent from source or the view is of another class. A
   * layout missing any of these 43 ids therefore cannot be bound at all, and source must already
   * hold the inflated layout.
   */
  public BookingCompletedActivityNew_ViewBinding(BookingCompletedActivityNew target,
                                                 View source) {
    this.target = target;

    // Lookups run in this order, and the first missing or mistyped view stops the constructor,
    // leaving the fields after it unset.
    target.scrollView = Utils.findRequiredViewAsType(source,R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.txt_manufacturer = Utils.findRequiredViewAsType(source,R.id.txt_manufacturer, "field 'txt_manufacturer'", TextView.class);
    target.txt_model = Utils.findRequiredViewAsType(source,R.id.txt_model, "field 'txt_model'", TextView.class);
    target.img_bike = Utils.findRequiredViewAsType(source,R.id.img_bike, "field 'img_bike'", ImageView.class);
    target.txt_from_date = Utils.findRequiredViewAsType(source,R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
    target.txt_to_date = Utils.findRequiredViewAsType(source,R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
    target.txt_station_address = Utils.findRequiredViewAsType(source,R.id.txt_station_address, "field 'txt_station_address'", TextView.class);
    target.txt_station_name = Utils.findRequiredViewAsType(source,R.id.txt_station_name, "field 'txt_station_name'", TextView.class);
    target.txt_duration = Utils.findRequiredViewAsType(source,R.id.txt_duration, "field 'txt_duration'", TextView.class);
    target.txt_view_map = Utils.findRequiredViewAsType(source,R.id.txt_view_map, "field 'txt_view_map'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source,R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_tariffvalue = Utils.findRequiredViewAsType(source,R.id.txt_tariffvalue, "field 'txt_tariffvalue'", TextView.class);
    target.txt_insurance_amount = Utils.findRequiredViewAsType(source,R.id.txt_insurance_amount, "field 'txt_insurance_amount'", TextView.class);
    // The field name and the id differ here: mTxtSecurityDeposite is filled from
    // R.id.txt_sec_deposit, and the description string carries the field name, not the id.
    target.mTxtSecurityDeposite = Utils.findRequiredViewAsType(source,R.id.txt_sec_deposit, "field 'mTxtSecurityDeposite'", TextView.class);
    target.layout_securitydeposite = Utils.findRequiredViewAsType(source,R.id.layout_securitydeposite, "field 'layout_securitydeposite'", LinearLayout.class);
    target.txt_sec_deposit_disclaimer = Utils.findRequiredViewAsType(source,R.id.txt_sec_deposit_disclaimer, "field 'txt_sec_deposit_disclaimer'", TextView.class);
    target.img_up_down = Utils.findRequiredViewAsType(source,R.id.img_up_down, "field 'img_up_down'", ImageView.class);
    target.relative_price_details = Utils.findRequiredViewAsType(source,R.id.relative_price_details, "field 'relative_price_details'", RelativeLayout.class);
    target.linear_price_details = Utils.findRequiredViewAsType(source,R.id.linear_price_details, "field 'linear_price_details'", LinearLayout.class);
    target.txt_view_more_price = Utils.findRequiredViewAsType(source,R.id.txt_view_more_price, "field 'txt_view_more_price'", TextView.class);
    target.relative_other_details = Utils.findRequiredViewAsType(source,R.id.relative_other_details, "field 'relative_other_details'", RelativeLayout.class);
    target.linear_other_details = Utils.findRequiredViewAsType(source,R.id.linear_other_details, "field 'linear_other_details'", LinearLayout.class);
    target.img_up_down_details = Utils.findRequiredViewAsType(source,R.id.img_up_down_details, "field 'img_up_down_details'", ImageView.class);
    target.txt_view_more_details = Utils.findRequiredViewAsType(source,R.id.txt_view_more_details, "field 'txt_view_more_details'", TextView.class);
    target.txt_freeKms = Utils.findRequiredViewAsType(source,R.id.txt_freeKms, "field 'txt_freeKms'", TextView.class);
    target.txt_excess_kms_fare = Utils.findRequiredViewAsType(source,R.id.txt_excess_kms_fare, "field 'txt_excess_kms_fare'", TextView.class);
    target.txt_speed_limit = Utils.findRequiredViewAsType(source,R.id.txt_speed_limit, "field 'txt_speed_limit'", TextView.class);
    target.txt_late_return_two_hours = Utils.findRequiredViewAsType(source,R.id.txt_late_return_two_hours, "field 'txt_late_return_two_hours'", TextView.class);
    target.txt_late_after_two_hours = Utils.findRequiredViewAsType(source,R.id.txt_late_after_two_hours, "field 'txt_late_after_two_hours'", TextView.class);
    target.radio_insurance = Utils.findRequiredViewAsType(source,R.id.radio_insurance, "field 'radio_insurance'", RadioButton.class);
    // lnr_offer_rewards is cast to RelativeLayout, so the layout element with this id must be a
    // RelativeLayout or a subclass, whereas lnr_terms_layout below is taken as a LinearLayout.
    target.lnr_offer_rewards = Utils.findRequiredViewAsType(source,R.id.lnr_offer_rewards, "field 'lnr_offer_rewards'", RelativeLayout.class);
    target.btn_done = Utils.findRequiredViewAsType(source,R.id.btn_done, "field 'btn_done'", Button.class);
    target.img_cancel = Utils.findRequiredViewAsType(source,R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    target.img_contact_us = Utils.findRequiredViewAsType(source,R.id.img_contact_us, "field 'img_contact_us'", ImageView.class);
    target.txt_offers_applied = Utils.findRequiredViewAsType(source,R.id.txt_offers_applied, "field 'txt_offers_applied'", TextView.class);
    target.img_apply_promo = Utils.findRequiredViewAsType(source,R.id.img_apply_promo, "field 'img_apply_promo'", ImageView.class);
    target.img_remove_promo = Utils.findRequiredViewAsType(source,R.id.img_remove_promo, "field 'img_remove_promo'", ImageView.class);
    target.insuranceCheckBox = Utils.findRequiredViewAsType(source,R.id.insuranceCheckBox, "field 'insuranceCheckBox'", CheckBox.class);
    target.txt_insurance_tc = Utils.findRequiredViewAsType(source,R.id.txt_insurance_tc, "field 'txt_insurance_tc'", TextView.class);
    target.txt_agree_terms = Utils.findRequiredViewAsType(source,R.id.txt_agree_terms, "field 'txt_agree_terms'", TextView.class);
    target.txt_booking_status = Utils.findRequiredViewAsType(source,R.id.txt_booking_status, "field 'txt_booking_status'", TextView.class);
    target.txt_confirm_text = Utils.findRequiredViewAsType(source,R.id.txt_confirm_text, "field 'txt_confirm_text'", TextView.class);
    target.lnr_terms_layout = Utils.findRequiredViewAsType(source,R.id.lnr_terms_layout, "field 'lnr_terms_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local and clears it before touching the views, so a second call sees
    // null and throws IllegalStateException instead of clearing twice.
    BookingCompletedActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is reset to null, in the same order, so the activity
    // holds no view references after unbinding; code that reads these fields later gets null.
    target.scrollView = null;
    target.txt_manufacturer = null;
    target.txt_model = null;
    target.img_bike = null;
    target.txt_from_date = null;
    target.txt_to_date = null;
    target.txt_station_address = null;
    target.txt_station_name = null;
    target.txt_duration = null;
    target.txt_view_map = null;
    target.txt_price = null;
    target.txt_tariffvalue = null;
    target.txt_insurance_amount = null;
    target.mTxtSecurityDeposite = null;
    target.layout_securitydeposite = null;
    target.txt_sec_deposit_disclaimer = null;
    target.img_up_down = null;
    target.relative_price_details = null;
    target.linear_price_details = null;
    target.txt_view_more_price = null;
    target.relative_other_details = null;
    target.linear_other_details = null;
    target.img_up_down_details = null;
    target.txt_view_more_details = null;
    target.txt_freeKms = null;
    target.txt_excess_kms_fare = null;
    target.txt_speed_limit = null;
    target.txt_late_return_two_hours = null;
    target.txt_late_after_two_hours = null;
    target.radio_insurance = null;
    target.lnr_offer_rewards = null;
    target.btn_done = null;
    target.img_cancel = null;
    target.img_contact_us = null;
    target.txt_offers_applied = null;
    target.img_apply_promo = null;
    target.img_remove_promo = null;
    target.insuranceCheckBox = null;
    target.txt_insurance_tc = null;
    target.txt_agree_terms = null;
    target.txt_booking_status = null;
    target.txt_confirm_text = null;
    target.lnr_terms_layout = null;
  }
}
