/*
 * Gives typed, final references to the AutoRelativeLayout root and eight child views of the
 * item_my_record_big layout, so callers look each id up only once. Both inflate overloads inflate
 * that layout, optionally add it to a parent, and hand the root to bind. bind can also be called
 * directly on a view inflated elsewhere. It resolves the eight ids in a fixed order and builds an
 * instance only when every one is found; otherwise it throws a NullPointerException naming the
 * first missing id. Instances hold no other state, and their references never change after
 * construction.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class ItemMyRecordBigBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to AutoRelativeLayout; getRoot returns it.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Each public view below is filled from bind's lookup of the matching id, for example
   * booksLayout from R.id.books_layout. None can be null, because the private constructor runs
   * only after all eight lookups succeed.
   */
  @NonNull
  public final AutoRelativeLayout booksLayout;

  @NonNull
  public final AutoLinearLayout childLayout;

  @NonNull
  public final ColorFiltImageView gridCellAction;

  @NonNull
  public final RoundImageView gridCellPhoto;

  @NonNull
  public final TextView gridCellTitle;

  @NonNull
  public final TextView recordFlowerTv;

  @NonNull
  public final AutoLinearLayout stuRecordFlowerCount;

  @NonNull
  public final TextView tvReviewed;

  private ItemMyRecordBigBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout booksLayout, @NonNull AutoLinearLayout childLayout,
      @NonNull ColorFiltImageView gridCellAction, @NonNull RoundImageView gridCellPhoto,
      @NonNull TextView gridCellTitle, @NonNull TextView recordFlowerTv,
      @NonNull AutoLinearLayout stuRecordFlowerCount, @NonNull TextView tvReviewed) {
    this.rootView = rootView;
    this.booksLayout = booksLayout;
    this.childLayout = childLayout;
    this.gridCellAction = gridCellAction;
    this.gridCellPhoto = gridCellPhoto;
    this.gridCellTitle = gridCellTitle;
    this.recordFlowerTv = recordFlowerTv;
    this.stuRecordFlowerCount = stuRecordFlowerCount;
    this.tvReviewed = tvReviewed;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRecordBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from a container and is not attached, so the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRecordBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use a non-null parent only to build LayoutParams for the
    // root. Attaching happens below, so bind always gets this root rather than the parent.
    View root = inflater.inflate(R.layout.item_my_record_big, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRecordBigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if grid_cell_photo is absent, the three earlier lookups succeed, id is left at
    // R.id.grid_cell_photo, and the break skips the return so that id is reported below.
    missingId: {
      id = R.id.books_layout;
      AutoRelativeLayout booksLayout = ViewBindings.findChildViewById(rootView, id);
      if (booksLayout == null) {
        break missingId;
      }

      id = R.id.child_layout;
      AutoLinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.grid_cell_action;
      ColorFiltImageView gridCellAction = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAction == null) {
        break missingId;
      }

      id = R.id.grid_cell_photo;
      RoundImageView gridCellPhoto = ViewBindings.findChildViewById(rootView, id);
      if (gridCellPhoto == null) {
        break missingId;
      }

      id = R.id.grid_cell_title;
      TextView gridCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridCellTitle == null) {
        break missingId;
      }

      id = R.id.record_flower_tv;
      TextView recordFlowerTv = ViewBindings.findChildViewById(rootView, id);
      if (recordFlowerTv == null) {
        break missingId;
      }

      id = R.id.stu_record_flower_count;
      AutoLinearLayout stuRecordFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (stuRecordFlowerCount == null) {
        break missingId;
      }

      id = R.id.tv_reviewed;
      TextView tvReviewed = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewed == null) {
        break missingId;
      }

      // If the root view is not an AutoRelativeLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      return new ItemMyRecordBigBinding((AutoRelativeLayout) rootView, booksLayout, childLayout,
          gridCellAction, gridCellPhoto, gridCellTitle, recordFlowerTv, stuRecordFlowerCount,
          tvReviewed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
