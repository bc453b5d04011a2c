/*
 * Shows selectable cities with their images, highlighting the row whose name matches the city name
 * saved in shared preferences. A tap notifies an optional listener and then saves the tapped
 * city's name and centre coordinates to preferences, so the saved name is the state shared between
 * binding and clicks. The list arrives through setCities, which redraws every row, or
 * setCitiesWithoutNotify, which leaves notifying to the caller. The click handler does not notify
 * the adapter, so rows show a new choice only when they are bound again.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.CityNameDetails;
import moblie.bikerenterz.persistance.ManageSharedPreferences;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.ViewHolder> {

    public Context context;
    public List<CityNameDetails> cities;
    public OnItemClickListener itemClickListener;

    public SelectCityAdapter(Context context) {
        this.context = context;
        cities = new ArrayList<>();
    }

    @Override
    public SelectCityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_city_item, parent, false);
        SelectCityAdapter.ViewHolder viewHolder = new SelectCityAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CityNameDetails cityNameDetails = cities.get(position);

        TextView cityName = holder.cityName;
        ImageView cityImage = holder.cityImage;
        View cityContainer = holder.cityContainer;
        // Holders are recycled, so the image tint and text colour are reset to defaults first;
        // otherwise styling from a previously shown city would carry into this row.
        cityImage.clearColorFilter();
        cityName.setTextColor(holder.defaultCityNameColors);

        // Three cases: with no saved name, or a blank one, the row shows only the name in default
        // style; a case-insensitive match, for example saved "pune" against "Pune", gets full
        // opacity and a dark blue tint multiplied over the image; any other city gets 0.9 opacity
        // and app-blue text. The saved value is read from preferences up to three times per bind.
        if (ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.selectCityName) != null && ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.selectCityName).trim().length() > 0) {
            if (cityNameDetails.getName().equalsIgnoreCase(ManageSharedPreferences.getInstance().retrieveString(context, ManageSharedPreferences.selectCityName))) {

                cityName.setText(cityNameDetails.getName());
                cityContainer.setAlpha(1.0f);
                cityImage.setColorFilter(Color.rgb(30, 45, 81), PorterDuff.Mode.MULTIPLY);

            } else {

                cityName.setText(cityNameDetails.getName());
                cityContainer.setAlpha(0.9f);
                cityName.setTextColor(ContextCompat.getColor(context, R.color.color_app_blue));
            }
        } else {
            cityName.setText(cityNameDetails.getName());
        }
        // The image is loaded on every bind with the placeholder shown meanwhile;
        // DiskCacheStrategy.ALL keeps both the source and transformed images on disk, and loading
        // into the recycled ImageView replaces any earlier request for it.
        Glide.with(context).load(cityNameDetails.getCityImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.place_holder))
                .into(cityImage);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * The given list is stored as the adapter's list, not copied, and every row is redrawn.
     */
    public void setCities(List<CityNameDetails> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Replaces the list without telling the RecyclerView, so the caller must send its own change
     * notifications before the views and the list agree again.
     */
    public void setCitiesWithoutNotify(List<CityNameDetails> cities) {
        this.cities = cities;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView cityName;
        public ImageView cityImage;
        public LinearLayout cityContainer;
        public ColorStateList defaultCityNameColors;

        public ViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.txt_city_name);
            defaultCityNameColors = cityName.getTextColors();
            cityImage = itemView.findViewById(R.id.city_image);
            cityContainer = itemView.findViewById(R.id.city_container);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The listener runs before the preferences are written, so if it reads the saved city
            // it still sees the previous one. The listener gets the adapter position while the
            // saved city comes from the layout position; the two can differ while list updates are
            // pending.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
                Log.e("pos", "" + getAdapterPosition());
            }
            int pos = getLayoutPosition();

            CityNameDetails cityNameDetails = cities.get(pos);
            // Coordinates are stored as text via toString, so a null latitude or longitude here
            // would throw before anything is saved.
            ManageSharedPreferences.getInstance().saveText(context, cityNameDetails.getCentreLatitude().toString(), ManageSharedPreferences.selectCityLatitude);
            ManageSharedPreferences.getInstance().saveText(context, cityNameDetails.getCentreLongitude().toString(), ManageSharedPreferences.selectCityLongitude);
            ManageSharedPreferences.getInstance().saveText(context, cityNameDetails.getName(), ManageSharedPreferences.selectCityName);
        }
    }
}
