/*
 * Wraps one inflated grid_cell_shared_media layout, giving typed, non-null access to its
 * AutoRelativeLayout root and ten descendant views, among them an IndexView and a RoundImageView.
 * Either inflate overload inflates the layout and hands the root to bind. bind finds every child
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndexView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RTextView;

public final class GridCellSharedMediaBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns exactly the view passed to bind.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor. Since bind constructs only after all
   * ten lookups succeed, none is ever null.
   */
  @NonNull
  public final RAutoLinearLayout childLayout;

  @NonNull
  public final IndexView index;

  @NonNull
  public final AutoRelativeLayout lockViewContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView shareExamCompleteStatus;

  @NonNull
  public final RTextView shareMediaContentFlag;

  @NonNull
  public final RTextView shareMediaEvaluateFlag;

  @NonNull
  public final ColorFiltImageView sharedMediaAction;

  @NonNull
  public final RoundImageView sharedMediaCover;

  @NonNull
  public final TextView sharedMediaTitle;

  private GridCellSharedMediaBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RAutoLinearLayout childLayout, @NonNull IndexView index,
      @NonNull AutoRelativeLayout lockViewContainer, @NonNull ImageView moreIcon,
      @NonNull ImageView shareExamCompleteStatus, @NonNull RTextView shareMediaContentFlag,
      @NonNull RTextView shareMediaEvaluateFlag, @NonNull ColorFiltImageView sharedMediaAction,
      @NonNull RoundImageView sharedMediaCover, @NonNull TextView sharedMediaTitle) {
    this.rootView = rootView;
    this.childLayout = childLayout;
    this.index = index;
    this.lockViewContainer = lockViewContainer;
    this.moreIcon = moreIcon;
    this.shareExamCompleteStatus = shareExamCompleteStatus;
    this.shareMediaContentFlag = shareMediaContentFlag;
    this.shareMediaEvaluateFlag = shareMediaEvaluateFlag;
    this.sharedMediaAction = sharedMediaAction;
    this.sharedMediaCover = sharedMediaCover;
    this.sharedMediaTitle = sharedMediaTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the root comes back detached and
   * without parent-derived layout params.
   */
  @NonNull
  public static GridCellSharedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridCellSharedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view, which bind and getRoot need.
    // Attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.grid_cell_shared_media, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException on addView, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridCellSharedMediaBinding bind(@NonNull View rootView) {
    int id;
    // All lookups sit in this labeled block. A null breaks out to the throw with id still set to
    // the failed lookup, and full success returns from inside the block.
    missingId: {
      id = R.id.child_layout;
      RAutoLinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.index;
      // findChildViewById checks only descendants of rootView and yields null when the id is
      // absent. A view with this id but another class throws a ClassCastException on assignment
      // instead.
      IndexView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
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

      // Order decides which id is reported. If share_exam_complete_status and shared_media_title
      // were both absent, the checks stop here with id set to share_exam_complete_status, and only
      // that name appears in the message.
      id = R.id.share_exam_complete_status;
      ImageView shareExamCompleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareExamCompleteStatus == null) {
        break missingId;
      }

      id = R.id.share_media_content_flag;
      RTextView shareMediaContentFlag = ViewBindings.findChildViewById(rootView, id);
      if (shareMediaContentFlag == null) {
        break missingId;
      }

      id = R.id.share_media_evaluate_flag;
      RTextView shareMediaEvaluateFlag = ViewBindings.findChildViewById(rootView, id);
      if (shareMediaEvaluateFlag == null) {
        break missingId;
      }

      id = R.id.shared_media_action;
      ColorFiltImageView sharedMediaAction = ViewBindings.findChildViewById(rootView, id);
      if (sharedMediaAction == null) {
        break missingId;
      }

      id = R.id.shared_media_cover;
      RoundImageView sharedMediaCover = ViewBindings.findChildViewById(rootView, id);
      if (sharedMediaCover == null) {
        break missingId;
      }

      id = R.id.shared_media_title;
      TextView sharedMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedMediaTitle == null) {
        break missingId;
      }

      // Requires the layout root to be an AutoRelativeLayout; any other root class throws a
      // ClassCastException at this cast.
      return new GridCellSharedMediaBinding((AutoRelativeLayout) rootView, childLayout, index,
          lockViewContainer, moreIcon, shareExamCompleteStatus, shareMediaContentFlag,
          shareMediaEvaluateFlag, sharedMediaAction, sharedMediaCover, sharedMediaTitle);
    }
    // Converts the numeric id left by the failed lookup into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
