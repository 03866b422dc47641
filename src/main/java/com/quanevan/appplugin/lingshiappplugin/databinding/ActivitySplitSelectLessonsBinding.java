/*
 * Binds the views of the activity_split_select_lessons layout to typed final fields for direct
 * access. Both inflate overloads inflate that layout and hand the root to bind, which looks up
 * each required child by id in a fixed order and passes the results to the private constructor. A
 * missing child ends binding with a NullPointerException naming its id, so any binding that is
 * returned holds a non-null view in every field.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class ActivitySplitSelectLessonsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to AutoRelativeLayout, so any other top element makes
   * binding throw ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView activityCloseBtn;

  @NonNull
  public final AutoRelativeLayout activityCloseGroupLayout;

  @NonNull
  public final TextView activityCloseTv;

  @NonNull
  public final ImageView baseSkinBackgroundImage;

  @NonNull
  public final AutoLinearLayout baseViewParentview;

  @NonNull
  public final RAutoLinearLayout listContainer;

  @NonNull
  public final AutoFrameLayout splitBaseClientLayout;

  /**
   * Filled with the root view itself rather than a looked-up child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final AutoRelativeLayout splitBaseLayoutBackground;

  @NonNull
  public final AutoLinearLayout splitBaseLeftContainer;

  @NonNull
  public final AutoFrameLayout splitBaseLeftLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming every view is non-null; nothing is checked here.
   */
  private ActivitySplitSelectLessonsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView activityCloseBtn,
      @NonNull AutoRelativeLayout activityCloseGroupLayout, @NonNull TextView activityCloseTv,
      @NonNull ImageView baseSkinBackgroundImage, @NonNull AutoLinearLayout baseViewParentview,
      @NonNull RAutoLinearLayout listContainer, @NonNull AutoFrameLayout splitBaseClientLayout,
      @NonNull AutoRelativeLayout splitBaseLayoutBackground,
      @NonNull AutoLinearLayout splitBaseLeftContainer,
      @NonNull AutoFrameLayout splitBaseLeftLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityCloseBtn = activityCloseBtn;
    this.activityCloseGroupLayout = activityCloseGroupLayout;
    this.activityCloseTv = activityCloseTv;
    this.baseSkinBackgroundImage = baseSkinBackgroundImage;
    this.baseViewParentview = baseViewParentview;
    this.listContainer = listContainer;
    this.splitBaseClientLayout = splitBaseClientLayout;
    this.splitBaseLayoutBackground = splitBaseLayoutBackground;
    this.splitBaseLeftContainer = splitBaseLeftContainer;
    this.splitBaseLeftLayout = splitBaseLeftLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Gives callers the layout's top view to attach to a window or container.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and false, so the root is neither attached nor given container layout
   * params.
   */
  @NonNull
  public static ActivitySplitSelectLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitSelectLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root stays the layout's own top view rather than parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_split_select_lessons, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitSelectLessonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out of this labeled block leaves it naming the
    // first missing child. Later checks are skipped once one fails.
    missingId: {
      id = R.id.activity_close_btn;
      ColorFiltImageView activityCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseBtn == null) {
        break missingId;
      }

      id = R.id.activity_close_group_layout;
      AutoRelativeLayout activityCloseGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseGroupLayout == null) {
        break missingId;
      }

      id = R.id.activity_close_tv;
      TextView activityCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseTv == null) {
        break missingId;
      }

      id = R.id.base_skin_background_image;
      ImageView baseSkinBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (baseSkinBackgroundImage == null) {
        break missingId;
      }

      id = R.id.base_view_parentview;
      AutoLinearLayout baseViewParentview = ViewBindings.findChildViewById(rootView, id);
      if (baseViewParentview == null) {
        break missingId;
      }

      id = R.id.list_container;
      RAutoLinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.split_base_client_layout;
      AutoFrameLayout splitBaseClientLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseClientLayout == null) {
        break missingId;
      }

      // The root doubles as the background layout, so no lookup is done. A root of another type
      // throws ClassCastException here, once the seven preceding lookups have passed.
      AutoRelativeLayout splitBaseLayoutBackground = (AutoRelativeLayout) rootView;

      id = R.id.split_base_left_container;
      AutoLinearLayout splitBaseLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseLeftContainer == null) {
        break missingId;
      }

      id = R.id.split_base_left_layout;
      AutoFrameLayout splitBaseLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseLeftLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the root is cast a second time for the
      // rootView field.
      return new ActivitySplitSelectLessonsBinding((AutoRelativeLayout) rootView,
          activityCloseBtn, activityCloseGroupLayout, activityCloseTv, baseSkinBackgroundImage,
          baseViewParentview, listContainer, splitBaseClientLayout, splitBaseLayoutBackground,
          splitBaseLeftContainer, splitBaseLeftLayout, tvTitle);
    }
    // Converts the id to its full resource name; for example, a missing list_container yields a
    // message ending in id/list_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
