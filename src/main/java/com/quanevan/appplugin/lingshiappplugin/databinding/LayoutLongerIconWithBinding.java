/*
 * Holds the root and the single longer_btn image view of the layout_longer_icon_with layout.
 * inflate creates the view tree from that layout and passes it to bind. bind looks up longer_btn
 * by id and either builds the holder or throws a NullPointerException naming the missing id.
 * Nothing is kept beyond the two view references.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class LayoutLongerIconWithBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView longerBtn;

  private LayoutLongerIconWithBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView longerBtn) {
    this.rootView = rootView;
    this.longerBtn = longerBtn;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLongerIconWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongerIconWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params for the
    // root. The addView below is the only step that attaches it.
    View root = inflater.inflate(R.layout.layout_longer_icon_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongerIconWithBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child, so the only way out of this block without returning is a
    // missing longer_btn. The message below therefore always names that id.
    missingId: {
      id = R.id.longer_btn;
      ColorFiltImageView longerBtn = ViewBindings.findChildViewById(rootView, id);
      if (longerBtn == null) {
        break missingId;
      }

      return new LayoutLongerIconWithBinding((AutoRelativeLayout) rootView, longerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
