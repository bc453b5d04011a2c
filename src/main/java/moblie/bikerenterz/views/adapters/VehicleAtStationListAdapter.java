/*
 * Lists vehicles parked at a station, one row per entry of zones, and reports a tapped row's
 * ParkingZone to the OnVehicleSelectedListener. Each bind fills the row's texts from that zone and
 * loads its bike image with Glide. It also shows how many vehicles of the same model are in
 * parking, counted over allZones rather than the zones shown. The row count comes from zones, so
 * zones must be non-null before the list is displayed.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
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

import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.ParkingZone;
import moblie.bikerenterz.utils.AppUtils;

public class VehicleAtStationListAdapter extends RecyclerView.Adapter<VehicleAtStationListAdapter.Holder> {
    public LayoutInflater inflater;

    public List<List<ParkingZone>> zoneGroups = null;

    public List<ParkingZone> zones = null;

    /**
     * Read only by countAvailableByModel. Because it is separate from zones, availability counts
     * cover vehicles whether or not they are listed.
     */
    public List<ParkingZone> allZones = null;
    public Context context;
    public OnVehicleSelectedListener listener;

    public VehicleAtStationListAdapter(Context context, List<ParkingZone> allZones, VehicleAtStationListAdapter.OnVehicleSelectedListener listener, List<ParkingZone> zones) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.zones = zones;

        this.allZones = allZones;
    }

    /**
     * Counts entries of allZones whose model name equals modelName and that are not flagged
     * isNotInParking. It scans the whole list on every call and each bind calls it once, so
     * binding cost grows with the size of allZones.
     */
    public final int countAvailableByModel(String modelName) {
        int count = 0;

        for (ParkingZone z : allZones) {
            if (z.getModelName().equals(modelName) && !z.isNotInParking()) {
                count++;
            }
        }

        return count;
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {

        final ParkingZone parkingZone = zones.get(i);
        // The listener is set on every bind so that a recycled row reports the zone it now shows,
        // captured as parkingZone, not the zone it was first bound to.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onVehicleSelected(parkingZone);
            }
        });
        // The count is written as digits and parsed back just below to choose the label: 7 becomes
        // "5+ Left", 3 becomes "3 Left" and 0 becomes "0 Left".
        holder.leftText.setText(""+countAvailableByModel(parkingZone.getModelName()));
        if(Integer.parseInt(holder.leftText.getText().toString())>5)
        {
            holder.leftText.setText("5+ Left");
        }
        else
        {
            holder.leftText.setText(holder.leftText.getText().toString()+" Left");

        }
        holder.manufacturerText.setText(parkingZone.getManufacturerName());
        holder.registrationText.setText(parkingZone.getRegistrationNumber());
        holder.modelText.setText(parkingZone.getModelName());
        holder.freeKmsText.setText(AppUtils.formatNumber(parkingZone.getFreeKms()) + " Free Kms");
        // The currency symbol string goes directly before the formatted price, with no space.
        holder.priceText.setText(context.getString(R.string.currencey_symbol)+AppUtils.formatNumber(parkingZone.getPricePerDay()));


        // DiskCacheStrategy.ALL keeps both the downloaded image and the resized one on disk; the
        // bike drawable is shown until the load finishes.
        Glide.with(context)
                .load(parkingZone.getBikeImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.bike))
                .into(holder.bikeImage);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.vehicleatstation_list_adapter, viewGroup, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return zones.size();
    }

    /**
     * Looks up every row view once with findViewById, so binding does not search the row again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView bikeImage;
        public TextView manufacturerText;
        public TextView registrationText;
        public TextView freeKmsText;
        public TextView modelText;
        public TextView priceText;
        public TextView leftText;
        public LinearLayout itemLayout;

        public Holder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            bikeImage = (ImageView) itemView.findViewById(R.id.bikeImage);
            manufacturerText = (TextView) itemView.findViewById(R.id.manufacturerText);
            registrationText = (TextView) itemView.findViewById(R.id.registrationText);
            priceText = (TextView) itemView.findViewById(R.id.priceText);
            freeKmsText = (TextView) itemView.findViewById(R.id.freeKmsText);
            modelText = (TextView) itemView.findViewById(R.id.modelText);
            leftText = (TextView) itemView.findViewById(R.id.leftText);
        }
    }

    public interface OnVehicleSelectedListener {
        void onVehicleSelected(ParkingZone zone);
    }
}
