/*
 * Wraps a dialog that shows one popup ad, either an image loaded with Glide or a URL opened in a
 * web view. Callers build it on an activity, may set a delegate, call configureAds with the popup
 * data and then show. Close and image taps go to the delegate when one is set. configureAds also
 * saves the id of a popup flagged as visible once in the preference store.
 */
package com.sylebex.siparisapp.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sylebex.siparisapp.Model.PopupItem;
import com.sylebex.siparisapp.R;

public class AdsView {
    private Context context;
    CardView closeButton;
    Dialog dialog;
    ImageView imageView;
    WebView webView;

    /**
     * Set to true only by dismiss, so closes handled by a delegate leave it false unless the
     * delegate calls dismiss.
     */
    public boolean isViewed = false;

    public interface AdsViewDelegate {
        void onCloseButtonPressed();
        void onImageViewPressed();
    }

    public AdsViewDelegate delegate = null;

    public AdsView(Activity activity) {
        // The application context, or the app instance's when that is null, feeds Glide and the
        // preference manager; the dialog itself is built on the activity.
        context = activity.getApplicationContext();
        if (context == null) {
            context = APP.getInstance().getApplicationContext();
        }

        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_ads);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));

        closeButton = dialog.findViewById(R.id.closeButton);
        imageView = dialog.findViewById(R.id.imageView);
        webView = dialog.findViewById(R.id.webView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a delegate the dialog is dismissed; with one, the delegate shows the next
                // popup or dismisses.
                if (delegate == null) {
                    dismiss();
                } else {
                    delegate.onCloseButtonPressed();
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a delegate an image tap does nothing, and this handler never closes the
                // dialog.
                if (delegate != null) {
                    delegate.onImageViewPressed();
                }
            }
        });
    }

    public void setListener(AdsViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void configureAds(PopupItem data){
        // An image wins over a video when both are given; with neither, both views keep whatever
        // visibility they already had.
        if (data.getImage() != null && !data.getImage().equals("")) {
            imageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8));
            Glide.with(context).load(data.getImage()).apply(options).into(imageView);
        } else if (data.getVideo() != null && !data.getVideo().equals("")) {
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(data.getVideo());
        }

        // The id is saved as soon as the ad is configured, before it is shown or closed.
        if (data.getIs_visible_once() && data.getId() != null) {
            MyPreferenceManager manager = new MyPreferenceManager(context);
            manager.savePopupId(data.getId());
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
        isViewed = true;
    }
}
