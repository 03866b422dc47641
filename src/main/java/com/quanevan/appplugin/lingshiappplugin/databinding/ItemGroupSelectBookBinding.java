/*
 * Binds the item_group_select_book layout, which carries the same set of grid-cell views as the
 * plain group item. Here the books container is an RAutoRelativeLayout and the child container is
 * an RAutoLinearLayout. Either inflate overload inflates the layout and delegates to bind. bind
 * looks up every required child in a fixed order and builds the binding only when all of them are
 * found; otherwise it throws a NullPointerException naming the first missing id. The root view
 * doubles as gridCellRecordShowLayout and must be an AutoRelativeLayout.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class ItemGroupSelectBookBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RAutoRelativeLayout booksLayout;

  @NonNull
  public final TextView cellRecordShowRedDot;

  @NonNull
  public final AutoRelativeLayout childLayout;

  @NonNull
  public final ColorFiltImageView gridCellAction;

  @NonNull
  public final TextView gridCellAuther;

  @NonNull
  public final RAutoLinearLayout gridCellChildContainer;

  @NonNull
  public final TextView gridCellClassFastLink;

  @NonNull
  public final AutofitTextView gridCellClassNumberBottom;

  @NonNull
  public final TextView gridCellCourseTitle;

  @NonNull
  public final RoundImageView gridCellFullPhoto;

  @NonNull
  public final ImageView gridCellInTheClass;

  @NonNull
  public final RoundImageView gridCellPhoto;

  /**
   * Never found by id: bind fills it with the root view itself.
   */
  @NonNull
  public final AutoRelativeLayout gridCellRecordShowLayout;

  @NonNull
  public final TextView gridCellTitle;

  /**
   * Private so that a binding can only come from bind, where every view has already been checked
   * for null.
   */
  private ItemGroupSelectBookBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RAutoRelativeLayout booksLayout, @NonNull TextView cellRecordShowRedDot,
      @NonNull AutoRelativeLayout childLayout, @NonNull ColorFiltImageView gridCellAction,
      @NonNull TextView gridCellAuther, @NonNull RAutoLinearLayout gridCellChildContainer,
      @NonNull TextView gridCellClassFastLink,
      @NonNull AutofitTextView gridCellClassNumberBottom, @NonNull TextView gridCellCourseTitle,
      @NonNull RoundImageView gridCellFullPhoto, @NonNull ImageView gridCellInTheClass,
      @NonNull RoundImageView gridCellPhoto,
      @NonNull AutoRelativeLayout gridCellRecordShowLayout, @NonNull TextView gridCellTitle) {
    this.rootView = rootView;
    this.booksLayout = booksLayout;
    this.cellRecordShowRedDot = cellRecordShowRedDot;
    this.childLayout = childLayout;
    this.gridCellAction = gridCellAction;
    this.gridCellAuther = gridCellAuther;
    this.gridCellChildContainer = gridCellChildContainer;
    this.gridCellClassFastLink = gridCellClassFastLink;
    this.gridCellClassNumberBottom = gridCellClassNumberBottom;
    this.gridCellCourseTitle = gridCellCourseTitle;
    this.gridCellFullPhoto = gridCellFullPhoto;
    this.gridCellInTheClass = gridCellInTheClass;
    this.gridCellPhoto = gridCellPhoto;
    this.gridCellRecordShowLayout = gridCellRecordShowLayout;
    this.gridCellTitle = gridCellTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the root then has no layout params
   * from any container.
   */
  @NonNull
  public static ItemGroupSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params that match the parent's type
    // without adding it, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_group_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched under rootView, and findChildViewById casts its result to the declared
   * type, so a view of the wrong class throws ClassCastException at that assignment.
   */
  @NonNull
  public static ItemGroupSelectBookBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // Every failing lookup breaks to the end of this block, where id names the view that was
    // missing; success returns from inside it.
    missingId: {
      // The check order decides the message: with both child_layout and grid_cell_photo absent,
      // the exception names child_layout, since it is checked earlier.
      id = R.id.books_layout;
      RAutoRelativeLayout booksLayout = ViewBindings.findChildViewById(rootView, id);
      if (booksLayout == null) {
        break missingId;
      }

      id = R.id.cell_record_show_red_dot;
      TextView cellRecordShowRedDot = ViewBindings.findChildViewById(rootView, id);
      if (cellRecordShowRedDot == null) {
        break missingId;
      }

      id = R.id.child_layout;
      AutoRelativeLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.grid_cell_action;
      ColorFiltImageView gridCellAction = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAction == null) {
        break missingId;
      }

      id = R.id.grid_cell_auther;
      TextView gridCellAuther = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAuther == null) {
        break missingId;
      }

      id = R.id.grid_cell_child_container;
      RAutoLinearLayout gridCellChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridCellChildContainer == null) {
        break missingId;
      }

      id = R.id.grid_cell_class_fastLink;
      TextView gridCellClassFastLink = ViewBindings.findChildViewById(rootView, id);
      if (gridCellClassFastLink == null) {
        break missingId;
      }

      id = R.id.grid_cell_class_number_bottom;
      AutofitTextView gridCellClassNumberBottom = ViewBindings.findChildViewById(rootView, id);
      if (gridCellClassNumberBottom == null) {
        break missingId;
      }

      id = R.id.grid_cell_course_title;
      TextView gridCellCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridCellCourseTitle == null) {
        break missingId;
      }

      id = R.id.grid_cell_full_photo;
      RoundImageView gridCellFullPhoto = ViewBindings.findChildViewById(rootView, id);
      if (gridCellFullPhoto == null) {
        break missingId;
      }

      id = R.id.grid_cell_in_the_class;
      ImageView gridCellInTheClass = ViewBindings.findChildViewById(rootView, id);
      if (gridCellInTheClass == null) {
        break missingId;
      }

      id = R.id.grid_cell_photo;
      RoundImageView gridCellPhoto = ViewBindings.findChildViewById(rootView, id);
      if (gridCellPhoto == null) {
        break missingId;
      }

      // This step neither searches nor changes id, so a later missing grid_cell_title still
      // reports its own id.
      AutoRelativeLayout gridCellRecordShowLayout = (AutoRelativeLayout) rootView;

      id = R.id.grid_cell_title;
      TextView gridCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridCellTitle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups have passed; the root is cast once more for the
      // rootView field.
      return new ItemGroupSelectBookBinding((AutoRelativeLayout) rootView, booksLayout,
          cellRecordShowRedDot, childLayout, gridCellAction, gridCellAuther, gridCellChildContainer,
          gridCellClassFastLink, gridCellClassNumberBottom, gridCellCourseTitle, gridCellFullPhoto,
          gridCellInTheClass, gridCellPhoto, gridCellRecordShowLayout, gridCellTitle);
    }
    // Turns the int id into its full resource name so that the message can be read without the R
    // class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
