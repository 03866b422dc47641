/*
 * Wraps one inflated category-button layout rooted at an AutoRelativeLayout, and exposes its
 * button, delete button, edit-title image, index view and tab cursor as final fields. Either
 * inflate overload loads the layout and hands its root to bind. bind looks up each child by id in
 * a fixed order and calls the private constructor only after every lookup succeeds, so each child
 * field of a returned binding is non-null. The head field and getRoot both return the root view
 * itself.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CircleImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;

public final class LayoutSingleCategoryBtnBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltButton btn;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final CircleImageView editTitleBtn;

  /**
   * This is the same object as the root view: bind fills it by casting the root rather than by
   * searching for a child id.
   */
  @NonNull
  public final AutoRelativeLayout head;

  @NonNull
  public final IndexView indexBtn;

  @NonNull
  public final Button tabCursor;

  private LayoutSingleCategoryBtnBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltButton btn, @NonNull Button deleteBtn,
      @NonNull CircleImageView editTitleBtn, @NonNull AutoRelativeLayout head,
      @NonNull IndexView indexBtn, @NonNull Button tabCursor) {
    this.rootView = rootView;
    this.btn = btn;
    this.deleteBtn = deleteBtn;
    this.editTitleBtn = editTitleBtn;
    this.head = head;
    this.indexBtn = indexBtn;
    this.tabCursor = tabCursor;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleCategoryBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleCategoryBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build LayoutParams from the
    // layout's attributes, while inflate still returns the layout's root rather than the parent.
    // addView then does the attaching, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_single_category_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleCategoryBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      ColorFiltButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_title_btn;
      CircleImageView editTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (editTitleBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so head is taken from the root directly.
      // If the root is not an AutoRelativeLayout, this cast throws ClassCastException before
      // index_btn and tab_cursor are looked up.
      AutoRelativeLayout head = (AutoRelativeLayout) rootView;

      id = R.id.index_btn;
      IndexView indexBtn = ViewBindings.findChildViewById(rootView, id);
      if (indexBtn == null) {
        break missingId;
      }

      id = R.id.tab_cursor;
      Button tabCursor = ViewBindings.findChildViewById(rootView, id);
      if (tabCursor == null) {
        break missingId;
      }

      return new LayoutSingleCategoryBtnBinding((AutoRelativeLayout) rootView, btn, deleteBtn,
          editTitleBtn, head, indexBtn, tabCursor);
    }
    // This is reached only through a break, with id holding the first missing view's id.
    // getResourceName turns that id into a package:type/entry name, so a missing delete_btn gives
    // a message ending in "id/delete_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
