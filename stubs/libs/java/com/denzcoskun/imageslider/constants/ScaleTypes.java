// Stands in for ScaleTypes of the ImageSlideshow library (com.denzcoskun.imageslider), which no
// registry here serves: a small local replacement with only the members the app calls.
package com.denzcoskun.imageslider.constants;

import android.widget.ImageView;

public enum ScaleTypes {
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    FIT(ImageView.ScaleType.FIT_XY);

    private final ImageView.ScaleType scaleType;

    ScaleTypes(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }
}
