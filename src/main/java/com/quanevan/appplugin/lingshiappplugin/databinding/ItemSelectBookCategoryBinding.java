/*
 * Binds the item_select_book_category layout, an AutoFrameLayout root holding a TextView, an
 * AutoRelativeLayout and a plain View, each found by id. inflate produces the tree and passes the
 * root to bind. bind checks each child in declaration order and constructs the binding only when
 * all three exist. The binding only holds references; any change to what the views show is made by
 * the caller through the public fields.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ItemSelectBookCategoryBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final TextView categoryChild;

  @NonNull
  public final AutoRelativeLayout typeContainer;

  /**
   * Declared as plain View, so bind accepts any view type at view_last_item_height and checks only
   * its presence.
   */
  @NonNull
  public final View viewLastItemHeight;

  /**
   * Reachable only from bind, which guarantees each argument is non-null.
   */
  private ItemSelectBookCategoryBinding(@NonNull AutoFrameLayout rootView,
      @NonNull TextView categoryChild, @NonNull AutoRelativeLayout typeContainer,
      @NonNull View viewLastItemHeight) {
    this.rootView = rootView;
    this.categoryChild = categoryChild;
    this.typeContainer = typeContainer;
    this.viewLastItemHeight = viewLastItemHeight;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBookCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root is neither attached
    // nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBookCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller asks to attach, so the inflater returns the layout
    // root instead of parent. The addView below does the attach.
    View root = inflater.inflate(R.layout.item_select_book_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBookCategoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A labeled block stands in for a chain of early returns: each null result breaks out with id
    // set to the failing lookup.
    missingId: {
      id = R.id.category_child;
      TextView categoryChild = ViewBindings.findChildViewById(rootView, id);
      if (categoryChild == null) {
        break missingId;
      }

      id = R.id.type_container;
      AutoRelativeLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.view_last_item_height;
      View viewLastItemHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewLastItemHeight == null) {
        break missingId;
      }

      // The cast fails if the root passed to bind is not an AutoFrameLayout, whatever its
      // children.
      return new ItemSelectBookCategoryBinding((AutoFrameLayout) rootView, categoryChild,
          typeContainer, viewLastItemHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
