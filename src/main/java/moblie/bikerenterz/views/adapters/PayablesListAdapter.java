/*
 * Lists payable charges, each row showing a charge type made readable and an amount after a
 * currency symbol. The list passed to the constructor is used as given, and binding and
 * getItemCount read it by position. Rows use the row_status_log layout, whose date and status text
 * views carry the charge type and amount.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.PayablesList;
import moblie.bikerenterz.views.customviews.CustomProgressDialog;

public class PayablesListAdapter extends RecyclerView.Adapter<PayablesListAdapter.ViewHolder> {

    public Context context;
    public List<PayablesList> payables;
    public CustomProgressDialog progressDialog = null;

    public PayablesListAdapter(Context context, List<PayablesList> payables) {
        this.context = context;
        this.payables = payables;
    }

    @Override
    public PayablesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        progressDialog = new CustomProgressDialog(context, false);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.row_status_log, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PayablesListAdapter.ViewHolder viewHolder, int position) {

        PayablesList payablesList = payables.get(position);

        String amount;

        // Underscores become spaces and only the first letter is upper-cased, so "LATE_FEE"
        // becomes "LATE FEE", then "late fee", then "Late fee". An empty charge type makes
        // substring(0, 1) throw.
        String chargeType = payablesList.getChargeType().replace("_", " ");
        String lowerString = chargeType.toLowerCase();
        String capitalized = lowerString.substring(0, 1).toUpperCase() + lowerString.substring(1);

        viewHolder.chargeType.setText(capitalized);

        // The amount is appended in whatever string form getAmount returns; no rounding or
        // grouping is applied here.
        amount = context.getString(R.string.currencey_symbol) + payablesList.getAmount();

        viewHolder.amount.setText(amount);
    }

    @Override
    public int getItemCount() {
        return payables.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView chargeType, amount;

        public ViewHolder(View itemView) {
            super(itemView);

            // The layout's date and status views are reused: txt_date shows the charge type and
            // txt_status the amount.
            chargeType = itemView.findViewById(R.id.txt_date);
            amount = itemView.findViewById(R.id.txt_status);
        }
    }
}
