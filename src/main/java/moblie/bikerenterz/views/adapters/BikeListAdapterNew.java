package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import moblie.bikerenterz.AnalyticsTrackers;
import moblie.bikerenterz.BikeRenterzApplicationClass;
import moblie.bikerenterz.R;
import moblie.bikerenterz.model.Bike;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.model.BookingReq;
import moblie.bikerenterz.persistance.ManageSharedPreferences;
import moblie.bikerenterz.utils.AppUtils;

/**
 * The adapter is typed on MyHolder, but onCreateViewHolder only creates SectionHolder, which
 * onBindViewHolder casts back to.
 */
public class BikeListAdapterNew extends RecyclerView.Adapter<BikeListAdapterNew.MyHolder> implements Filterable   {

	public Context context                     = null;
	public LayoutInflater inflater             = null;
	public Typeface typeface;
	/**
	 * Day of month last written by bindDateLabel; these fields are shared by all rows, so they
	 * hold the values of the most recently bound sold-out row.
	 */
	public int fromDay, toDay;
	public OnBikeSelectedListener bikeSelectedListener = null;
	/**
	 * Rows actually shown; getItemCount and onBindViewHolder index into this list by position.
	 */
	public List<BikeListModel> displayedBikes  = null;
	public List<BikeListModel> allBikes        = null;
	/**
	 * Collects each hit of addFirstAvailable; the constructor adds at most one entry per displayed
	 * row.
	 */
	public List<BikeListModel> availableBikes  = new ArrayList<>();
	public boolean useFreeDeliveryFilter        = false;

	//region Public Methods
	public BikeListAdapterNew(Context context, List<BikeListModel> data, List<BikeListModel> allBikes, OnBikeSelectedListener bikeSelectedListener) {
		this.context          = context;
		// Copied, whereas setData later stores the list it is given without copying.
		this.displayedBikes   = new ArrayList<>(data);
		// Only a copy, so we dont modify their original
		this.allBikes         = new ArrayList<>(allBikes);
		this.bikeSelectedListener             = bikeSelectedListener;
		this.inflater         = LayoutInflater.from(this.context);
		this.availableBikes.clear();
		// Entering available bikes
		for (int i = 0; i < displayedBikes.size(); i++) {
			// One lookup per displayed row: a row whose model has no available bike adds nothing,
			// and two rows of the same model add the same first match twice.
			this.addFirstAvailable(this.displayedBikes.get(i).getBike().getModelName());
		}
	}

	/**
	 * Neither the list nor the flag reaches the screen until the RecyclerView rebinds, for example
	 * after a notify call by the caller.
	 */
	public void setData(List<BikeListModel> data, boolean useFreeDeliveryData) {
		this.useFreeDeliveryFilter = useFreeDeliveryData;
		displayedBikes             = data;
	}
	//endregion

