// Stands in for ImageSlider of the ImageSlideshow library (com.denzcoskun.imageslider), which no
// registry here serves: a small local replacement with only the members the app calls. It shows
// one slide at a time, moves to the next one by itself every few seconds or on a swipe, wrapping
// round, and reports a tap with the index of the slide shown.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private static final long SLIDE_MILLIS = 3000;
    private List<SlideModel> imageList = new ArrayList<>();
    private int currentIndex = 0;
    private ItemClickListener itemClickListener;
    private final GestureDetector swipes;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            show(currentIndex + 1);
        }
    };

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                show(currentIndex + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    /** One image view per slide, all laid out so each loads; only the current one is visible. */
    public void setImageList(List<SlideModel> imageList) {
        this.imageList = imageList;
        removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            load(imageView, imageList.get(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(index);
                    }
                }
            });
        }
        show(0);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A swipe that moved the slider does not also count as a tap on the slide it started on.
        if (swipes.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    private void show(int index) {
        removeCallbacks(advance);
        if (imageList.isEmpty()) {
            return;
        }
        currentIndex = (index + imageList.size()) % imageList.size();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentIndex ? VISIBLE : INVISIBLE);
        }
        if (imageList.size() > 1) {
            postDelayed(advance, SLIDE_MILLIS);
        }
    }

    private static void load(ImageView imageView, SlideModel slide) {
        imageView.setScaleType(slide.getScaleType().getScaleType());
        if (slide.getImageUrl() != null) {
            Glide.with(imageView).load(slide.getImageUrl()).into(imageView);
        } else {
            imageView.setImageResource(slide.getImagePath());
        }
    }
}
