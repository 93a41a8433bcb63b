/*
 * Pages through a list of media items and creates one ImageDetailsFragment for each position,
 * passing the type code that all pages share.
 */
package com.mellabex.go.ui.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mellabex.go.model.MediaItem;
import com.mellabex.go.ui.detail.imagedetails.ImageDetailsFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ImageSliderAdapter extends FragmentStatePagerAdapter {
    private List<MediaItem> images;
    private int imageType;

    public ImageSliderAdapter(FragmentManager fm, List<MediaItem> IMAGE_LIST, int imgType) {
        super(fm);
        this.images = IMAGE_LIST;
        imageType = imgType;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Fragment getItem(int i) {
        return ImageDetailsFragment.newInstance(images.get(i),imageType);
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so the
        // pages that follow a removed item move down.
        return POSITION_NONE;
    }

    /**
     * Removes from the list the constructor was given, not from a copy. Example: with three items,
     * removeImage(1) leaves two, and the old third item becomes page 1.
     */
    public void removeImage(int position) {
        images.remove(position);
        notifyDataSetChanged();

    }
}
