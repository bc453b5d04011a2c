/*
 * Generated binding for PaymentsScreen that copies 38 views from an inflated layout into the
 * screen's fields and later clears them. The constructor takes the target and the root view to
 * search, and it fills each field by an id lookup that is checked against the expected widget
 * class. unbind can succeed only once: it drops the target reference and then nulls every field it
 * set.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;
import moblie.bikerenterz.shimmer.ShimmerLayout;

public class PaymentsScreen_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  public PaymentsScreen target;

  /**
   * source is searched for every id, so it must be a view tree that contains all 38 of them;
   * otherwise a required lookup fails.
   */
  public PaymentsScreen_ViewBinding(PaymentsScreen target, View source) {
    this.target = target;

    // Uses the same R.id.toolbar and R.id.toolbar_title ids as the OffersActivity binding, but
    // assigns the toolbar to a field named toolbar rather than mToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // If any lookup throws, binding stops there. Fields assigned above stay set, and fields below
    // keep their previous values.
    target.txt_payble_amount = Utils.findRequiredViewAsType(source, R.id.txt_payble_amount, "field 'txt_payble_amount'", TextView.class);
    // A LinearLayout followed by two RelativeLayout rows, each row with three TextViews bound
    // right after it.
    target.lnr_wallet_layout = Utils.findRequiredViewAsType(source, R.id.lnr_wallet_layout, "field 'lnr_wallet_layout'", LinearLayout.class);
    target.rl_paytm_wallet_layout = Utils.findRequiredViewAsType(source, R.id.rl_paytm_wallet_layout, "field 'rl_paytm_wallet_layout'", RelativeLayout.class);
    target.txt_paytm_link = Utils.findRequiredViewAsType(source, R.id.txt_paytm_link, "field 'txt_paytm_link'", TextView.class);
    target.txt_paytm_pay = Utils.findRequiredViewAsType(source, R.id.txt_paytm_pay, "field 'txt_paytm_pay'", TextView.class);
    target.txt_paytm_add_money = Utils.findRequiredViewAsType(source, R.id.txt_paytm_add_money, "field 'txt_paytm_add_money'", TextView.class);
    target.rl_mobikwik_wallet_layout = Utils.findRequiredViewAsType(source, R.id.rl_mobikwik_wallet_layout, "field 'rl_mobikwik_wallet_layout'", RelativeLayout.class);
    target.txt_mobikwik_link = Utils.findRequiredViewAsType(source, R.id.txt_mobikwik_link, "field 'txt_mobikwik_link'", TextView.class);
    target.txt_mobikwik_pay = Utils.findRequiredViewAsType(source, R.id.txt_mobikwik_pay, "field 'txt_mobikwik_pay'", TextView.class);
    target.txt_mobikwik_add_money = Utils.findRequiredViewAsType(source, R.id.txt_mobikwik_add_money, "field 'txt_mobikwik_add_money'", TextView.class);
    // Another LinearLayout, then a ProgressBar, then two RelativeLayout rows with two TextViews
    // each.
    target.lnr_upi_section_layout = Utils.findRequiredViewAsType(source, R.id.lnr_upi_section_layout, "field 'lnr_upi_section_layout'", LinearLayout.class);
    // ProgressBars are also bound at paytm_progress and phonepe_progress further down. The order
    // of lookups changes nothing unless one fails.
    target.mobikwik_progress = Utils.findRequiredViewAsType(source, R.id.mobikwik_progress, "field 'mobikwik_progress'", ProgressBar.class);
    target.rl_phone_pe_layout = Utils.findRequiredViewAsType(source, R.id.rl_phone_pe_layout, "field 'rl_phone_pe_layout'", RelativeLayout.class);
    target.txt_phone_add = Utils.findRequiredViewAsType(source, R.id.txt_phone_add, "field 'txt_phone_add'", TextView.class);
    target.txt_phone_pe_upi_id = Utils.findRequiredViewAsType(source, R.id.txt_phone_pe_upi_id, "field 'txt_phone_pe_upi_id'", TextView.class);
    target.rl_dbs_upi_layout = Utils.findRequiredViewAsType(source, R.id.rl_dbs_upi_layout, "field 'rl_dbs_upi_layout'", RelativeLayout.class);
    target.txt_upi_add = Utils.findRequiredViewAsType(source, R.id.txt_upi_add, "field 'txt_upi_add'", TextView.class);
    target.txt_dbs_upi = Utils.findRequiredViewAsType(source, R.id.txt_dbs_upi, "field 'txt_dbs_upi'", TextView.class);
    // Plain TextViews for vehicle, subscription and date details, looked up the same way.
    target.text_vehicle_id = Utils.findRequiredViewAsType(source, R.id.text_vehicle_id, "field 'text_vehicle_id'", TextView.class);
    target.txt_selected_subscription_days = Utils.findRequiredViewAsType(source, R.id.txt_selected_subscription_days, "field 'txt_selected_subscription_days'", TextView.class);
    target.txt_selected_subscription_price = Utils.findRequiredViewAsType(source, R.id.txt_selected_subscription_price, "field 'txt_selected_subscription_price'", TextView.class);
    target.txt_selected_subscription_station = Utils.findRequiredViewAsType(source, R.id.txt_selected_subscription_station, "field 'txt_selected_subscription_station'", TextView.class);
    target.txt_from_date_long = Utils.findRequiredViewAsType(source, R.id.txt_from_date_long, "field 'txt_from_date_long'", TextView.class);
    target.txt_to_date_long = Utils.findRequiredViewAsType(source, R.id.txt_to_date_long, "field 'txt_to_date_long'", TextView.class);
    // Both coupon fields are bound as TextView, so a layout that declared another widget class at
    // either id fails here rather than at first use.
    target.txt_coupon_code = Utils.findRequiredViewAsType(source, R.id.txt_coupon_code, "field 'txt_coupon_code'", TextView.class);
    target.txt_coupon_code_remove = Utils.findRequiredViewAsType(source, R.id.txt_coupon_code_remove, "field 'txt_coupon_code_remove'", TextView.class);
    target.cardview_subscription_details = Utils.findRequiredViewAsType(source, R.id.cardview_subscription_details, "field 'cardview_subscription_details'", CardView.class);
    target.cardview_coupon_details = Utils.findRequiredViewAsType(source, R.id.cardview_coupon_details, "field 'cardview_coupon_details'", CardView.class);
    target.lnr_ccavenue_main_layout = Utils.findRequiredViewAsType(source, R.id.lnr_ccavenue_main_layout, "field 'lnr_ccavenue_main_layout'", LinearLayout.class);
    target.rl_ccavenue_layout = Utils.findRequiredViewAsType(source, R.id.rl_ccavenue_layout, "field 'rl_ccavenue_layout'", RelativeLayout.class);
    target.relative_add_on_details = Utils.findRequiredViewAsType(source, R.id.relative_add_on_details, "field 'relative_add_on_details'", RelativeLayout.class);
    // ShimmerLayout is the app's own class from moblie.bikerenterz.shimmer, and the type check
    // requires the view at this id to be that class or a subclass.
    target.shimmer_layout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer_layout'", ShimmerLayout.class);
    // The string argument only names the field in the error message; the value goes to the field
    // written on the left.
    target.paytment_option = Utils.findRequiredViewAsType(source, R.id.paytment_option, "field 'paytment_option'", LinearLayout.class);
    target.paytm_progress = Utils.findRequiredViewAsType(source, R.id.paytm_progress, "field 'paytm_progress'", ProgressBar.class);
    target.phonepe_progress = Utils.findRequiredViewAsType(source, R.id.phonepe_progress, "field 'phonepe_progress'", ProgressBar.class);
    // Final lookup; once it returns, every field that unbind clears is non-null.
    target.txt_pack_msg = Utils.findRequiredViewAsType(source, R.id.txt_pack_msg, "field 'txt_pack_msg'", TextView.class);
  }

  /**
   * Sets the same 38 fields to null in the same order the constructor assigned them.
   */
  @Override
  public void unbind() {
    PaymentsScreen target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call; the local copy is
    // used for the field writes below.
    this.target = null;

    // From here on, code in PaymentsScreen that reads these fields sees null.
    target.toolbar = null;
    target.toolbar_title = null;
    target.txt_payble_amount = null;
    target.lnr_wallet_layout = null;
    target.rl_paytm_wallet_layout = null;
    target.txt_paytm_link = null;
    target.txt_paytm_pay = null;
    target.txt_paytm_add_money = null;
    target.rl_mobikwik_wallet_layout = null;
    target.txt_mobikwik_link = null;
    target.txt_mobikwik_pay = null;
    target.txt_mobikwik_add_money = null;
    target.lnr_upi_section_layout = null;
    target.mobikwik_progress = null;
    target.rl_phone_pe_layout = null;
    target.txt_phone_add = null;
    target.txt_phone_pe_upi_id = null;
    target.rl_dbs_upi_layout = null;
    target.txt_upi_add = null;
    target.txt_dbs_upi = null;
    target.text_vehicle_id = null;
    target.txt_selected_subscription_days = null;
    target.txt_selected_subscription_price = null;
    target.txt_selected_subscription_station = null;
    target.txt_from_date_long = null;
    target.txt_to_date_long = null;
    target.txt_coupon_code = null;
    target.txt_coupon_code_remove = null;
    target.cardview_subscription_details = null;
    target.cardview_coupon_details = null;
    target.lnr_ccavenue_main_layout = null;
    target.rl_ccavenue_layout = null;
    target.relative_add_on_details = null;
    target.shimmer_layout = null;
    target.paytment_option = null;
    target.paytm_progress = null;
    target.phonepe_progress = null;
    target.txt_pack_msg = null;
  }
}
