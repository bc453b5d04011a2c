/*
 * Copies thirty-one views from a root view into the matching fields of an
 * ActivityRideSubscriptionNew, and clears all of them on unbind. The constructor stores the
 * target, then resolves each id in turn; the first missing or mistyped view throws and stops
 * binding there. unbind checks the target, nulls this.target, then clears the same fields in the
 * same order, so a second unbind throws instead of repeating.
 */
package moblie.bikerenterz.smart_commute;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

@SuppressWarnings("UnusedDeclaration")
public class ActivityRideSubscriptionNew_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind and is null afterwards, which is how
     * unbind detects a repeat call.
     */
    public ActivityRideSubscriptionNew target;

    @UiThread
    public ActivityRideSubscriptionNew_ViewBinding(ActivityRideSubscriptionNew target, View source) {
        this.target = target;

        // Each lookup takes the view's id, a description naming the field for the error message,
        // and the class to cast to; that class must be assignable to the field's declared type.
        target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        // Both checkbox fields are bound as AppCompatCheckBox, so the inflated views must be that
        // class or a subclass of it.
        target.chk_box_subscribe = Utils.findRequiredViewAsType(source, R.id.chk_box_subscribe, "field 'chk_box_subscribe'", AppCompatCheckBox.class);
        target.chk_box_rent = Utils.findRequiredViewAsType(source, R.id.chk_box_rent, "field 'chk_box_rent'", AppCompatCheckBox.class);
        target.tv_rent_price = Utils.findRequiredViewAsType(source, R.id.tv_rent_price, "field 'tv_rent_price'", TextView.class);
        target.tv_subsciption_price = Utils.findRequiredViewAsType(source, R.id.tv_subsciption_price, "field 'tv_subsciption_price'", TextView.class);
        // Unlike the other lines, the field name and the id differ here:
        // txt_subscription_per_day_price is read from R.id.txt_per_day_cost. The error message
        // names the field, not the id.
        target.txt_subscription_per_day_price = Utils.findRequiredViewAsType(source, R.id.txt_per_day_cost, "field 'txt_subscription_per_day_price'", TextView.class);
        target.txt_price_value = Utils.findRequiredViewAsType(source, R.id.txt_price_value, "field 'txt_price_value'", TextView.class);
        target.txt_battery_percentage = Utils.findRequiredViewAsType(source, R.id.txt_battery_percentage, "field 'txt_battery_percentage'", TextView.class);
        // The battery text, progress bar and background container are three separate lookups. Each
        // must exist in the layout, even if it is hidden.
        target.progress_bar_battery = Utils.findRequiredViewAsType(source, R.id.progress_bar_battery, "field 'progress_bar_battery'", ProgressBar.class);
        target.txt_station_name = Utils.findRequiredViewAsType(source, R.id.txt_station_name, "field 'txt_station_name'", TextView.class);
        target.txt_station_address = Utils.findRequiredViewAsType(source, R.id.txt_station_address, "field 'txt_station_address'", TextView.class);
        target.txt_bike_number = Utils.findRequiredViewAsType(source, R.id.txt_bike_number, "field 'txt_bike_number'", TextView.class);
        target.lnr_battery_background = Utils.findRequiredViewAsType(source, R.id.lnr_battery_background, "field 'lnr_battery_background'", LinearLayout.class);
        // recycleView_slots is only located here; this binding sets neither its adapter nor its
        // layout manager.
        target.recycleView_slots = Utils.findRequiredViewAsType(source, R.id.recycleView_slots, "field 'recycleView_slots'", RecyclerView.class);
        // lnr_offer_rewards and relative_other_details are cast to RelativeLayout, while the other
        // container fields are LinearLayout. Each view in the layout must be exactly that type or
        // a subclass.
        target.lnr_offer_rewards = Utils.findRequiredViewAsType(source, R.id.lnr_offer_rewards, "field 'lnr_offer_rewards'", RelativeLayout.class);
        target.txt_offers_applied = Utils.findRequiredViewAsType(source, R.id.txt_offers_applied, "field 'txt_offers_applied'", TextView.class);
        target.img_apply_promo = Utils.findRequiredViewAsType(source, R.id.img_apply_promo, "field 'img_apply_promo'", ImageView.class);
        target.img_remove_promo = Utils.findRequiredViewAsType(source, R.id.img_remove_promo, "field 'img_remove_promo'", ImageView.class);
        target.img_vehicle = Utils.findRequiredViewAsType(source, R.id.img_vehicle, "field 'img_vehicle'", ImageView.class);
        target.relative_other_details = Utils.findRequiredViewAsType(source, R.id.relative_other_details, "field 'relative_other_details'", RelativeLayout.class);
        target.linear_other_details = Utils.findRequiredViewAsType(source, R.id.linear_other_details, "field 'linear_other_details'", LinearLayout.class);
        target.txt_view_more_details = Utils.findRequiredViewAsType(source, R.id.txt_view_more_details, "field 'txt_view_more_details'", TextView.class);
        target.txt_access_fee_info = Utils.findRequiredViewAsType(source, R.id.txt_access_fee_info, "field 'txt_access_fee_info'", TextView.class);
        target.txt_agree_terms = Utils.findRequiredViewAsType(source, R.id.txt_agree_terms, "field 'txt_agree_terms'", TextView.class);
        target.btn_payment = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'btn_payment'", Button.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.linear_subscription = Utils.findRequiredViewAsType(source, R.id.linear_subscription, "field 'linear_subscription'", LinearLayout.class);
        target.linear_rent = Utils.findRequiredViewAsType(source, R.id.linear_rent, "field 'linear_rent'", LinearLayout.class);
        target.linear_subsccription_message = Utils.findRequiredViewAsType(source, R.id.linear_subsccription_message, "field 'linear_subsccription_message'", LinearLayout.class);
        target.linear_subscription_points = Utils.findRequiredViewAsType(source, R.id.linear_subscription_points, "field 'linear_subscription_points'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityRideSubscriptionNew target = this.target;
        // Running unbind twice throws IllegalStateException here, because the first call already
        // set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the fields below be cleared after this.target has been dropped.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity no longer holds its views.
        // Any later code that reads these fields sees null.
        target.img_cancel = null;
        target.txt_date = null;
        target.chk_box_subscribe = null;
        target.chk_box_rent = null;
        target.tv_rent_price = null;
        target.tv_subsciption_price = null;
        target.txt_subscription_per_day_price = null;
        target.txt_price_value = null;
        target.txt_battery_percentage = null;
        target.progress_bar_battery = null;
        target.txt_station_name = null;
        target.txt_station_address = null;
        target.txt_bike_number = null;
        target.lnr_battery_background = null;
        target.recycleView_slots = null;
        target.lnr_offer_rewards = null;
        target.txt_offers_applied = null;
        target.img_apply_promo = null;
        target.img_remove_promo = null;
        target.img_vehicle = null;
        target.relative_other_details = null;
        target.linear_other_details = null;
        target.txt_view_more_details = null;
        target.txt_access_fee_info = null;
        target.txt_agree_terms = null;
        target.btn_payment = null;
        target.scrollView = null;
        target.linear_subscription = null;
        target.linear_rent = null;
        target.linear_subsccription_message = null;
        target.linear_subscription_points = null;
    }
}
