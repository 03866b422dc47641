/*
 * Binds the dialog_live_invite_content_qr_code layout: an AutoLinearLayout root, a qr code image,
 * and the shared text block, which comes from the same DialogLiveInviteContentTextBinding that the
 * line variant uses. inflate creates the tree and calls bind. bind casts the root, finds the image
 * and the included view, and then binds that view, so a missing inner text view surfaces as an
 * exception from the nested bind. DialogLiveInviteBinding calls this bind for its qrCodeContain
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.ruffian.library.widget.RImageView;

public final class DialogLiveInviteContentQrCodeBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final AutoLinearLayout container;

  @NonNull
  public final RImageView ivQrCodeImage;

  /**
   * Uses the same text-block binding as the line layout, so both included blocks must contain the
   * same six text views.
   */
  @NonNull
  public final DialogLiveInviteContentTextBinding leftContain;

  private DialogLiveInviteContentQrCodeBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout container, @NonNull RImageView ivQrCodeImage,
      @NonNull DialogLiveInviteContentTextBinding leftContain) {
    this.rootView = rootView;
    this.container = container;
    this.ivQrCodeImage = ivQrCodeImage;
    this.leftContain = leftContain;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInviteContentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInviteContentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Manual attaching keeps the return value of inflate as this layout's root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_invite_content_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInviteContentQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast up front: a root that is not an AutoLinearLayout fails with ClassCastException before
      // the image is searched.
      AutoLinearLayout container = (AutoLinearLayout) rootView;

      id = R.id.ivQrCodeImage;
      RImageView ivQrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeImage == null) {
        break missingId;
      }

      id = R.id.leftContain;
      View leftContain = ViewBindings.findChildViewById(rootView, id);
      if (leftContain == null) {
        break missingId;
      }
      // Any of the six inner views that is absent throws from the nested bind, carrying its own
      // id, before this binding is constructed.
      DialogLiveInviteContentTextBinding binding_leftContain = DialogLiveInviteContentTextBinding.bind(leftContain);

      return new DialogLiveInviteContentQrCodeBinding((AutoLinearLayout) rootView, container,
          ivQrCodeImage, binding_leftContain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
