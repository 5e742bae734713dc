/*
 * Bottom sheet form for creating or editing an address: province, district, neighbourhood and
 * street come from cascading single-selection pickers, and the other parts are typed in. Each
 * level's options are a JSON array of label/value objects, fetched only when its picker is pressed
 * with an empty cache. Choosing a different value at one level through its setter clears every
 * level below it, along with their cached options. Saving validates the form, copies the fields
 * into address and posts it, and the reply is the whole address list; deleting asks for
 * confirmation, then sends a PATCH with the id.
 */
package com.sylebex.siparisapp.Fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.DropDownItem;
import com.sylebex.siparisapp.Helpers.DropDownType;
import com.sylebex.siparisapp.Helpers.DropDownValueItem;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.AddressItem;
import com.sylebex.siparisapp.Model.Response.BaseResponse;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.ApiRequest;
import com.sylebex.siparisapp.Service.FormData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callers set address before the view is created: a null id means a new address, and any other id
 * loads the address into the form for updating. listener is called without a null check, so it
 * must be set before a save or delete reply arrives.
 */
public class AddressDetailFragment extends BaseBottomSheetFragment {


    /**
     * onListChanged receives the full list returned after a save; onAddressDeleted fires only when
     * the delete reply reports a true status.
     */
    public interface Listener {
        void onListChanged(List<AddressItem> list);
        void onAddressDeleted();
    }

    public static AddressDetailFragment newInstance() {
        return new AddressDetailFragment();
    }

    public Listener listener = null;

    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @BindView(R.id.adress_scroll)
    NestedScrollView scrollView;

    @BindView(R.id.adress_province_picker)
    CardView provincePicker;

    @BindView(R.id.adress_province_label)
    TextView provinceLabel;

    @BindView(R.id.adress_district_picker)
    CardView districtPicker;

    @BindView(R.id.adress_neigh_picker)
    CardView neighPicker;

    @BindView(R.id.adress_street_picker)
    CardView streetPicker;

    @BindView(R.id.adress_district_label)
    TextView districtLabel;

    @BindView(R.id.adress_neigh_label)
    TextView neighLabel;

    @BindView(R.id.adress_street_label)
    TextView streetLabel;

    @BindView(R.id.adress_edit1)
    EditText addressNameTxt;

    @BindView(R.id.adress_edit2)
    EditText apartmentTxt;

    @BindView(R.id.adress_edit3)
    EditText doorTxt;

    @BindView(R.id.adress_edit4)
    EditText floorTxt;

    @BindView(R.id.adress_edit5)
    EditText roomTxt;

    @BindView(R.id.adress_edit6)
    EditText fullAddressTxt;

    @BindView(R.id.deleteButton)
    TextView deleteButton;


    /**
     * Cached options per level. An empty array means not loaded yet, so the matching picker
     * fetches before it opens.
     */
    JSONArray provinces = new JSONArray();
    JSONArray districts = new JSONArray();
    JSONArray neighs = new JSONArray();
    JSONArray streets = new JSONArray();

    /**
     * Current choice per level, null when not chosen; a non-null parent lets the child picker
     * fetch, and checkRequiredFields needs all four.
     */
    DropDownValueItem province = null;
    DropDownValueItem district = null;
    DropDownValueItem neigh = null;
    DropDownValueItem street = null;

    /**
     * Filled from the form by checkRequiredFields and sent by makeRequest; its id decides create
     * versus update everywhere in this class.
     */
    public AddressItem address = new AddressItem();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_address_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the views are bound, so the caller must have set address by now.
        if (address.getId() == null){
            titleTxt.setText("Yeni Adres");
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            deleteButton.setVisibility(View.INVISIBLE);
        }else{
            titleTxt.setText("Adres Güncelleme");
            deleteButton.setVisibility(View.VISIBLE);
            setupData();
        }

