/*
 * Builds a full-screen loading overlay, a clickable colored layer with an animated indicator
 * centered in it, and attaches it at construction to the activity behind the given context. show
 * and hide then toggle the indicator and the layer's visibility. The layer is added with default
 * visibility, so it covers the content from construction until hide is called. When no Activity
 * can be reached from the context, the layer is built but never attached.
 */
package com.sylebex.siparisapp.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

public class IndicatorView {
    private Context context;
    private RelativeLayout background;
    private AVLoadingIndicatorView indicatorView;

    public IndicatorView(Context context) {
        this.context = context;
        setIndicatorView();
    }

    private void setIndicatorView() {
        // Null falls back to the application context, which is not an Activity, so the layer is
        // then never attached.
        if (context == null) {
            context = APP.getInstance().getApplicationContext();
        }

        background = new RelativeLayout(context);
        indicatorView = new AVLoadingIndicatorView(context);

        RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        background.setBackgroundColor(Color.parseColor("#70000000"));
        // A clickable layer takes the touches, so views under it can't be tapped while it shows.
        background.setClickable(true);
        vParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        vParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        vParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        vParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        background.setLayoutParams(vParams);

        // 140 by 140 in raw pixels, centered in the layer.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(140, 140);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorView.setLayoutParams(param);
        background.addView(indicatorView);

        indicatorView.setIndicator("BallScaleMultipleIndicator");

        View contentView = null;
        // The Activity's content view is used first; if looking it up throws, the window's decor
        // root is used instead.
        if (context instanceof Activity) {
            try{
                contentView = ((Activity) context).findViewById(android.R.id.content);
            } catch (Exception e) {
                contentView = ((Activity) context).getWindow().getDecorView().getRootView();
            }
        } else if (context instanceof ContextWrapper) {
            // A wrapper is unwrapped one level only, and its base must itself be an Activity.
            Context cWContext = ((ContextWrapper) context).getBaseContext();
            if (cWContext instanceof Activity) {
                contentView = ((Activity) cWContext).getWindow().getDecorView().getRootView();
            }
        }

        // Added last at full size, so it draws over the existing content.
        if (contentView != null) {
            ViewGroup.LayoutParams wParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) contentView).addView( background, wParams);
        }




    }

    public void show() {
        indicatorView.show();
        background.setVisibility(View.VISIBLE);

    }

    public void hide() {
        indicatorView.hide();
        background.setVisibility(View.GONE);
    }

}
