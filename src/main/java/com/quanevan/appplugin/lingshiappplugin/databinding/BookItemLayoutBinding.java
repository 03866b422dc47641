/*
 * Holds typed references to the views in the book_item_layout tree, so callers can reach them
 * without searching by id again. A tree reaches this class in one of two ways: inflate builds it
 * from the layout resource and passes it to bind, or a caller passes an already built view to bind
 * directly. bind looks up every child by id before it constructs the binding. An instance
 * therefore exists only when every lookup succeeded; otherwise bind throws and returns nothing.
 * Once built, the binding only stores these references and keeps no other state.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RTextView;

/**
 * A view binding class for the layout file {@code R.layout.book_item_layout}.
 */
public final class BookItemLayoutBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, cast to AutoRelativeLayout; it is private and reached through
   * getRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Each public field below is a descendant of the root that bind found under the matching id.
   * bind refuses to construct the binding when any lookup returns null, which is what the NonNull
   * marks rely on.
   */
  @NonNull
  public final AutofitTextView ageRangeTv;

  @NonNull
  public final RoundImageView baseCover;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final RTextView bookBaseHasExercise;

  @NonNull
  public final RTextView bookBaseHasVideo;

  @NonNull
  public final RTextView booksContentFlag;

  @NonNull
  public final RTextView canTestView;

  @NonNull
  public final ImageView cellCompleteStatus;

  @NonNull
  public final AutoLinearLayout childLayout;

  @NonNull
  public final RAutoConstraintLayout clLearningNow;

  @NonNull
  public final ColorFiltImageView collectBtn;

  @NonNull
  public final ColorFiltImageView deleteBtn;

  @NonNull
  public final View grayView;

  @NonNull
  public final IndexView index;

  @NonNull
  public final ImageView ivLearningNow;

  @NonNull
  public final AutoRelativeLayout lockViewContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView tvLearningNow;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the references are stored as given.
   */
  private BookItemLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutofitTextView ageRangeTv, @NonNull RoundImageView baseCover,
      @NonNull TextView baseTitleBottom, @NonNull RTextView bookBaseHasExercise,
      @NonNull RTextView bookBaseHasVideo, @NonNull RTextView booksContentFlag,
      @NonNull RTextView canTestView, @NonNull ImageView cellCompleteStatus,
      @NonNull AutoLinearLayout childLayout, @NonNull RAutoConstraintLayout clLearningNow,
      @NonNull ColorFiltImageView collectBtn, @NonNull ColorFiltImageView deleteBtn,
      @NonNull View grayView, @NonNull IndexView index, @NonNull ImageView ivLearningNow,
      @NonNull AutoRelativeLayout lockViewContainer, @NonNull ImageView moreIcon,
      @NonNull TextView tvLearningNow) {
    this.rootView = rootView;
    this.ageRangeTv = ageRangeTv;
    this.baseCover = baseCover;
    this.baseTitleBottom = baseTitleBottom;
    this.bookBaseHasExercise = bookBaseHasExercise;
    this.bookBaseHasVideo = bookBaseHasVideo;
    this.booksContentFlag = booksContentFlag;
    this.canTestView = canTestView;
    this.cellCompleteStatus = cellCompleteStatus;
    this.childLayout = childLayout;
    this.clLearningNow = clLearningNow;
    this.collectBtn = collectBtn;
    this.deleteBtn = deleteBtn;
    this.grayView = grayView;
    this.index = index;
    this.ivLearningNow = ivLearningNow;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.tvLearningNow = tvLearningNow;
  }

  /**
   * Returns the same object that bind cast, typed as AutoRelativeLayout so callers need no further
   * cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new root gets no layout params from a
   * container until some container adds it.
   */
  @NonNull
  public static BookItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so parent only supplies layout params, and then adds the root
   * itself when asked. If attachToParent is true and parent is null, parent.addView is called on
   * null and throws a NullPointerException.
   */
  @NonNull
  public static BookItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a tree that lacks a required view is already attached to
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Expects a root that is an AutoRelativeLayout with every listed id among its descendants.
   * Lookups run in the order the fields are declared and stop at the first null. For example, if
   * both base_cover and more_icon are absent, only base_cover is reported.
   */
  @NonNull
  public static BookItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.age_range_tv;
      // findChildViewById searches only the root's descendants. Its generic result is assigned
      // straight to the declared type, so a view with the right id but a different class fails
      // with ClassCastException instead of being reported as missing.
      AutofitTextView ageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTv == null) {
        break missingId;
      }

      id = R.id.base_cover;
      RoundImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      id = R.id.base_title_bottom;
      TextView baseTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBottom == null) {
        break missingId;
      }

      id = R.id.book_base_has_exercise;
      RTextView bookBaseHasExercise = ViewBindings.findChildViewById(rootView, id);
      if (bookBaseHasExercise == null) {
        break missingId;
      }

      id = R.id.book_base_has_video;
      RTextView bookBaseHasVideo = ViewBindings.findChildViewById(rootView, id);
      if (bookBaseHasVideo == null) {
        break missingId;
      }

      id = R.id.books_content_flag;
      RTextView booksContentFlag = ViewBindings.findChildViewById(rootView, id);
      if (booksContentFlag == null) {
        break missingId;
      }

      id = R.id.can_test_view;
      RTextView canTestView = ViewBindings.findChildViewById(rootView, id);
      if (canTestView == null) {
        break missingId;
      }

      id = R.id.cell_complete_status;
      ImageView cellCompleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (cellCompleteStatus == null) {
        break missingId;
      }

      id = R.id.child_layout;
      AutoLinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.cl_learning_now;
      RAutoConstraintLayout clLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (clLearningNow == null) {
        break missingId;
      }

      id = R.id.collect_btn;
      ColorFiltImageView collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ColorFiltImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.gray_view;
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.index;
      IndexView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.iv_learning_now;
      ImageView ivLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningNow == null) {
        break missingId;
      }

      id = R.id.lock_view_container;
      AutoRelativeLayout lockViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockViewContainer == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_learning_now;
      TextView tvLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningNow == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // root of the wrong type could raise ClassCastException.
      return new BookItemLayoutBinding((AutoRelativeLayout) rootView, ageRangeTv, baseCover,
          baseTitleBottom, bookBaseHasExercise, bookBaseHasVideo, booksContentFlag, canTestView,
          cellCompleteStatus, childLayout, clLearningNow, collectBtn, deleteBtn, grayView, index,
          ivLearningNow, lockViewContainer, moreIcon, tvLearningNow);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns that number into its full resource name for the message, and the failure is raised as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
