/*
 * Wraps the item_group layout in typed references to the views of one grid cell. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id in
 * a fixed order and hands them all to the private constructor, and it can also be called directly
 * on a tree inflated elsewhere. The first child that cannot be found stops the search and raises a
 * NullPointerException naming that id, so a binding exists only when every listed view is present.
 * The root must be an AutoRelativeLayout, because bind casts it without a check.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout booksLayout;

  @NonNull
  public final TextView cellRecordShowRedDot;

  @NonNull
  public final AutoRelativeLayout childLayout;

  @NonNull
  public final ColorFiltImageView gridCellAction;

  @NonNull
  public final TextView gridCellAuther;

  @NonNull
  public final AutoRelativeLayout gridCellChildContainer;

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
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() refer
   * to one AutoRelativeLayout.
   */
  @NonNull
  public final AutoRelativeLayout gridCellRecordShowLayout;

  @NonNull
  public final TextView gridCellTitle;

  /**
   * Only bind calls this, and only after every argument has been found, so each field is assigned
   * once and is never null afterwards.
   */
  private ItemGroupBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout booksLayout, @NonNull TextView cellRecordShowRedDot,
      @NonNull AutoRelativeLayout childLayout, @NonNull ColorFiltImageView gridCellAction,
      @NonNull TextView gridCellAuther, @NonNull AutoRelativeLayout gridCellChildContainer,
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
   * Inflates with no parent, so no container supplies layout params for the root and it is not
   * attached; whoever adds it later must supply params.
   */
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params suited to the
    // parent's type, and leaves attaching to the next step. Parent may be null only when
    // attachToParent is false, because addView is called on it.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated: thirteen children are searched under rootView, and
   * rootView itself is cast for both the root and gridCellRecordShowLayout.
   */
  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // The success path returns from inside this labeled block, so reaching the code after it means
    // one lookup returned null and id still holds that lookup's id.
    missingId: {
      // Lookups run in field order and stop at the first null. If grid_cell_auther and
      // grid_cell_title are both absent, the error names grid_cell_auther, because its break comes
      // first.
      id = R.id.books_layout;
      AutoRelativeLayout booksLayout = ViewBindings.findChildViewById(rootView, id);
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
      AutoRelativeLayout gridCellChildContainer = ViewBindings.findChildViewById(rootView, id);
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

      // There is no lookup and no id update here. A root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      AutoRelativeLayout gridCellRecordShowLayout = (AutoRelativeLayout) rootView;

      id = R.id.grid_cell_title;
      TextView gridCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridCellTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast here is the same object
      // already stored as gridCellRecordShowLayout.
      return new ItemGroupBinding((AutoRelativeLayout) rootView, booksLayout, cellRecordShowRedDot,
          childLayout, gridCellAction, gridCellAuther, gridCellChildContainer,
          gridCellClassFastLink, gridCellClassNumberBottom, gridCellCourseTitle, gridCellFullPhoto,
          gridCellInTheClass, gridCellPhoto, gridCellRecordShowLayout, gridCellTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/books_layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
