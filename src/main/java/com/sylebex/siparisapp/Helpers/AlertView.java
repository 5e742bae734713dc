/*
 * Static helpers that each show a modal dialog: a one-button message, a two-button confirmation or
 * a password prompt. Each method posts its work to the main looper with zero delay and falls back
 * to the application instance's context when passed null. It shows the dialog only when that
 * context is an Activity that is not finishing. Results come back through the two callback
 * interfaces at the end, called before the dialog is dismissed.
 */
package com.sylebex.siparisapp.Helpers;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sylebex.siparisapp.R;

public class AlertView {

    /**
     * Shows a title and message with one button; tapping it calls listener when one is given, then
     * dismisses. Cancelling the dialog calls nothing.
     */
    public static void showDialog(Context context, String title, String message, AlertViewDelegate listener){
        // Posting with zero delay to the main looper lets callers on any thread use this, and
        // defers building the dialog to a later turn of the main loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Context mContext = context;
                if (mContext == null) {
                    mContext = APP.getInstance().getApplicationContext();
                }

                Dialog dialog = new Dialog(mContext);
                // FLAG_FULLSCREEN keeps the status bar hidden while the dialog is up, and the
                // transparent background leaves only the layout's own drawing visible.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_message);
                TextView titleTxt = dialog.findViewById(R.id.text_dialog);
                TextView messageTxt = dialog.findViewById(R.id.text_dialog2);
                TextView button = dialog.findViewById(R.id.addButton2);
                titleTxt.setText(title); messageTxt.setText(message);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDoneButtonPressed();
                        }
                        // A failure to dismiss is only logged, so the tap handler does not crash.
                        try {
                            dialog.dismiss();
                        } catch (Exception s) {
                            Log.e("dialog", s.toString());
                        }
                    }
                });

                // The cast throws for a context that is not an Activity, such as the
                // application-context fallback. The catch then logs and shows a long Toast reading
                // "title - message" on the application context. A finishing activity, or a dialog
                // with no window, gets nothing at all.
                try {
                    if (!((Activity) mContext).isFinishing()) {
                        if (dialog.getWindow() != null) {
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    Log.w("AlertView-ShowError", e.toString());
                    try {
                        Toast.makeText(APP.getInstance().getApplicationContext(), title + " - " +message, Toast.LENGTH_LONG).show();
                    } catch (Exception err) {
                        Log.w("AlertView-ShowToastError", e.toString());
                    }
                }

            }
        }, 0);

    }

    /**
     * Asks a two-way question: only the addButton5 button calls listener and then dismisses, while
     * addButton2 or cancelling just closes the dialog with no callback.
     */
    public static void showConfirmationDialog(Context context, String title, String message, AlertViewDelegate listener){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Context dContext = context;
                if (dContext == null) {
                    dContext = APP.getInstance().getApplicationContext();
                }

                final Dialog dialog = new Dialog(dContext);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_confirmation);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                TextView titleTxt = dialog.findViewById(R.id.text_dialog);
                TextView descTxt = dialog.findViewById(R.id.text_dialog2);
                TextView cancelBtn = dialog.findViewById(R.id.addButton2);
                TextView okBtn = dialog.findViewById(R.id.addButton5);

                titleTxt.setText(title); descTxt.setText(message);

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                okBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        listener.onDoneButtonPressed();
                        dialog.dismiss();
                    }
                });

                // As in showDialog: nothing is shown for a finishing activity, and a context that
                // can't hold a dialog is only logged.
                try {
                    if (!((Activity) dContext).isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    Log.w("AlertView-ShowError", e.toString());
                }
            }
        }, 0);

    }

    /**
     * Asks for a password with no title or message; the text reaches listener only through the
     * addButton5 button, and cancelling reports nothing.
     */
    public static void showPasswordPromt(Context context, AlertViewPassPromtDelegate listener){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Context dContext = context;
                if (dContext == null) {
                    dContext = APP.getInstance().getApplicationContext();
                }

                final Dialog dialog = new Dialog(dContext);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_passpromt);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                EditText passwordTxt = dialog.findViewById(R.id.passwordTxt);
                TextView cancelBtn = dialog.findViewById(R.id.addButton2);
                TextView okBtn = dialog.findViewById(R.id.addButton5);

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                okBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Needs at least four characters: "abc" (length 3) shakes the field and
                        // keeps the dialog open, while "abcd" is passed to listener and the dialog
                        // closes.
                        if (passwordTxt.getText().length() > 3) {
                            listener.onDoneButtonPressed(passwordTxt.getText().toString());
                            dialog.dismiss();
                        } else {
                            // Shakes the field sideways over 500 ms with shrinking offsets that
                            // end at 0, so the field settles back in place.
                            ObjectAnimator
                                    .ofFloat(passwordTxt, "translationX",
                                            new float[]{0, 25, -25, 25, -25, 15, -15, 6, -6, 0}).setDuration(500)
                                    .start();
                        }
                    }
                });

                // As in showDialog: nothing is shown for a finishing activity, and a context that
                // can't hold a dialog is only logged.
                try {
                    if (!((Activity) dContext).isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    Log.w("AlertView-ShowError", e.toString());
                }
            }
        }, 0);

    }

    /**
     * Callback for the single confirming button of showDialog and showConfirmationDialog.
     */
    public interface AlertViewDelegate {
        void onDoneButtonPressed();
    }

    /**
     * Receives the typed password from showPasswordPromt once it passes the length check.
     */
    public interface AlertViewPassPromtDelegate {
        void onDoneButtonPressed(String password);
    }

}
