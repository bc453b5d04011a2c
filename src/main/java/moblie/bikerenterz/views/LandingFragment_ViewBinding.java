/*
 * Fills LandingFragment's four view fields from the inflated layout and clears them again.
 * ButterKnife.bind finds this class by the fragment's class name plus the _ViewBinding suffix.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class LandingFragment_ViewBinding implements Unbinder {
    public LandingFragment target;

    public LandingFragment_ViewBinding(LandingFragment target, View source) {
        this.target = target;

        target.mBtnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'mBtnSignUp'", LinearLayout.class);
        target.mBtnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'mBtnSignIn'", LinearLayout.class);
        // Optional lookup: mBtnOurFleet is left null when the layout has no btn_our_fleet, whereas
        // the required lookups throw.
        target.mBtnOurFleet = Utils.findOptionalViewAsType(source, R.id.btn_our_fleet, "field 'mBtnOurFleet'", TextView.class);
        target.lnr_signin_layout = Utils.findRequiredViewAsType(source, R.id.lnr_signin_layout, "field 'lnr_signin_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LandingFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSignUp = null;
        target.mBtnSignIn = null;
        target.mBtnOurFleet = null;
        target.lnr_signin_layout = null;
    }
}
