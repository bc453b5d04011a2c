/*
 * Wires one fragment's views in the style of a ButterKnife binding. The constructor keeps the
 * fragment as target, looks up each required view by id in the inflated source view, casts it to
 * the expected widget class and assigns it to the fragment's matching field. unbind() later nulls
 * all those fields and the stored target, so the pair must be called in order: construct once,
 * then unbind once.
 */
package moblie.bikerenterz.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import moblie.bikerenterz.R;

public class BikeModelFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs; unbind() uses null here to detect a second
     * call.
     */
    public BikeModelFragment target;

    /**
     * findRequiredViewAsType fails with an exception naming the quoted field if an id is absent
     * from source, so the layout must contain all thirteen ids.
     */
    public BikeModelFragment_ViewBinding(BikeModelFragment target, View source) {
        this.target = target;

        target.mIvBike = Utils.findRequiredViewAsType(source, R.id.mIvBike, "field 'mIvBike'", ImageView.class);
        target.mTxtBikeName = Utils.findRequiredViewAsType(source, R.id.mTxtBikeName, "field 'mTxtBikeName'", TextView.class);
        target.SecurityDeposit = Utils.findRequiredViewAsType(source, R.id.SecurityDeposit, "field 'SecurityDeposit'", TextView.class);
        target.txt_excess_km_fare = Utils.findRequiredViewAsType(source, R.id.txt_excess_km_fare, "field 'txt_excess_km_fare'", TextView.class);
        target.CategoryName = Utils.findRequiredViewAsType(source, R.id.CategoryName, "field 'CategoryName'", TextView.class);
        target.rent1 = Utils.findRequiredViewAsType(source, R.id.rent1, "field 'rent1'", TextView.class);
        target.rent2 = Utils.findRequiredViewAsType(source, R.id.rent2, "field 'rent2'", TextView.class);
        target.rent3 = Utils.findRequiredViewAsType(source, R.id.rent3, "field 'rent3'", TextView.class);
        target.rent4 = Utils.findRequiredViewAsType(source, R.id.rent4, "field 'rent4'", TextView.class);
        target.freeKms1 = Utils.findRequiredViewAsType(source, R.id.freeKms1, "field 'freeKms1'", TextView.class);
        target.freeKms2 = Utils.findRequiredViewAsType(source, R.id.freeKms2, "field 'freeKms2'", TextView.class);
        target.freeKms3 = Utils.findRequiredViewAsType(source, R.id.freeKms3, "field 'freeKms3'", TextView.class);
        target.freeKms4 = Utils.findRequiredViewAsType(source, R.id.freeKms4, "field 'freeKms4'", TextView.class);
    }

    @Override
    public void unbind() {
        BikeModelFragment target = this.target;
        // A second unbind() lands here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops holding the fragment even though the view
        // fields are released right after.
        this.target = null;

        target.mIvBike = null;
        target.mTxtBikeName = null;
        target.SecurityDeposit = null;
        target.txt_excess_km_fare = null;
        target.CategoryName = null;
        target.rent1 = null;
        target.rent2 = null;
        target.rent3 = null;
        target.rent4 = null;
        target.freeKms1 = null;
        target.freeKms2 = null;
        target.freeKms3 = null;
        target.freeKms4 = null;
    }
}
