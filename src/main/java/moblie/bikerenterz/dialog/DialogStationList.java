/*
 * Shows, in a full-screen dialog, one row per station that offers the same model as the chosen
 * bike, nearest delivery radius first, with the date range above. onCreate reorders the given bike
 * list, picks the matches and keeps one per station name. It hands both this short list and the
 * full list to BikeStationListAdapter. The adapter reports picks back through the two callbacks,
 * which forward to OnStationDataSend and close the dialog; the back key and the cancel image close
 * it and call onStationDataRequested.
 */
package moblie.bikerenterz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import moblie.bikerenterz.R;
import moblie.bikerenterz.interfaces.OnStationDataSend;
import moblie.bikerenterz.model.BikeListModel;
import moblie.bikerenterz.views.adapters.BikeStationListAdapter;

public class DialogStationList extends Dialog implements BikeStationListAdapter.StationSelectedListener {

    @BindView(R.id.recyclerView_stations)
    public RecyclerView recyclerView_stations;
    @BindView(R.id.img_cancel)
    public ImageView img_cancel;

    public Context context;
    public BikeListModel selectedBike;
    public ArrayList<BikeListModel> bikes;
    public final List<BikeListModel> selectedBikes = new ArrayList<>();
    public OnStationDataSend listener;
    public String fromDate;
    public String toDate;
    @BindView(R.id.txt_from_date)
    public TextView txt_from_date;
    @BindView(R.id.txt_to_date)
    public TextView txt_to_date;

    public DialogStationList(Context context, BikeListModel selectedBike, ArrayList<BikeListModel> bikes, String fromDate, String toDate, OnStationDataSend listener) {
        super(context, R.style.NewDialog_Fragment);

        this.context = context;
        this.selectedBike = selectedBike;
        this.bikes = bikes;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.listener = listener;
    }

    @Override
    public void onDateRangeSelected(long fromDate, long toDate) {
        listener.onDateRangeSelected(fromDate, toDate);
        dismiss();
    }

    @Override
    public void onBikeSelected(BikeListModel selectedBikeModel) {
        listener.onBikeListReceived(selectedBikeModel);
        dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed closes the dialog before the listener is told, the same order the
        // cancel image uses.
        listener.onStationDataRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_stations_new);
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);

        recyclerView_stations.setHasFixedSize(true);
        recyclerView_stations.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        txt_from_date.setText(fromDate);
        txt_to_date.setText(toDate);

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onStationDataRequested();
            }
        });

        // Sorts the caller's list in place, since bikes is the same object that was passed in.
        // Negating the flag puts available bikes first, because false orders before true; the sort
        // is stable, so order within each group stays the same.
        Collections.sort(bikes, new Comparator<BikeListModel>() {
            @Override
            public int compare(BikeListModel obj1, BikeListModel obj2) {
                return Boolean.compare(!obj1.getBike().isVehicleAvailable(), !obj2.getBike().isVehicleAvailable());
            }
        }); // Sorting the list based on the isVehicleAvailable field

        for (BikeListModel bike : bikes) {
            // Model names are compared exactly; a null model name on selectedBike throws here.
            if (selectedBike.getBike().getModelName().equals(bike.getBike().getModelName())) {
                List<String> tempList = new ArrayList<>();
                tempList.add(bike.getBike().getModelName());
                // tempList is new for each match and holds one name, so size is always 1.
                int size = tempList.size();

                bike.setBikecount(size);
                selectedBikes.add(bike);
                selectedBikes.add(bike);
            }
        }

        // Bikes with equal station names count as one, and TreeSet keeps the first one added, so
        // entries at stations "A", "A" and "B" leave two entries. Because available bikes were
        // sorted first, a station keeps an available bike if it has one. This also merges the
        // duplicate adds above.
        TreeSet<BikeListModel> set = new TreeSet<>(new Comparator<BikeListModel>() {
            @Override
            public int compare(BikeListModel first, BikeListModel second) {
                return first.getBikeStationModel().getBikeStationName()
                        .compareTo(second.getBikeStationModel().getBikeStationName());
            }
        });
        set.addAll(selectedBikes);
        final ArrayList<BikeListModel> bikeList = new ArrayList<>(set);

        // The final order is by delivery radius, smallest first; the station-name order from the
        // set survives only between equal radii.
        Collections.sort(bikeList, new Comparator<BikeListModel>() {
            @Override
            public int compare(BikeListModel o1, BikeListModel o2) {
                return Double.compare(o1.getDeliveryRadius(), o2.getDeliveryRadius());
            }
        });

        // The adapter gets the short list to show, and also the full sorted list.
        BikeStationListAdapter bikeStationListAdapter = new BikeStationListAdapter(context, bikeList, bikes, this);

        recyclerView_stations.setAdapter(bikeStationListAdapter);


    }
}
