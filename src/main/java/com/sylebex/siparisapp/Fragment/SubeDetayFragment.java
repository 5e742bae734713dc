package com.sylebex.siparisapp.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylebex.siparisapp.Model.BranchItem;
import com.sylebex.siparisapp.R;

/**
 * Bottom sheet showing one branch: name, address, phone and working hours. Nothing is fetched;
 * the branch comes from the list that opened the sheet.
 */
public class SubeDetayFragment extends BaseBottomSheetFragment {
    public static final String TAG = "SubeDetayFragment";

    @BindView(R.id.titleTxt) TextView titleTxt;
    @BindView(R.id.sube_addressTxt) TextView addressTxt;
    @BindView(R.id.sube_phoneTxt) TextView phoneTxt;
    @BindView(R.id.sube_hoursTxt) TextView hoursTxt;

    /**
     * Must be set before the sheet is shown.
     */
    public BranchItem branch = null;

    public static SubeDetayFragment newInstance() {
        return new SubeDetayFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_sube_detay, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTxt.setText(branch.getTitle());
        addressTxt.setText(branch.getAddress());
        phoneTxt.setText(branch.getPhone());
        hoursTxt.setText(branch.getWorking_hours());
    }

    @OnClick(R.id.closeButton)
    void onCloseButtonPressed() {
        dismiss();
    }
}
