/*
 * Binds the layout_longer_icon_with_dots layout to typed references for its text view big_item_rdt
 * and its longer_btn image view. Both inflate overloads lead into bind, which resolves the two
 * children in a fixed order, big_item_rdt first, and stops at the first one that is absent. On
 * success it returns a holder whose root is the layout's AutoRelativeLayout. On failure it throws
 * a NullPointerException carrying the resource name of the missing id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class LayoutLongerIconWithDotsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView bigItemRdt;

  @NonNull
  public final ColorFiltImageView longerBtn;

  private LayoutLongerIconWithDotsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull TextView bigItemRdt, @NonNull ColorFiltImageView longerBtn) {
    this.rootView = rootView;
    this.bigItemRdt = bigItemRdt;
    this.longerBtn = longerBtn;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLongerIconWithDotsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached, so the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongerIconWithDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_longer_icon_with_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongerIconWithDotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters for the message. If both children were absent, only big_item_rdt would
      // be reported, because the first break leaves the block before longer_btn is searched.
      id = R.id.big_item_rdt;
      TextView bigItemRdt = ViewBindings.findChildViewById(rootView, id);
      if (bigItemRdt == null) {
        break missingId;
      }

      id = R.id.longer_btn;
      ColorFiltImageView longerBtn = ViewBindings.findChildViewById(rootView, id);
      if (longerBtn == null) {
        break missingId;
      }

      return new LayoutLongerIconWithDotsBinding((AutoRelativeLayout) rootView, bigItemRdt,
          longerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
