/*
 * Base class for the app's bottom sheets, supplying shared state and dialog setup. onAttach
 * creates the context, preference manager and Api. onViewCreated binds annotated views and sets
 * app and gson, so subclasses must call super before using any of them. onCreateDialog opens the
 * sheet fully expanded with the collapsed state skipped, and draggable decides whether it can be
 * dragged. It also offers an optional empty-state view and keeps the font scale at 1.0 on
 * configuration changes.
 */
package com.sylebex.siparisapp.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.sylebex.siparisapp.Helpers.APP;
import com.sylebex.siparisapp.Helpers.MyPreferenceManager;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.Api;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public static final String TAG = "BaseBottomSheetFragment";
    public View view;
    /**
     * Created in onAttach and set to null in onDetach; api is built from it.
     */
    public MyPreferenceManager manager = null;
    public Context context;
    public Api api = null;
    public APP app;
    public Gson gson;
    /**
     * Recorded in onCreateView and may be null, since that parameter is nullable.
     */
    public ViewGroup container;

    /**
     * The binding looks these up as optional, so they stay null when a subclass layout lacks the
     * empty-state views.
     */
    @BindView(R.id.emptyTxt) TextView emptyTxt;
    @BindView(R.id.emptyButton) TextView emptyButton;
    @BindView(R.id.emptyView) RelativeLayout emptyView;

    /**
     * Read only when the dialog is shown, so changing it afterwards has no effect on that dialog.
     */
    public Boolean draggable = true;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.manager = new MyPreferenceManager(context);
        // Api takes the manager, so it has to be created after the manager.
        this.api = new Api(manager);
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, context and manager are null.
        this.context = null;
        this.manager = null;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory image cache when the sheet is destroyed, and again on low memory
        // below.
        Glide.get(context).clearMemory();
    }

    @CallSuper
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }


    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        // Subclasses such as AddressFragment call this for the container and then return their own
        // inflated layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, so annotated fields stay null until a subclass has called
        // super.onViewCreated.
        ButterKnife.bind(this, view);
        app = APP.getInstance();
        this.gson = new Gson();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Runs when the dialog is shown and looks up the sheet frame inside it. If that frame is
        // absent, nothing is changed.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // With the collapsed state skipped, dragging down from expanded goes straight to
                // hidden.
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(draggable);
                // Peek height is 90% of the full display height in pixels; for example, 2000 px
                // gives 1800. Resources.getSystem() measures the whole display, not this window.
                behavior.setPeekHeight((int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.9d));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Ensure the font scale remains set to 1.0
        Configuration newConfigWithFixedScale = new Configuration(newConfig);
        // The copy is what gets adjusted, so the newConfig passed to super stays unchanged.
        adjustFontScale(getContext(), newConfigWithFixedScale);
    }
    public static void adjustFontScale(Context context, Configuration newConfig) {
        // Nothing happens when the scale is already 1.0. Otherwise it is forced to 1.0, so
        // scaledDensity equals density; for example, density 3.0 gives scaledDensity 3.0 whatever
        // the user's font setting.
        if (newConfig.fontScale != 1.0f) {
            newConfig.fontScale = 1.0f;

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Refills metrics from the default display before scaledDensity is overwritten.
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = newConfig.fontScale * metrics.density;
            context.getResources().updateConfiguration(newConfig, metrics);
        }
    }

    public void showEmptyView(String text, String buttonText){
        emptyView.setVisibility(View.VISIBLE);
        // An empty buttonText hides the button; buttonText must not be null, since equals is
        // called on it.
        emptyButton.setVisibility(buttonText.equals("") ? View.GONE : View.VISIBLE);
        emptyTxt.setText(text);
        emptyButton.setText(buttonText);
    }

    public void hideEmptyView(){
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Does nothing here; a subclass can override it. The binding wires it only when the layout
     * contains the empty-state button.
     */
    @Optional
    @OnClick(R.id.emptyButton)
    public void emptyButtonClick(){

    }
}
