/*
 * Connects the views of Activity_Selected_Booking_History's layout to its public fields and
 * disconnects them again, in ButterKnife's binder form. The constructor fetches each view from
 * source by id and checks its class, so the layout must contain every id with a compatible type or
 * construction throws before the activity can use any field. unbind detaches the activity and then
 * sets the fields it lists back to null.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class Activity_Selected_Booking_History_ViewBinding implements Unbinder
{
  /**
   * The activity being filled in; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  public Activity_Selected_Booking_History target;

  /**
   * source is the view tree searched; the quoted string passed with each id only names the field
   * in the error thrown when a lookup fails.
   */
  public Activity_Selected_Booking_History_ViewBinding(Activity_Selected_Booking_History target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.PickupDate = Utils.findRequiredViewAsType(source, R.id.PickupDate, "field 'PickupDate'", TextView.class);
    target.ReturnDate = Utils.findRequiredViewAsType(source, R.id.ReturnDate, "field 'ReturnDate'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.Info = Utils.findRequiredViewAsType(source, R.id.Info, "field 'Info'", ImageView.class);
    target.BikeName = Utils.findRequiredViewAsType(source, R.id.BikeName, "field 'BikeName'", TextView.class);
    // The field is pickupandreturnLocation but the id is pickupreturnLocation, so renaming either
    // side means checking the other.
    target.pickupandreturnLocation = Utils.findRequiredViewAsType(source, R.id.pickupreturnLocation, "field 'pickupandreturnLocation'", TextView.class);
    target.ReturnLocation = Utils.findRequiredViewAsType(source, R.id.ReturnLocation, "field 'ReturnLocation'", TextView.class);
    target.deliveryLocation = Utils.findRequiredViewAsType(source, R.id.deliveryLocation, "field 'deliveryLocation'", TextView.class);
    target.txt_tariff = Utils.findRequiredViewAsType(source, R.id.txt_tariff, "field 'txt_tariff'", TextView.class);
    target.textViewOurPolicy = Utils.findRequiredViewAsType(source, R.id.textViewOurPolicy, "field 'textViewOurPolicy'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // Address views come as container and text pairs, the container a LinearLayout and the text a
    // TextView.
    target.linear_delivery_location_address = Utils.findRequiredViewAsType(source, R.id.linear_delivery_location_address, "field 'linear_delivery_location_address'", LinearLayout.class);
    target.txt_delivery_location_address = Utils.findRequiredViewAsType(source, R.id.txt_delivery_location_address, "field 'txt_delivery_location_address'", TextView.class);
    target.linear_return_location_address = Utils.findRequiredViewAsType(source, R.id.linear_return_location_address, "field 'linear_return_location_address'", LinearLayout.class);
    target.txt_return_location_address = Utils.findRequiredViewAsType(source, R.id.txt_return_location_address, "field 'txt_return_location_address'", TextView.class);



      // txt_pickup_return_type is required like the rest, so the layout must include it as a
      // TextView.
      target.txt_pickup_return_type = Utils.findRequiredViewAsType(source, R.id.txt_pickup_return_type, "field 'txt_pickup_return_type'", TextView.class);


    // Five status labels, Confirmed through Completed, each required as a TextView.
    target.Confirmed = Utils.findRequiredViewAsType(source, R.id.Confirmed, "field 'Confirmed'", TextView.class);
    target.Dispatched = Utils.findRequiredViewAsType(source, R.id.Dispatched, "field 'Dispatched'", TextView.class);
    target.Delivered = Utils.findRequiredViewAsType(source, R.id.Delivered, "field 'Delivered'", TextView.class);
    target.Returned = Utils.findRequiredViewAsType(source, R.id.Returned, "field 'Returned'", TextView.class);
    target.Completed = Utils.findRequiredViewAsType(source, R.id.Completed, "field 'Completed'", TextView.class);
    target.txt_bike_model = Utils.findRequiredViewAsType(source, R.id.txt_bike_model, "field 'txt_bike_model'", TextView.class);
    target.txt_bike_name_id = Utils.findRequiredViewAsType(source, R.id.txt_bike_name_id, "field 'txt_bike_name_id'", TextView.class);
    target.txt_total_amount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'txt_total_amount'", TextView.class);
    target.txt_time_period = Utils.findRequiredViewAsType(source, R.id.txt_time_period, "field 'txt_time_period'", TextView.class);
    // mChange is bound from the id change and must be a CardView, unlike most containers here.
    target.mChange = Utils.findRequiredViewAsType(source, R.id.change, "field 'mChange'", CardView.class);
    // Despite its name, card_add_details must be a LinearLayout in the layout, not a CardView.
    target.card_add_details = Utils.findRequiredViewAsType(source, R.id.card_add_details, "field 'card_add_details'", LinearLayout.class);

      target.ll_view_other_details = Utils.findRequiredViewAsType(source, R.id.ll_view_other_details, "field 'll_view_other_details'", LinearLayout.class);

    // Trip start and end are each split into separate date, month and time TextViews.
    target.txt_start_trip_date = Utils.findRequiredViewAsType(source, R.id.txt_start_trip_date, "field 'txt_start_trip_date'", TextView.class);

      target.txt_view_other_details = Utils.findRequiredViewAsType(source, R.id.txt_view_other_details, "field 'txt_view_other_details'", TextView.class);

    target.txt_start_trip_month = Utils.findRequiredViewAsType(source, R.id.txt_start_trip_month, "field 'txt_start_trip_month'", TextView.class);
    target.txt_start_trip_time = Utils.findRequiredViewAsType(source, R.id.txt_start_trip_time, "field 'txt_start_trip_time'", TextView.class);
    target.txt_end_trip_date = Utils.findRequiredViewAsType(source, R.id.txt_end_trip_date, "field 'txt_end_trip_date'", TextView.class);
    target.txt_end_trip_month = Utils.findRequiredViewAsType(source, R.id.txt_end_trip_month, "field 'txt_end_trip_month'", TextView.class);
    target.txt_end_trip_time = Utils.findRequiredViewAsType(source, R.id.txt_end_trip_time, "field 'txt_end_trip_time'", TextView.class);
    // scrollView_main must be a ScrollView.
    target.scrollView_main = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'scrollView_main'", ScrollView.class);



    // Both map containers are typed as LinearLayout even though their names begin with relative,
    // so the layout must hold a LinearLayout, or a subclass, at these ids.
    target.relative_delivery_map = Utils.findRequiredViewAsType(source, R.id.relative_delivery_map, "field 'relative_delivery_map'", LinearLayout.class);
    target.relative_return_map = Utils.findRequiredViewAsType(source, R.id.relative_return_map, "field 'relative_return_map'", LinearLayout.class);

    target.txt_delivery_address = Utils.findRequiredViewAsType(source, R.id.txt_delivery_address, "field 'txt_delivery_address'", TextView.class);
    target.txt_return_address = Utils.findRequiredViewAsType(source, R.id.txt_return_address, "field 'txt_return_address'", TextView.class);


      // Trip limit texts: free distance, excess distance fare and speed limit.
      target.txt_free_kms = Utils.findRequiredViewAsType(source, R.id.txt_free_kms, "field 'txt_free_kms'", TextView.class);
    target.txt_excess_kms_fare = Utils.findRequiredViewAsType(source, R.id.txt_excess_kms_fare, "field 'txt_excess_kms_fare'", TextView.class);
    target.txt_speed_limit = Utils.findRequiredViewAsType(source, R.id.txt_speed_limit, "field 'txt_speed_limit'", TextView.class);
    target.layout_extension = Utils.findRequiredViewAsType(source, R.id.layout_extension, "field 'layout_extension'", LinearLayout.class);
    // mTxtSecurityDeposite is read from the id txtSecurityDeposite.
    target.mTxtSecurityDeposite = Utils.findRequiredViewAsType(source, R.id.txtSecurityDeposite, "field 'mTxtSecurityDeposite'", TextView.class);




            // Each charge row is a LinearLayout paired with a TextView for its value: main tariff,
            // cancellation charge, penalty charges and refunded amount.
            target.layout_tariff_main = Utils.findRequiredViewAsType(source, R.id.layout_tariff_main, "field 'layout_tariff_main'", LinearLayout.class);
            target.txt_tariff_main = Utils.findRequiredViewAsType(source, R.id.txt_tariff_main, "field 'txt_tariff_main'", TextView.class);





    target.layout_cancellation_charge = Utils.findRequiredViewAsType(source, R.id.layout_cancellation_charge, "field 'layout_cancellation_charge'", LinearLayout.class);
    target.txt_cancellation_charge = Utils.findRequiredViewAsType(source, R.id.txt_cancellation_charge, "field 'txt_cancellation_charge'", TextView.class);

    target.layout_penalty_charges = Utils.findRequiredViewAsType(source, R.id.layout_penalty_charges, "field 'layout_penalty_charges'", LinearLayout.class);
    target.txt_penalty_charges = Utils.findRequiredViewAsType(source, R.id.txt_penalty_charges, "field 'txt_penalty_charges'", TextView.class);

    target.layout_refunded_amount = Utils.findRequiredViewAsType(source, R.id.layout_refunded_amount, "field 'layout_refunded_amount'", LinearLayout.class);
    target.txt_refunded_amount = Utils.findRequiredViewAsType(source, R.id.txt_refunded_amount, "field 'txt_refunded_amount'", TextView.class);

    // mPickupAdd comes from the id pickupAdd and cardPickupReturnLocation from
    // card_pickup_return_location; the field names and ids differ in both.
    target.mPickupAdd = Utils.findRequiredViewAsType(source, R.id.pickupAdd, "field 'mPickupAdd'", LinearLayout.class);

    target.cardPickupReturnLocation = Utils.findRequiredViewAsType(source, R.id.card_pickup_return_location, "field 'cardPickupReturnLocation'", CardView.class);
    // Views for the confirm or cancel banner (image, text and order id), plus the root
    // RelativeLayout and the vehicle image.
    target.img_confirm_cancel = Utils.findRequiredViewAsType(source, R.id.img_confirm_cancel, "field 'img_confirm_cancel'", ImageView.class);
    target.relative_selected_history = Utils.findRequiredViewAsType(source, R.id.relative_selected_history, "field 'relative_selected_history'", RelativeLayout.class);
    target.imgview_vehicle_img = Utils.findRequiredViewAsType(source, R.id.imgview_vehicle_img, "field 'imgview_vehicle_img'", ImageView.class);
    target.txt_confirm_cancel = Utils.findRequiredViewAsType(source, R.id.txt_confirm_cancel, "field 'txt_confirm_cancel'", TextView.class);
    target.txt_confirm_cancel_orderid = Utils.findRequiredViewAsType(source, R.id.txt_confirm_cancel_orderid, "field 'txt_confirm_cancel_orderid'", TextView.class);

    // Two late-return TextViews, bound with the same required lookup.
    target.txt_late_return_two_hours   = Utils.findRequiredViewAsType(source, R.id.txt_late_return_two_hours, "field 'txt_late_return_two_hours'", TextView.class);
    target.txt_late_after_two_hours  = Utils.findRequiredViewAsType(source, R.id.txt_late_after_two_hours, "field 'txt_late_after_two_hours'", TextView.class);

    target.layout_view_documents = Utils.findRequiredViewAsType(source, R.id.layout_view_documents, "field 'layout_view_documents'", LinearLayout.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    // linear_cancel_extend_booking is read from the id linear_cancel_andextend_booking.
    target.linear_cancel_extend_booking = Utils.findRequiredViewAsType(source, R.id.linear_cancel_andextend_booking, "field 'linear_cancel_extend_booking'", LinearLayout.class);
    target.linear_extend_booking = Utils.findRequiredViewAsType(source, R.id.linear_extend_booking, "field 'linear_extend_booking'", LinearLayout.class);
    target.btn_extend_booking = Utils.findRequiredViewAsType(source, R.id.btn_extend_booking, "field 'btn_extend_booking'", TextView.class);

    // findRequiredView skips the type check and returns a plain View, so any view class can sit at
    // view_divider.
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  /**
   * Throws IllegalStateException if called again after the bindings were cleared.
   */
  @Override
  public void unbind()
  {
    Activity_Selected_Booking_History target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so from here this binder no longer
    // refers to the activity.
    this.target = null;

    // Fields are nulled roughly in binding order; the activity must not use these views after
    // unbind.
    target.img_back = null;
    target.PickupDate = null;
    target.ReturnDate = null;
    target.iv_icon = null;
    target.Info = null;
    target.BikeName = null;
    target.pickupandreturnLocation = null;
    target.ReturnLocation = null;
    target.deliveryLocation = null;


      target.txt_tariff = null;


    target.textViewOurPolicy = null;
    target.cancel = null;
    target.linear_delivery_location_address = null;
    target.txt_delivery_location_address = null;
    target.linear_return_location_address = null;
    target.txt_return_location_address = null;
    target.txt_pickup_return_type = null;

      // Status labels and trip summary views are released together.
      target.Confirmed = null;
    target.Dispatched = null;
    target.Delivered = null;
    target.Returned = null;
    target.Completed = null;
    target.txt_bike_model = null;
    target.txt_bike_name_id = null;
    target.txt_total_amount = null;
    target.txt_time_period = null;
    target.mChange = null;
    target.card_add_details = null;


      target.ll_view_other_details = null;
      target.txt_view_other_details=null;

    target.txt_start_trip_date = null;
    target.txt_start_trip_month = null;
    target.txt_start_trip_time = null;
    target.txt_end_trip_date = null;
    target.txt_end_trip_month = null;
    target.txt_end_trip_time = null;

    // Scroll, map and address views are released after the trip times.
    target.scrollView_main=null;

    target.relative_delivery_map=null;
    target.relative_return_map=null;

    target.txt_delivery_address=null;
    target.txt_return_address=null;

    target.txt_free_kms = null;
    target.txt_excess_kms_fare = null;
    target.txt_speed_limit = null;
    target.layout_extension = null;
    target.mTxtSecurityDeposite = null;


      // Charge rows and their values are cleared in pairs, matching how they were bound.
      target.layout_tariff_main = null;
      target.txt_tariff_main = null;

    target.layout_cancellation_charge = null;
    target.txt_cancellation_charge = null;

    target.layout_penalty_charges = null;
    target.txt_penalty_charges = null;

    target.layout_refunded_amount = null;
    target.txt_refunded_amount = null;

    // Pickup, confirm or cancel banner and vehicle image views.
    target.mPickupAdd = null;
    target.cardPickupReturnLocation = null;
    target.img_confirm_cancel = null;
    target.relative_selected_history = null;

    target.imgview_vehicle_img=null;
    target.txt_confirm_cancel = null;
    target.txt_confirm_cancel_orderid = null;

    // Documents, the button row, the cancel and extend containers and the divider are the last
    // views released.
    target.layout_view_documents=null;
    target.llButtons=null;
    target.linear_cancel_extend_booking=null;
    target.linear_extend_booking=null;
    target.btn_extend_booking=null;
    target.view_divider=null;

  }
}
