/*
 * Binds the dialog_ls_share_layout layout: an AutoRelativeLayout root, a RecyclerView, two
 * TextViews, a linear container and a plain View, each found by id under the root. bind checks
 * them in a fixed order, so the first absent id is the one reported in the NullPointerException.
 * On success every field is non-null. commonDialogRoot is not looked up but is the root itself, so
 * it and getRoot() return the same object. The inflate overloads only produce the root and hand it
 * to bind.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class DialogLsShareLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout commentDialogParent;

  /**
   * Same object as rootView: it is set from the cast in bind, not from a lookup by id.
   */
  @NonNull
  public final AutoRelativeLayout commonDialogRoot;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final RecyclerView dialogShareRecyclerView;

  @NonNull
  public final TextView dialogShareTitle;

  /**
   * Typed as a plain View, so any view type carrying R.id.line is accepted here.
   */
  @NonNull
  public final View line;

  private DialogLsShareLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout commentDialogParent,
      @NonNull AutoRelativeLayout commonDialogRoot, @NonNull TextView dialogCancelBtn,
      @NonNull RecyclerView dialogShareRecyclerView, @NonNull TextView dialogShareTitle,
      @NonNull View line) {
    this.rootView = rootView;
    this.commentDialogParent = commentDialogParent;
    this.commonDialogRoot = commonDialogRoot;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogShareRecyclerView = dialogShareRecyclerView;
    this.dialogShareTitle = dialogShareTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLsShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLsShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView below means attaching happens exactly once.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ls_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLsShareLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.comment_dialog_parent;
      AutoLinearLayout commentDialogParent = ViewBindings.findChildViewById(rootView, id);
      if (commentDialogParent == null) {
        break missingId;
      }

      // No lookup for this field; the root is reused. A root that is not an AutoRelativeLayout
      // throws ClassCastException here, after only comment_dialog_parent has been checked.
      AutoRelativeLayout commonDialogRoot = (AutoRelativeLayout) rootView;

      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_share_recycler_view;
      RecyclerView dialogShareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_share_title;
      TextView dialogShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new DialogLsShareLayoutBinding((AutoRelativeLayout) rootView, commentDialogParent,
          commonDialogRoot, dialogCancelBtn, dialogShareRecyclerView, dialogShareTitle, line);
    }
    // Example: if dialog_share_title is absent, id still equals R.id.dialog_share_title at the
    // break. The message then ends with that entry name, and the lookup for line is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
