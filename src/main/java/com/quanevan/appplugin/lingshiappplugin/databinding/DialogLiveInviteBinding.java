/*
 * Binds the dialog_live_invite layout into twenty public fields. Three of these fields are
 * bindings of included layouts rather than views. bind finds each child of the root by id in a
 * fixed order. For the lineContain, qrCodeContain and shareView entries, it immediately calls the
 * matching binding's bind on the found view, so each nested tree is checked before the views
 * listed after it. A missing view in this tree or in a nested one ends binding with a
 * NullPointerException that names the id. inflate only creates the tree and delegates to bind.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RView;

public final class DialogLiveInviteBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final RView bgContain;

  @NonNull
  public final RAutoLinearLayout bgLink;

  @NonNull
  public final RAutoLinearLayout bgQrCode;

  @NonNull
  public final RView changeTab;

  /**
   * Typed as plain View, so bind accepts any view type under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View helpLine;

  @NonNull
  public final RAutoLinearLayout imgSave;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivInst;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * This field holds the binding of the included line layout rather than a view. Its root is the
   * view found under R.id.lineContain and is reachable through getRoot.
   */
  @NonNull
  public final DialogLiveInviteContentLineBinding lineContain;

  @NonNull
  public final RAutoLinearLayout linkShare;

  /**
   * Binding of the included qr code layout, built from the view found under R.id.qrCodeContain.
   */
  @NonNull
  public final DialogLiveInviteContentQrCodeBinding qrCodeContain;

  @NonNull
  public final RAutoLinearLayout qrCodeShare;

  /**
   * Binding built from the view found under R.id.shareView, so callers reach that view's children
   * through it.
   */
  @NonNull
  public final ViewLiveInviteShareBinding shareView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvInst;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvQrCode;

  /**
   * Private: the only way to get an instance is bind, which has already checked all twenty
   * entries.
   */
  private DialogLiveInviteBinding(@NonNull AutoConstraintLayout rootView, @NonNull RView bgContain,
      @NonNull RAutoLinearLayout bgLink, @NonNull RAutoLinearLayout bgQrCode,
      @NonNull RView changeTab, @NonNull View helpLine, @NonNull RAutoLinearLayout imgSave,
      @NonNull ImageView ivClose, @NonNull RoundImageView ivInst, @NonNull ImageView ivLink,
      @NonNull ImageView ivQrCode, @NonNull DialogLiveInviteContentLineBinding lineContain,
      @NonNull RAutoLinearLayout linkShare, @NonNull DialogLiveInviteContentQrCodeBinding qrCodeContain,
      @NonNull RAutoLinearLayout qrCodeShare, @NonNull ViewLiveInviteShareBinding shareView,
      @NonNull AppCompatTextView title, @NonNull TextView tvInst, @NonNull TextView tvInvite,
      @NonNull TextView tvLink, @NonNull TextView tvQrCode) {
    this.rootView = rootView;
    this.bgContain = bgContain;
    this.bgLink = bgLink;
    this.bgQrCode = bgQrCode;
    this.changeTab = changeTab;
    this.helpLine = helpLine;
    this.imgSave = imgSave;
    this.ivClose = ivClose;
    this.ivInst = ivInst;
    this.ivLink = ivLink;
    this.ivQrCode = ivQrCode;
    this.lineContain = lineContain;
    this.linkShare = linkShare;
    this.qrCodeContain = qrCodeContain;
    this.qrCodeShare = qrCodeShare;
    this.shareView = shareView;
    this.title = title;
    this.tvInst = tvInst;
    this.tvInvite = tvInvite;
    this.tvLink = tvLink;
    this.tvQrCode = tvQrCode;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards, so bind gets the
    // invite layout root and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInviteBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups follow the id names in alphabetical order, from bgContain to tvQrCode, and the
      // first absent one is the one reported.
      id = R.id.bgContain;
      RView bgContain = ViewBindings.findChildViewById(rootView, id);
      if (bgContain == null) {
        break missingId;
      }

      id = R.id.bgLink;
      RAutoLinearLayout bgLink = ViewBindings.findChildViewById(rootView, id);
      if (bgLink == null) {
        break missingId;
      }

      id = R.id.bgQrCode;
      RAutoLinearLayout bgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (bgQrCode == null) {
        break missingId;
      }

      id = R.id.changeTab;
      RView changeTab = ViewBindings.findChildViewById(rootView, id);
      if (changeTab == null) {
        break missingId;
      }

      id = R.id.helpLine;
      View helpLine = ViewBindings.findChildViewById(rootView, id);
      if (helpLine == null) {
        break missingId;
      }

      id = R.id.imgSave;
      RAutoLinearLayout imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInst;
      RoundImageView ivInst = ViewBindings.findChildViewById(rootView, id);
      if (ivInst == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.lineContain;
      // Looked up as a plain View. The type of the included layout's root is checked by the nested
      // bind, not here.
      View lineContain = ViewBindings.findChildViewById(rootView, id);
      if (lineContain == null) {
        break missingId;
      }
      // The nested layout is bound at this point, so a view missing inside it throws from
      // DialogLiveInviteContentLineBinding.bind with that inner id. For example, if the nested
      // tvTime and this layout's title are both absent, the message names tvTime, because title is
      // looked up later.
      DialogLiveInviteContentLineBinding binding_lineContain = DialogLiveInviteContentLineBinding.bind(lineContain);

      id = R.id.linkShare;
      RAutoLinearLayout linkShare = ViewBindings.findChildViewById(rootView, id);
      if (linkShare == null) {
        break missingId;
      }

      id = R.id.qrCodeContain;
      View qrCodeContain = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContain == null) {
        break missingId;
      }
      // Same pattern as lineContain: the qr code content is bound, and a missing inner view
      // throws, before qrCodeShare is searched.
      DialogLiveInviteContentQrCodeBinding binding_qrCodeContain = DialogLiveInviteContentQrCodeBinding.bind(qrCodeContain);

      id = R.id.qrCodeShare;
      RAutoLinearLayout qrCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeShare == null) {
        break missingId;
      }

      id = R.id.shareView;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      // The share view's own binding is built here, before title and the tv fields are checked.
      ViewLiveInviteShareBinding binding_shareView = ViewLiveInviteShareBinding.bind(shareView);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvInst;
      TextView tvInst = ViewBindings.findChildViewById(rootView, id);
      if (tvInst == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      // Reached only after all twenty entries are found. The three nested bindings are passed in
      // place of their root views. The cast requires the root to be an AutoConstraintLayout.
      return new DialogLiveInviteBinding((AutoConstraintLayout) rootView, bgContain, bgLink,
          bgQrCode, changeTab, helpLine, imgSave, ivClose, ivInst, ivLink, ivQrCode,
          binding_lineContain, linkShare, binding_qrCodeContain, qrCodeShare, binding_shareView,
          title, tvInst, tvInvite, tvLink, tvQrCode);
    }
    // The resource name of the last id tried is the missing view, because each id is assigned just
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
