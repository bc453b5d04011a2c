/*
 * Lists parking stations by name and address in a RecyclerView and narrows the list as the user
 * types a search string. allStations keeps a copy of the starting list. filteredStations is the
 * list that is shown, and filter clears it and refills it from that copy. Tapping a station's
 * location section hands the station to the shared SmartCallbackMethods instance and then finishes
 * the hosting Activity.
 */
package moblie.bikerenterz.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.ParkingStations;
import moblie.bikerenterz.smart_commute.smartListener.SmartCallbackMethods;
import moblie.bikerenterz.utils.AppUtils;

public class StationAddressAdapter extends RecyclerView.Adapter<StationAddressAdapter.ViewHolder> {

    /**
     * filteredStations is the caller's own list, cleared and refilled in place by filter, so the
     * caller sees its contents change. allStations is a separate list filled once in the
     * constructor and not changed afterwards.
     */
    public List<ParkingStations> filteredStations, allStations = new ArrayList<>();
    public Context context;

    public StationAddressAdapter(Context context, List<ParkingStations> filteredStations) {
        this.context = context;
        this.filteredStations = filteredStations;
        // This copy fixes the full set of stations. Stations the caller adds to its list later are
        // lost at the next filter call, which rebuilds only from this copy.
        allStations.addAll(filteredStations);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_station_address, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //Bind data to layout widgets
        ParkingStations objStation = filteredStations.get(position);

        holder.txt_station_name.setText(objStation.getStationName());
        holder.txt_station_address.setText(objStation.getStationAddress());
    }

    @Override
    public int getItemCount() {
        return filteredStations.size();
    }


    // Filters the stations by name
    public void filter(String charText) {
        // Matching is a substring test on the station name, lowercased in the default locale, so
        // "cen" matches "Old Central". An empty string restores every station in the original
        // order.
        charText = charText.toLowerCase(Locale.getDefault());
        filteredStations.clear();
        if (charText.length() == 0) {
            filteredStations.addAll(allStations);
        } else {
            for (ParkingStations objModel : allStations) {
                if (objModel.getStationName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    filteredStations.add(objModel);
                }
            }
        }
        // A full refresh is needed because filtering can add and remove rows at any positions.
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_station_name)
        public TextView txt_station_name;
        @BindView(R.id.txt_station_address)
        public TextView txt_station_address;
        @BindView(R.id.lnr_station_location)
        public LinearLayout lnr_station_location;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // via butterknife library bind from reflection
            ButterKnife.bind(this, itemView);

            //Register ON Click
            lnr_station_location.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lnr_station_location:
                    // This is the position in the current data; it is unknown right after
                    // filter() changes the list, until the next layout pass.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        break;
                    }
                    ParkingStations selectedStation = filteredStations.get(position);
                    AppUtils.printLog("addressAdapter", "selected: " + selectedStation.getStationName());
                    SmartCallbackMethods.getInstance().dispatchStationSelection(selectedStation);
                    ((Activity) context).finish();
                    break;
            }
        }
    }
}
