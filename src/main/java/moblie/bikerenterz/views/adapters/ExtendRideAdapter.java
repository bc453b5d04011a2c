/*
 * Lists the extensions of one ride, reusing the row_share_ride layout. Each row shows the
 * extension id, the from and to date and time, the total extension amount, and the duration with
 * its unit. The list comes from the constructor and is read by position in onBindViewHolder and
 * getItemCount. ButterKnife fills the ViewHolder's fields from their @BindView ids when each
 * holder is created.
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

import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.SmartRideHistoryResponse;
import moblie.bikerenterz.utils.AppUtils;

public class ExtendRideAdapter extends RecyclerView.Adapter<ExtendRideAdapter.ViewHolder> {

    public Context context;
    public List<SmartRideHistoryResponse.SmartRideData.RideListData.ExtensionListData> extensions;

    public ExtendRideAdapter(Context context, List<SmartRideHistoryResponse.SmartRideData.RideListData.ExtensionListData> extendsData) {
        this.context = context;
        this.extensions = extendsData;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SmartRideHistoryResponse.SmartRideData.RideListData.ExtensionListData extensionData = extensions.get(position);

        // The cashback label block is hidden for extensions, while txt_total_cashback below still
        // carries the extension amount.
        holder.linear_cashback_text.setVisibility(View.GONE);

        // The shared layout's order id label is relabelled for extensions.
        holder.txt_order_id_text.setText("Extension Id : ");

        // The output of AppUtils.formatDisplayDate is split on single spaces and must yield at
        // least five tokens, or the indexing below throws ArrayIndexOutOfBoundsException; tokens 0
        // to 2 go to the time view and tokens 3 and 4 to the date view.
        String[] fromDateTime = AppUtils.formatDisplayDate(extensionData.getFromDate()).split(" ");
        String[] toDateTime = AppUtils.formatDisplayDate(extensionData.getToDate()).split(" ");


        holder.txt_from_date.setText(fromDateTime[3] + " " + fromDateTime[4]);
        holder.txt_from_time.setText(fromDateTime[0] + " " + fromDateTime[1] + " " + fromDateTime[2]);

        holder.txt_to_date.setText(toDateTime[3] + " " + toDateTime[4]);
        holder.txt_to_time.setText(toDateTime[0] + " " + toDateTime[1] + " " + toDateTime[2]);

        holder.txt_order_id.setText(extensionData.getOrderId());

        // Shows the extension amount, formatted by AppUtils.formatPrice, after the currency_symbol
        // string resource.
        holder.txt_total_cashback.setText(context.getString(R.string.currencey_symbol) + AppUtils.formatPrice(extensionData.getTotalExtensionAmount()));

        // Value and unit are joined with one space exactly as stored, e.g. 2 and a unit U give "2
        // U".
        holder.txt_duration.setText(extensionData.getDuration() + " " + extensionData.getUnit());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, attaching nothing since
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_share_ride, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return extensions.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_id)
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
        @BindView(R.id.duration_text)
        public TextView txt_duration;
        @BindView(R.id.txt_origin_destination)
        public TextView txt_origin_destination;
        @BindView(R.id.linear_cashback_text)
        public LinearLayout linear_cashback_text;
        @BindView(R.id.order_id_text)
        public TextView txt_order_id_text;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the returned Unbinder is not kept, so
            // these bindings are never cleared.
            ButterKnife.bind(this, itemView);
        }
    }
}