	/**
	 * Returns the number of available bikes under a specific model
	 * @param model name of the model to count
	 * @return number of available bikes of that model
	 */
	public final int countAvailable(String model) {
		// Counts over allBikes, so three entries of one model with two available gives 2; unlike
		// the find methods, this reads the model name and availability from BikeListModel itself,
		// not from its nested Bike.
		int count = 0;
		for(BikeListModel listModel : allBikes) {
			if(listModel.getModelName().equalsIgnoreCase(model) && listModel.isVehicleAvailable()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Adds the first available bike service model under the specified model to the available list
	 * @param model name of the model to search for
	 * @return the service model info if available, null otherwise
	 */
	public BikeListModel addFirstAvailable(String model) {
		// Uses the same match rule as findAvailable, but also records the hit, so repeated calls
		// keep growing availableBikes.
		for(BikeListModel listModel : allBikes) {
			if (listModel.getBike().getModelName().equalsIgnoreCase(model)) {
				if (listModel.getBike().isVehicleAvailable()) {
					availableBikes.add(listModel);
					return listModel;
				}
			}
		}
		return null;
	}


	/**
	 * Returns the first bike service model under the specified model
	 * @param model name of the model to search for
	 * @return the service model info if available, null otherwise
	 */
	public BikeListModel findAvailable(String model) {
		// The first match in allBikes order wins, so the order of that list decides which bike
		// stands in for a model.
		for(BikeListModel listModel : allBikes) {
			if(listModel.getBike().getModelName().equalsIgnoreCase(model) && listModel.getBike().isVehicleAvailable()) {
				return listModel;
			}
		}
		return null;
	}

	/**
	 * Returns the first bike service model with free delivery under the specified model
	 * @param model name of the model to search for
	 * @return the service model info if available, null otherwise
	 */
	public BikeListModel findFreeDeliveryAvailable(String model) {
		// Adds the free-delivery test to findAvailable's conditions; a model with available bikes
		// but none with free delivery returns null, which the bind treats as sold out.
		for(BikeListModel listModel : allBikes) {
			if(listModel.getBike().getModelName().equalsIgnoreCase(model) && listModel.getBike().isVehicleAvailable() && listModel.getmIsFreeDelivery()) {
				return listModel;
			}
		}
		return null;
	}

	// inflate the layout from the xml source, then use the layout to initialise the ViewHolder
	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		View sectionView = inflater.inflate(R.layout.bike_list_adapter, parent, false);

		// Loaded again for every new holder; the font file must exist under assets or creation
		// throws.
		typeface  = Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-Regular.ttf");

		// viewType is ignored, so every row gets this layout.
		return new SectionHolder(sectionView);
	}

	/**
	 * Builds a two-digit day, then the month name, then the given time; for example day 5 of
	 * Calendar.MONTH 2 gives "05", then the name for month 3, then the time. The +1 is needed
	 * because Calendar months start at zero.
	 */
	public void bindDateLabel(boolean isFromDate, Calendar cal, String time, SectionHolder sectionHolder) {
		String date;
		if(isFromDate) {
			fromDay = cal.get(Calendar.DAY_OF_MONTH);
			if (fromDay + 0 < 10) {
				date = "0"+fromDay;
			} else {
				date = "" + fromDay;
			}
			Log.e("date-->", date+""+" "+AppUtils.getMonthName(cal.get(Calendar.MONTH) + 1) + " " + time);
			sectionHolder.fromDateLabel.setText(date+""+" "+AppUtils.getMonthName(cal.get(Calendar.MONTH) + 1) + " " + time);
		}
		else {

			toDay = cal.get(Calendar.DAY_OF_MONTH);
			if (toDay + 0 < 10) {
				date = "0"+toDay;
			} else {
				date = "" + toDay;
			}
			sectionHolder.toDateLabel.setText(date+""+" "+AppUtils.getMonthName(cal.get(Calendar.MONTH) + 1) + " " + time);
		}
	}

	@Override
	public void onBindViewHolder(MyHolder holder, int position) {
		// This cast holds because onCreateViewHolder only creates SectionHolder instances.
		SectionHolder sectionHolder = (SectionHolder) holder;
		sectionHolder.bikeModel = displayedBikes.get(position);
		// The count uses the displayed row's model and is stored as bare digits, so the available
		// branch can parse it back.
		sectionHolder.availableCountLabel.setText(countAvailable(sectionHolder.bikeModel.getBike().getModelName()) + "");
		BikeListModel bikeListModel = findAvailable(sectionHolder.bikeModel.getBike().getModelName());

		// With the filter on, the free-delivery lookup replaces the plain one, so a model with
		// only non-free-delivery bikes ends up sold out here.
		if(useFreeDeliveryFilter)
		{
			bikeListModel = findFreeDeliveryAvailable(sectionHolder.bikeModel.getBike().getModelName());
		}

		boolean available = bikeListModel != null;
		// Replace default model data with available one
		if(available) {
			sectionHolder.bikeModel = bikeListModel;
		}

		// Final copy that the click listeners capture for the listener callbacks.
		final BikeListModel selected = sectionHolder.bikeModel;
		if(!available) {
			// Date data
			String[] fromDateStringArr = AppUtils.getFormattedDateTime(selected.getBike().getUpcomingFromDate()).split(" ");
			String fromDateString = fromDateStringArr[1];
			String[] toDateStringArr = AppUtils.getFormattedDateTime(sectionHolder.bikeModel.getBike().getUpcomingToDate()).split(" ");
			String toDateString = toDateStringArr[1];

			// Calendars supply the day and month for bindDateLabel, while the strings above supply
			// the time.
			Calendar fromDate = Calendar.getInstance();
			fromDate.setTimeInMillis(sectionHolder.bikeModel.getBike().getUpcomingFromDate());

			Calendar toDate = Calendar.getInstance();
			toDate.setTimeInMillis(sectionHolder.bikeModel.getBike().getUpcomingToDate());

			fromDateString = AppUtils.formatTime(fromDateString.substring(0, 5));

			String toDateS = AppUtils.formatTime(toDateString.substring(0, 5));

			bindDateLabel(true, fromDate, fromDateString, sectionHolder);
			bindDateLabel(false, toDate, toDateS, sectionHolder);

			// Only one of the two cards is visible per row; the layout holds both.
			sectionHolder.availableLayout.setVisibility(View.GONE);
			sectionHolder.soldOutLayout.setVisibility(View.VISIBLE);

			// Future slot booking click
			sectionHolder.soldOutLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// These values are re-read from the holder's bikeModel at click time, which is
					// whatever row the recycled holder was last bound to.
					String fromDate = AppUtils.getFormattedDateTime(sectionHolder.bikeModel.getBike().getUpcomingFromDate()).split(" ")[1];
					String toDate = AppUtils.getFormattedDateTime(sectionHolder.bikeModel.getBike().getUpcomingToDate()).split(" ")[1];

					// The upcoming window is saved to preferences and BookingReq before the
					// listener is called, so it is already stored when the listener runs.
					ManageSharedPreferences.getInstance().commitString(context, AppUtils.formatTime(fromDate.substring(0, 5)), ManageSharedPreferences.fromDateTime);
					ManageSharedPreferences.getInstance().commitString(context, AppUtils.formatTime(toDate.substring(0, 5)), ManageSharedPreferences.toDateTime);
					Calendar fromCal = Calendar.getInstance();
					fromCal.setTimeInMillis(sectionHolder.bikeModel.getBike().getUpcomingFromDate());
					BookingReq.getInstance().setFromDateCalendar(fromCal);
					ManageSharedPreferences.getInstance().saveCalendar(context, fromCal, ManageSharedPreferences.fromDateCalender);
					ManageSharedPreferences.getInstance().commitString(context, AppUtils.getFormattedDateTime(sectionHolder.bikeModel.getBike().getUpcomingFromDate()), ManageSharedPreferences.fromDate);
					Calendar toCal = Calendar.getInstance();
					toCal.setTimeInMillis(sectionHolder.bikeModel.getBike().getUpcomingToDate());
					BookingReq.getInstance().setToDateCalendar(toCal);
					ManageSharedPreferences.getInstance().saveCalendar(context, toCal, ManageSharedPreferences.toDateCalender);

					ManageSharedPreferences.getInstance().commitString(context, AppUtils.getFormattedDateTime(sectionHolder.bikeModel.getBike().getUpcomingToDate()), ManageSharedPreferences.toDate);
					ManageSharedPreferences.getInstance().saveText(context, "dont_refresh_bike", ManageSharedPreferences.refreshBike);

					if(bikeSelectedListener != null) {
						bikeSelectedListener.onFutureSlotSelected(selected);
					}

					// The analytics event is sent after the listener call, whether or not a
					// listener is set.
					AnalyticsTrackers.getOrInitialize(BikeRenterzApplicationClass.getAppContext()).sendActionEvent("FUTURE SLOT");
				}
			});
		}

