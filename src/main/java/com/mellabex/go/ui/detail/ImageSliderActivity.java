/*
 * Shows a pager of media items opened from a list. The imageType extra picks which list the
 * presenter loads, and the presenter answers through showImages with the list and the page to
 * start on. DeleteHandler lets pages drop out of the pager and closes the screen once none remain.
 */
package com.mellabex.go.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.mellabex.go.R;
import com.mellabex.go.base.BaseActivity;
import com.mellabex.go.model.MediaItem;

import java.util.List;

public class ImageSliderActivity extends BaseActivity implements ImageSliderView {

    ImageSliderPresenter presenter;

    ViewPager viewPager;
    Toolbar toolbar;
    FrameLayout frameAdmob;
    View viewLine;

    private int imageType;
    private List<MediaItem> images;
    private ImageSliderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills presenter, so it must run before presenter is used below.
        getTheApplication().getComponent().inject(this);
        setContentView(R.layout.activity_image_slider);
        // Binding looks up views in the layout, so it must follow setContentView; toolbar is set
        // only after this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter.setValue(this);

        imageType = getIntent().getIntExtra("imageType", 0);
        MediaItem imageData = getIntent().getParcelableExtra("imageData");
        // 0 loads recent images, 1 loads saved items, and any other value loads recent videos.
        if (imageType == 0) {
            presenter.showRecentImages(imageData);
        } else if (imageType == 1) {
            presenter.showSavedItems(imageData);
        } else {
            presenter.showRecentVideos(imageData);
        }
    }

    @Override
    public void showImages(List<MediaItem> data, int position) {
        images = data;
        adapter = new ImageSliderAdapter(getSupportFragmentManager(), data, imageType);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    /**
     * Each call returns a new handler tied to this activity; it needs showImages to have run
     * first, since it reads adapter and images.
     */
    public DeleteHandler getDeleteHandler() {
        return new DeleteHandler();
    }

    public class DeleteHandler {
        public void onItemDeleted(MediaItem item) {
            adapter.removeImage(images.indexOf(item));
            if (images.isEmpty()) {
                finish();
            }
        }
    }
}
