/*
 * Binds the dialog_no_title_point_live_style layout: an AutoRelativeLayout root with eight
 * required views. These are two containers, a close ColorFiltButton, a CheckBox, two message
 * TextViews and left and right ColorFiltButtons. The ids and field names match those in
 * DialogNoTitlePointBinding, but this layout has no dialog_main_layout, line, maxHeightLayout or
 * mdialog_title_tv, so a caller using both bindings can rely only on the shared fields. bind
 * checks the eight in order and throws a NullPointerException naming the first absent id. The
 * inflate overloads only produce the root for bind.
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

public final class DialogNoTitlePointLiveStyleBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * All public view fields are final, set once in the private constructor, and non-null in any
   * binding that bind returns. Only bind creates instances.
   */
  @NonNull
  public final AutoLinearLayout bottomBtnContainer;

  @NonNull
  public final AutoLinearLayout dialogContainer;

  @NonNull
  public final ColorFiltButton dialogNoTitleCloseBtn;

  @NonNull
  public final CheckBox dialogNoTitleDontShow;

  @NonNull
  public final TextView dialogNoTitleMessage;

  @NonNull
  public final TextView dialogNoTitleMessage2;

  @NonNull
  public final ColorFiltButton notitleLeftButton;

  @NonNull
  public final ColorFiltButton notitleRightButton;

  private DialogNoTitlePointLiveStyleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout bottomBtnContainer,
      @NonNull AutoLinearLayout dialogContainer,
      @NonNull ColorFiltButton dialogNoTitleCloseBtn, @NonNull CheckBox dialogNoTitleDontShow,
      @NonNull TextView dialogNoTitleMessage, @NonNull TextView dialogNoTitleMessage2,
      @NonNull ColorFiltButton notitleLeftButton, @NonNull ColorFiltButton notitleRightButton) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.dialogContainer = dialogContainer;
    this.dialogNoTitleCloseBtn = dialogNoTitleCloseBtn;
    this.dialogNoTitleDontShow = dialogNoTitleDontShow;
    this.dialogNoTitleMessage = dialogNoTitleMessage;
    this.dialogNoTitleMessage2 = dialogNoTitleMessage2;
    this.notitleLeftButton = notitleLeftButton;
    this.notitleRightButton = notitleRightButton;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoTitlePointLiveStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoTitlePointLiveStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView below means the root is attached at most
    // once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_no_title_point_live_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoTitlePointLiveStyleBinding bind(@NonNull View rootView) {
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

      // A view with this id that is not a ColorFiltButton throws ClassCastException here instead
      // of the missing-id error.
      id = R.id.dialog_no_title_close_btn;
      ColorFiltButton dialogNoTitleCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoTitleCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_no_title_dont_show;
      // The CheckBox is required. A layout without R.id.dialog_no_title_dont_show fails here,
      // before any message view is looked up.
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
      TextView dialogNoTitleMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoTitleMessage2 == null) {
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

      // Reached only when all eight lookups succeed. The root cast comes last and throws
      // ClassCastException if the root is not an AutoRelativeLayout.
      return new DialogNoTitlePointLiveStyleBinding((AutoRelativeLayout) rootView,
          bottomBtnContainer, dialogContainer, dialogNoTitleCloseBtn, dialogNoTitleDontShow,
          dialogNoTitleMessage, dialogNoTitleMessage2, notitleLeftButton, notitleRightButton);
    }
    // Example: if notitle_left_button is absent, six lookups pass and id holds
    // R.id.notitle_left_button at the break. notitle_right_button is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
