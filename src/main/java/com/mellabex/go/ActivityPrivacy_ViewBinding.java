/*
 * Fills ActivityPrivacy's webView and iklanStartApp fields from the layout by id and type when
 * ButterKnife.bind runs. A missing or mismatched view throws an error that names the field.
 */
package com.mellabex.go;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityPrivacy_ViewBinding implements Unbinder {
  private ActivityPrivacy target;

  public ActivityPrivacy_ViewBinding(ActivityPrivacy target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.iklanStartApp = Utils.findRequiredViewAsType(source, R.id.iklanStartApp, "field 'iklanStartApp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
