/*
 * Wraps the item_manage_class layout so callers reach its child views through typed final fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and hands the view
 * to bind. bind resolves the 22 id-based children beneath it and passes them, with the root, to
 * the private constructor. Binding fails fast: a missing child stops the lookups and raises a
 * NullPointerException naming that id, so a returned instance has every field set. The root must
 * be an AutoRelativeLayout, because bind casts it twice, once as the root and once as the
 * record-show layout field.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRadiusCardView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * The class is final and every field is assigned once in the constructor, so a binding keeps
 * pointing at the same views for as long as it is held.
 */
public final class ItemManageClassBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and holds the same object as gridCellRecordShowLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRadiusCardView acStudentCount;

  @NonNull
  public final TextView cellRecordShowRedDot;

  @NonNull
  public final TextView gridCellAuthor;

  @NonNull
  public final ImageView gridCellAuthorImage;

  @NonNull
  public final AutoRelativeLayout gridCellChildContainer;

  @NonNull
  public final TextView gridCellClassFastLink;

  @NonNull
  public final AutofitTextView gridCellClassNumberBottom;

  @NonNull
  public final ImageView gridCellClassNumberImage;

  @NonNull
  public final ImageView gridCellCourseImage;

  @NonNull
  public final TextView gridCellCourseTitle;

  @NonNull
  public final RoundImageView gridCellFullPhoto;

  @NonNull
  public final RoundImageView gridCellFullPhotoFilter;

  @NonNull
  public final AutoRelativeLayout gridCellFullPhotoLayout;

  @NonNull
  public final RTextView gridCellHasSampleCourse;

  @NonNull
  public final ImageView gridCellInTheClass;

  @NonNull
  public final RImageView gridCellInTheClassBg;

  /**
   * Not found by id: bind fills this with the root view itself, so this field and getRoot return
   * the same layout.
   */
  @NonNull
  public final AutoRelativeLayout gridCellRecordShowLayout;

  @NonNull
  public final TextView gridCellTitle;

  @NonNull
  public final AutoLinearLayout llCourse;

  @NonNull
  public final AutoRelativeLayout rlContent;

  @NonNull
  public final ColorFiltImageView selectBtn;

  @NonNull
  public final TextView tvAssociatedTag;

  /**
   * Bound from the child whose id is R.id.view; despite its plain View type it is required like
   * the rest, so bind fails if it is absent.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has checked each looked-up argument for null
   * before the call; the argument order here must match the order bind passes them in.
   */
  private ItemManageClassBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRadiusCardView acStudentCount, @NonNull TextView cellRecordShowRedDot,
      @NonNull TextView gridCellAuthor, @NonNull ImageView gridCellAuthorImage,
      @NonNull AutoRelativeLayout gridCellChildContainer, @NonNull TextView gridCellClassFastLink,
      @NonNull AutofitTextView gridCellClassNumberBottom,
      @NonNull ImageView gridCellClassNumberImage, @NonNull ImageView gridCellCourseImage,
      @NonNull TextView gridCellCourseTitle, @NonNull RoundImageView gridCellFullPhoto,
      @NonNull RoundImageView gridCellFullPhotoFilter,
      @NonNull AutoRelativeLayout gridCellFullPhotoLayout,
      @NonNull RTextView gridCellHasSampleCourse, @NonNull ImageView gridCellInTheClass,
      @NonNull RImageView gridCellInTheClassBg,
      @NonNull AutoRelativeLayout gridCellRecordShowLayout, @NonNull TextView gridCellTitle,
      @NonNull AutoLinearLayout llCourse, @NonNull AutoRelativeLayout rlContent,
      @NonNull ColorFiltImageView selectBtn, @NonNull TextView tvAssociatedTag,
      @NonNull View view) {
    this.rootView = rootView;
    this.acStudentCount = acStudentCount;
    this.cellRecordShowRedDot = cellRecordShowRedDot;
    this.gridCellAuthor = gridCellAuthor;
    this.gridCellAuthorImage = gridCellAuthorImage;
    this.gridCellChildContainer = gridCellChildContainer;
    this.gridCellClassFastLink = gridCellClassFastLink;
    this.gridCellClassNumberBottom = gridCellClassNumberBottom;
    this.gridCellClassNumberImage = gridCellClassNumberImage;
    this.gridCellCourseImage = gridCellCourseImage;
    this.gridCellCourseTitle = gridCellCourseTitle;
    this.gridCellFullPhoto = gridCellFullPhoto;
    this.gridCellFullPhotoFilter = gridCellFullPhotoFilter;
    this.gridCellFullPhotoLayout = gridCellFullPhotoLayout;
    this.gridCellHasSampleCourse = gridCellHasSampleCourse;
    this.gridCellInTheClass = gridCellInTheClass;
    this.gridCellInTheClassBg = gridCellInTheClassBg;
    this.gridCellRecordShowLayout = gridCellRecordShowLayout;
    this.gridCellTitle = gridCellTitle;
    this.llCourse = llCourse;
    this.rlContent = rlContent;
    this.selectBtn = selectBtn;
    this.tvAssociatedTag = tvAssociatedTag;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding by returning the top-level view that was inflated or passed to bind,
   * typed as the layout's root class.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is not attached, and there is no parent to
   * generate the root's layout parameters from.
   */
  @NonNull
  public static ItemManageClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true; parent only lets it
    // build layout params for the root. Attaching happens next through addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_manage_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required child is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. rootView must be an AutoRelativeLayout holding every
   * required id beneath it; otherwise a ClassCastException or NullPointerException escapes.
   */
  @NonNull
  public static ItemManageClassBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed check uses this labelled block to jump past the constructor call to the error
    // path, with id still holding the id being searched. Example: if only select_btn is absent,
    // the 19 lookups before it succeed, id is left at R.id.select_btn, and the last two lookups
    // are skipped.
    missingId: {
      id = R.id.ac_student_count;
      // findChildViewById searches the root's descendants, not the root itself. The generic return
      // type is cast on assignment, so a view of the wrong class under this id fails with a
      // ClassCastException rather than producing null.
      AutoRadiusCardView acStudentCount = ViewBindings.findChildViewById(rootView, id);
      if (acStudentCount == null) {
        break missingId;
      }

      id = R.id.cell_record_show_red_dot;
      TextView cellRecordShowRedDot = ViewBindings.findChildViewById(rootView, id);
      if (cellRecordShowRedDot == null) {
        break missingId;
      }

      id = R.id.grid_cell_author;
      TextView gridCellAuthor = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAuthor == null) {
        break missingId;
      }

      id = R.id.grid_cell_author_image;
      ImageView gridCellAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAuthorImage == null) {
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

      id = R.id.grid_cell_class_number_image;
      ImageView gridCellClassNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (gridCellClassNumberImage == null) {
        break missingId;
      }

      id = R.id.grid_cell_course_image;
      ImageView gridCellCourseImage = ViewBindings.findChildViewById(rootView, id);
      if (gridCellCourseImage == null) {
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

      id = R.id.grid_cell_full_photo_filter;
      RoundImageView gridCellFullPhotoFilter = ViewBindings.findChildViewById(rootView, id);
      if (gridCellFullPhotoFilter == null) {
        break missingId;
      }

      id = R.id.grid_cell_full_photo_layout;
      AutoRelativeLayout gridCellFullPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridCellFullPhotoLayout == null) {
        break missingId;
      }

      id = R.id.grid_cell_has_sample_course;
      RTextView gridCellHasSampleCourse = ViewBindings.findChildViewById(rootView, id);
      if (gridCellHasSampleCourse == null) {
        break missingId;
      }

      id = R.id.grid_cell_in_the_class;
      ImageView gridCellInTheClass = ViewBindings.findChildViewById(rootView, id);
      if (gridCellInTheClass == null) {
        break missingId;
      }

      id = R.id.grid_cell_in_the_class_bg;
      RImageView gridCellInTheClassBg = ViewBindings.findChildViewById(rootView, id);
      if (gridCellInTheClassBg == null) {
        break missingId;
      }

      // The record-show layout is the root view itself.
      AutoRelativeLayout gridCellRecordShowLayout = (AutoRelativeLayout) rootView;

      id = R.id.grid_cell_title;
      TextView gridCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridCellTitle == null) {
        break missingId;
      }

      id = R.id.ll_course;
      AutoLinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.rl_content;
      AutoRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.select_btn;
      ColorFiltImageView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.tv_associated_tag;
      TextView tvAssociatedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociatedTag == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 22 children were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The same rootView object is passed both as the root and as gridCellRecordShowLayout.
      return new ItemManageClassBinding((AutoRelativeLayout) rootView, acStudentCount,
          cellRecordShowRedDot, gridCellAuthor, gridCellAuthorImage, gridCellChildContainer,
          gridCellClassFastLink, gridCellClassNumberBottom, gridCellClassNumberImage,
          gridCellCourseImage, gridCellCourseTitle, gridCellFullPhoto, gridCellFullPhotoFilter,
          gridCellFullPhotoLayout, gridCellHasSampleCourse, gridCellInTheClass, gridCellInTheClassBg,
          gridCellRecordShowLayout, gridCellTitle, llCourse, rlContent, selectBtn, tvAssociatedTag,
          view);
    }
    // Reached only through a break. getResourceName gives the package-qualified form, ending in
    // something like :id/select_btn, which the exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
