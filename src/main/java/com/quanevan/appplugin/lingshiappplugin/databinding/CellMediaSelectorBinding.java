/*
 * Binds the media-selector cell layout, an AutoRelativeLayout root holding a default-selection
 * linear layout, an image view, an IndexView and a nested select-view layout. bind checks all four
 * children in a fixed order and builds the binding only when each is found, so every public field
 * is non-null. A missing child makes bind throw a NullPointerException whose message names that
 * child's resource id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;

public final class CellMediaSelectorBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RAutoLinearLayout llSelectDefault;

  @NonNull
  public final ImageView mediaSelectorImgv;

  @NonNull
  public final IndexView mediaSelectorSelected;

  /**
   * Unlike the root, this is a separate AutoRelativeLayout found by id among the root's
   * descendants.
   */
  @NonNull
  public final AutoRelativeLayout mediaSelectorSelectview;

  /**
   * Private, so instances come only from bind, which guarantees all four references are non-null.
   */
  private CellMediaSelectorBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RAutoLinearLayout llSelectDefault, @NonNull ImageView mediaSelectorImgv,
      @NonNull IndexView mediaSelectorSelected,
      @NonNull AutoRelativeLayout mediaSelectorSelectview) {
    this.rootView = rootView;
    this.llSelectDefault = llSelectDefault;
    this.mediaSelectorImgv = mediaSelectorImgv;
    this.mediaSelectorSelected = mediaSelectorSelected;
    this.mediaSelectorSelectview = mediaSelectorSelectview;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMediaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMediaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflate time, so the parent only supplies layout parameters;
    // joining the parent is left to the explicit addView.
    View root = inflater.inflate(R.layout.cell_media_selector, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMediaSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both ll_select_default and
      // media_selector_selected are absent, only ll_select_default is reported.
      id = R.id.ll_select_default;
      RAutoLinearLayout llSelectDefault = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDefault == null) {
        break missingId;
      }

      id = R.id.media_selector_imgv;
      ImageView mediaSelectorImgv = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectorImgv == null) {
        break missingId;
      }

      id = R.id.media_selector_selected;
      IndexView mediaSelectorSelected = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectorSelected == null) {
        break missingId;
      }

      id = R.id.media_selector_selectview;
      AutoRelativeLayout mediaSelectorSelectview = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectorSelectview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoRelativeLayout; a different root type throws
      // ClassCastException.
      return new CellMediaSelectorBinding((AutoRelativeLayout) rootView, llSelectDefault,
          mediaSelectorImgv, mediaSelectorSelected, mediaSelectorSelectview);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
