/*
 * Shows ride history as tabs. onCreateView binds the pager and the tab strip, then initTabs picks
 * or reuses the two child history fragments and reads which tabs are enabled. addTabs fills the
 * adapter, and the tab strip is then linked to the pager. The two child fragment fields are shared
 * with refreshVisibleChildren(), which reloads whichever child is on screen and does nothing
 * before initTabs has set the fields.
 */
package moblie.bikerenterz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import moblie.bikerenterz.R;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.smart_commute.fragments.LongRideHistoryFragment;
import moblie.bikerenterz.smart_commute.fragments.ShortRideHistoryFragment;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.adapters.HistoryViewPagerAdapter;

public class Fragment_History extends Fragment {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    /**
     * Set by initTabs(); they stay null until the view has been created.
     */
    public ShortRideHistoryFragment shortRideFragment;
    public LongRideHistoryFragment longRideFragment;
    /**
     * Read from preferences in initTabs(); these flags decide which pages addTabs() adds.
     */
    public boolean showMotorBikes, showCommute;

    /**
     * Pages are added in a fixed order, motor bikes before commute. With both flags true, motor
     * bike history is tab 0 and commute is tab 1. With only showCommute true, commute is tab 0.
     * With neither flag set, the pager gets an empty adapter.
     */
    public void addTabs(HistoryViewPagerAdapter pagerAdapter, ViewPager viewPager) {
            if (showMotorBikes) {
                pagerAdapter.addPage(longRideFragment, getString(R.string.motor_bikes));
            }
        if (showCommute) {
            pagerAdapter.addPage(shortRideFragment, getString(R.string.commute));
        }
        viewPager.setAdapter(pagerAdapter);
    }

    public final void initTabs(ViewPager viewPager) {
        // Reuse pages the child fragment manager still holds, since the pager reattaches those.
        ShortRideHistoryFragment existingShort = findChild(ShortRideHistoryFragment.class);
        shortRideFragment = existingShort != null ? existingShort : new ShortRideHistoryFragment();
        LongRideHistoryFragment existingLong = findChild(LongRideHistoryFragment.class);
        longRideFragment = existingLong != null ? existingLong : new LongRideHistoryFragment();
        showMotorBikes = ManageSharedPreferences.getInstance().getBoolean2(getActivity(), ManageSharedPreferences.longRideEnabled);
        showCommute = ManageSharedPreferences.getInstance().getBoolean2(getActivity(), ManageSharedPreferences.shortRideEnabled);
        // Clears the CYCLE_BOOKING_EXTENDED flag every time the tabs are built.
        ManageSharedPreferences.getInstance().setBoolean(getActivity(), false, "CYCLE_BOOKING_EXTENDED");
        // The adapter uses the child fragment manager, which is where findChild() looks for pages
        // to reuse.
        HistoryViewPagerAdapter pagerAdapter = new HistoryViewPagerAdapter(this.getChildFragmentManager());
        if (ManageSharedPreferences.getInstance().retrieveString(getActivity(), "HISTORY_TYPE") != null) {
            if (ManageSharedPreferences.getInstance().retrieveString(getActivity(), "HISTORY_TYPE").equalsIgnoreCase("home")) {
                addTabs(pagerAdapter, viewPager);
            } else {
                addTabs(pagerAdapter, viewPager);
            }
        } else {
            addTabs(pagerAdapter, viewPager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mFragmentHistory = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, mFragmentHistory);
        initTabs(viewPager);
        // Must follow initTabs(), because setupWithViewPager builds the tabs from the adapter's
        // pages and titles.
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.logDebug("FragmentCheck", "oncreateView_History");
        return mFragmentHistory;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only a child that is currently visible reloads; a child that is not visible is left
     * untouched.
     */
    public void refreshVisibleChildren() {
        if (shortRideFragment != null) {
            if (shortRideFragment.isVisible()) {
                shortRideFragment.loadRideHistory();
            }
        }
        if (longRideFragment != null) {
            if (longRideFragment.isVisible()) {
                longRideFragment.loadBookingHistory();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns the first fragment of the given type held by the child fragment manager, or null
     * when none is attached.
     */
    private <T extends Fragment> T findChild(Class<T> type) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

}
