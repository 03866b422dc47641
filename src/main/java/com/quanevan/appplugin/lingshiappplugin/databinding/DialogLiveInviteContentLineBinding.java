/*
 * Binds the dialog_live_invite_content_line layout: the root layout, an image view, and an
 * included text block wrapped in its own binding. bind looks up the image and the included view
 * beneath the root. It then binds the included view with DialogLiveInviteContentTextBinding, whose
 * exceptions pass through unchanged. DialogLiveInviteBinding calls this bind for its lineContain
 * view.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class DialogLiveInviteContentLineBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final AutoConstraintLayout container;

  @NonNull
  public final RImageView ivLineImage;

  /**
   * Binding of the included text block; its root is the view found under R.id.leftContain.
   */
  @NonNull
  public final DialogLiveInviteContentTextBinding leftContain;

  private DialogLiveInviteContentLineBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutoConstraintLayout container, @NonNull RImageView ivLineImage,
      @NonNull DialogLiveInviteContentTextBinding leftContain) {
    this.rootView = rootView;
    this.container = container;
    this.ivLineImage = ivLineImage;
    this.leftContain = leftContain;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInviteContentLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInviteContentLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. parent must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_live_invite_content_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInviteContentLineBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root serves as both container and rootView. The cast happens before any lookup, so a
      // root of another type throws ClassCastException instead of the missing-view error.
      AutoConstraintLayout container = (AutoConstraintLayout) rootView;

      id = R.id.ivLineImage;
      RImageView ivLineImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLineImage == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so leftContain must be a descendant, not
      // the root.
      id = R.id.leftContain;
      View leftContain = ViewBindings.findChildViewById(rootView, id);
      if (leftContain == null) {
        break missingId;
      }
      // The inner lookups run here. A missing tvCourse, for instance, throws with the inner id
      // from DialogLiveInviteContentTextBinding.bind, not from this method.
      DialogLiveInviteContentTextBinding binding_leftContain = DialogLiveInviteContentTextBinding.bind(leftContain);

      return new DialogLiveInviteContentLineBinding((AutoConstraintLayout) rootView, container,
          ivLineImage, binding_leftContain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
