/*
 * Binds the code-exchange dialog layout, whose root is an AutoRelativeLayout. inflate builds the
 * tree from R.layout.dialog_code_exchange_v3. bind resolves five children (a nested relative
 * layout, a close image, a message text, a frame layout and an EditText) into final fields.
 * Construction succeeds only when all five are found; otherwise bind throws, naming the first
 * missing ID.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class DialogCodeExchangeV3Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Looked up by ID in bind rather than taken from the root, unlike the value getRoot() returns,
   * even though both have the same type.
   */
  @NonNull
  public final AutoRelativeLayout dialogMainLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView mdialogMessageTv;

  @NonNull
  public final AutoFrameLayout redcodeButton;

  @NonNull
  public final EditText redcodeEdit;

  private DialogCodeExchangeV3Binding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogMainLayout, @NonNull ImageView ivClose,
      @NonNull TextView mdialogMessageTv, @NonNull AutoFrameLayout redcodeButton,
      @NonNull EditText redcodeEdit) {
    this.rootView = rootView;
    this.dialogMainLayout = dialogMainLayout;
    this.ivClose = ivClose;
    this.mdialogMessageTv = mdialogMessageTv;
    this.redcodeButton = redcodeButton;
    this.redcodeEdit = redcodeEdit;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeExchangeV3Binding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload returns a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeExchangeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true, addView below attaches the root,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_code_exchange_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeExchangeV3Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the first null breaks out with id naming that view;
    // later IDs are not searched.
    missingId: {
      id = R.id.dialog_main_layout;
      AutoRelativeLayout dialogMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mdialog_message_tv;
      TextView mdialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (mdialogMessageTv == null) {
        break missingId;
      }

      id = R.id.redcode_button;
      AutoFrameLayout redcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (redcodeButton == null) {
        break missingId;
      }

      id = R.id.redcode_edit;
      EditText redcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (redcodeEdit == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout without a check, so a layout with a different root
      // element fails here with ClassCastException.
      return new DialogCodeExchangeV3Binding((AutoRelativeLayout) rootView, dialogMainLayout,
          ivClose, mdialogMessageTv, redcodeButton, redcodeEdit);
    }
    // Converts the ID left in id to its resource name and reports the missing view as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
