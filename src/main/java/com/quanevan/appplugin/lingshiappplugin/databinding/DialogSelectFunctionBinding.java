/*
 * Binds the dialog_select_function layout to typed references for six entries: dubbing, exam,
 * practice, read, record and video. Each entry has a container and an image, and all but practice
 * also have a ColorFiltButton. Callers either call inflate, which builds the view tree and hands
 * it to bind, or call bind on a tree they already hold. bind looks up every child by id in a fixed
 * order and passes them all to the private constructor, so an instance exists only when all
 * seventeen views were found. The root must be an AutoFrameLayout, or the cast in bind fails.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

/**
 * Every field is final and set once, so a binding keeps pointing at the same views for as long as
 * the caller holds it.
 */
public final class DialogSelectFunctionBinding implements ViewBinding {
  /**
   * The root of the tree that every field was found under, returned unchanged by getRoot.
   */
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final ColorFiltButton selectDubbingBtn;

  @NonNull
  public final AutoLinearLayout selectDubbingContainer;

  @NonNull
  public final ImageView selectDubbingIv;

  @NonNull
  public final ColorFiltButton selectExamBtn;

  @NonNull
  public final AutoLinearLayout selectExamContainer;

  @NonNull
  public final ImageView selectExamIv;

  /**
   * The practice entry has a container and an image but, unlike the other five entries, no button
   * field.
   */
  @NonNull
  public final AutoLinearLayout selectPracticeContainer;

  @NonNull
  public final ImageView selectPracticeIv;

  @NonNull
  public final ColorFiltButton selectReadBtn;

  @NonNull
  public final AutoLinearLayout selectReadContainer;

  @NonNull
  public final ImageView selectReadIv;

  @NonNull
  public final ColorFiltButton selectRecordBtn;

  @NonNull
  public final AutoLinearLayout selectRecordContainer;

  @NonNull
  public final ImageView selectRecordIv;

  @NonNull
  public final ColorFiltButton selectVideoBtn;

  @NonNull
  public final AutoLinearLayout selectVideoContainer;

  @NonNull
  public final ImageView selectVideoIv;

  private DialogSelectFunctionBinding(@NonNull AutoFrameLayout rootView,
      @NonNull ColorFiltButton selectDubbingBtn, @NonNull AutoLinearLayout selectDubbingContainer,
      @NonNull ImageView selectDubbingIv, @NonNull ColorFiltButton selectExamBtn,
      @NonNull AutoLinearLayout selectExamContainer, @NonNull ImageView selectExamIv,
      @NonNull AutoLinearLayout selectPracticeContainer, @NonNull ImageView selectPracticeIv,
      @NonNull ColorFiltButton selectReadBtn, @NonNull AutoLinearLayout selectReadContainer,
      @NonNull ImageView selectReadIv, @NonNull ColorFiltButton selectRecordBtn,
      @NonNull AutoLinearLayout selectRecordContainer, @NonNull ImageView selectRecordIv,
      @NonNull ColorFiltButton selectVideoBtn, @NonNull AutoLinearLayout selectVideoContainer,
      @NonNull ImageView selectVideoIv) {
    this.rootView = rootView;
    this.selectDubbingBtn = selectDubbingBtn;
    this.selectDubbingContainer = selectDubbingContainer;
    this.selectDubbingIv = selectDubbingIv;
    this.selectExamBtn = selectExamBtn;
    this.selectExamContainer = selectExamContainer;
    this.selectExamIv = selectExamIv;
    this.selectPracticeContainer = selectPracticeContainer;
    this.selectPracticeIv = selectPracticeIv;
    this.selectReadBtn = selectReadBtn;
    this.selectReadContainer = selectReadContainer;
    this.selectReadIv = selectReadIv;
    this.selectRecordBtn = selectRecordBtn;
    this.selectRecordContainer = selectRecordContainer;
    this.selectRecordIv = selectRecordIv;
    this.selectVideoBtn = selectVideoBtn;
    this.selectVideoContainer = selectVideoContainer;
    this.selectVideoIv = selectVideoIv;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent to turn them into
    // layout params, and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is refused here, so the parent only supplies the root's
    // layout params; attaching happens separately below. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogSelectFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed; reaching the return inside means every view was found. When several
    // views are missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.select_dubbing_btn;
      // findChildViewById searches the views under the root and returns null when none has this
      // id. Its result is assigned to the declared type unchecked, so a view of another class
      // under this id throws ClassCastException rather than reaching the missing-view message.
      ColorFiltButton selectDubbingBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectDubbingBtn == null) {
        break missingId;
      }

      id = R.id.select_dubbing_container;
      AutoLinearLayout selectDubbingContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectDubbingContainer == null) {
        break missingId;
      }

      id = R.id.select_dubbing_iv;
      ImageView selectDubbingIv = ViewBindings.findChildViewById(rootView, id);
      if (selectDubbingIv == null) {
        break missingId;
      }

      id = R.id.select_exam_btn;
      ColorFiltButton selectExamBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectExamBtn == null) {
        break missingId;
      }

      id = R.id.select_exam_container;
      AutoLinearLayout selectExamContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectExamContainer == null) {
        break missingId;
      }

      id = R.id.select_exam_iv;
      ImageView selectExamIv = ViewBindings.findChildViewById(rootView, id);
      if (selectExamIv == null) {
        break missingId;
      }

      id = R.id.select_practice_container;
      AutoLinearLayout selectPracticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectPracticeContainer == null) {
        break missingId;
      }

      id = R.id.select_practice_iv;
      ImageView selectPracticeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectPracticeIv == null) {
        break missingId;
      }

      id = R.id.select_read_btn;
      ColorFiltButton selectReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectReadBtn == null) {
        break missingId;
      }

      id = R.id.select_read_container;
      AutoLinearLayout selectReadContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectReadContainer == null) {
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

      id = R.id.select_record_container;
      AutoLinearLayout selectRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectRecordContainer == null) {
        break missingId;
      }

      id = R.id.select_record_iv;
      ImageView selectRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (selectRecordIv == null) {
        break missingId;
      }

      id = R.id.select_video_btn;
      ColorFiltButton selectVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoBtn == null) {
        break missingId;
      }

      id = R.id.select_video_container;
      AutoLinearLayout selectVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoContainer == null) {
        break missingId;
      }

      id = R.id.select_video_iv;
      ImageView selectVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoIv == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of another class throws
      // ClassCastException at this point.
      return new DialogSelectFunctionBinding((AutoFrameLayout) rootView, selectDubbingBtn,
          selectDubbingContainer, selectDubbingIv, selectExamBtn, selectExamContainer,
          selectExamIv, selectPracticeContainer, selectPracticeIv, selectReadBtn,
          selectReadContainer, selectReadIv, selectRecordBtn, selectRecordContainer, selectRecordIv,
          selectVideoBtn, selectVideoContainer, selectVideoIv);
    }
    // Example: if select_exam_btn is absent, the three dubbing lookups pass and id holds
    // R.id.select_exam_btn at the break. getResourceName then turns it into a
    // package:id/select_exam_btn style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that want
    // to handle a layout without a required view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
