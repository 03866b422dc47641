/*
 * Wraps an inflated lesson_page_cell layout in an object whose final fields point at its
 * AutoConstraintLayout root and twenty-one required child views. Both inflate overloads build the
 * view tree from R.layout.lesson_page_cell and pass its root to bind. bind looks up every child by
 * id and only then calls the private constructor, so a binding exists only when every child was
 * found. If any lookup fails, bind throws a NullPointerException naming the first missing id
 * instead of returning a partial binding.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class LessonPageCellBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * AutoConstraintLayout so callers need no cast.
   */
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final AutofitTextView ageRangeTv;

  @NonNull
  public final ImageView baseAvatar;

  @NonNull
  public final RImageView baseCover;

  @NonNull
  public final AutoLinearLayout baseLayout;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final TextView baseTitleTop;

  @NonNull
  public final RTextView bookBaseHasExercise;

  @NonNull
  public final RTextView bookBaseHasVideo;

  @NonNull
  public final RTextView booksContentFlag;

  @NonNull
  public final RTextView canTestView;

  @NonNull
  public final RAutoConstraintLayout clLearningNow;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View grayView;

  @NonNull
  public final TextView gridItemRedDotBig;

  @NonNull
  public final TextView gridItemRedDotonly;

  @NonNull
  public final ImageView ivLearningNow;

  @NonNull
  public final ColorFiltImageView ivRelatedVideoView;

  @NonNull
  public final AutoRelativeLayout lockViewContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final AutoRelativeLayout relatedVideoLockContainer;

  @NonNull
  public final TextView tvLearningNow;

  @NonNull
  public final ImageView viewIconBg;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private LessonPageCellBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutofitTextView ageRangeTv, @NonNull ImageView baseAvatar,
      @NonNull RImageView baseCover, @NonNull AutoLinearLayout baseLayout,
      @NonNull TextView baseTitleBottom, @NonNull TextView baseTitleTop,
      @NonNull RTextView bookBaseHasExercise, @NonNull RTextView bookBaseHasVideo,
      @NonNull RTextView booksContentFlag, @NonNull RTextView canTestView,
      @NonNull RAutoConstraintLayout clLearningNow, @NonNull View grayView,
      @NonNull TextView gridItemRedDotBig, @NonNull TextView gridItemRedDotonly,
      @NonNull ImageView ivLearningNow, @NonNull ColorFiltImageView ivRelatedVideoView,
      @NonNull AutoRelativeLayout lockViewContainer, @NonNull ImageView moreIcon,
      @NonNull AutoRelativeLayout relatedVideoLockContainer, @NonNull TextView tvLearningNow,
      @NonNull ImageView viewIconBg) {
    this.rootView = rootView;
    this.ageRangeTv = ageRangeTv;
    this.baseAvatar = baseAvatar;
    this.baseCover = baseCover;
    this.baseLayout = baseLayout;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleTop = baseTitleTop;
    this.bookBaseHasExercise = bookBaseHasExercise;
    this.bookBaseHasVideo = bookBaseHasVideo;
    this.booksContentFlag = booksContentFlag;
    this.canTestView = canTestView;
    this.clLearningNow = clLearningNow;
    this.grayView = grayView;
    this.gridItemRedDotBig = gridItemRedDotBig;
    this.gridItemRedDotonly = gridItemRedDotonly;
    this.ivLearningNow = ivLearningNow;
    this.ivRelatedVideoView = ivRelatedVideoView;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.relatedVideoLockContainer = relatedVideoLockContainer;
    this.tvLearningNow = tvLearningNow;
    this.viewIconBg = viewIconBg;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root tag are not turned into
   * layout params; the caller must supply params when adding the view somewhere.
   */
  @NonNull
  public static LessonPageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static LessonPageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it; adding is left to the explicit addView below.
    View root = inflater.inflate(R.layout.lesson_page_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already in parent.
    return bind(root);
  }

  /**
   * Looks up each child in declaration order, overwriting id before every lookup. A null result
   * breaks out of the missingId block, and id still holds the failing lookup. Example: if
   * base_avatar is absent, age_range_tv is found, id becomes R.id.base_avatar, the null check
   * breaks, and the message names base_avatar even if later ids are also absent.
   */
  @NonNull
  public static LessonPageCellBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls through to the throw after the block, so the only
    // normal exit is a fully populated binding.
    missingId: {
      id = R.id.age_range_tv;
      AutofitTextView ageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTv == null) {
        break missingId;
      }

      id = R.id.base_avatar;
      ImageView baseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (baseAvatar == null) {
        break missingId;
      }

      id = R.id.base_cover;
      RImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      id = R.id.base_layout;
      AutoLinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.base_title_bottom;
      TextView baseTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBottom == null) {
        break missingId;
      }

      id = R.id.base_title_top;
      TextView baseTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTop == null) {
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

      id = R.id.cl_learning_now;
      RAutoConstraintLayout clLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (clLearningNow == null) {
        break missingId;
      }

      id = R.id.gray_view;
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.grid_item_red_dot_big;
      TextView gridItemRedDotBig = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRedDotBig == null) {
        break missingId;
      }

      id = R.id.grid_item_red_dotonly;
      TextView gridItemRedDotonly = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRedDotonly == null) {
        break missingId;
      }

      id = R.id.iv_learning_now;
      ImageView ivLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningNow == null) {
        break missingId;
      }

      id = R.id.iv_related_video_view;
      ColorFiltImageView ivRelatedVideoView = ViewBindings.findChildViewById(rootView, id);
      if (ivRelatedVideoView == null) {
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

      id = R.id.related_video_lock_container;
      AutoRelativeLayout relatedVideoLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedVideoLockContainer == null) {
        break missingId;
      }

      id = R.id.tv_learning_now;
      TextView tvLearningNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningNow == null) {
        break missingId;
      }

      id = R.id.view_icon_bg;
      ImageView viewIconBg = ViewBindings.findChildViewById(rootView, id);
      if (viewIconBg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be an AutoConstraintLayout; any other root
      // type throws ClassCastException here even after all children were found.
      return new LessonPageCellBinding((AutoConstraintLayout) rootView, ageRangeTv, baseAvatar,
          baseCover, baseLayout, baseTitleBottom, baseTitleTop, bookBaseHasExercise,
          bookBaseHasVideo, booksContentFlag, canTestView, clLearningNow, grayView,
          gridItemRedDotBig, gridItemRedDotonly, ivLearningNow, ivRelatedVideoView, lockViewContainer,
          moreIcon, relatedVideoLockContainer, tvLearningNow, viewIconBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, resolved through the
    // Resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