		// Available
		else {
			sectionHolder.availableLayout.setVisibility(View.VISIBLE);
			sectionHolder.soldOutLayout.setVisibility(View.GONE);
			// Caps the display, e.g. a count of 7 shows "5+ Left" and 3 shows "3 Left".
			if(Integer.parseInt(sectionHolder.availableCountLabel.getText().toString()) > 5){
				sectionHolder.availableCountLabel.setText("5+"+" Left");
			}else{
				sectionHolder.availableCountLabel.setText(sectionHolder.availableCountLabel.getText().toString()+" "+"Left");
			}
			sectionHolder.availableLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(bikeSelectedListener != null) {
						// An available card passes book=false.
						bikeSelectedListener.onBikeActionRequested(selected, false);
					}
				}
			});
		}

		// Bike Data
		Bike bikeData = sectionHolder.bikeModel.getBike();
		sectionHolder.manufacturerLabel.setText(bikeData.getManufacturerName());
		sectionHolder.manufacturerLabelAlt.setText(bikeData.getManufacturerName());

		sectionHolder.modelLabel.setText(bikeData.getModelName());
		sectionHolder.modelLabelAlt.setText(bikeData.getModelName());

		sectionHolder.distanceLabel.setText(AppUtils.formatNumber(bikeData.getAllowedDistance()) + " Free Kms");
		if (bikeData.getVehicleType() != null && bikeData.getVehicleType().equals("Scooter")) {
			sectionHolder.distanceLabel.setText(AppUtils.formatNumber(bikeData.getAllowedDistance()) + " Free Kms");
		}
		// The price is prefixed with the currency symbol string resource.
		sectionHolder.priceLabel.setText(context.getString(R.string.currencey_symbol) + AppUtils.formatNumber(bikeData.getPrice()));

		// Thumbnail
		String fullThumb = AppUtils.getImageUrl(bikeData.getBikeImage(), "@half");
		Glide.with(context).load(fullThumb).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(ContextCompat.getDrawable(context, R.drawable.bike)).into(sectionHolder.thumbnail);
		Glide.with(context).load(fullThumb).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(ContextCompat.getDrawable(context, R.drawable.bike)).into(sectionHolder.thumbnailAlt);
	}

	@Override
	public int getItemCount() {

		return displayedBikes.size();
	}

	@Override
	public int getItemViewType(int position) {

		// Returning the position makes each row its own view type, so a recycled holder is only
		// reused at that same position.
		return position;
	}

	@Override
	public Filter getFilter() {
		return null;
	}

	/**
	 * onBikeActionRequested is sent from the available card and onFutureSlotSelected from the
	 * sold-out card.
	 */
	public interface OnBikeSelectedListener {
		void onBikeActionRequested(BikeListModel model, boolean book);
		void onFutureSlotSelected(BikeListModel model);
	}

	/**
	 * Base holder type named in the adapter's signature; rows use the SectionHolder subclass.
	 */
	public static class MyHolder extends RecyclerView.ViewHolder
	{
		public MyHolder(View itemView)
		{
			super(itemView);
		}
	}

	//region Section View Holder Class
	public static class SectionHolder extends MyHolder
	{
		public ImageView thumbnail                     = null;
		public ImageView thumbnailAlt                  = null;
		public TextView manufacturerLabel              = null;
		public TextView priceLabel                     = null;
		public TextView distanceLabel                  = null;
		public TextView modelLabel                     = null;
		public TextView availableCountLabel            = null;
		public LinearLayout availableLayout            = null;
		public LinearLayout soldOutLayout              = null;
		public TextView modelLabelAlt                  = null;
		public TextView manufacturerLabelAlt           = null;
		public TextView fromDateLabel                  = null;
		public TextView toDateLabel                    = null;
		public BikeListModel bikeModel                 = null;

		public SectionHolder(View itemView)
		{
			super(itemView);
			// Each id must exist in bike_list_adapter, or findViewById returns null and the bind
			// fails on first use.
			thumbnail               = (ImageView)   itemView.findViewById(R.id.bike_image);
			thumbnailAlt            = (ImageView)   itemView.findViewById(R.id.bike_image_alt);
			manufacturerLabel       = (TextView)    itemView.findViewById(R.id.bike_manufacturer_label);
			priceLabel              = (TextView)    itemView.findViewById(R.id.price_label);
			distanceLabel           = (TextView)    itemView.findViewById(R.id.bike_distance_label);
			modelLabel              = (TextView)    itemView.findViewById(R.id.bike_model_label);
			availableCountLabel     = (TextView)    itemView.findViewById(R.id.txt_bike_count);
			soldOutLayout           = (LinearLayout) itemView.findViewById(R.id.cardView_sold_out);
			availableLayout         = (LinearLayout) itemView.findViewById(R.id.cardView_main);
			modelLabelAlt           = (TextView)    itemView.findViewById(R.id.bike_model_label_alt);
			manufacturerLabelAlt    = (TextView)    itemView.findViewById(R.id.bike_manufacturer_label_alt);
			fromDateLabel           = (TextView)    itemView.findViewById(R.id.from_date_label);
			toDateLabel             = (TextView)    itemView.findViewById(R.id.to_date_label);
		}
	}
	//endregion
}
