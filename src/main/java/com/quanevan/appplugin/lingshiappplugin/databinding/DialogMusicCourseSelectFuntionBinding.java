/*
 * Binds the dialog_music_course_select_funtion layout: an AutoLinearLayout root with three
 * ColorFiltButton and ImageView pairs (exam, read, record) and three AutoLinearLayout containers,
 * all required. bind resolves the nine ids one after another below the root and stops at the first
 * one that is absent. It then throws a NullPointerException with that id's resource name, so no
 * partial binding is ever returned. The inflate overloads create the root and pass it to bind,
 * which can also be called on a view that is already inflated.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class DialogMusicCourseSelectFuntionBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * All nine public view fields are assigned once in the private constructor and are non-null in
   * any binding that bind returns. Each is looked up independently of the others.
   */
  @NonNull
  public final ColorFiltButton selectExamBtn;

  @NonNull
  public final ImageView selectExamIv;

  @NonNull
  public final AutoLinearLayout selectExplainContainer;

  @NonNull
  public final AutoLinearLayout selectLookContainer;

  @NonNull
  public final ColorFiltButton selectReadBtn;

  @NonNull
  public final ImageView selectReadIv;

  @NonNull
  public final ColorFiltButton selectRecordBtn;

  @NonNull
  public final ImageView selectRecordIv;

  @NonNull
  public final AutoLinearLayout selectUpdateContainer;

  private DialogMusicCourseSelectFuntionBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton selectExamBtn, @NonNull ImageView selectExamIv,
      @NonNull AutoLinearLayout selectExplainContainer,
      @NonNull AutoLinearLayout selectLookContainer, @NonNull ColorFiltButton selectReadBtn,
      @NonNull ImageView selectReadIv, @NonNull ColorFiltButton selectRecordBtn,
      @NonNull ImageView selectRecordIv, @NonNull AutoLinearLayout selectUpdateContainer) {
    this.rootView = rootView;
    this.selectExamBtn = selectExamBtn;
    this.selectExamIv = selectExamIv;
    this.selectExplainContainer = selectExplainContainer;
    this.selectLookContainer = selectLookContainer;
    this.selectReadBtn = selectReadBtn;
    this.selectReadIv = selectReadIv;
    this.selectRecordBtn = selectRecordBtn;
    this.selectRecordIv = selectRecordIv;
    this.selectUpdateContainer = selectUpdateContainer;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicCourseSelectFuntionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicCourseSelectFuntionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView below keeps attachment to one step. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_music_course_select_funtion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicCourseSelectFuntionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.select_exam_btn;
      // A view found with this id that is not a ColorFiltButton throws ClassCastException at this
      // assignment rather than the missing-id error.
      ColorFiltButton selectExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectExamBtn == null) {
        break missingId;
      }

      id = R.id.select_exam_iv;
      ImageView selectExamIv = ViewBindings.findChildViewById(rootView, id);
      if (selectExamIv == null) {
        break missingId;
      }

      id = R.id.select_explain_container;
      // Containers are looked up by id like the leaf views. An id placed on the root itself would
      // not be found, since the search covers only views under rootView.
      AutoLinearLayout selectExplainContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectExplainContainer == null) {
        break missingId;
      }

      id = R.id.select_look_container;
      AutoLinearLayout selectLookContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectLookContainer == null) {
        break missingId;
      }

      id = R.id.select_read_btn;
      ColorFiltButton selectReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectReadBtn == null) {
        break missingId;
      }

      id = R.id.select_read_iv;
      ImageView selectReadIv = ViewBindings.findChildViewById(rootView, id);
      if (selectReadIv == null) {
        break missingId;
      }

      id = R.id.select_record_btn;
      ColorFiltButton selectRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRecordBtn == null) {
        break missingId;
      }

      id = R.id.select_record_iv;
      ImageView selectRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (selectRecordIv == null) {
        break missingId;
      }

      id = R.id.select_update_container;
      AutoLinearLayout selectUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectUpdateContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast comes last and throws
      // ClassCastException if the root is not an AutoLinearLayout.
      return new DialogMusicCourseSelectFuntionBinding((AutoLinearLayout) rootView, selectExamBtn,
          selectExamIv, selectExplainContainer, selectLookContainer, selectReadBtn, selectReadIv,
          selectRecordBtn, selectRecordIv, selectUpdateContainer);
    }
    // Example: with select_read_iv absent, the first five lookups pass and id holds
    // R.id.select_read_iv at the break. The three remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
