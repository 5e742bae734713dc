/*
 * Shows the options of one DropDownItem as a single-choice list in a bottom sheet and hands the
 * item back when the user confirms. The caller sets selectedItem and listener before the sheet is
 * shown. Taps change selectedItem.value in place, and the adapter is refreshed with the new
 * choice. The done button passes the same object to the listener and dismisses the sheet. The
 * sheet opens collapsed and cannot be dragged or swiped away.
 */
package com.sylebex.siparisapp.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sylebex.siparisapp.Adapter.SingleSelectionAdapter;
import com.sylebex.siparisapp.Helpers.DropDownItem;
import com.sylebex.siparisapp.R;

public class SingleSelectionFragment extends BaseBottomSheetFragment {

    public static final String TAG = "SingleSelectionFragment";
    /**
     * onDoneButtonPressed calls this without a null check, so it must be set before the user can
     * press done.
     */
    public Listener listener = null;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.addButton3)    TextView doneButton;
    @BindView(R.id.titleTxt)      TextView titleTxt;
        public SingleSelectionAdapter singleSelectionAdapter;
        /**
         * The caller supplies this; the fragment changes its value field in place, so the caller's
         * object shows the choice even before done is pressed.
         */
        public DropDownItem selectedItem = null;


    public SingleSelectionFragment() { }

    public static SingleSelectionFragment newInstance() {
        return new SingleSelectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_single_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        gson = new Gson();
        // With no selectedItem, no adapter is attached and the list stays empty; the title keeps
        // its layout text.
        if (selectedItem!=null){
            if (selectedItem.title!=null)
                titleTxt.setText(selectedItem.title);
            else titleTxt.setText("");

         singleSelectionAdapter = new SingleSelectionAdapter(context, selectedItem.values);
            singleSelectionAdapter.setClickListener(new SingleSelectionAdapter.ItemClickListener() {
                @Override public void onItemClick(View view, int position) {
                    // A second tap on the current choice clears it only when the item is not
                    // required. Example: value has id "5", required is false, and the tapped row
                    // has id "5", so value becomes null. With required true, it stays "5".
                    // value.id must be non-null for equals to be called.
                    if (selectedItem.value!=null && !selectedItem.required && selectedItem.value.id.equals(selectedItem.values.get(position).id)){
                        selectedItem.value = null;
                    }else{
                        selectedItem.value = selectedItem.values.get(position);
                    }
                    // The adapter gets the whole values list again with the current choice, so it
                    // can redraw which row is marked.
                    singleSelectionAdapter.addAll(selectedItem.values,selectedItem.value);
                }
            });

            // Shows the choice that was already set before the sheet opened.
            singleSelectionAdapter.addAll(selectedItem.values,selectedItem.value);
            recyclerView.setAdapter(singleSelectionAdapter);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet container exists only once the dialog is shown, so its behavior is configured
        // in the show listener and not here.
        dialog.setOnShowListener(d -> {
                FrameLayout sheet = ((BottomSheetDialog) d).findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
                    // Collapsed, with dragging and hiding turned off, the sheet can be closed only
                    // by the done button or by dismissing the dialog itself.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    behavior.setDraggable(false);
                    behavior.setHideable(false);
                }
            });
        return dialog;
    }

    /**
     * Passes the same selectedItem, holding the latest value or null, to the listener before
     * closing the sheet.
     */
    @OnClick(R.id.addButton3) void onDoneButtonPressed() {
        listener.onItemSelected(selectedItem);
        dismiss();
    }

    public interface Listener {
        void onItemSelected(DropDownItem dropDownItem);
    }

}
