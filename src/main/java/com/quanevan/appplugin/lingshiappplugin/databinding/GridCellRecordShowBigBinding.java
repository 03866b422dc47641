/*
 * Binds the views of the grid_cell_record_show_big layout into one object with a typed final field
 * for each child, so callers reach them without repeated lookups. Callers either inflate the
 * layout, which hands the new root to bind, or pass an already inflated root to bind directly.
 * bind looks up each required child by id in a fixed order and throws on the first one it cannot
 * find, so a returned instance has every field set. The root doubles as gridCellRecordShowLayout,
 * so that field and getRoot return the same AutoRelativeLayout.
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

public final class GridCellRecordShowBigBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout booksLayout;

  @NonNull
  public final AutoLinearLayout childLayout;

  @NonNull
  public final ColorFiltImageView gridCellAction;

  @NonNull
  public final TextView gridCellAuthor;

  @NonNull
  public final RoundImageView gridCellPhoto;

  /**
   * Not looked up by id: bind assigns the root view itself here after a cast.
   */
  @NonNull
  public final AutoRelativeLayout gridCellRecordShowLayout;

  @NonNull
  public final TextView gridCellTitle;

  @NonNull
  public final TextView recordFlowerTv;

  @NonNull
  public final TextView tvReviewed;

  /**
   * Private so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private GridCellRecordShowBigBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout booksLayout, @NonNull AutoLinearLayout childLayout,
      @NonNull ColorFiltImageView gridCellAction, @NonNull TextView gridCellAuthor,
      @NonNull RoundImageView gridCellPhoto, @NonNull AutoRelativeLayout gridCellRecordShowLayout,
      @NonNull TextView gridCellTitle, @NonNull TextView recordFlowerTv,
      @NonNull TextView tvReviewed) {
    this.rootView = rootView;
    this.booksLayout = booksLayout;
    this.childLayout = childLayout;
    this.gridCellAction = gridCellAction;
    this.gridCellAuthor = gridCellAuthor;
    this.gridCellPhoto = gridCellPhoto;
    this.gridCellRecordShowLayout = gridCellRecordShowLayout;
    this.gridCellTitle = gridCellTitle;
    this.recordFlowerTv = recordFlowerTv;
    this.tvReviewed = tvReviewed;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCellRecordShowBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so parent only supplies layout params;
   * attaching, when asked, happens through a separate addView. attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static GridCellRecordShowBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_cell_record_show_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids inside a labeled block, and a missing view breaks out with id still holding that
   * view's id. Example: if books_layout, child_layout and grid_cell_action are found but
   * grid_cell_author is not, the break leaves id = R.id.grid_cell_author and the exception names
   * that id.
   */
  @NonNull
  public static GridCellRecordShowBigBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.grid_cell_author;
      TextView gridCellAuthor = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAuthor == null) {
        break missingId;
      }

      id = R.id.grid_cell_photo;
      RoundImageView gridCellPhoto = ViewBindings.findChildViewById(rootView, id);
      if (gridCellPhoto == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException before any
      // later lookup runs.
      AutoRelativeLayout gridCellRecordShowLayout = (AutoRelativeLayout) rootView;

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

      id = R.id.tv_reviewed;
      TextView tvReviewed = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewed == null) {
        break missingId;
      }

      return new GridCellRecordShowBigBinding((AutoRelativeLayout) rootView, booksLayout,
          childLayout, gridCellAction, gridCellAuthor, gridCellPhoto, gridCellRecordShowLayout,
          gridCellTitle, recordFlowerTv, tvReviewed);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
