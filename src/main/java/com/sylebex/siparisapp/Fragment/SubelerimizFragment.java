/*
 * Shows the branches, grouped by city, as a bottom sheet list fetched from the mob_branches
 * endpoint. The user can narrow the list to one city through a single-selection sheet, and can
 * open the detail of a tapped branch or of the branch nearest the device. onViewCreated builds the
 * adapter over filteredBranches, starts the fetch and then the location setup. makeRequest fills
 * branches, which both the city filter and the nearest-branch search read, while latestLocation is
 * shared between the GPS listener and closestBranchClick. The permission prompts use request code
 * 1000, and onRequestPermissionsResult answers that code by running the location setup again.
 */
package com.sylebex.siparisapp.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Adapter.CityListAdapter;
import com.sylebex.siparisapp.Helpers.DropDownItem;
import com.sylebex.siparisapp.Helpers.DropDownType;
import com.sylebex.siparisapp.Helpers.DropDownValueItem;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.BranchItem;
import com.sylebex.siparisapp.Model.City;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubelerimizFragment extends BaseBottomSheetFragment {
    public static SubelerimizFragment newInstance() {
        return new SubelerimizFragment();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Refilled through addAll after the fetch and after each city selection.
     */
    CityListAdapter adapter;
    LocationManager locationManager;
    LocationListener locationListener;

    /**
     * One City per top-level key of the last response. filteredBranches is what the adapter shows:
     * either the very same list object as branches, or a new list holding only the chosen city.
     */
    List<City> branches = new ArrayList<>();
    List<City> filteredBranches = new ArrayList<>();

    /**
     * The last item returned by the city sheet. It stays null until the user picks one, and while
     * it is null the all-cities row is preselected.
     */
    DropDownItem selectedCity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_subelerimiz, container, false);
        return view;
    }

    /**
     * Written by every GPS fix from the listener, and overwritten by closestBranchClick with a
     * last known fix.
     */
    private Location latestLocation = null;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts over the empty filteredBranches list; rows appear only once the response handler
        // in makeRequest calls addAll.
        adapter = new CityListAdapter(context, filteredBranches);

        adapter.setClickListener(new CityListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, BranchItem item) {
                Log.v("BranchItem", item.getTitle());

                // The host activity is cast to MainActivity, so the sheet must be shown from that
                // activity or this cast throws ClassCastException.
                NavigationHelper.shared.BranchDetail((MainActivity) requireActivity(), item);
            }
        });

        // A grid with a span count of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The fetch starts before the location setup, so the list still loads when
        // setupLocationServices returns early to ask for permission.
        makeRequest();

        setupLocationServices();
    }

    /**
     * locationManager is assigned before the permission check, so closestBranchClick can use it
     * even when no updates were registered. The 0 ms and 0 m thresholds make every GPS fix reach
     * latestLocation.
     */
    public void setupLocationServices(){
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Setup goes on if either fine or coarse location is granted; the prompt appears only when
        // both are denied.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE}, 1000);

            return;
        }

        // The listener is stored in locationListener within this same call, so onDestroyView can
        // remove it. When the permission branch returned early, the field stays null and
        // onDestroyView skips the removal.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0F, locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                latestLocation = location;
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The updates asked for in setupLocationServices end with the sheet.
        if (locationListener != null) locationManager.removeUpdates(locationListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs the setup again only when the first two results, fine and then coarse in the order
        // they were requested, are both granted.
        if(requestCode == 1000 && grantResults.length > 0){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
                setupLocationServices();
            }
        }
    }

    /**
     * The response is a JSON object whose keys become city names and whose values are arrays of
     * branches. For example, {"A":[b1,b2],"B":[b3]} yields two City entries, A with two branches
     * and B with one, in the order the keys are iterated.
     */
    public void makeRequest() {
        branches.clear();

        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_branches, null, context, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("getBranches", response.toString());
                try {
                    JSONObject branchesResp = new JSONObject(response.toString());

                    Iterator<String> keys = branchesResp.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();

                        Log.v("City", key);

                        JSONArray cityBranchJson = branchesResp.getJSONArray(key);

                        Log.v("CityBranch", cityBranchJson.toString());

                        // Arrays.asList wraps this array as a fixed-size list, so a city's branch
                        // list cannot be added to later.
                        BranchItem[] cityBranch = gson.fromJson(cityBranchJson.toString(), BranchItem[].class);

                        Log.v("CityBranchModel", Arrays.toString(cityBranch));

                        City city = new City();
                        city.setCity(key);
                        city.setBranches(Arrays.asList(cityBranch));

                        branches.add(city);
                    }

                    // This does not copy: filteredBranches now points at the same list object as
                    // branches.
                    filteredBranches = branches;
                    adapter.addAll(filteredBranches);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();

                    Log.v("getBranches", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            // With this callback and the status callback both empty, a failed request leaves the
            // list empty and shows nothing.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int type, @Nullable String data) {

            }
        });
    }

    /**
     * Looks for the branch nearest the last known location and opens its detail. It returns
     * silently when neither the GPS nor the network provider has a fix.
     */
    @OnClick(R.id.closestBranchLayout)
    public void closestBranchClick() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE}, 1000);

            return;
        }

        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (gps == null && network == null) {
            return;
        }

        // The GPS fix is used whenever it exists, regardless of which of the two fixes is newer.
        if (gps != null) {
            latestLocation = gps;
        } else {
            latestLocation = network;
        }

        // The 0 is only a start value: the closestBranch == null test lets the first usable branch
        // win no matter what this holds.
        float closestDistance = 0.0f;
        BranchItem closestBranch = null;

        // Searches all of branches, not filteredBranches, so the city filter does not narrow the
        // nearest-branch search.
        for (City city : branches) {
            for (BranchItem branch : city.getBranches()) {
                // Branches with null or empty coordinates are skipped. Any other text goes to
                // Double.parseDouble, which throws NumberFormatException for non-numeric text.
                if (branch.getLongitude() != null && branch.getLatitude() != null && !branch.getLongitude().equals("") && !branch.getLatitude().equals("")) {
                    Location branchLocation = new Location("");
                    branchLocation.setLatitude(Double.parseDouble(branch.getLatitude()));
                    branchLocation.setLongitude(Double.parseDouble(branch.getLongitude()));

                    // The distance is in meters. For example, with distances 1200, 850 and 850,
                    // the second branch wins, because the strict < keeps the first of any tie.
                    float distance = branchLocation.distanceTo(latestLocation);

                    Log.e("BRANCH LOCATION DISTANCE", distance + "");

                    if (closestBranch == null || distance < closestDistance) {
                        closestDistance = distance;
                        closestBranch = branch;
                    }
                }
            }
        }

        if (closestBranch != null) {
            NavigationHelper.shared.BranchDetail((MainActivity) requireActivity(), closestBranch);
        }
    }

    /**
     * Builds the option list: an "all" row with id -1, then one row per entry in branches, whose
     * id is that entry's position.
     */
    @OnClick(R.id.cityLayout)
    public void citySelectionClick() {
        DropDownItem sheetItems = new DropDownItem();
        sheetItems.title = "Şehir Seçiniz";
        sheetItems.required = true;
        sheetItems.type = DropDownType.options;
        List<DropDownValueItem> values = new ArrayList<>();

        DropDownValueItem defaultItem = new DropDownValueItem();
        defaultItem.id = -1;
        defaultItem.title = "Tüm Şehirler";
        defaultItem.is_default = selectedCity == null;
        values.add(defaultItem);

        for (int i = 0; i < branches.size(); i++) {
            DropDownValueItem item = new DropDownValueItem();
            item.id = i;
            item.title = branches.get(i).getCity();
            if (selectedCity == null) {
                item.is_default = false;
            } else {
                // The earlier choice is matched by its position in branches, not by its name.
                item.is_default = selectedCity.value.id == i;
            }

            values.add(item);
        }
        sheetItems.values = values;

        // Preselects the previous choice, or the "all" row when there is none.
        if (selectedCity != null && selectedCity.value != null) {
            sheetItems.value = selectedCity.value;
        } else {
            sheetItems.value = defaultItem;
        }

        SingleSelectionFragment.Listener listener = new SingleSelectionFragment.Listener() {
            @Override
            public void onItemSelected(@NonNull DropDownItem item) {
                // Keeps the whole returned item so that the next opening can preselect its value.
                selectedCity = item;

                // An id of -1 restores the full list. Any other choice keeps each City whose name
                // equals the chosen title; for example, choosing "B" from [A, B] leaves [B].
                if (item.value.id == -1) {
                    filteredBranches = branches;
                    adapter.addAll(filteredBranches);
                } else {
                    List<City> filteredList = new ArrayList<>();

                    for (City element : branches) {
                        if (element.getCity().equals(item.value.title)) {
                            filteredList.add(element);
                        }
                    }
                    filteredBranches = filteredList;
                    adapter.addAll(filteredBranches);
                }
            }
        };

        NavigationHelper.shared.SingleSelection((MainActivity) requireActivity(), sheetItems, listener);
    }

    @OnClick(R.id.closeButton)
    void onCloseButtonPressed() {
        dismiss();
    }
}
