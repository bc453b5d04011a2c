/*
 * Shows a booking's extensions as a list of rows, and opens a details dialog when a row is tapped.
 * onCreateViewHolder inflates each row and onBindViewHolder fills its dates, prices and distance
 * from the item at that position. The ViewHolder's click handler reads the same list at the tapped
 * row's position and passes that item's fields to showPriceConfirmDialog. The context and list
 * given to the constructor are shared by all of these paths.
 */
package moblie.bikerenterz.views.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moblie.bikerenterz.R;
import moblie.bikerenterz.model.BookingHistoryExtension;
import moblie.bikerenterz.utils.AppUtils;
import moblie.bikerenterz.views.PolicyActivity;

public class ShowExtensionDetailsAdapter extends RecyclerView.Adapter<ShowExtensionDetailsAdapter.ViewHolder> {
    /**
     * Used to inflate rows, read the currency symbol string, build the dialog and start the policy
     * screen.
     */
    public Context context;
    /**
     * Stored by reference as passed in, and getItemCount reads its size on each call.
     */
    public List<BookingHistoryExtension> bookingExtensions;

    public ShowExtensionDetailsAdapter(Context context, List<BookingHistoryExtension> bookingExtensions) {
        this.context = context;
        this.bookingExtensions = bookingExtensions;
    }

