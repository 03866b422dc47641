/*
 * Binds the grid_cell_media layout: an AutoRelativeLayout root with an image view, an included
 * sub-layout and an IndexView. The included part is exposed as its own
 * BaseSimpleNoPaddingItemLayoutBinding rather than as a raw view. The inflate overloads load the
 * layout detached, optionally add it to a parent, and pass the root to bind. bind finds each child
 * in order and then builds the binding through the private constructor.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;

public final class GridCellMediaBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView gridCellAction;

  /**
   * Holds a nested binding built from the included view, so the included layout's children are
   * reached through this object's fields.
   */
  @NonNull
  public final BaseSimpleNoPaddingItemLayoutBinding includeBg;

  @NonNull
  public final IndexView index;

  private GridCellMediaBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView gridCellAction,
      @NonNull BaseSimpleNoPaddingItemLayoutBinding includeBg, @NonNull IndexView index) {
    this.rootView = rootView;
    this.gridCellAction = gridCellAction;
    this.includeBg = includeBg;
    this.index = index;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCellMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridCellMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's root; attaching is done
    // separately by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.grid_cell_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridCellMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the block with id naming the view that was not found, and the
    // views after it are not searched.
    missingId: {
      id = R.id.grid_cell_action;
      ColorFiltImageView gridCellAction = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAction == null) {
        break missingId;
      }

      id = R.id.include_bg;
      View includeBg = ViewBindings.findChildViewById(rootView, id);
      if (includeBg == null) {
        break missingId;
      }
      // The found include root is handed to the nested binding's bind. This happens before index
      // is looked up, so any failure inside that nested bind occurs before index is checked.
      BaseSimpleNoPaddingItemLayoutBinding binding_includeBg = BaseSimpleNoPaddingItemLayoutBinding.bind(includeBg);

      id = R.id.index;
      IndexView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      // Reached only when the action view, the include root and the IndexView were all found; the
      // root cast requires an AutoRelativeLayout.
      return new GridCellMediaBinding((AutoRelativeLayout) rootView, gridCellAction,
          binding_includeBg, index);
    }
    // Names the missing view in the exception message using the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
