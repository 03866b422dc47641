/*
 * Binds the live content dialog layout, exposing a background image, a parent layout and three
 * ViewStubs under a FrameLayout root. inflate builds R.layout.activity_select_live_content_dialog
 * and passes it to bind. bind resolves all five children in order and throws, naming the first id
 * it could not find.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class ActivitySelectLiveContentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView baseSkinBackgroundImage;

  /**
   * This and the other two stub fields hold the stubs as found at bind time. A ViewStub removes
   * itself from the hierarchy when inflated, so afterwards the field still points at the detached
   * stub, and the inflated view must be taken from the return value of inflate.
   */
  @NonNull
  public final ViewStub baseViewConteinerStub;

  @NonNull
  public final ViewStub baseViewHeaderStub;

  @NonNull
  public final AutoLinearLayout baseViewParentview;

  @NonNull
  public final ViewStub baseViewRootStub;

  private ActivitySelectLiveContentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView baseSkinBackgroundImage, @NonNull ViewStub baseViewConteinerStub,
      @NonNull ViewStub baseViewHeaderStub, @NonNull AutoLinearLayout baseViewParentview,
      @NonNull ViewStub baseViewRootStub) {
    this.rootView = rootView;
    this.baseSkinBackgroundImage = baseSkinBackgroundImage;
    this.baseViewConteinerStub = baseViewConteinerStub;
    this.baseViewHeaderStub = baseViewHeaderStub;
    this.baseViewParentview = baseViewParentview;
    this.baseViewRootStub = baseViewRootStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLiveContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLiveContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. Adding happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_live_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLiveContentDialogBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, which becomes the reported id if that lookup returns
    // null.
    int id;
    missingId: {
      id = R.id.base_skin_background_image;
      ImageView baseSkinBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (baseSkinBackgroundImage == null) {
        break missingId;
      }

      id = R.id.base_view_conteiner_stub;
      // Binding a tree whose stub was already inflated fails at this lookup, because an inflated
      // stub is no longer in the hierarchy.
      ViewStub baseViewConteinerStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewConteinerStub == null) {
        break missingId;
      }

      id = R.id.base_view_header_stub;
      ViewStub baseViewHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewHeaderStub == null) {
        break missingId;
      }

      id = R.id.base_view_parentview;
      AutoLinearLayout baseViewParentview = ViewBindings.findChildViewById(rootView, id);
      if (baseViewParentview == null) {
        break missingId;
      }

      id = R.id.base_view_root_stub;
      ViewStub baseViewRootStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewRootStub == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout or a subclass of it.
      return new ActivitySelectLiveContentDialogBinding((FrameLayout) rootView,
          baseSkinBackgroundImage, baseViewConteinerStub, baseViewHeaderStub, baseViewParentview,
          baseViewRootStub);
    }
    // For example, if base_view_header_stub is missing, id equals R.id.base_view_header_stub, and
    // that resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
