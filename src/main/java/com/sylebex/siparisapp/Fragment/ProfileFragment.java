/*
 * Shows the logged-in user's name and email and routes the profile menu rows to edit profile,
 * orders, addresses and logout. Each row is bound by click annotation to a handler that asks
 * NavigationHelper to open the next screen in MainActivity. Logout, after confirmation, zeroes the
 * cart badge, clears cached data and the session held by manager, and then opens MainActivity
 * again.
 */
package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.AddressItem;
import com.sylebex.siparisapp.R;

import java.util.List;

public class ProfileFragment extends BaseBottomSheetFragment {
    @BindView(R.id.profileNameTxt)
    TextView profileNameTxt;
    @BindView(R.id.emailTxt)
    TextView emailTxt;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        // Also stores the inflated view in the inherited view field.
        view = layoutInflater.inflate(R.layout.fragment_profile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Name and email are filled separately, each only when a session exists and that value is
        // non-null; otherwise the layout's text stays.
        if (manager.getAuth() != null && manager.getAuth().getName_surname() != null) {
            profileNameTxt.setText(manager.getAuth().getName_surname());
        }

        if (manager.getAuth() != null && manager.getAuth().getEmail() != null) {
            emailTxt.setText(manager.getAuth().getEmail());
        }
    }

    @OnClick(R.id.editProfileLayout)
    public void editProfileLayoutClick(){
        // The host activity must be a MainActivity or the cast throws.
        NavigationHelper.shared.EditProfile((MainActivity) requireActivity());
    }

    @OnClick(R.id.logoutLayout)
    public void logoutLayoutClick(){

        AlertView.showConfirmationDialog(context, "Çıkış Yap", "Çıkış yapmak istediğinize emin misiniz?", new AlertView.AlertViewDelegate() {
            @Override
            public void onDoneButtonPressed() {
                // The badge is reset and both stores are cleared before MainActivity is opened.
                app.getMainActivity().setBadge(0);
                CacheDatas.clear();
                manager.clear();
                NavigationHelper.shared.MainActivity(context);
            }
        });
    }

    @OnClick(R.id.ordersLayout)
    public void ordersLayoutClick(){
        NavigationHelper.shared.Orders((MainActivity) requireActivity());
    }

    @OnClick(R.id.addressLayout)
    public void addressLayoutClick(){
        NavigationHelper.shared.Addresses((MainActivity) requireActivity(), new AddressFragment.Listener() {
            @Override
            public void onAddressSelected(AddressItem address, int position) {
                // Choosing an address drops the cached cart and zeroes the badge; changes to the
                // address list are ignored here.
                app.getMainActivity().setBadge(0);
                CacheDatas.cartResponse = null;
            }

            @Override
            public void onAddressListUpdated(List<AddressItem> addressItems) {

            }
        });
    }
}
