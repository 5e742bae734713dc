/*
 * A bottom sheet that lists the user's saved addresses, sets one as active, and opens the detail
 * sheet to add or edit an address. When the view is created, the adapter starts from the app's
 * cached list, then a GET to the address endpoint refreshes it. Tapping a row sends a PUT
 * selecting that address. Only a 200 status marks it active locally, dismisses the sheet, and
 * notifies listener. Edits and additions come back through AddressDetailFragment.Listener, which
 * replaces the list everywhere; a deletion triggers a fresh fetch. The caller must set listener
 * before a selection or list change arrives.
 */
package com.sylebex.siparisapp.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Adapter.AddressAdapter;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.AddressItem;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;
import com.sylebex.siparisapp.Service.FormData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressFragment extends BaseBottomSheetFragment {
    public static final String TAG = "AddressFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.closeButton) ImageView closeButton;

    /**
     * Callbacks to whoever opened the sheet. onAddressSelected fires after the server accepts a
     * selection; onAddressListUpdated fires after an add or edit returns a new list.
     */
    public interface Listener {
        void onAddressSelected(AddressItem item,int index);
        void onAddressListUpdated(List<AddressItem> items);
    }

    public AddressAdapter addressAdapter;
    public AddressFragment.Listener listener = null;

    /**
     * Adapter positions index into this list. Each fetch or detail callback replaces the list
     * object, while a selection only changes its items' active flags.
     */
    List<AddressItem> addresses = new ArrayList<>();
    public AddressFragment() {}

    /**
     * The context argument is not used; the fragment receives its context in onAttach.
     */
    public static AddressFragment newInstance(Context context) {
        return new AddressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call only records container. Its returned view is discarded in favor of the
        // inflated fragment_address layout.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_address, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rows come from the app-wide cached list until makeAddressRequest below replaces them.
        addressAdapter = new AddressAdapter(context,app.getAddresses());
        addressAdapter.setClickListener(new AddressAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A badge of 0 lets the selection proceed at once. Otherwise the user must confirm
                // a warning that changing the address empties the cart before the PUT is sent.
                if (app.getMainActivity().badge == 0){
                    makeAddressSelectionRequest(position);
                }else {
                    AlertView.showConfirmationDialog(context, "UYARI", "Adres değiştirirseniz, sepetinizdeki ürünler silinecektir. Devam etmek istiyor musunuz?", new AlertView.AlertViewDelegate() {
                        @Override
                        public void onDoneButtonPressed() {
                            makeAddressSelectionRequest(position);
                        }
                    });
                }
            }

            @Override
            public void onEditButtonClick(int position) {
                // Stops the editor from opening before a fetch has filled addresses; position is
                // otherwise assumed to be within the list.
                if (addresses.isEmpty()){
                    return;
                }
                NavigationHelper.shared.UpdateAddress((MainActivity) requireActivity(), addresses.get(position), new AddressDetailFragment.Listener() {
                    @Override
                    public void onListChanged(List<AddressItem> addressItems) {
                        // The list from the detail sheet replaces the local list, the adapter
                        // contents, the app cache and the caller's copy, in that order.
                        addresses = addressItems;
                        addressAdapter.addAll(addresses);
                        app.setAddresses(addresses);
                        listener.onAddressListUpdated(addresses);
                    }

                    @Override
                    public void onAddressDeleted() {
                        // A deletion returns no list, so the whole list is fetched again from the
                        // server.
                        makeAddressRequest();
                    }
                });
            }
        });
        // A grid with one span lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(addressAdapter);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen row views ready for reuse while scrolling.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        makeAddressRequest();
    }

    void makeAddressRequest(){
        // Sends a GET with no body; the response must be a JSON array of AddressItem. The status
        // callback does nothing here.
        ApiRequest.getInstance().fetch(false, Request.Method.GET, api.mob_address, null, context, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                Log.w("getAddress", response.toString());

                try {

                    // Parsing uses response.toString(). A parse failure is only logged and leaves
                    // the previous list in place.
                    AddressItem[] dtos = gson.fromJson(response.toString(), AddressItem[].class);
                    // Copies into an ArrayList because Arrays.asList returns a fixed-size list.
                    addresses = new ArrayList<>(Arrays.asList(dtos));
                    app.setAddresses(addresses);
                    addressAdapter.addAll(addresses);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getAddress",e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are only logged, and the displayed list stays as it was.
                if (error.getMessage() != null){
                    Log.w("getAddress", error.getMessage());
                }
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int status, String message) {


            }
        });
    }

    void makeAddressSelectionRequest(int position){
        // Before the first fetch fills addresses, its size is 0, so any tap on a row shown from
        // the app cache returns here.
        if (addresses == null || addresses.size() <= position){
            return;
        }

        // A PUT to the same endpoint whose form data carries the chosen item's id.
        ApiRequest.getInstance().fetch(false, Request.Method.PUT, api.mob_address, FormData.SelectedAddress(addresses.get(position).getId()), context, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                Log.w("getAddress", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.getMessage() != null){
                    Log.w("getAddress", error.getMessage());
                }
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int status, String message) {
                // Local state changes only on status 200. Every item's flag is cleared, then the
                // chosen one is set to 1, so exactly one address is active.
                if (status == 200){
                    for (int i = 0; i < addresses.size(); i++){
                        addresses.get(i).setActive(0);
                    }
                    addresses.get(position).setActive(1);
                    app.setAddresses(addresses);
                    // The sheet is dismissed before the listener is told about the selection.
                    dismiss();
                    listener.onAddressSelected(addresses.get(position),position);
                }
            }
        });
    }

    @OnClick(R.id.closeButton)
    void onCloseButtonPressed() {
        dismiss();
    }

    @OnClick(R.id.addButton)
    void onAddButtonPressed(){
        // Opens the detail sheet for a new address. Its callbacks mirror the edit path: a returned
        // list replaces everything, and a deletion refetches.
        NavigationHelper.shared.NewAddress((AppCompatActivity)requireActivity(), new AddressDetailFragment.Listener() {
            @Override
            public void onListChanged(List<AddressItem> items) {
                addresses = items;
                addressAdapter.addAll(addresses);
                app.setAddresses(addresses);
                listener.onAddressListUpdated(addresses);
            }

            @Override
            public void onAddressDeleted() {
                makeAddressRequest();
            }
        });
    }
}
