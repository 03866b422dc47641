/*
 * Binds the container_category_manage layout: an AutoRelativeLayout root holding an arrow
 * ImageView, a ColorFiltButton and a plain Button. The inflate overloads create the root and hand
 * it to bind, which resolves the three children in a fixed order and builds the object only when
 * all are present. A missing child aborts with a NullPointerException that names the first id not
 * found.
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

public final class ContainerCategoryManageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The child fields are filled only by bind, so each one is non-null for the life of the binding.
   */
  @NonNull
  public final ImageView categoryManageArrow;

  @NonNull
  public final ColorFiltButton tabBtn;

  @NonNull
  public final Button tabCursor;

  private ContainerCategoryManageBinding(@NonNull AutoRelativeLayout rootView,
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
  public static ContainerCategoryManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerCategoryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.container_category_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerCategoryManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id that
    // failed.
    missingId: {
      id = R.id.category_manage_arrow;
      ImageView categoryManageArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryManageArrow == null) {
        break missingId;
      }

      id = R.id.tab_btn;
      // The generic lookup casts to the declared type at assignment, so a view with this id of a
      // different class throws ClassCastException here instead of reaching the constructor.
      ColorFiltButton tabBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabBtn == null) {
        break missingId;
      }

      id = R.id.tab_cursor;
      Button tabCursor = ViewBindings.findChildViewById(rootView, id);
      if (tabCursor == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not an AutoRelativeLayout.
      return new ContainerCategoryManageBinding((AutoRelativeLayout) rootView, categoryManageArrow,
          tabBtn, tabCursor);
    }
    // For instance, with category_manage_arrow and tab_btn present but tab_cursor absent, id is
    // R.id.tab_cursor when control lands here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
