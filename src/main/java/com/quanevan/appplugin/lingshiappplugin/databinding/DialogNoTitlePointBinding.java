/*
 * Binds the dialog_no_title_point layout: an AutoRelativeLayout root with twelve required views.
 * These are three containers, a close button and left and right ColorFiltButtons, a CheckBox,
 * three TextViews for title and messages, a TextView line and a MaxHeightView. bind looks the ids
 * up in a fixed order below the root and throws a NullPointerException naming the first one
 * absent, so every field of a returned binding is non-null. dialogMainLayout is found by id, so it
 * is a separate view from the root. The inflate overloads only produce the root and hand it to
 * bind.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MaxHeightView;

public final class DialogNoTitlePointBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout bottomBtnContainer;

  @NonNull
  public final AutoLinearLayout dialogContainer;

  /**
   * Found by R.id.dialog_main_layout under the root, so it is never the root object that getRoot()
   * returns.
   */
  @NonNull
  public final AutoRelativeLayout dialogMainLayout;

  @NonNull
  public final ColorFiltButton dialogNoTitleCloseBtn;

  @NonNull
  public final CheckBox dialogNoTitleDontShow;

  @NonNull
  public final TextView dialogNoTitleMessage;

  @NonNull
  public final TextView dialogNoTitleMessage2;

  /**
   * Typed TextView here, so the view with R.id.line in this layout must be a TextView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView line;

  /**
   * Found by R.id.maxHeightLayout, the one camel-case id in this binding. The layout's id must
   * keep that exact spelling for the R.id reference in bind to compile.
   */
  @NonNull
  public final MaxHeightView maxHeightLayout;

  @NonNull
  public final TextView mdialogTitleTv;

  @NonNull
  public final ColorFiltButton notitleLeftButton;

  @NonNull
  public final ColorFiltButton notitleRightButton;

  private DialogNoTitlePointBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout bottomBtnContainer,
      @NonNull AutoLinearLayout dialogContainer, @NonNull AutoRelativeLayout dialogMainLayout,
      @NonNull ColorFiltButton dialogNoTitleCloseBtn, @NonNull CheckBox dialogNoTitleDontShow,
      @NonNull TextView dialogNoTitleMessage, @NonNull TextView dialogNoTitleMessage2,
      @NonNull TextView line, @NonNull MaxHeightView maxHeightLayout,
      @NonNull TextView mdialogTitleTv, @NonNull ColorFiltButton notitleLeftButton,
      @NonNull ColorFiltButton notitleRightButton) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.dialogContainer = dialogContainer;
    this.dialogMainLayout = dialogMainLayout;
    this.dialogNoTitleCloseBtn = dialogNoTitleCloseBtn;
    this.dialogNoTitleDontShow = dialogNoTitleDontShow;
    this.dialogNoTitleMessage = dialogNoTitleMessage;
    this.dialogNoTitleMessage2 = dialogNoTitleMessage2;
    this.line = line;
    this.maxHeightLayout = maxHeightLayout;
    this.mdialogTitleTv = mdialogTitleTv;
    this.notitleLeftButton = notitleLeftButton;
    this.notitleRightButton = notitleRightButton;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoTitlePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoTitlePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView below keeps attachment to one step. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_no_title_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoTitlePointBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bottom_btn_container;
      AutoLinearLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      AutoLinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_main_layout;
      AutoRelativeLayout dialogMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainLayout == null) {
        break missingId;
      }

      id = R.id.dialog_no_title_close_btn;
      ColorFiltButton dialogNoTitleCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoTitleCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_no_title_dont_show;
      // A view with this id that is not a CheckBox throws ClassCastException here instead of the
      // missing-id error.
      CheckBox dialogNoTitleDontShow = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoTitleDontShow == null) {
        break missingId;
      }

      id = R.id.dialog_no_title_message;
      TextView dialogNoTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoTitleMessage == null) {
        break missingId;
      }

      id = R.id.dialog_no_title_message_2;
      // Both message ids are required. A layout that has only dialog_no_title_message fails here,
      // with R.id.dialog_no_title_message_2 named in the error.
      TextView dialogNoTitleMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoTitleMessage2 == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maxHeightLayout;
      MaxHeightView maxHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightLayout == null) {
        break missingId;
      }

      id = R.id.mdialog_title_tv;
      TextView mdialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mdialogTitleTv == null) {
        break missingId;
      }

      id = R.id.notitle_left_button;
      ColorFiltButton notitleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (notitleLeftButton == null) {
        break missingId;
      }

      id = R.id.notitle_right_button;
      ColorFiltButton notitleRightButton = ViewBindings.findChildViewById(rootView, id);
      if (notitleRightButton == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast comes last, so a wrong root
      // type surfaces as ClassCastException only after every child was found.
      return new DialogNoTitlePointBinding((AutoRelativeLayout) rootView, bottomBtnContainer,
          dialogContainer, dialogMainLayout, dialogNoTitleCloseBtn, dialogNoTitleDontShow,
          dialogNoTitleMessage, dialogNoTitleMessage2, line, maxHeightLayout, mdialogTitleTv,
          notitleLeftButton, notitleRightButton);
    }
    // Example: if maxHeightLayout is absent, eight lookups pass and id holds R.id.maxHeightLayout.
    // mdialog_title_tv and both bottom buttons are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
