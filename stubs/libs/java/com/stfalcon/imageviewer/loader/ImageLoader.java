// Stands in for ImageLoader of the stfalcon imageviewer library (com.stfalcon.imageviewer), which
// no registry here serves: a small local replacement with only the members the app calls.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
