/*
 * Binds the views of a Fragment_MotorCycles layout to its fields and clears them later. The
 * constructor looks up each view by id in the inflated source view and assigns it to the matching
 * fragment field. unbind nulls the same fields so the fragment stops holding views after its view
 * is torn down. unbind may be called once per binding; a second call throws.
 */
package moblie.bikerenterz.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import moblie.bikerenterz.R;
import moblie.bikerenterz.shimmer.ShimmerLayout;

public class Fragment_MotorCycles_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is how a repeated unbind call is detected.
   */
  public Fragment_MotorCycles target;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * class under one of them, makes construction fail instead of leaving a null field.
   */
  public Fragment_MotorCycles_ViewBinding(Fragment_MotorCycles target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a lookup fails.
    target.bikeslist = Utils.findRequiredViewAsType(source, R.id.bikeslist, "field 'bikeslist'", RecyclerView.class);
    target.spinner_cities = Utils.findRequiredViewAsType(source, R.id.spinner_cities, "field 'spinner_cities'", Spinner.class);
    target.txt_from_date = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txt_from_date'", TextView.class);
    target.txt_to_date = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txt_to_date'", TextView.class);
    target.relative_start_date = Utils.findRequiredViewAsType(source, R.id.relative_start_date, "field 'relative_start_date'", RelativeLayout.class);
    target.relative_end_date = Utils.findRequiredViewAsType(source, R.id.relative_end_date, "field 'relative_end_date'", RelativeLayout.class);
    target.linear_select_city = Utils.findRequiredViewAsType(source, R.id.linear_select_city, "field 'linear_select_city'", LinearLayout.class);
    target.txt_city_name = Utils.findRequiredViewAsType(source, R.id.txt_city_name, "field 'txt_city_name'", TextView.class);
    target.linear_shimmer_view = Utils.findRequiredViewAsType(source, R.id.linear_shimmer_view, "field 'linear_shimmer_view'", LinearLayout.class);
    // Six ShimmerLayout fields (shimmer_layout to shimmer_layout5) are bound individually, one per
    // id.
    target.shimmer_layout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer_layout'", ShimmerLayout.class);
    target.shimmer_layout1 = Utils.findRequiredViewAsType(source, R.id.shimmer_layout1, "field 'shimmer_layout1'", ShimmerLayout.class);
    target.shimmer_layout2 = Utils.findRequiredViewAsType(source, R.id.shimmer_layout2, "field 'shimmer_layout2'", ShimmerLayout.class);
    target.shimmer_layout3 = Utils.findRequiredViewAsType(source, R.id.shimmer_layout3, "field 'shimmer_layout3'", ShimmerLayout.class);
    target.shimmer_layout4 = Utils.findRequiredViewAsType(source, R.id.shimmer_layout4, "field 'shimmer_layout4'", ShimmerLayout.class);
    target.shimmer_layout5 = Utils.findRequiredViewAsType(source, R.id.shimmer_layout5, "field 'shimmer_layout5'", ShimmerLayout.class);
    target.lnr_error_layout = Utils.findRequiredViewAsType(source, R.id.lnr_error_layout, "field 'lnr_error_layout'", RelativeLayout.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btn_retry'", Button.class);
    target.rl_main_layout = Utils.findRequiredViewAsType(source, R.id.rl_main_layout, "field 'rl_main_layout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so the binding can drop its own reference before clearing
    // the fragment's fields.
    Fragment_MotorCycles target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field assigned in the constructor, in the same order.
    target.bikeslist = null;
    target.spinner_cities = null;
    target.txt_from_date = null;
    target.txt_to_date = null;
    target.relative_start_date = null;
    target.relative_end_date = null;
    target.linear_select_city = null;
    target.txt_city_name = null;
    target.linear_shimmer_view = null;
    target.shimmer_layout = null;
    target.shimmer_layout1 = null;
    target.shimmer_layout2 = null;
    target.shimmer_layout3 = null;
    target.shimmer_layout4 = null;
    target.shimmer_layout5 = null;
    target.lnr_error_layout = null;
    target.txt_error = null;
    target.btn_retry = null;
    target.rl_main_layout = null;
  }
}
