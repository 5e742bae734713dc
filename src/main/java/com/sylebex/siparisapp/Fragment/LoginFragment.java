/*
 * Shows a login form in a bottom sheet that opens at nearly full screen height, posts the typed
 * username and password to the auth endpoint, stores the parsed user through the shared manager
 * and reports the outcome to an optional Listener. The forgot-password, register and
 * temporary-register buttons hand off to NavigationHelper. Ten taps on the logo, each within ten
 * seconds of the one before, flip the static Api.isStaging flag, wipe cached and stored data and
 * reopen the main screen. View fields and the tap-reset handler are set in onViewCreated, so the
 * click handlers and makeLoginRequest need the view to exist.
 */
package com.sylebex.siparisapp.Fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sylebex.siparisapp.Activity.MainActivity;
import com.sylebex.siparisapp.Helpers.AlertView;
import com.sylebex.siparisapp.Helpers.CacheDatas;
import com.sylebex.siparisapp.Helpers.NavigationHelper;
import com.sylebex.siparisapp.Model.UserItem;
import com.sylebex.siparisapp.R;
import com.sylebex.siparisapp.Service.Api;
import com.sylebex.siparisapp.Service.ApiRequest;
import com.sylebex.siparisapp.Service.FormData;

public class LoginFragment extends BaseBottomSheetFragment {

    public final static String TAG = LoginFragment.class.getSimpleName();

    // debug mode toggle constants
    private static final long TIME_LIMIT = 10 * 1000; // 10 seconds
    private static final int REQUIRED_CLICKS = 10; // required clicks
    /**
     * Logo taps counted toward the debug toggle. It goes back to zero when the logo is left
     * untapped for TIME_LIMIT, or when the toggle fires.
     */
    private int clickCount = 0;
    /**
     * Created in onViewCreated on the main thread, so the delayed reset also runs there and
     * clickCount is only touched from that thread.
     */
    private Handler handler;
    private Runnable resetClickCountRunnable;

    @BindView(R.id.logoImageView) ImageView logoImageView;
    @BindView(R.id.usernameEditText) EditText usernameTxt;
    @BindView(R.id.passwordEditText) EditText passwordTxt;

    public Gson gson;
    /**
     * Optional callback. Every call site checks for null, so if it is never set, nothing is
     * notified.
     */
    public Listener listener = null;

    /**
     * onLoginSuccess runs after the sheet is dismissed. onLoginFailed runs when the response
     * handling throws or the status is not 200. The Volley error listener itself only logs.
     */
    public interface Listener {
        public void onLoginSuccess();
        public void onLoginFailed();
    }

    public static LoginFragment newInstance() { return new LoginFragment(); }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        gson = new Gson();

        // initialize handler and runnable
        handler = new Handler();
        // Only zeroes the counter. Each logo tap cancels it and schedules it again.
        resetClickCountRunnable = new Runnable() {
            @Override
            public void run() {
                clickCount = 0; // reset click count after time limit
            }
        };
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast only holds if the base class builds a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet's container view exists only once the dialog is shown, so the sizing is done
        // in the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // With collapsed skipped, dragging the sheet down hides it instead of stopping at
                // the peek height.
                behavior.setSkipCollapsed(true);

                // Uses the whole display height, not the window's. For example, a 2400 px tall
                // display gives a peek height of 2160 px.
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                int height = displayMetrics.heightPixels;
                int maxHeight = (int) (height * 0.90);

                behavior.setPeekHeight(maxHeight);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }


    public void makeLoginRequest() {
        // Read again here; the empty-field check only happens in onLoginButtonPressed.
        String username = usernameTxt.getText().toString();
        String password = passwordTxt.getText().toString();

        ApiRequest.getInstance().fetch(true, Request.Method.POST, api.mob_auth, FormData.Auth(username, password), context, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.w("getUser", "login response received");
                try {
                    // An exception from parsing, setAuth or dismiss lands in the catch and is
                    // reported as a failure. On success the sheet closes before the listener runs.
                    UserItem user = gson.fromJson(response.toString(), UserItem.class);
                    manager.setAuth(user);
                    dismiss();
                    if (listener != null)
                        listener.onLoginSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("getAddress", e.getMessage());
                    if (listener != null)
                        listener.onLoginFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.getMessage() != null) {
                    Log.e("getUser", error.toString());
                }
            }
        }, new ApiRequest.apiStatus() {
            @Override
            public void onStatus(int statusCode, String errorMessage) {
                // Any code other than 200 reports a failure, separately from the response
                // callback.
                if (statusCode != 200) {
                    if (listener != null)
                        listener.onLoginFailed();
                }
            }
        });
    }


    @OnClick(R.id.login_forgot_button)
    void loginForgotButtonClick() {
        // Assumes the host activity is MainActivity. requireActivity throws if the fragment is
        // detached, and the cast fails for any other host.
        NavigationHelper.shared.ForgotPassword((MainActivity) requireActivity());
    }

    @OnClick(R.id.login_register_button)
    void loginRegisterButtonClick() {
        NavigationHelper.shared.Register((MainActivity) requireActivity());
    }

    @OnClick(R.id.login_temporary_register_button)
    void loginTemporaryRegisterButtonClick() {
        NavigationHelper.shared.TemporaryRegister((MainActivity) requireActivity());
    }

    @OnClick(R.id.login_button)
    void onLoginButtonPressed() {
        String username = usernameTxt.getText().toString();
        String password = passwordTxt.getText().toString();
        // Only exactly empty strings are rejected; whitespace-only input is still sent to the
        // server.
        if (username.equals("") || password.equals("")) {
            AlertView.showDialog(context, "Dikkat", "L\u00fctfen t\u00fcm alanlar\u0131 doldurunuz.", null);
        }
        else {
            makeLoginRequest();
        }
    }

    @OnClick(R.id.logoImageView)
    void onLogoImageViewClick() {
        // The pending reset is cancelled and posted again on every tap, so the ten seconds count
        // from the latest tap. Ten taps, each under ten seconds apart, fire the toggle; a
        // ten-second pause starts the count over from zero.
        clickCount++;
        // reset handler
        handler.removeCallbacks(resetClickCountRunnable);
        // start handler to reset click count after time limit
        handler.postDelayed(resetClickCountRunnable, TIME_LIMIT);
        // check if required clicks reached
        if (clickCount >= REQUIRED_CLICKS) {
            // Zeroed before toggling, so ten more taps flip the flag back.
            clickCount = 0;
            enableDebugMode();
        }
    }

    private void enableDebugMode() {
        // Static, so the new value applies to every later use of Api in the process.
        Api.isStaging = !Api.isStaging;
        String msg = Api.isStaging ? "TEST" : "PROD";
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        // The badge, caches and manager state are cleared before the main screen is reopened, so
        // it does not start with data loaded under the previous setting.
        app.getMainActivity().setBadge(0);
        CacheDatas.clear();
        manager.clear();
        NavigationHelper.shared.MainActivity(context);
    }
}
