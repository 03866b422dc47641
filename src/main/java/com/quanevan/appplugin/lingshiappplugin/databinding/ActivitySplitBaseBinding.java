/*
 * Binds the split base layout, giving typed access to twelve views under an AutoRelativeLayout
 * root. inflate loads R.layout.activity_split_base and passes the tree to bind. bind looks up
 * eleven children by id in a fixed order and stops at the first one that is not found. The
 * twelfth, splitBaseLayoutBackground, is the root itself and is obtained by a cast rather than a
 * lookup.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class ActivitySplitBaseBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as splitBaseLayoutBackground.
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
  public final AutoRelativeLayout closeContainer;

  /**
   * Typed AutoRelativeLayout here, while ActivitySelectBookBinding binds the same list_container
   * id as RAutoLinearLayout.
   */
  @NonNull
  public final AutoRelativeLayout listContainer;

  @NonNull
  public final AutoFrameLayout splitBaseClientLayout;

  @NonNull
  public final AutoRelativeLayout splitBaseLayoutBackground;

  @NonNull
  public final AutoLinearLayout splitBaseLeftContainer;

  @NonNull
  public final AutoFrameLayout splitBaseLeftLayout;

  /**
   * Stub reference as found at bind time. Once inflated, the stub leaves the hierarchy, so the
   * inflated header must be taken from the return value of inflate.
   */
  @NonNull
  public final ViewStub splitViewHeaderStub;

  /**
   * Private; only bind constructs instances, and only after every lookup has succeeded.
   */
  private ActivitySplitBaseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView activityCloseBtn,
      @NonNull AutoRelativeLayout activityCloseGroupLayout, @NonNull TextView activityCloseTv,
      @NonNull ImageView baseSkinBackgroundImage, @NonNull AutoLinearLayout baseViewParentview,
      @NonNull AutoRelativeLayout closeContainer, @NonNull AutoRelativeLayout listContainer,
      @NonNull AutoFrameLayout splitBaseClientLayout,
      @NonNull AutoRelativeLayout splitBaseLayoutBackground,
      @NonNull AutoLinearLayout splitBaseLeftContainer,
      @NonNull AutoFrameLayout splitBaseLeftLayout, @NonNull ViewStub splitViewHeaderStub) {
    this.rootView = rootView;
    this.activityCloseBtn = activityCloseBtn;
    this.activityCloseGroupLayout = activityCloseGroupLayout;
    this.activityCloseTv = activityCloseTv;
    this.baseSkinBackgroundImage = baseSkinBackgroundImage;
    this.baseViewParentview = baseViewParentview;
    this.closeContainer = closeContainer;
    this.listContainer = listContainer;
    this.splitBaseClientLayout = splitBaseClientLayout;
    this.splitBaseLayoutBackground = splitBaseLayoutBackground;
    this.splitBaseLeftContainer = splitBaseLeftContainer;
    this.splitBaseLeftLayout = splitBaseLeftLayout;
    this.splitViewHeaderStub = splitViewHeaderStub;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still shapes its
    // layout params. The addView below throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_split_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitBaseBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the failure path can name the view that was not found.
    int id;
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

      id = R.id.close_container;
      AutoRelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      AutoRelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.split_base_client_layout;
      AutoFrameLayout splitBaseClientLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitBaseClientLayout == null) {
        break missingId;
      }

      // No lookup or id update happens here, because the background layout is the root and the
      // helper only searches the root's descendants. A root that is not an AutoRelativeLayout
      // throws ClassCastException at this point.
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

      // Resolved last, so it is never searched for if an earlier lookup fails. Binding an existing
      // tree fails here when the stub has already been inflated.
      id = R.id.split_view_header_stub;
      ViewStub splitViewHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (splitViewHeaderStub == null) {
        break missingId;
      }

      return new ActivitySplitBaseBinding((AutoRelativeLayout) rootView, activityCloseBtn, activityCloseGroupLayout,
          activityCloseTv, baseSkinBackgroundImage, baseViewParentview, closeContainer, listContainer,
          splitBaseClientLayout, splitBaseLayoutBackground, splitBaseLeftContainer, splitBaseLeftLayout,
          splitViewHeaderStub);
    }
    // For example, with close_container absent, the five lookups before it succeed and id equals
    // R.id.close_container. The message then ends with its resource name in the form
    // package:id/close_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
