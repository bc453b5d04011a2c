/*
 * Lists share rides from a smart-ride history response, showing each ride's id, start and end
 * split into time and date, total amount with a currency symbol, and duration in hours. The list
 * passed to the constructor is used as given. The holder's text views are filled by ButterKnife
 * from @BindView annotations when each holder is created, before any binding.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.utils.AppUtils;

public class ShareRideAdapter extends RecyclerView.Adapter<ShareRideAdapter.ViewHolder> {

    public Context context;
    public List<SmartRideHistoryResponse.SmartRideData.RideListData.ShareRideList> shareRides;

    public ShareRideAdapter(Context context, List<SmartRideHistoryResponse.SmartRideData.RideListData.ShareRideList> shareRides) {
        this.context = context;
        this.shareRides = shareRides;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.row_share_ride, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShareRideAdapter.ViewHolder holder, int position) {
        SmartRideHistoryResponse.SmartRideData.RideListData.ShareRideList shareRide = shareRides.get(position);

        // Each formatted string must split on spaces into at least five tokens or the index reads
        // below throw; any tokens past index 4 are dropped. For a result "a b c d e", the time
        // shows "a b c" and the date "d e".
        String fromDate = AppUtils.formatDateTime(shareRide.getFromDate());
        String toDate = AppUtils.formatDateTime(shareRide.getToDate());

        // Tokens 0-2 hold the time, tokens 3-4 the date
        String[] splitFromDate = fromDate.split(" ");
        String[] splitToDate = toDate.split(" ");

        holder.txt_from_date.setText(splitFromDate[3] + " " + splitFromDate[4]);
        holder.txt_from_time.setText(splitFromDate[0] + " " + splitFromDate[1] + " " + splitFromDate[2]);

        holder.txt_to_date.setText(splitToDate[3] + " " + splitToDate[4]);
        holder.txt_to_time.setText(splitToDate[0] + " " + splitToDate[1] + " " + splitToDate[2]);

        holder.txt_order_id.setText(shareRide.getShareRideId());

        // Unlike the raw dates, the total passes through AppUtils.formatAmount before the currency
        // symbol is prepended.
        holder.txt_total_cashback.setText(context.getString(R.string.currencey_symbol) + AppUtils.formatAmount(shareRide.getTotalAmount()));

        // The value is shown as returned with " hours" appended, so 3 gives "3 hours".
        holder.txt_duration.setText(shareRide.getHours() + " hours");
    }

    @Override
    public int getItemCount() {
        return shareRides.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txt_order_id)
        public TextView txt_order_id;

        @BindView(R.id.txt_from_time)
        public TextView txt_from_time;

        @BindView(R.id.txt_from_date)
        public TextView txt_from_date;

        @BindView(R.id.txt_to_time)
        public TextView txt_to_time;

        @BindView(R.id.txt_to_date)
        public TextView txt_to_date;

        @BindView(R.id.txt_total_cashback)
        public TextView txt_total_cashback;

        @BindView(R.id.txt_duration)
        public TextView txt_duration;

        @BindView(R.id.txt_origin_destination)
        public TextView txt_origin_destination;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through the generated binding; it must run here, before
            // onBindViewHolder touches the fields, and the fields cannot be private for that
            // binding to assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
