/*
 * Wraps an inflated list_cell_media_port layout in an object whose fields point at its
 * AutoRelativeLayout root and its required children. Twenty-three public fields come from id
 * lookups under the root. The twenty-fourth, gridCellMediaLayout, is the root itself. The inflate
 * overloads build the tree from R.layout.list_cell_media_port and pass it to bind. bind checks
 * every lookup and either returns a complete binding or throws a NullPointerException that names
 * the first id it could not find.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.AutoFitView.AutofitTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class ListCellMediaPortBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as AutoRelativeLayout; gridCellMediaLayout refers to
   * the same object.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout actionLayout;

  @NonNull
  public final AutofitTextView ageRangeTv;

  @NonNull
  public final TextView baseAuthor;

  /**
   * Typed as RoundImageView, so the view under base_cover in this layout must be that class or
   * bind fails at the assignment.
   */
  @NonNull
  public final RoundImageView baseCover;

  @NonNull
  public final AutoRelativeLayout baseLayout;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final TextView baseTitleDesc;

  @NonNull
  public final TextView bookBaseHasExercise;

  @NonNull
  public final ImageView booksContentFlag;

  @NonNull
  public final TextView canTestView;

  @NonNull
  public final ColorFiltButton cellActionCollect;

  @NonNull
  public final ColorFiltButton cellActionDel;

  @NonNull
  public final AutoRelativeLayout childLayout;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final ColorFiltImageView gridCellAction;

  @NonNull
  public final ImageView gridCellFlag;

  /**
   * Not found by id like the other fields: bind assigns the root view here, so writes through this
   * field and through getRoot affect one view.
   */
  @NonNull
  public final AutoRelativeLayout gridCellMediaLayout;

  @NonNull
  public final TextView gridItemRedDotBig;

  @NonNull
  public final TextView gridItemRedDotonly;

  @NonNull
  public final ColorFiltImageView ivRelatedVideoView;

  @NonNull
  public final AutoRelativeLayout lockViewContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final AutoRelativeLayout relatedVideoLockContainer;

  @NonNull
  public final TextView tvLectureTotal;

  /**
   * Private, so only bind can create instances, and it calls this only after every lookup
   * succeeded.
   */
  private ListCellMediaPortBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout actionLayout, @NonNull AutofitTextView ageRangeTv,
      @NonNull TextView baseAuthor, @NonNull RoundImageView baseCover,
      @NonNull AutoRelativeLayout baseLayout, @NonNull TextView baseTitleBottom,
      @NonNull TextView baseTitleDesc, @NonNull TextView bookBaseHasExercise,
      @NonNull ImageView booksContentFlag, @NonNull TextView canTestView,
      @NonNull ColorFiltButton cellActionCollect, @NonNull ColorFiltButton cellActionDel,
      @NonNull AutoRelativeLayout childLayout, @NonNull AutoRelativeLayout contentLayout,
      @NonNull ColorFiltImageView gridCellAction, @NonNull ImageView gridCellFlag,
      @NonNull AutoRelativeLayout gridCellMediaLayout, @NonNull TextView gridItemRedDotBig,
      @NonNull TextView gridItemRedDotonly, @NonNull ColorFiltImageView ivRelatedVideoView,
      @NonNull AutoRelativeLayout lockViewContainer, @NonNull ImageView moreIcon,
      @NonNull AutoRelativeLayout relatedVideoLockContainer, @NonNull TextView tvLectureTotal) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.ageRangeTv = ageRangeTv;
    this.baseAuthor = baseAuthor;
    this.baseCover = baseCover;
    this.baseLayout = baseLayout;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleDesc = baseTitleDesc;
    this.bookBaseHasExercise = bookBaseHasExercise;
    this.booksContentFlag = booksContentFlag;
    this.canTestView = canTestView;
    this.cellActionCollect = cellActionCollect;
    this.cellActionDel = cellActionDel;
    this.childLayout = childLayout;
    this.contentLayout = contentLayout;
    this.gridCellAction = gridCellAction;
    this.gridCellFlag = gridCellFlag;
    this.gridCellMediaLayout = gridCellMediaLayout;
    this.gridItemRedDotBig = gridItemRedDotBig;
    this.gridItemRedDotonly = gridItemRedDotonly;
    this.ivRelatedVideoView = ivRelatedVideoView;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.relatedVideoLockContainer = relatedVideoLockContainer;
    this.tvLectureTotal = tvLectureTotal;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root tag of list_cell_media_port are not
   * turned into layout params.
   */
  @NonNull
  public static ListCellMediaPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static ListCellMediaPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it only shapes the root's layout params; adding
    // happens separately below.
    View root = inflater.inflate(R.layout.list_cell_media_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Walks the ids in declaration order, storing each in id before its lookup so the failing one is
   * still in id when a null result breaks out. Example: if action_layout through
   * cell_action_collect are all found but cell_action_del is absent, id is R.id.cell_action_del at
   * the break and the message names it.
   */
  @NonNull
  public static ListCellMediaPortBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw below, so no partially filled binding can
    // escape.
    missingId: {
      id = R.id.action_layout;
      // findChildViewById hands back its result through an unchecked generic cast, so the declared
      // local type is checked only at assignment; a view of another class under this id throws
      // ClassCastException rather than taking the null path.
      AutoLinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.age_range_tv;
      AutofitTextView ageRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ageRangeTv == null) {
        break missingId;
      }

      id = R.id.base_author;
      TextView baseAuthor = ViewBindings.findChildViewById(rootView, id);
      if (baseAuthor == null) {
        break missingId;
      }

      id = R.id.base_cover;
      RoundImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      id = R.id.base_layout;
      AutoRelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.base_title_bottom;
      TextView baseTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBottom == null) {
        break missingId;
      }

      id = R.id.base_title_desc;
      TextView baseTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleDesc == null) {
        break missingId;
      }

      id = R.id.book_base_has_exercise;
      TextView bookBaseHasExercise = ViewBindings.findChildViewById(rootView, id);
      if (bookBaseHasExercise == null) {
        break missingId;
      }

      id = R.id.books_content_flag;
      ImageView booksContentFlag = ViewBindings.findChildViewById(rootView, id);
      if (booksContentFlag == null) {
        break missingId;
      }

      id = R.id.can_test_view;
      TextView canTestView = ViewBindings.findChildViewById(rootView, id);
      if (canTestView == null) {
        break missingId;
      }

      id = R.id.cell_action_collect;
      ColorFiltButton cellActionCollect = ViewBindings.findChildViewById(rootView, id);
      if (cellActionCollect == null) {
        break missingId;
      }

      id = R.id.cell_action_del;
      ColorFiltButton cellActionDel = ViewBindings.findChildViewById(rootView, id);
      if (cellActionDel == null) {
        break missingId;
      }

      id = R.id.child_layout;
      AutoRelativeLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.grid_cell_action;
      ColorFiltImageView gridCellAction = ViewBindings.findChildViewById(rootView, id);
      if (gridCellAction == null) {
        break missingId;
      }

      id = R.id.grid_cell_flag;
      ImageView gridCellFlag = ViewBindings.findChildViewById(rootView, id);
      if (gridCellFlag == null) {
        break missingId;
      }

      // The root view itself is the media layout.
      AutoRelativeLayout gridCellMediaLayout = (AutoRelativeLayout) rootView;

      // Lookups resume after the root cast above. A root that is not an AutoRelativeLayout has
      // already thrown ClassCastException there, before grid_item_red_dot_big or any later id is
      // checked.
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

      id = R.id.tv_lecture_total;
      TextView tvLectureTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureTotal == null) {
        break missingId;
      }

      // The same root is cast again for the rootView argument, so it arrives here twice, once as
      // rootView and once as gridCellMediaLayout.
      return new ListCellMediaPortBinding((AutoRelativeLayout) rootView, actionLayout, ageRangeTv,
          baseAuthor, baseCover, baseLayout, baseTitleBottom, baseTitleDesc, bookBaseHasExercise,
          booksContentFlag, canTestView, cellActionCollect, cellActionDel, childLayout,
          contentLayout, gridCellAction, gridCellFlag, gridCellMediaLayout, gridItemRedDotBig,
          gridItemRedDotonly, ivRelatedVideoView, lockViewContainer, moreIcon,
          relatedVideoLockContainer, tvLectureTotal);
    }
    // The id left from the failing lookup is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
