// Stands in for ImageSlider of the ImageSlideshow library (com.denzcoskun.imageslider), which no
// registry here serves: a small local replacement with only the members the app calls. It shows
// one slide at a time and reports a tap on it; it does not swipe or advance by itself.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private final ImageView imageView;
    private List<SlideModel> imageList = new ArrayList<>();
    private int currentIndex = 0;
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && currentIndex < imageList.size()) {
                    itemClickListener.onItemSelected(currentIndex);
                }
            }
        });
    }

    public void setImageList(List<SlideModel> imageList) {
        this.imageList = imageList;
        currentIndex = 0;
        if (imageList.isEmpty()) {
            imageView.setImageDrawable(null);
        } else {
            showSlide(imageList.get(0));
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void showSlide(SlideModel slide) {
        imageView.setScaleType(slide.getScaleType().getScaleType());
        if (slide.getImageUrl() != null) {
            Glide.with(imageView).load(slide.getImageUrl()).into(imageView);
        } else {
            imageView.setImageResource(slide.getImagePath());
        }
    }
}
