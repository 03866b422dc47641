/*
 * Binds the container_category_manage_item layout, an AutoRelativeLayout root with an arrow
 * ImageView, a ColorFiltButton, a Button and a nested AutoRelativeLayout. It uses the same three
 * child ids as the other category-manage bindings plus tab_view, which is looked up last. The
 * inflate overloads end in bind, which resolves all four children in order and constructs the
 * object only when none is missing. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class ContainerCategoryManageItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView categoryManageArrow;

  @NonNull
  public final ColorFiltButton tabBtn;

  @NonNull
  public final Button tabCursor;

  /**
   * A separate view found under the root by tab_view, not the root itself, even though both are
   * AutoRelativeLayouts.
   */
  @NonNull
  public final AutoRelativeLayout tabView;

  /**
   * Private, so every instance comes from bind with all four children already resolved.
   */
  private ContainerCategoryManageItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView categoryManageArrow, @NonNull ColorFiltButton tabBtn,
      @NonNull Button tabCursor, @NonNull AutoRelativeLayout tabView) {
    this.rootView = rootView;
    this.categoryManageArrow = categoryManageArrow;
    this.tabBtn = tabBtn;
    this.tabCursor = tabCursor;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerCategoryManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerCategoryManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only on request. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.container_category_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerCategoryManageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order fixes which id is reported: if both tab_cursor and tab_view are missing,
    // the break happens at tab_cursor and the message names it.
    missingId: {
      id = R.id.category_manage_arrow;
      ImageView categoryManageArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryManageArrow == null) {
        break missingId;
      }

      id = R.id.tab_btn;
      ColorFiltButton tabBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabBtn == null) {
        break missingId;
      }

      id = R.id.tab_cursor;
      Button tabCursor = ViewBindings.findChildViewById(rootView, id);
      if (tabCursor == null) {
        break missingId;
      }

      id = R.id.tab_view;
      // findChildViewById searches below the root, so tab_view must be a descendant; the root
      // carrying that id would not satisfy the lookup.
      AutoRelativeLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not an AutoRelativeLayout.
      return new ContainerCategoryManageItemBinding((AutoRelativeLayout) rootView,
          categoryManageArrow, tabBtn, tabCursor, tabView);
    }
    // The message is built from the resource name of whichever id was assigned just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
