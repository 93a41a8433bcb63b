/*
 * Fills ActivityMain's annotated view fields by looking up each id in the source view and casting
 * it to the field's type. ButterKnife.bind in onCreate runs this before any field is used.
 * findRequiredViewAsType throws when an id is missing or has another type, naming the field in the
 * message.
 */
package com.mellabex.go;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;

public class ActivityMain_ViewBinding implements Unbinder {
  private ActivityMain target;

  public ActivityMain_ViewBinding(ActivityMain target, View source) {
    this.target = target;

    target.frameAdmob = Utils.findRequiredViewAsType(source, R.id.frame_admob, "field 'frameAdmob'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.edtCarrierNumber = Utils.findRequiredViewAsType(source, R.id.edtCarrierNumber, "field 'edtCarrierNumber'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    target.btnClearMessage = Utils.findRequiredViewAsType(source, R.id.btnClearMessage, "field 'btnClearMessage'", Button.class);
    target.fabSend = Utils.findRequiredViewAsType(source, R.id.fabSend, "field 'fabSend'", FloatingActionButton.class);
    target.fabPaste = Utils.findRequiredViewAsType(source, R.id.fabPaste, "field 'fabPaste'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
  }
}
