/*
 * Connects a Fragment_More to its layout. The constructor fills the fragment's view fields and
 * routes taps to editProfile(), help(), referAndEarn(), myPolicy(), logout(), chat() and
 * offerDiscount(). unbind() reverses this in two passes, first nulling the fragment's fields and
 * then detaching each listener, and it may run only once per binding.
 */
package moblie.bikerenterz.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

/**
 * Binds ten view fields and seven click handlers. Each clickable view is kept in its own field so
 * unbind() can detach its listener.
 */
public class Fragment_More_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); a null value marks the binding as already undone.
   */
  public Fragment_More target;

  /**
   * The offers view and the chat view have no field on the fragment, so these holders are the only
   * references to them after binding.
   */
  public View offerDiscountView;

  public View editProfileView;

  public View helpView;

  public View referEarnView;

  public View ourPolicyView;

  public View logoutView;

  public View chatView;

  public Fragment_More_ViewBinding(final Fragment_More target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type here throws at bind time with the quoted field name, so the
    // layout must contain every id used below.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.txt_onn_credit = Utils.findRequiredViewAsType(source, R.id.txt_onn_credit, "field 'txt_onn_credit'", TextView.class);
    // Found once, then cast for the field and given the listener, so the field and the click
    // target are the same view.
    view = Utils.findRequiredView(source, R.id.relative_edit_profile, "field 'relative_edit_profile' and method 'editProfile'");
    target.relative_edit_profile = Utils.castView(view, R.id.relative_edit_profile, "field 'relative_edit_profile'", RelativeLayout.class);
    editProfileView = view;
    // Debounced: a second tap arriving before the first has been handled does not open a second
    // profile screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    target.linear_favourite_station = Utils.findRequiredViewAsType(source, R.id.linear_favourite_station, "field 'linear_favourite_station'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_help, "field 'linear_help' and method 'help'");
    target.linear_help = Utils.castView(view, R.id.linear_help, "field 'linear_help'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_refer_earn, "field 'linear_refer_earn' and method 'referAndEarn'");
    target.linear_refer_earn = Utils.castView(view, R.id.linear_refer_earn, "field 'linear_refer_earn'", LinearLayout.class);
    referEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.referAndEarn();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_our_policy, "field 'linear_our_policy' and method 'myPolicy'");
    target.linear_our_policy = Utils.castView(view, R.id.linear_our_policy, "field 'linear_our_policy'", LinearLayout.class);
    ourPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_logout, "field 'linear_logout' and method 'logout'");
    target.linear_logout = Utils.castView(view, R.id.linear_logout, "field 'linear_logout'", LinearLayout.class);
    logoutView = view;
    // A quick double tap sends one logout request, not two, because the listener is debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_chat, "method 'chat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    target.txt_version_name = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txt_version_name'", TextView.class);
    // Bound by its numeric id for the click only; a tap opens the offers screen.
    view = Utils.findRequiredView(source, 2131362448, "method 'offerDiscount'");
    offerDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offerDiscount();
      }
    });
  }

  @Override
  public void unbind() {
    Fragment_More target = this.target;
    // A second unbind() throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.txt_user_name = null;
    target.txt_onn_credit = null;
    target.relative_edit_profile = null;
    target.linear_favourite_station = null;
    target.linear_help = null;
    target.linear_refer_earn = null;
    target.linear_our_policy = null;
    target.linear_logout = null;
    target.txt_version_name = null;

    // The fragment's fields are nulled first; each stored click view is then stripped of its
    // listener so the view no longer calls into the fragment.
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    referEarnView.setOnClickListener(null);
    referEarnView = null;
    ourPolicyView.setOnClickListener(null);
    ourPolicyView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    offerDiscountView.setOnClickListener(null);
    offerDiscountView = null;
  }
}