    @NonNull
    @Override
    public ShowExtensionDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //Create a new view
        View row = LayoutInflater.from(context).inflate(R.layout.row_booking_extension, parent, false);
        ViewHolder viewHolder = new ViewHolder(row);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShowExtensionDetailsAdapter.ViewHolder holder, int position) {
        BookingHistoryExtension item = bookingExtensions.get(position);
        // Any exception in these lines is caught below. A failing field therefore stops the
        // remaining fields of this row from being set in this pass, without crashing the list.
        try {
            // Prices are shown by cutting the double's text at its last dot, so 250.0 gives "250"
            // and 99.75 gives "99": the fraction is dropped, not rounded.
            holder.totalPriceView.setText(context.getString(R.string.currencey_symbol) + String.valueOf(item.getTotalExtensionPrice()).substring(0, String.valueOf(item.getTotalExtensionPrice()).lastIndexOf(".")));
            // Each date is passed to AppUtils.formatDateTime as a long, after going through its
            // string form.
            holder.createdDateView.setText(AppUtils.formatDateTime(Long.parseLong(String.valueOf(item.getCreatedDate()))));
            holder.extendedToDateView.setText(AppUtils.formatDateTime(Long.parseLong(String.valueOf(item.getExtendedToDate()))));
            holder.previousToDateView.setText(AppUtils.formatDateTime(Long.parseLong(String.valueOf(item.getPreviousToDate()))));
            holder.tariffView.setText((context.getString(R.string.currencey_symbol) + String.valueOf(item.getExtensionTariff()).substring(0, String.valueOf(item.getExtensionTariff()).lastIndexOf("."))));
            holder.chargeView.setText(context.getString(R.string.currencey_symbol) + String.valueOf(item.getExtensionCharge()).substring(0, String.valueOf(item.getExtensionCharge()).lastIndexOf(".")));
            // Distance is shown as the raw value with its decimals, for example "3.5 km", unlike
            // the dialog, which cuts it at the dot.
            holder.distanceView.setText((item.getExtraDistanceAdded()) + " km");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return bookingExtensions.size();
    }

    /**
     * Holds the seven text views of a row and handles taps on the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView previousToDateView, createdDateView, extendedToDateView, totalPriceView, chargeView, tariffView, distanceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            extendedToDateView = itemView.findViewById(R.id.tv_extended_to);
            previousToDateView = itemView.findViewById(R.id.tv_previous_from);
            createdDateView = itemView.findViewById(R.id.tv_created_on);
            totalPriceView = itemView.findViewById(R.id.tv_total_price);
            chargeView = itemView.findViewById(R.id.tv_charge);
            tariffView = itemView.findViewById(R.id.tv_tariff);
            distanceView = itemView.findViewById(R.id.tv_distance);
            //Click listener
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //Find the index where the item is clicked.
            int position = getLayoutPosition();
            // Uses the layout position, which can differ from the adapter position while a layout
            // change is pending.
            BookingHistoryExtension item = bookingExtensions.get(position);

            showPriceConfirmDialog(item.getPreviousToDate(), item.getExtendedToDate(),
                    item.getExtensionPenalty(), item.getExtensionCharge(), item.getExtensionTariff(), item.getTotalExtensionPrice(), item.getExtraDistanceAdded());
        }
    }


    /**
     * Builds a new untitled dialog on each call, fills it with the given values and shows it.
     * Nothing refers to the dialog after this method returns, except its own button handlers.
     */
    public final void showPriceConfirmDialog(long previousToDate, long extendedToDate, double extensionPenalty, double extensionCharge, double extensionTariff, double totalExtensionPrice, double extraDistanceAdded) {
        final Dialog extensionPriceDialog = new Dialog(context, R.style.extension_details_style_popup);
        extensionPriceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        extensionPriceDialog.setContentView(R.layout.dialog_extention_price_confirm);

        TextView extensionTo = extensionPriceDialog.findViewById(R.id.tv_date);
        TextView extensionUpTo = extensionPriceDialog.findViewById(R.id.tv_date_to);
        TextView penaltyView = extensionPriceDialog.findViewById(R.id.tv_priceamount_penalty);
        TextView tarifView = extensionPriceDialog.findViewById(R.id.tv_priceamount_tarif);
        TextView chargeView = extensionPriceDialog.findViewById(R.id.tv_priceamount_charge);
        TextView distanceView = extensionPriceDialog.findViewById(R.id.tv_distanceadded);
        TextView priceView = extensionPriceDialog.findViewById(R.id.tv_priceamount);
        TextView dialogTitle = extensionPriceDialog.findViewById(R.id.tv_dialog_title);
        ImageView dialogIcon = extensionPriceDialog.findViewById(R.id.img_icon);
        TextView dismissDialog = extensionPriceDialog.findViewById(R.id.tv_dismiss);
        TextView pricingPolicyText = extensionPriceDialog.findViewById(R.id.pricingPolicyText);

        LinearLayout pricingPolicyBtn = extensionPriceDialog.findViewById(R.id.btn_pricingpolicy);
        LinearLayout btnConfirm = extensionPriceDialog.findViewById(R.id.btn_confirm);
        // Dates and prices use the same formatting as the list rows, so a penalty of 1500.0 shows
        // as the currency symbol followed by 1500.
        extensionTo.setText(AppUtils.formatDateTime(Long.parseLong(String.valueOf(previousToDate))));
        extensionUpTo.setText(AppUtils.formatDateTime(Long.parseLong(String.valueOf(extendedToDate))));
        penaltyView.setText(context.getString(R.string.currencey_symbol) + String.valueOf(extensionPenalty).substring(0, String.valueOf(extensionPenalty).lastIndexOf(".")));
        chargeView.setText(context.getString(R.string.currencey_symbol) + String.valueOf(extensionCharge).substring(0, String.valueOf(extensionCharge).lastIndexOf(".")));

        tarifView.setText(context.getString(R.string.currencey_symbol) + String.valueOf(extensionTariff).substring(0, String.valueOf(extensionTariff).lastIndexOf(".")));
        priceView.setText(context.getString(R.string.currencey_symbol) + String.valueOf(totalExtensionPrice).substring(0, String.valueOf(totalExtensionPrice).lastIndexOf(".")));
        // Distance is cut at the dot here too, so 12.8 becomes "12 km".
        distanceView.setText(String.valueOf(extraDistanceAdded).substring(0, String.valueOf(extraDistanceAdded).lastIndexOf(".")) + " km");
        pricingPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the policy screen and tells it, through the "PolicyType" extra, to show
                // the pricing policy.
                Intent pIntent = new Intent(context, PolicyActivity.class);
                pIntent.putExtra("PolicyType", PolicyActivity.PolicyType.PRICINGPOLICY);
                context.startActivity(pIntent);

            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirm only closes the dialog; no value is returned or saved.
                extensionPriceDialog.dismiss();

            }
        });


        // Hides the pricing policy button and the icon, and replaces the title and dismiss text,
        // so the confirm layout serves as a read-only details view.
        pricingPolicyBtn.setVisibility(View.GONE);
        dialogIcon.setVisibility(View.GONE);
        dismissDialog.setText("dismiss");
        dialogTitle.setText("Details");

        extensionPriceDialog.show();
    }

}
