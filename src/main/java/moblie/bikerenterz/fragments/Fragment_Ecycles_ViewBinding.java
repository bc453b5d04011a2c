/*
 * Wires a Fragment_Ecycles to its layout. The constructor assigns eighteen view fields and
 * attaches debounced click listeners that forward taps to payOutStandingAmount(), callScanner()
 * and listMapToggleButton(). The three clickable views are kept in this object's own fields, so
 * unbind() can remove their listeners after it has nulled the fragment's fields. The constructor
 * must finish before unbind() is called, and unbind() may run only once per binding.
 */
package moblie.bikerenterz.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.CommuteLayout;
import moblie.bikerenterz.views.kotlin.ecycles.rideandsubscription.bundling.BundleCommuteLayout;

public class Fragment_Ecycles_ViewBinding implements Unbinder {
  public Fragment_Ecycles target;

  /**
   * Held only so unbind() can detach the click listener; the scanner view and the toggle view
   * below have no matching field on the fragment.
   */
  public View callScannerView;

  public View listMapToggleView;

  /**
   * Same view as target.btn_pay_outstanding, held here because unbind() nulls the fragment's field
   * before it detaches this listener.
   */
  public View payOutstandingView;

  public Fragment_Ecycles_ViewBinding(final Fragment_Ecycles target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the view is missing or is not of
    // the requested type, so the layout must contain every view listed here.
    target.vehicleAtStationList = Utils.findRequiredViewAsType(source, 2131362806, "field 'vehicleAtStationList'", RecyclerView.class);
    target.vehicleListBG = Utils.findRequiredViewAsType(source, 2131363346, "field 'vehicleListBG'", RelativeLayout.class);
    target.mapBG = Utils.findRequiredViewAsType(source, 2131362586, "field 'mapBG'", RelativeLayout.class);
    target.commonCoordiantorLayout = Utils.findRequiredViewAsType(source, 2131362782, "field 'commonCoordiantorLayout'", RelativeLayout.class);
    target.bundleCommuteLayout = Utils.findRequiredViewAsType(source, 2131362580, "field 'bundleCommuteLayout'", BundleCommuteLayout.class);
    target.commuteLayout = Utils.findRequiredViewAsType(source, 2131362581, "field 'commuteLayout'", CommuteLayout.class);
    target.bottom_sheet_cycle = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_cycle, "field 'bottom_sheet_cycle'", LinearLayout.class);
    target.linear_scan_unlock_map_list = Utils.findRequiredViewAsType(source, R.id.linear_scan_unlock_map_list, "field 'linear_scan_unlock_map_list'", LinearLayout.class);
    target.linear_outstanding_amount = Utils.findRequiredViewAsType(source, R.id.linear_outstanding_amount, "field 'linear_outstanding_amount'", LinearLayout.class);
    // One lookup serves both the field and the click listener: the view is found untyped, cast for
    // the field, and the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_outstanding, "field 'btn_pay_outstanding' and method 'payOutStandingAmount'");
    target.btn_pay_outstanding = Utils.castView(view, R.id.btn_pay_outstanding, "field 'btn_pay_outstanding'", Button.class);
    payOutstandingView = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so a quick double tap calls payOutStandingAmount() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOutStandingAmount();
      }
    });
    target.txt_outstanding_amount = Utils.findRequiredViewAsType(source, R.id.txt_outstanding_amount, "field 'txt_outstanding_amount'", TextView.class);
    target.linear_dynamic_details = Utils.findRequiredViewAsType(source, R.id.linear_dynamic_details, "field 'linear_dynamic_details'", LinearLayout.class);
    target.txt_outstanding_user_name = Utils.findRequiredViewAsType(source, R.id.txt_outstanding_user_name, "field 'txt_outstanding_user_name'", TextView.class);
    target.bottom_sheet_ride_plans = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_ride_plans, "field 'bottom_sheet_ride_plans'", LinearLayout.class);
    target.relative_marker_bike_details = Utils.findRequiredViewAsType(source, R.id.relative_marker_bike_details, "field 'relative_marker_bike_details'", RelativeLayout.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    target.txt_station_name = Utils.findRequiredViewAsType(source, R.id.txt_station_name, "field 'txt_station_name'", TextView.class);
    target.linear_direction = Utils.findRequiredViewAsType(source, R.id.linear_direction, "field 'linear_direction'", LinearLayout.class);
    // Bound for its click only: the fragment has no field for this view, so its reference lives in
    // callScannerView.
    view = Utils.findRequiredView(source, 2131361966, "method 'callScanner'");
    callScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callScanner();
      }
    });
    view = Utils.findRequiredView(source, 2131362509, "method 'listMapToggleButton'");
    listMapToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listMapToggleButton();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before touching anything else, so a second unbind() throws instead
    // of nulling the fields twice.
    Fragment_Ecycles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleAtStationList = null;
    target.vehicleListBG = null;
    target.mapBG = null;
    target.commonCoordiantorLayout = null;
    target.bundleCommuteLayout = null;
    target.commuteLayout = null;
    target.bottom_sheet_cycle = null;
    target.linear_scan_unlock_map_list = null;
    target.linear_outstanding_amount = null;
    target.btn_pay_outstanding = null;
    target.txt_outstanding_amount = null;
    target.linear_dynamic_details = null;
    target.txt_outstanding_user_name = null;
    target.bottom_sheet_ride_plans = null;
    target.relative_marker_bike_details = null;
    target.txt_distance = null;
    target.txt_station_name = null;
    target.linear_direction = null;

    // Listeners are removed after the fields are nulled; these views are still reachable through
    // this object's own fields, which the constructor always sets.
    callScannerView.setOnClickListener(null);
    callScannerView = null;
    listMapToggleView.setOnClickListener(null);
    listMapToggleView = null;
    payOutstandingView.setOnClickListener(null);
    payOutstandingView = null;
  }
}
