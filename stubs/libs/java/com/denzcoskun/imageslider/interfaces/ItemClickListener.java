// Stands in for ItemClickListener of the ImageSlideshow library (com.denzcoskun.imageslider), which
// no registry here serves: a small local replacement with only the members the app calls.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
