/*
 * Lists the stations that offer a bike model, one row per BikeListModel. Each row shows the
 * station name, landmark and shift hours, plus either an available card with a per-station count
 * or a sold-out card with the next free date. Availability comes from scanning allBikes for an
 * available vehicle with the same model name (case-sensitive) and the same station name. The
 * constructor sorts the caller's list in place three times. Since Collections.sort is stable, the
 * last sort by upcoming from-date decides the order, and the earlier sorts only order ties.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.BikeStation;
import moblie.bikerenterz.utils.AppUtils;

public class BikeStationListAdapter extends RecyclerView.Adapter<BikeStationListAdapter.ViewHolder> {

    public Context context;
    /**
     * Sorted in place by the constructor, so the caller's own list is reordered as well.
     */
    public List<BikeListModel> bikes;
    /**
     * Pool scanned by hasAvailableBike and countAvailableBikes.
     */
    public List<BikeListModel> allBikes;
    public LayoutInflater inflater;
    public StationSelectedListener stationListener = null;


    public BikeStationListAdapter(Context context, List<BikeListModel> bikes,
                                  ArrayList<BikeListModel> allBikes,
                                  StationSelectedListener stationListener) {
        this.context = context;
        this.bikes = bikes;
        this.allBikes = allBikes;
        this.stationListener = stationListener;

        inflater = LayoutInflater.from(context);
        // Orders by distance, nearest first; this ends up as the final tie-breaker.
        Collections.sort(this.bikes, new Comparator<BikeListModel>() {
            public int compare(BikeListModel obj1, BikeListModel obj2) {
                // ## Ascending order
                return Double.compare(obj1.getDistance(), obj2.getDistance()); // To compare double
            }
        });

        Collections.sort(this.bikes, new Comparator<BikeListModel>() {
            public int compare(BikeListModel o1, BikeListModel o2) {
                // o2 is compared before o1 so that stations with an available bike sort ahead of
                // stations without one.
                return Boolean.compare(hasAvailableBike(o2.getBike().getModelName(), o2.getBikeStationModel()),
                        hasAvailableBike(o1.getBike().getModelName(), o1.getBikeStationModel()));
            }
        });


        Collections.sort(this.bikes, new Comparator<BikeListModel>() {
            @Override
            public int compare(BikeListModel model1, BikeListModel model2)  {
                // Earliest upcoming from-date first; rows with equal dates keep the order of the
                // two sorts above.
                return Long.compare(model1.getBike().getUpcomingFromDate(), model2.getBike().getUpcomingFromDate());
            }
        });
    }

    /**
     * True once any entry matches; bikeStation and every entry's station must be non-null for the
     * name comparison.
     */
    public boolean hasAvailableBike(String model, BikeStation bikeStation) {
        int count = 0;
        for (BikeListModel listModel : allBikes) {
            if (listModel.getBike().getModelName().equals(model) && listModel.getBikeStationModel().getBikeStationName().equals(bikeStation.getBikeStationName()) && listModel.getBike().isVehicleAvailable()) {
                count++;
            }
        }
        return count > 0;
    }

    /**
     * Uses the same match rules as hasAvailableBike; for example, two available bikes of a model
     * at one station gives 2.
     */
    public final int countAvailableBikes(String model, BikeStation bikeStation) {
        int count = 0;
        for (BikeListModel listModel : allBikes) {
            if (listModel.getBike().getModelName().equals(model) && listModel.getBikeStationModel().getBikeStationName().equals(bikeStation.getBikeStationName()) && listModel.getBike().isVehicleAvailable()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BikeListModel bikeListModel = bikes.get(position);
        holder.BikeStationArea.setText(bikeListModel.getBikeStationModel().getBikeStationName());
        holder.BikeStationAreaSoldOut.setText(bikeListModel.getBikeStationModel().getBikeStationName());
        holder.BikeStationAddress.setText(bikeListModel.getBikeStationModel().getLandmark());
        holder.BikeStationAddressSoldOut.setText(bikeListModel.getBikeStationModel().getLandmark());
        holder.txt_station_timing.setText("Station timing : "+AppUtils.formatHour(bikeListModel.getShiftStartHour())+" - "+ AppUtils.formatHour(bikeListModel.getShiftEndHour()));
        holder.txt_next_available_date.setText(AppUtils.formatDate(bikeListModel.getBike().getUpcomingFromDate()));

        // Visibility is set on every bind, because recycled holders may still show the other card.
        if (hasAvailableBike(bikeListModel.getBike().getModelName(), bikeListModel.getBikeStationModel())){
            holder.cardView_main.setVisibility(View.VISIBLE);
            holder.cardView_sold_out.setVisibility(View.GONE);
            if (countAvailableBikes(bikeListModel.getBike().getModelName(), bikeListModel.getBikeStationModel()) > 0) {
                // Shows at most "5+", e.g. 8 available shows "5+" and 4 shows "4".
                if (countAvailableBikes(bikeListModel.getBike().getModelName(), bikeListModel.getBikeStationModel()) > 5){
                    holder.txt_bike_count.setText("5+");
                }else {
                    holder.txt_bike_count.setText(countAvailableBikes(bikeListModel.getBike().getModelName(), bikeListModel.getBikeStationModel()) + "");
                }
            } else {
                holder.txt_bike_count.setText("0");
            }
        } else {
            // Only the card visibility changes here; the count label keeps whatever text it had.
            holder.cardView_main.setVisibility(View.GONE);
            holder.cardView_sold_out.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so they change whenever rows move.
        return position;
    }

    @Override
    public int getItemCount() {
        return bikes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemview = LayoutInflater.from(context).inflate(R.layout.row_station_list_new, parent, false);
        return new ViewHolder(itemview);
    }

    /**
     * A non-static inner class, so onClick can read the adapter's bikes list and stationListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cardView_main)
        public LinearLayout cardView_main;

        @BindView(R.id.cardView_sold_out)
        public LinearLayout cardView_sold_out;

        @BindView(R.id.BikeStationArea)
        public TextView BikeStationArea;

        @BindView(R.id.txt_station_timing)
        public TextView txt_station_timing;

        @BindView(R.id.BikeStationAddress)
        public TextView BikeStationAddress;

        @BindView(R.id.txt_bike_count)
        public TextView txt_bike_count;

        @BindView(R.id.BikeStationAreaSoldOut)
        public TextView BikeStationAreaSoldOut;

        @BindView(R.id.BikeStationAddressSoldOut)
        public TextView BikeStationAddressSoldOut;

        @BindView(R.id.txt_next_available_date)
        public TextView txt_next_available_date;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, which stay null until then, so this must run before the
            // listeners below are set.
            ButterKnife.bind(this, itemView);
            cardView_main.setOnClickListener(this);
            cardView_sold_out.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position as currently laid out, used to find the clicked row in bikes.
            int layoutPos = getLayoutPosition();
            switch (v.getId()) {
                case R.id.cardView_main:
                    if (stationListener != null) {
                        stationListener.onBikeSelected(bikes.get(layoutPos));
                    }
                    break;

                case R.id.cardView_sold_out:
                    if (stationListener != null) {
                        // A sold-out click passes that row's upcoming window as from and to
                        // milliseconds.
                        stationListener.onDateRangeSelected(bikes.get(layoutPos).getBike().getUpcomingFromDate(), bikes.get(layoutPos).getBike().getUpcomingToDate());
                    }
                    break;
            }
        }
    }


    /**
     * onBikeSelected is sent from the available card and onDateRangeSelected from the sold-out
     * card.
     */
    public interface StationSelectedListener {
        void onDateRangeSelected(long startTime, long endTime);
        void onBikeSelected(BikeListModel model);
    }
}