        // Returning false lets the scroll view still handle the touch, so any touch hides the
        // keyboard without blocking scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity()!=null){
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    public void makeRequest() {
        // The reply is parsed as an array of AddressItem, the whole list and not just the saved
        // entry, and it replaces the list stored on app.
        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_address, FormData.Address(address), context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getAddress", response.toString());
                try {
                    AddressItem[] array = gson.fromJson(response.toString(), AddressItem[].class);
                    List<AddressItem> list = new ArrayList<>(Arrays.asList(array));
                    app.setAddresses(list);
                    listener.onListChanged(list);
                    // An address loaded for editing already carries its id, so the id picks the
                    // updated or saved message; either way the sheet closes once the dialog is
                    // acknowledged.
                    if (address.getId() != null){
                        AlertView.showDialog(context, "İşlem Başarılı", "Adresiniz güncellendi.", new AlertView.AlertViewDelegate() {
                            @Override
                            public void onDoneButtonPressed() {
                                dismiss();
                            }
                        });
                    }else{
                        AlertView.showDialog(context, "İşlem Başarılı", "Adresiniz kaydedildi.", new AlertView.AlertViewDelegate() {
                            @Override
                            public void onDoneButtonPressed() {
                                dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getAddress", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.getMessage() != null)
                    Log.e("getAddress", error.toString());
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int code, String message) {

            }
        });
    }

    public void deleteAddress(){
        // Sends only the id; the reply is a status and message object, not a list.
        ApiRequest.getInstance().fetch(true, Request.Method.PATCH, api.mob_address, FormData.DeleteAddress(address.getId()), context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("deleteAddress", response.toString());
                try {
                    BaseResponse basicModel =  gson.fromJson(response.toString(), BaseResponse.class);
                    // On a false status the server's message is shown as a warning, and the sheet
                    // still closes after it, but the listener is not told.
                    if (basicModel.getStatus()){
                        listener.onAddressDeleted();
                        AlertView.showDialog(context, "İşlem Başarılı", basicModel.getMessage(), new AlertView.AlertViewDelegate() {
                            @Override
                            public void onDoneButtonPressed() {
                                dismiss();
                            }
                        });
                    }else{
                        AlertView.showDialog(context, "UYARI", basicModel.getMessage(), new AlertView.AlertViewDelegate() {
                            @Override
                            public void onDoneButtonPressed() {
                                dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("deleteAddress", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.getMessage() != null)
                    Log.e("deleteAddress", error.toString());
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int code, String message) {

            }
        });
    }

    public boolean checkRequiredFields(){
        // Required: name, all four location levels and the door number; apartment, floor, room and
        // directions may be empty. On the first missing value it returns false without telling the
        // user.
        if (addressNameTxt.getText().toString().equals(""))
            return false;
        if (province == null)
            return false;
        if (district == null)
            return false;
        if (neigh == null)
            return false;
        if (street == null)
            return false;
        if (doorTxt.getText().toString().equals(""))
            return false;

        // Copying starts only after every check has passed, so a failed validation leaves address
        // unchanged.
        address.setAddress_type2(addressNameTxt.getText().toString());
        address.setProvince(province.id);
        address.setDistrict(district.id);
        address.setNeigh(neigh.id);
        address.setStreet(street.id);
        address.setApartment(apartmentTxt.getText().toString());
        address.setDoor_no(doorTxt.getText().toString());
        address.setFloor(floorTxt.getText().toString());
        address.setRoom(roomTxt.getText().toString());
        address.setDirections(fullAddressTxt.getText().toString());

        return true;
    }

    public void getProvinces(boolean picker) {
        // Provinces depend on no parent and are only ever set here, so once a non-empty list is
        // loaded it is kept for the fragment's life and never fetched again.
        if (provinces.length() > 0) return;
        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_locations("provinces/all"), null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getProvinces", response.toString());
                try {
                    JSONArray data = new JSONArray(response.toString());
                    setProvinces(data);
                    // With picker true, the picker reopens once the data is in. On a network or
                    // parse failure, or an empty list, nothing happens and no picker opens.
                    if (picker && data.length() > 0)
                        onAddressProvincePickerPressed();
                } catch (JSONException ignore) {}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int code, String message) {}
        });
    }

    /**
     * Unlike getProvinces this always fetches; the picker guards the call with its empty-cache
     * check. For example, provinceId 34 requests mob_locations("districts/34").
     */
    public void getDistricts(int provinceId, boolean picker) {
        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_locations("districts/" + String.valueOf(provinceId)), null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getDistricts", response.toString());
                try {
                    JSONArray data = new JSONArray(response.toString());
                    // An empty reply also clears the district choice through setDistricts, so a
                    // province with no districts leaves the lower pickers blank, and the next
                    // press fetches again.
                    setDistricts(data);
                    if (picker && data.length() > 0)
                        onAddressDistrictPickerPressed();
                } catch (JSONException ignore) {}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int code, String message) {}
        });
    }

    /**
     * Same flow one level down, keyed by the chosen district's id.
     */
    public void getNeighs(int districtId, boolean picker) {
        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_locations("neighs/" + String.valueOf(districtId)), null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getNeighs", response.toString());
                try {
                    JSONArray data = new JSONArray(response.toString());
                    setNeighs(data);
                    if (picker && data.length() > 0)
                        onAddressNeighPickerPressed();
                } catch (JSONException ignore) {}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int code, String message) {}
        });
    }

    /**
     * Last level of the chain, keyed by the chosen neighbourhood's id.
     */
    public void getStreets(int neighId, boolean picker) {
        ApiRequest.getInstance().fetch(true, Request.Method.GET, api.mob_locations("streets/" + String.valueOf(neighId)), null, context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("getStreets", response.toString());
                try {
                    JSONArray data = new JSONArray(response.toString());
                    setStreets(data);
                    if (picker && data.length() > 0)
                        onAddressStreetPickerPressed();
                } catch (JSONException ignore) {}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int code, String message) {}
        });
    }

    /**
     * Fills the form from an existing address. The location names come from full_address2 split on
     * '/', in province/district/neighbourhood/street order, and are paired with the stored ids:
     * "A/B/C" sets three levels and leaves street blank.
     */
    public void setupData(){
        addressNameTxt.setText(address.getAddress_type2());
        doorTxt.setText(address.getDoor_no());
        apartmentTxt.setText(address.getApartment());
        floorTxt.setText(address.getFloor());
        roomTxt.setText(address.getRoom());
        fullAddressTxt.setText(address.getDirections());
        String[] fullAddress = address.getFull_address2().split("/");
        // String.split always returns at least one element, so the province is always set, with an
        // empty title when the string is empty. The order matters: each setter clears the levels
        // below it, so setting the province after the district would wipe the district again.
        if (fullAddress.length > 0){
            DropDownValueItem item = new DropDownValueItem();
            item.id = address.getProvince();
            item.title = fullAddress[0];
            // The option caches stay empty here, so the first press on any picker afterwards
            // fetches its list from the server.
            setProvince(item);
        }
        if (fullAddress.length > 1){
            DropDownValueItem item = new DropDownValueItem();
            item.id = address.getDistrict();
            item.title = fullAddress[1];
            setDistrict(item);
        }
        if (fullAddress.length > 2){
            DropDownValueItem item = new DropDownValueItem();
            item.id = address.getNeigh();
            item.title = fullAddress[2];
            setNeigh(item);
        }
        if (fullAddress.length > 3){
            DropDownValueItem item = new DropDownValueItem();
            item.id = address.getStreet();
            item.title = fullAddress[3];
            setStreet(item);
        }

    }

    @OnClick(R.id.closeButton)
    void onCloseButtonPressed() {
        dismiss();
    }

    @OnClick(R.id.adress_province_picker)
    void onAddressProvincePickerPressed() {
        // With an empty cache, the first press only starts the fetch; getProvinces(true) calls
        // back into this method once a non-empty list arrives.
        if (provinces.length() == 0){
            getProvinces(true);
            return;
        }
        DropDownItem item = new DropDownItem();
        item.required = true;
        item.title = "İl Seçimi";
        item.type = DropDownType.options;

        List<DropDownValueItem> items = new ArrayList<>();
        // Each object supplies label as the title and value as the id; at this level a malformed
        // entry throws a RuntimeException instead of being skipped as in the other pickers.
        for (int i = 0; i < provinces.length(); i++) {
            try {
                DropDownValueItem valueItem = new DropDownValueItem();
                valueItem.title = provinces.getJSONObject(i).getString("label");
                valueItem.id = provinces.getJSONObject(i).getInt("value");
                items.add(valueItem);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // The current choice is passed along as the picker's starting value.
        item.value = province;
        item.values = items;

        if (getActivity() != null)
            NavigationHelper.shared.SingleSelection((MainActivity) getActivity(), item, new SingleSelectionFragment.Listener() {
                @Override
                public void onItemSelected(DropDownItem dropDownItem) {
                    // Through setProvince, a different returned object clears district,
                    // neighbourhood and street together with their cached lists.
                    setProvince(dropDownItem.value);
                }
            });
    }

    @OnClick(R.id.adress_district_picker)
    void onAddressDistrictPickerPressed() {
        // With a province and no cached districts, it fetches and reopens. With no province,
        // whatever the cache holds, it shakes the province picker. Otherwise it builds and opens
        // the list.
        if (districts.length() == 0 && province != null) {
            getDistricts(province.id, true);
            return;
        } else if (province == null) {
            // translationX moves through the listed pixel offsets, shrinking from 25 back to 0
            // over 500 ms.
            ObjectAnimator
                    .ofFloat(provincePicker, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(500)
                    .start();
            return;
        } else {
            DropDownItem item = new DropDownItem();
            item.required = true;
            item.title = "İlçe Seçimi";
            item.type = DropDownType.options;

            List<DropDownValueItem> items = new ArrayList<>();
            for (int i = 0; i < districts.length(); i++) {
                try {
                    DropDownValueItem valueItem = new DropDownValueItem();
                    valueItem.title = districts.getJSONObject(i).getString("label");
                    valueItem.id = districts.getJSONObject(i).getInt("value");
                    items.add(valueItem);
                } catch (JSONException ignore) {
                }
            }

            item.value = district;
            item.values = items;

            if (getActivity() != null)
                NavigationHelper.shared.SingleSelection((MainActivity) getActivity(), item, new SingleSelectionFragment.Listener() {
                    @Override
                    public void onItemSelected(DropDownItem dropDownItem) {
                        setDistrict(dropDownItem.value);
                    }
                });

        }
    }

    @OnClick(R.id.adress_neigh_picker)
    void onAddressNeighPickerPressed() {
        // Same three cases as the district picker, with the district as the parent and the
        // district picker shaken when it is missing.
        if (neighs.length() == 0 && district != null) {
            getNeighs(district.id, true);
            return;
        } else if (district == null) {
            ObjectAnimator
                    .ofFloat(districtPicker, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(500)
                    .start();
            return;
        } else {
            DropDownItem item = new DropDownItem();
            item.required = true;
            item.title = "Mahalle Seçimi";
            item.type = DropDownType.options;

            List<DropDownValueItem> items = new ArrayList<>();
            for (int i = 0; i < neighs.length(); i++) {
                try {
                    DropDownValueItem valueItem = new DropDownValueItem();
                    valueItem.title = neighs.getJSONObject(i).getString("label");
                    valueItem.id = neighs.getJSONObject(i).getInt("value");
                    items.add(valueItem);
                } catch (JSONException ignore) {
                }
            }

            item.value = neigh;
            item.values = items;

            if (getActivity() != null)
                NavigationHelper.shared.SingleSelection((MainActivity) getActivity(), item, new SingleSelectionFragment.Listener() {
                    @Override
                    public void onItemSelected(DropDownItem dropDownItem) {
                        setNeigh(dropDownItem.value);
                    }
                });
        }
    }

    @OnClick(R.id.adress_street_picker)
    void onAddressStreetPickerPressed() {
        // Same three cases, with the neighbourhood as the parent and the neighbourhood picker
        // shaken when it is missing.
        if (streets.length() == 0 && neigh != null) {
            getStreets(neigh.id, true);
            return;
        } else if (neigh == null) {
            ObjectAnimator
                    .ofFloat(neighPicker, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                    .setDuration(500)
                    .start();
            return;
        } else {
            DropDownItem item = new DropDownItem();
            item.required = true;
            item.title = "Cadde/Sokak Seçimi";
            item.type = DropDownType.options;

            List<DropDownValueItem> items = new ArrayList<>();
            for (int i = 0; i < streets.length(); i++) {
                try {
                    DropDownValueItem valueItem = new DropDownValueItem();
                    valueItem.title = streets.getJSONObject(i).getString("label");
                    valueItem.id = streets.getJSONObject(i).getInt("value");
                    items.add(valueItem);
                } catch (JSONException ignore) {
                }
            }

            item.value = street;
            item.values = items;

            if (getActivity() != null)
                NavigationHelper.shared.SingleSelection((AppCompatActivity) getActivity(), item, new SingleSelectionFragment.Listener() {
                    @Override
                    public void onItemSelected(DropDownItem dropDownItem) {
                        setStreet(dropDownItem.value);
                    }
                });
        }
    }

    @OnClick(R.id.bottomBtn)
    void onBottomButtonPressed() {
        // An incomplete form is ignored without feedback, so makeRequest only ever sends an
        // address that checkRequiredFields has just filled.
        if (checkRequiredFields()){
            makeRequest();
        }

    }

    @OnClick(R.id.deleteButton)
    void deleteButtonPressed(){
        // The delete request is sent only when the user confirms the dialog.
        AlertView.showConfirmationDialog(context, "Onay", "Adres silme işlemini onaylıyor musunuz?", new AlertView.AlertViewDelegate() {
            @Override
            public void onDoneButtonPressed() {
                deleteAddress();
            }
        });
    }

    /**
     * An empty array means the level has no options or is being reset, so the choice at this level
     * is cleared first, and that cascades downward. A non-empty array leaves the current choice
     * alone.
     */
    public void setProvinces(JSONArray value) {
        if (value.length() == 0) setProvince(null);
        if (provinces != value)
            provinces = value;
    }

    public void setDistricts(JSONArray value) {
        if (value.length() == 0) setDistrict(null);
        if (districts != value)
            districts = value;
    }

    public void setNeighs(JSONArray value) {
        if (value.length() == 0) setNeigh(null);
        if (neighs != value)
            neighs = value;
    }

    public void setStreets(JSONArray value) {
        if (value.length() == 0) setStreet(null);
        if (streets != value)
            streets = value;
    }

    /**
     * Changes are detected by reference. With all four levels chosen, a new province empties
     * districts; that nulls district, which empties neighs, and so on down to street. The label is
     * refreshed in every case, blank for null.
     */
    public void setProvince(DropDownValueItem value) {
        if (province != value) {
            province = value;
            setDistricts(new JSONArray());
            setNeighs(new JSONArray());
            setStreets(new JSONArray());
        }
        if (value == null) provinceLabel.setText("");
        else
            provinceLabel.setText(value.title);
    }

    /**
     * Resets only neighbourhood and street, leaving the province and its cached districts intact.
     */
    public void setDistrict(DropDownValueItem value) {
        if (district != value) {
            district = value;
            setNeighs(new JSONArray());
            setStreets(new JSONArray());
        }
        if (value == null) districtLabel.setText("");
        else
            districtLabel.setText(value.title);
    }

    public void setNeigh(DropDownValueItem value) {
        if (neigh != value) {
            neigh = value;
            setStreets(new JSONArray());
        }
        if (value == null) neighLabel.setText("");
        else
            neighLabel.setText(value.title);
    }

    /**
     * Bottom of the chain, so only the choice and its label change.
     */
    public void setStreet(DropDownValueItem value) {
        if (street != value) {
            street = value;
        }
        if (value == null) streetLabel.setText("");
        else
            streetLabel.setText(value.title);
    }
}
