/*
 * Connects a Fragment_History to its layout by filling the tabLayout and viewPager fields from the
 * inflated view, and clears both fields when unbind() is called. A second unbind() call throws
 * because target is already null.
 */
package moblie.bikerenterz.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import moblie.bikerenterz.R;

public class Fragment_History_ViewBinding implements Unbinder {
  public Fragment_History target;

  public Fragment_History_ViewBinding(Fragment_History target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Fragment_History target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
