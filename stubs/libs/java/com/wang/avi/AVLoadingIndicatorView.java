// Stands in for AVLoadingIndicatorView of the AVLoadingIndicatorView library (com.wang.avi), which
// no registry here serves: a small local replacement with only the members the app calls. It is a
// plain indeterminate ProgressBar; the indicator name is not used.
package com.wang.avi;

import android.content.Context;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public void setIndicator(String indicatorName) {
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
