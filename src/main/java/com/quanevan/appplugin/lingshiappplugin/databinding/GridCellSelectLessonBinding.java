/*
 * Wraps one inflated grid_cell_select_lesson layout and holds typed references to its root
 * AutoRelativeLayout and 22 descendant views, so callers reach each view without repeated lookups.
 * Both inflate overloads end in bind. bind looks up every child id in a fixed order and builds the
 * instance only when all are present; otherwise it throws, naming the first missing id. The
 * instance keeps no other state, so it can be built once per cell and its public final fields read
 * freely afterward.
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
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class GridCellSelectLessonBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view object passed to bind, after a
   * cast to AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Every public field is final and set once by the constructor. Because bind only calls the
   * constructor after all 22 lookups succeed, none of them is ever null on a built instance.
   */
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

  @NonNull
  public final RTextView examCount;

  @NonNull
  public final View grayView;

  @NonNull
  public final ColorFiltImageView gridCellAction;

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

  /**
   * Private, so instances come only from bind, which guarantees every argument was found; it just
   * stores the references with no checks.
   */
  private GridCellSelectLessonBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutofitTextView ageRangeTv, @NonNull ImageView baseAvatar,
      @NonNull RImageView baseCover, @NonNull AutoLinearLayout baseLayout,
      @NonNull TextView baseTitleBottom, @NonNull TextView baseTitleTop,
      @NonNull RTextView bookBaseHasExercise, @NonNull RTextView bookBaseHasVideo,
      @NonNull RTextView booksContentFlag, @NonNull RTextView canTestView,
      @NonNull RAutoConstraintLayout clLearningNow, @NonNull RTextView examCount,
      @NonNull View grayView, @NonNull ColorFiltImageView gridCellAction,
      @NonNull TextView gridItemRedDotBig, @NonNull TextView gridItemRedDotonly,
      @NonNull ImageView ivLearningNow, @NonNull ColorFiltImageView ivRelatedVideoView,
      @NonNull AutoRelativeLayout lockViewContainer, @NonNull ImageView moreIcon,
      @NonNull AutoRelativeLayout relatedVideoLockContainer, @NonNull TextView tvLearningNow) {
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
    this.examCount = examCount;
    this.grayView = grayView;
    this.gridCellAction = gridCellAction;
    this.gridItemRedDotBig = gridItemRedDotBig;
    this.gridItemRedDotonly = gridItemRedDotonly;
    this.ivLearningNow = ivLearningNow;
    this.ivRelatedVideoView = ivRelatedVideoView;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.relatedVideoLockContainer = relatedVideoLockContainer;
    this.tvLearningNow = tvLearningNow;
  }

  /**
   * Returns the AutoRelativeLayout the binding was built from. When inflated with attachToParent
   * false, this is the view the caller must add to a container itself.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater applies no container-derived
   * layout params to the root; use the three-argument form when the parent's params matter.
   */
  @NonNull
  public static GridCellSelectLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridCellSelectLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToRoot false, so a non-null parent only supplies
    // layout params here. Attaching is done separately below, so root stays the layout's own view
    // rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.grid_cell_select_lesson, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it is an AutoRelativeLayout that contains
   * all 22 ids among its descendants.
   */
  @NonNull
  public static GridCellSelectLessonBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break out of the labeled block it still
    // names the lookup that failed, which the error path below reads.
    int id;
    // The labeled block is a single exit for all lookups: any null result breaks to the code after
    // it, while full success returns from inside, so reaching the throw always means some view was
    // missing.
    missingId: {
      id = R.id.age_range_tv;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null if the id is absent. The generic result is cast to the declared type, so
      // a view with this id but a different class raises a ClassCastException instead of taking
      // the missing-id path.
      AutofitTextView ageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTv == null) {
        break missingId;
      }

      id = R.id.base_avatar;
      ImageView baseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (baseAvatar == null) {
        break missingId;
      }

      // Lookups run in the order listed, so only the first missing id is reported. If base_cover
      // were absent, ageRangeTv and baseAvatar would be found, id would hold R.id.base_cover at
      // the break, and the message would name base_cover even if later ids were missing too.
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

      id = R.id.examCount;
      RTextView examCount = ViewBindings.findChildViewById(rootView, id);
      if (examCount == null) {
        break missingId;
      }

      id = R.id.gray_view;
      View grayView = ViewBindings.findChildViewById(rootView, id);
      if (grayView == null) {
        break missingId;
      }

      id = R.id.grid_cell_action;
      ColorFiltImageView gridCellAction = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAction == null) {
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

      // The cast requires the layout's root to be an AutoRelativeLayout; another root type makes
      // bind throw a ClassCastException here, after all lookups have passed.
      return new GridCellSelectLessonBinding((AutoRelativeLayout) rootView, ageRangeTv, baseAvatar,
          baseCover, baseLayout, baseTitleBottom, baseTitleTop, bookBaseHasExercise,
          bookBaseHasVideo, booksContentFlag, canTestView, clLearningNow, examCount, grayView,
          gridCellAction, gridItemRedDotBig, gridItemRedDotonly, ivLearningNow, ivRelatedVideoView,
          lockViewContainer, moreIcon, relatedVideoLockContainer, tvLearningNow);
    }
    // Turns the failing numeric id into its resource name, of the form package:id/entry, so the
    // message is readable. This local shares the label's name, but Java keeps labels and variables
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout missing a required view never yields a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
