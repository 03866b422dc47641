/*
 * Wraps the popup_window_webview_save_image layout, whose one required child is the save_image
 * text view. inflate builds the tree and bind checks for that child before wrapping it with the
 * root frame.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;

public final class PopupWindowWebviewSaveImageBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final TextView saveImage;

  private PopupWindowWebviewSaveImageBinding(@NonNull AutoFrameLayout rootView,
      @NonNull TextView saveImage) {
    this.rootView = rootView;
    this.saveImage = saveImage;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowWebviewSaveImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowWebviewSaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.popup_window_webview_save_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowWebviewSaveImageBinding bind(@NonNull View rootView) {
    // One view needs no labelled block: a missing save_image throws straight away with the
    // resource name of R.id.save_image in the message.
    int id = R.id.save_image;
    TextView saveImage = ViewBindings.findChildViewById(rootView, id);
    if (saveImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not an AutoFrameLayout throws ClassCastException here, after the lookup has
    // succeeded.
    return new PopupWindowWebviewSaveImageBinding((AutoFrameLayout) rootView, saveImage);
  }
}
