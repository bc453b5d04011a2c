/*
 * Pages through bike models, creating one BikeModelFragment per entry on demand. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page rather than
 * keeping old fragments.
 */
package moblie.bikerenterz.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import moblie.bikerenterz.model.BikeModel;
import moblie.bikerenterz.views.BikeModelFragment;

public class BikeModelsPagerAdapter extends FragmentStatePagerAdapter {
    public List<BikeModel> models              = new ArrayList<>();

    public BikeModelsPagerAdapter(FragmentManager fm, List<BikeModel> models) {
        super(fm);
        // Keeps the caller's list itself, so later edits to it show after a notify call.
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return BikeModelFragment.newInstance(models.get(position));
    }

    @Override
    public int getCount() {
        return models.size();
    }
}
