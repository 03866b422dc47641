/*
 * Binds the pop_follow_bubble resource, which has an AutoConstraintLayout root, to ten required
 * descendants: four AutoLinearLayouts, an ImageView, a Space, a ClickableScrollView, two TextViews
 * and a plain View. inflate builds the tree and passes it to bind, which fetches each child by ID
 * in field order and stops at the first that is absent. It then throws a NullPointerException
 * carrying that ID's resource name. When all ten are found, the private constructor keeps them as
 * final fields, and getRoot returns the root.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout.ClickableScrollView;

public final class PopFollowBubbleBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Field names are camel-cased from the IDs: linearPopFollowBubbleParent comes from
   * linear_popFollowBubble_parent, and linearPopFollowBubbleTextArea from
   * linear_popFollowBubble_textArea.
   */
  @NonNull
  public final AutoLinearLayout linearPopFollowBubbleParent;

  @NonNull
  public final AutoLinearLayout linearPopFollowBubbleTextArea;

  @NonNull
  public final AutoLinearLayout llActionBar;

  @NonNull
  public final AutoLinearLayout llSearch;

  /**
   * Typed as androidx.legacy.widget.Space, so the layout element under this ID must be that class;
   * a framework android.widget.Space would fail the cast in bind.
   */
  @NonNull
  public final Space spacePopFollowBubble2;

  /**
   * Typed as the ClickableScrollView from the app's ScaleLayout package rather than a framework
   * ScrollView, so callers get that class's members directly.
   */
  @NonNull
  public final ClickableScrollView svFollowBubble;

  @NonNull
  public final TextView tvFollowBubble;

  @NonNull
  public final TextView tvFollowBubbleTranslate;

  /**
   * Held as a plain View, so bind accepts any view type under view_close; only ivClose carries the
   * ImageView type.
   */
  @NonNull
  public final View viewClose;

  /**
   * Private, with bind as its only caller; bind passes views it has already checked for null.
   */
  private PopFollowBubbleBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull AutoLinearLayout linearPopFollowBubbleParent,
      @NonNull AutoLinearLayout linearPopFollowBubbleTextArea,
      @NonNull AutoLinearLayout llActionBar, @NonNull AutoLinearLayout llSearch,
      @NonNull Space spacePopFollowBubble2, @NonNull ClickableScrollView svFollowBubble,
      @NonNull TextView tvFollowBubble, @NonNull TextView tvFollowBubbleTranslate,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.linearPopFollowBubbleParent = linearPopFollowBubbleParent;
    this.linearPopFollowBubbleTextArea = linearPopFollowBubbleTextArea;
    this.llActionBar = llActionBar;
    this.llSearch = llSearch;
    this.spacePopFollowBubble2 = spacePopFollowBubble2;
    this.svFollowBubble = svFollowBubble;
    this.tvFollowBubble = tvFollowBubble;
    this.tvFollowBubbleTranslate = tvFollowBubbleTranslate;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFollowBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFollowBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while attach false keeps
    // inflate from adding the root; addView below does that when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_follow_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFollowBubbleBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that the failing ID survives the break.
    int id;
    // The order runs from iv_close first to view_close last. For example, with iv_close present
    // and linear_popFollowBubble_parent absent, id is left at that layout's ID and the remaining
    // eight are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linear_popFollowBubble_parent;
      AutoLinearLayout linearPopFollowBubbleParent = ViewBindings.findChildViewById(rootView, id);
      if (linearPopFollowBubbleParent == null) {
        break missingId;
      }

      id = R.id.linear_popFollowBubble_textArea;
      AutoLinearLayout linearPopFollowBubbleTextArea = ViewBindings.findChildViewById(rootView, id);
      if (linearPopFollowBubbleTextArea == null) {
        break missingId;
      }

      id = R.id.ll_actionBar;
      AutoLinearLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.ll_search;
      AutoLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.space_popFollowBubble_2;
      Space spacePopFollowBubble2 = ViewBindings.findChildViewById(rootView, id);
      if (spacePopFollowBubble2 == null) {
        break missingId;
      }

      id = R.id.sv_follow_bubble;
      ClickableScrollView svFollowBubble = ViewBindings.findChildViewById(rootView, id);
      if (svFollowBubble == null) {
        break missingId;
      }

      id = R.id.tv_follow_bubble;
      TextView tvFollowBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowBubble == null) {
        break missingId;
      }

      id = R.id.tv_follow_bubble_translate;
      TextView tvFollowBubbleTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowBubbleTranslate == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast of rootView runs only after all ten lookups; a root other than an
      // AutoConstraintLayout then throws ClassCastException.
      return new PopFollowBubbleBinding((AutoConstraintLayout) rootView, ivClose,
          linearPopFollowBubbleParent, linearPopFollowBubbleTextArea, llActionBar, llSearch,
          spacePopFollowBubble2, svFollowBubble, tvFollowBubble, tvFollowBubbleTranslate,
          viewClose);
    }
    // The resource name is resolved only on failure, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
