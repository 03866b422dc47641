/*
 * Wraps the header_base_imageview layout, which consists of a single ImageView. The binding
 * exposes that view only through getRoot, because there are no child views to resolve. inflate
 * creates the view, and bind wraps it after a null check and a cast.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;

public final class HeaderBaseImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HeaderBaseImageviewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBaseImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBaseImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_base_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBaseImageviewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this explicit check stops a null root from being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an ImageView.
    return new HeaderBaseImageviewBinding((ImageView) rootView);
  }
}
