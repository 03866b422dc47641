/*
 * Binds the container_category_manage_small layout, exposing the same three children as the other
 * category-manage bindings (an arrow ImageView, a ColorFiltButton and a Button) under an
 * AutoRelativeLayout root. Both inflate overloads pass the new root to bind, which finds the
 * children in a fixed order and creates the object only when all three exist. The first missing id
 * ends the lookup with a NullPointerException naming it.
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

public final class ContainerCategoryManageSmallBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Set only through the constructor from a non-null lookup, so callers can use these fields
   * without null checks.
   */
  @NonNull
  public final ImageView categoryManageArrow;

  @NonNull
  public final ColorFiltButton tabBtn;

  @NonNull
  public final Button tabCursor;

  private ContainerCategoryManageSmallBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView categoryManageArrow, @NonNull ColorFiltButton tabBtn,
      @NonNull Button tabCursor) {
    this.rootView = rootView;
    this.categoryManageArrow = categoryManageArrow;
    this.tabBtn = tabBtn;
    this.tabCursor = tabCursor;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerCategoryManageSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerCategoryManageSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is a separate addView that requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.container_category_manage_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerCategoryManageSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, if all three children are absent the first
    // break leaves id at R.id.category_manage_arrow, and that is the name reported.
    missingId: {
      id = R.id.category_manage_arrow;
      ImageView categoryManageArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryManageArrow == null) {
        break missingId;
      }

      id = R.id.tab_btn;
      // A view with this id that is not a ColorFiltButton fails with ClassCastException at this
      // assignment.
      ColorFiltButton tabBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabBtn == null) {
        break missingId;
      }

      id = R.id.tab_cursor;
      Button tabCursor = ViewBindings.findChildViewById(rootView, id);
      if (tabCursor == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout; any other type throws ClassCastException here.
      return new ContainerCategoryManageSmallBinding((AutoRelativeLayout) rootView,
          categoryManageArrow, tabBtn, tabCursor);
    }
    // Turns the numeric id back into its resource name so the exception shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
