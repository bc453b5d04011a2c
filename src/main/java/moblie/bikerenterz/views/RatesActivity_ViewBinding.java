/*
 * Connects each view field of RatesActivity to its layout view by id and clears those fields again
 * when unbind is called; the activity gets these bindings through ButterKnife.bind in onCreate.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import moblie.bikerenterz.R;

public class RatesActivity_ViewBinding implements Unbinder {
  private RatesActivity target;

  /**
   * Each lookup needs a view with the given id and class inside source, otherwise it throws,
   * naming the field in its message; when the constructor finishes, all eight fields are set.
   */
  public RatesActivity_ViewBinding(RatesActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mIvIconLeft = Utils.findRequiredViewAsType(source, R.id.iv_icon_left, "field 'mIvIconLeft'", ImageView.class);
    target.mIvIconRight = Utils.findRequiredViewAsType(source, R.id.iv_icon_right, "field 'mIvIconRight'", ImageView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.spinner_nav = Utils.findRequiredViewAsType(source, R.id.spinner_nav, "field 'spinner_nav'", Spinner.class);
    target.relative_bikes = Utils.findRequiredViewAsType(source, R.id.relative_bikes, "field 'relative_bikes'", RelativeLayout.class);
    target.linear_no_bikes = Utils.findRequiredViewAsType(source, R.id.linear_no_bikes, "field 'linear_no_bikes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RatesActivity target = this.target;
    // Nulls the same eight fields and drops the target; a second call throws IllegalStateException
    // because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mIvIconLeft = null;
    target.mIvIconRight = null;
    target.mCircleIndicator = null;
    target.spinner_nav = null;
    target.relative_bikes = null;
    target.linear_no_bikes = null;
  }
}
