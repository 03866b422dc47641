/*
 * Wraps the login confirmation layout so callers get typed references to its eight required child
 * views instead of looking each one up by id. Either inflate overload builds the view tree from
 * R.layout.activity_scan_code_determine_login and hands it to bind, and bind can also be called
 * directly on an existing tree. bind resolves every child in a fixed order and builds the instance
 * only when all of them are present. Otherwise it throws, naming the first id that was not found.
 * The root must be an AutoLinearLayout, because bind casts it to that type.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFilterTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class ActivityScanCodeDetermineLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with its concrete type.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup that bind has already checked,
   * so none of them is ever null on a constructed instance.
   */
  @NonNull
  public final AutoConstraintLayout aclTitle;

  @NonNull
  public final ColorFiltButton cfbAuthorizedLogin;

  @NonNull
  public final ColorFilterTextView cftvCancel;

  @NonNull
  public final ColorFiltImageView ivBack;

  @NonNull
  public final RoundImageView ivUserPhoto;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already verified every argument.
   */
  private ActivityScanCodeDetermineLoginBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoConstraintLayout aclTitle, @NonNull ColorFiltButton cfbAuthorizedLogin,
      @NonNull ColorFilterTextView cftvCancel, @NonNull ColorFiltImageView ivBack,
      @NonNull RoundImageView ivUserPhoto, @NonNull TextView tvDevice, @NonNull TextView tvError,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.aclTitle = aclTitle;
    this.cfbAuthorizedLogin = cfbAuthorizedLogin;
    this.cftvCancel = cftvCancel;
    this.ivBack = ivBack;
    this.ivUserPhoto = ivUserPhoto;
    this.tvDevice = tvDevice;
    this.tvError = tvError;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeDetermineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeDetermineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while parent still shapes the
    // root's layout params. Attaching is left to the addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_scan_code_determine_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeDetermineLoginBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being attempted, so after a break it names the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path, so reaching
    // the return means all eight views were found.
    missingId: {
      id = R.id.acl_title;
      AutoConstraintLayout aclTitle = ViewBindings.findChildViewById(rootView, id);
      if (aclTitle == null) {
        break missingId;
      }

      id = R.id.cfb_authorized_login;
      ColorFiltButton cfbAuthorizedLogin = ViewBindings.findChildViewById(rootView, id);
      if (cfbAuthorizedLogin == null) {
        break missingId;
      }

      id = R.id.cftv_cancel;
      ColorFilterTextView cftvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cftvCancel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ColorFiltImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      RoundImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityScanCodeDetermineLoginBinding((AutoLinearLayout) rootView, aclTitle,
          cfbAuthorizedLogin, cftvCancel, ivBack, ivUserPhoto, tvDevice, tvError, tvUserName);
    }
    // For example, if cfb_authorized_login is absent, id still equals R.id.cfb_authorized_login.
    // The message then ends with its full resource name in the form
    // package:id/cfb_authorized_login, and the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
