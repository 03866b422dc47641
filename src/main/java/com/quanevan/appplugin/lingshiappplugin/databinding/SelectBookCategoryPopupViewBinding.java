/*
 * Binds the four named children of the select_book_category_popup_view layout, whose root is an
 * AutoRelativeLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up category_container, iv_close, layout_parent and rv_select_book_category in that order
 * and either returns a binding with all four set or throws, naming the first missing ID. A list
 * view, a close image and two linear containers are exposed as public fields.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class SelectBookCategoryPopupViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout categoryContainer;

  @NonNull
  public final ColorFiltImageView ivClose;

  @NonNull
  public final AutoLinearLayout layoutParent;

  @NonNull
  public final RecyclerView rvSelectBookCategory;

  private SelectBookCategoryPopupViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout categoryContainer, @NonNull ColorFiltImageView ivClose,
      @NonNull AutoLinearLayout layoutParent, @NonNull RecyclerView rvSelectBookCategory) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.ivClose = ivClose;
    this.layoutParent = layoutParent;
    this.rvSelectBookCategory = rvSelectBookCategory;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBookCategoryPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBookCategoryPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Letting the inflater attach would make it return parent, so attachment is done by hand below
    // to keep root as the bound view while parent still supplies layout params.
    View root = inflater.inflate(R.layout.select_book_category_popup_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBookCategoryPopupViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // id tracks the ID under search; if iv_close is missing, the second check breaks out with id
      // equal to R.id.iv_close, and the last two IDs are never searched.
      id = R.id.category_container;
      AutoLinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ColorFiltImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      AutoLinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.rv_select_book_category;
      RecyclerView rvSelectBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectBookCategory == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed.
      return new SelectBookCategoryPopupViewBinding((AutoRelativeLayout) rootView,
          categoryContainer, ivClose, layoutParent, rvSelectBookCategory);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
