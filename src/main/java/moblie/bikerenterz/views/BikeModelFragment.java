/*
 * Shows one bike model's picture, name, category, four rent prices with their free distances,
 * security deposit and excess-distance fare. newInstance stores the BikeModel in the fragment
 * arguments as a Serializable. onCreate reads it back, onCreateView inflates and binds the layout
 * and applies the asset font, and onViewCreated fills the views. Because the model is kept in the
 * arguments, it is restored when the system recreates the fragment.
 */
package moblie.bikerenterz.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import moblie.bikerenterz.BaseFragment;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BikeModel;
import moblie.bikerenterz.utils.AppUtils;

public class BikeModelFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate; it is a mutable public static, so both must
     * see the same value.
     */
    public static String BIKE_MODEL_KEY = "bike_model";
    public BikeModel bikeModel = null;

    @BindView(R.id.ivBike)
    public ImageView mIvBike = null;
    @BindView(R.id.txtBikeName)
    public TextView mTxtBikeName = null;
    @BindView(R.id.txtsecurityDeposite)
    public TextView SecurityDeposit = null;
    @BindView(R.id.txt_excess_km_fare)
    public TextView txt_excess_km_fare = null;
    @BindView(R.id.bikeCategoryName)
    public TextView CategoryName = null;
    @BindView(R.id.txt_rent1)
    public TextView rent1 = null;
    @BindView(R.id.txt_rent2)
    public TextView rent2 = null;
    @BindView(R.id.txt_rent3)
    public TextView rent3 = null;
    @BindView(R.id.txt_rent4)
    public TextView rent4 = null;
    @BindView(R.id.tv_freekm1)
    public TextView freeKms1 = null;
    @BindView(R.id.tv_freekm2)
    public TextView freeKms2 = null;
    @BindView(R.id.tv_freekm3)
    public TextView freeKms3 = null;
    @BindView(R.id.tv_freekm4)
    public TextView freeKms4 = null;
    public Typeface typeface;

    /**
     * Create the fragment through this method rather than the constructor, so the model travels in
     * the arguments.
     */
    public static BikeModelFragment newInstance(BikeModel bikeModel) {

        Bundle args = new Bundle();
        args.putSerializable(BIKE_MODEL_KEY, bikeModel);
        BikeModelFragment fragment = new BikeModelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance; without arguments, getArguments() returns
        // null and this line throws.
        bikeModel = (BikeModel) getArguments().getSerializable(BIKE_MODEL_KEY);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_bikemodel, container, false);
        // ButterKnife fills the @BindView fields from the inflated layout, so they can be used
        // only after this line.
        unbinder = ButterKnife.bind(this, layout);

        // The font is loaded from assets each time the view is created and is applied only to the
        // category text.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oswald-Regular.ttf");
        CategoryName.setTypeface(typeface);


        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With a null model, every view keeps whatever the layout set.
        if (bikeModel != null) {
            // AppUtils appends the suffix to the image URL before Glide loads it with full disk
            // caching, showing the bike drawable until the image arrives.
            String imgUrl = AppUtils.getImageUrlWithSuffix(bikeModel.getImageURL(), "@half");
            ((RequestBuilder) Glide.with(getActivity()).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(ContextCompat.getDrawable(getActivity(), R.drawable.bike)))
                    .into(mIvBike);
            String bikeName = bikeModel.getManufacturerName() + " " + bikeModel.getModelName();
            mTxtBikeName.setText(bikeName);
            CategoryName.setText(bikeModel.getCategoryName());
            // Rent and free-distance slots pair in order: minimum price with minimum-hours
            // distance, base with daily, weekday with weekly, and monthly with monthly.
            rent1.setText(getString(R.string.currencey_symbol) + " " + bikeModel.getMinimumPrice());
            rent2.setText(getString(R.string.currencey_symbol) + " " + bikeModel.getBasePrice());
            rent3.setText(getString(R.string.currencey_symbol) + " " + bikeModel.getWeekdayPrice());
            rent4.setText(getString(R.string.currencey_symbol) + " " + bikeModel.getMontlhyPrice());
            freeKms1.setText(bikeModel.getMinimumHoursDistance() + " kms");
            freeKms2.setText(bikeModel.getDailyDistance() + " kms");
            freeKms3.setText(bikeModel.getWeeklyDistance() + " kms");
            freeKms4.setText(bikeModel.getMonthlyDistance() + " kms");
            SecurityDeposit.setText("Security Deposit- " + getString(R.string.currencey_symbol) + " " + bikeModel.getSecurityDeposit());
            // Unlike the rents, no space follows the currency symbol here, so a price of 5 shows
            // as the symbol followed by 5/km.
            txt_excess_km_fare.setText("Excess Distance Fare- " + getString(R.string.currencey_symbol) + bikeModel.getExcessDistancePrice() + "/km");
        }
    }

}
