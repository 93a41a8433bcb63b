/*
 * Looks up the fragment's image view and play view by id in the inflated layout and assigns them
 * to its fields. A missing view, or one of the wrong type, makes the lookup throw.
 */
package com.mellabex.go.ui.detail.imagedetails;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellabex.go.R;

public class ImageDetailsFragment_ViewBinding implements Unbinder {
  public ImageDetailsFragment_ViewBinding(ImageDetailsFragment target, View source) {

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.play_image_view, "field 'playImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
