/*
 * Binds the views of the activity_split_select_lessons_dialog layout to typed final fields.
 * Compared with the other split select bindings, it adds an activityRightClose view and types
 * splitBaseLeftContainer as an AutoFrameLayout. Both inflate overloads inflate the layout and call
 * bind, which looks up every required child by id in field order and builds the binding through
 * the private constructor. The first child not found aborts binding with a NullPointerException
 * carrying that id's resource name, so every field of a returned binding is non-null.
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

public final class ActivitySplitSelectLessonsDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to AutoRelativeLayout, so the layout's top
   * element must be that type or binding throws ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView activityCloseBtn;

  @NonNull
  public final AutoRelativeLayout activityCloseGroupLayout;

  @NonNull
  public final TextView activityCloseTv;

  /**
   * A second ColorFiltImageView looked up by its own id; a layout without it fails in bind even if
   * the other close views are present.
   */
  @NonNull
  public final ColorFiltImageView activityRightClose;

  @NonNull
  public final ImageView baseSkinBackgroundImage;

  @NonNull
  public final AutoLinearLayout baseViewParentview;

  @NonNull
  public final RAutoLinearLayout listContainer;

  @NonNull
  public final AutoFrameLayout splitBaseClientLayout;

  /**
   * Set to the root itself by bind, not found by id, so it and getRoot return the same object.
   */
  @NonNull
  public final AutoRelativeLayout splitBaseLayoutBackground;

  /**
   * Typed AutoFrameLayout here; bind's lookup returns this type, so the view with this id in the
   * layout must be compatible with it.
   */
  @NonNull
  public final AutoFrameLayout splitBaseLeftContainer;

  @NonNull
  public final AutoFrameLayout splitBaseLeftLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs instances, and it does so only after every view passed the null check.
   */
  private ActivitySplitSelectLessonsDialogBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView activityCloseBtn,
      @NonNull AutoRelativeLayout activityCloseGroupLayout, @NonNull TextView activityCloseTv,
      @NonNull ColorFiltImageView activityRightClose, @NonNull ImageView baseSkinBackgroundImage,
      @NonNull AutoLinearLayout baseViewParentview, @NonNull RAutoLinearLayout listContainer,
      @NonNull AutoFrameLayout splitBaseClientLayout,
      @NonNull AutoRelativeLayout splitBaseLayoutBackground,
      @NonNull AutoFrameLayout splitBaseLeftContainer,
      @NonNull AutoFrameLayout splitBaseLeftLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityCloseBtn = activityCloseBtn;
    this.activityCloseGroupLayout = activityCloseGroupLayout;
    this.activityCloseTv = activityCloseTv;
    this.activityRightClose = activityRightClose;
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
   * Returns the layout's top view, for callers to attach to a window or container.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false: the root is not attached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivitySplitSelectLessonsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitSelectLessonsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root remains the layout's own top view; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_split_select_lessons_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitSelectLessonsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break from this labeled block leaves id holding
    // the first child that was missing. Lookups after a failure are never run.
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

      // Checked fourth, right after the close text. If this view is absent, the error names
      // activity_right_close and no later lookup runs.
      id = R.id.activity_right_close;
      ColorFiltImageView activityRightClose = ViewBindings.findChildViewById(rootView, id);
      if (activityRightClose == null) {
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

      // No lookup here, because the background layout is the root. A root that is not an
      // AutoRelativeLayout throws ClassCastException at this cast, once the eight lookups above
      // have succeeded.
      AutoRelativeLayout splitBaseLayoutBackground = (AutoRelativeLayout) rootView;

      id = R.id.split_base_left_container;
      AutoFrameLayout splitBaseLeftContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eleven lookups found a view; the root is cast again for the rootView
      // field.
      return new ActivitySplitSelectLessonsDialogBinding((AutoRelativeLayout) rootView,
          activityCloseBtn, activityCloseGroupLayout, activityCloseTv, activityRightClose,
          baseSkinBackgroundImage, baseViewParentview, listContainer, splitBaseClientLayout,
          splitBaseLayoutBackground, splitBaseLeftContainer, splitBaseLeftLayout, tvTitle);
    }
    // Maps the numeric id to its full resource name; for example, a missing tv_title gives a
    // message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
