/*
 * Binds the dialog_layout layout, a dialog frame with a title, two message lines, an extra text
 * line, four buttons with their own containers, two button rows, a close button, a corner cancel
 * image and a ViewStub. Either inflate overload inflates the layout and then calls bind. bind
 * resolves each view by id in a fixed order and throws on the first one missing; otherwise it
 * builds an immutable holder of typed references. dialogContainer is not looked up: it is the root
 * itself, so callers can reach the root through that field or through getRoot.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class DialogLayoutBinding implements ViewBinding {
  /**
   * Same object as dialogContainer; getRoot returns it typed as AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout bottomBtnsLayout;

  @NonNull
  public final TextView dialogAdditionTv;

  @NonNull
  public final ColorFiltButton dialogBtn1;

  @NonNull
  public final AutoRelativeLayout dialogBtn1Container;

  @NonNull
  public final ColorFiltButton dialogBtn2;

  @NonNull
  public final AutoRelativeLayout dialogBtn2Container;

  @NonNull
  public final ColorFiltButton dialogBtn3;

  @NonNull
  public final AutoRelativeLayout dialogBtn3Container;

  @NonNull
  public final ColorFiltButton dialogBtn4;

  @NonNull
  public final AutoRelativeLayout dialogBtn4Container;

  /**
   * Refers to the root, not to a child, so it always equals the object getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout dialogContainer;

  @NonNull
  public final AutoRelativeLayout dialogLayoutParent;

  @NonNull
  public final AutoRelativeLayout dialogMainLayout;

  @NonNull
  public final ImageView dialogTopRightCancelBtn;

  @NonNull
  public final TextView line;

  @NonNull
  public final View mdialogLayout;

  @NonNull
  public final TextView mdialogMessageTv;

  @NonNull
  public final TextView mdialogMessageTv2;

  @NonNull
  public final TextView mdialogTitleTv;

  @NonNull
  public final ColorFiltButton singleDialogClose;

  @NonNull
  public final AutoLinearLayout topBtnsLayout;

  /**
   * Holds the stub as found at bind time. Inflating a ViewStub removes the stub from the
   * hierarchy, so after that this field no longer points at anything on screen, and the inflated
   * content must be taken from the stub's inflate result.
   */
  @NonNull
  public final ViewStub viewstub;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null first.
   */
  private DialogLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout bottomBtnsLayout, @NonNull TextView dialogAdditionTv,
      @NonNull ColorFiltButton dialogBtn1, @NonNull AutoRelativeLayout dialogBtn1Container,
      @NonNull ColorFiltButton dialogBtn2, @NonNull AutoRelativeLayout dialogBtn2Container,
      @NonNull ColorFiltButton dialogBtn3, @NonNull AutoRelativeLayout dialogBtn3Container,
      @NonNull ColorFiltButton dialogBtn4, @NonNull AutoRelativeLayout dialogBtn4Container,
      @NonNull AutoRelativeLayout dialogContainer, @NonNull AutoRelativeLayout dialogLayoutParent,
      @NonNull AutoRelativeLayout dialogMainLayout,
      @NonNull ImageView dialogTopRightCancelBtn, @NonNull TextView line,
      @NonNull View mdialogLayout, @NonNull TextView mdialogMessageTv,
      @NonNull TextView mdialogMessageTv2, @NonNull TextView mdialogTitleTv,
      @NonNull ColorFiltButton singleDialogClose, @NonNull AutoLinearLayout topBtnsLayout,
      @NonNull ViewStub viewstub) {
    this.rootView = rootView;
    this.bottomBtnsLayout = bottomBtnsLayout;
    this.dialogAdditionTv = dialogAdditionTv;
    this.dialogBtn1 = dialogBtn1;
    this.dialogBtn1Container = dialogBtn1Container;
    this.dialogBtn2 = dialogBtn2;
    this.dialogBtn2Container = dialogBtn2Container;
    this.dialogBtn3 = dialogBtn3;
    this.dialogBtn3Container = dialogBtn3Container;
    this.dialogBtn4 = dialogBtn4;
    this.dialogBtn4Container = dialogBtn4Container;
    this.dialogContainer = dialogContainer;
    this.dialogLayoutParent = dialogLayoutParent;
    this.dialogMainLayout = dialogMainLayout;
    this.dialogTopRightCancelBtn = dialogTopRightCancelBtn;
    this.line = line;
    this.mdialogLayout = mdialogLayout;
    this.mdialogMessageTv = mdialogMessageTv;
    this.mdialogMessageTv2 = mdialogMessageTv2;
    this.mdialogTitleTv = mdialogTitleTv;
    this.singleDialogClose = singleDialogClose;
    this.topBtnsLayout = topBtnsLayout;
    this.viewstub = viewstub;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root gets no parent-derived layout params and is
   * not attached.
   */
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so parent only supplies
    // layout params here; the add is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    // If any id is missing, bind throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, and any null result breaks past the return to the
    // throw, so the message names the first id that fails. For example, if bottom_btns_layout and
    // viewstub are both absent, only bottom_btns_layout is reported, because the lookups end at
    // the first miss.
    missingId: {
      id = R.id.bottom_btns_layout;
      AutoLinearLayout bottomBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnsLayout == null) {
        break missingId;
      }

      id = R.id.dialog_addition_tv;
      TextView dialogAdditionTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdditionTv == null) {
        break missingId;
      }

      id = R.id.dialog_btn1;
      ColorFiltButton dialogBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn1 == null) {
        break missingId;
      }

      // Each button container is looked up right after its button. A layout that has a button but
      // lacks its container still fails here.
      id = R.id.dialog_btn1_container;
      AutoRelativeLayout dialogBtn1Container = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn1Container == null) {
        break missingId;
      }

      id = R.id.dialog_btn2;
      ColorFiltButton dialogBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn2 == null) {
        break missingId;
      }

      id = R.id.dialog_btn2_container;
      AutoRelativeLayout dialogBtn2Container = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn2Container == null) {
        break missingId;
      }

      id = R.id.dialog_btn3;
      ColorFiltButton dialogBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn3 == null) {
        break missingId;
      }

      id = R.id.dialog_btn3_container;
      AutoRelativeLayout dialogBtn3Container = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn3Container == null) {
        break missingId;
      }

      id = R.id.dialog_btn4;
      ColorFiltButton dialogBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn4 == null) {
        break missingId;
      }

      id = R.id.dialog_btn4_container;
      AutoRelativeLayout dialogBtn4Container = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn4Container == null) {
        break missingId;
      }

      // The root is used directly instead of searched for. findChildViewById only searches below
      // the root, so a lookup of the root's own id would return null and throw. The cast fails
      // with ClassCastException if the root is not an AutoRelativeLayout.
      AutoRelativeLayout dialogContainer = (AutoRelativeLayout) rootView;

      // Lookups after the root cast continue in the same fixed order; dialogContainer leaves id
      // unchanged because it involves no search.
      id = R.id.dialog_layout_parent;
      AutoRelativeLayout dialogLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutParent == null) {
        break missingId;
      }

      id = R.id.dialog_main_layout;
      AutoRelativeLayout dialogMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainLayout == null) {
        break missingId;
      }

      id = R.id.dialog_top_right_cancel_btn;
      ImageView dialogTopRightCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopRightCancelBtn == null) {
        break missingId;
      }

      // Here the view with id line must be a TextView, since the result is assigned to a TextView
      // variable.
      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mdialog_layout;
      View mdialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (mdialogLayout == null) {
        break missingId;
      }

      id = R.id.mdialog_message_tv;
      TextView mdialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (mdialogMessageTv == null) {
        break missingId;
      }

      // The second message view has its own id and is required just like the first; a layout with
      // only one message line fails here.
      id = R.id.mdialog_message_tv_2;
      TextView mdialogMessageTv2 = ViewBindings.findChildViewById(rootView, id);
      if (mdialogMessageTv2 == null) {
        break missingId;
      }

      id = R.id.mdialog_title_tv;
      TextView mdialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mdialogTitleTv == null) {
        break missingId;
      }

      id = R.id.single_dialog_close;
      ColorFiltButton singleDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (singleDialogClose == null) {
        break missingId;
      }

      id = R.id.top_btns_layout;
      AutoLinearLayout topBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBtnsLayout == null) {
        break missingId;
      }

      // The stub must still be in the hierarchy when bind runs. Once the stub has been inflated it
      // is detached, and this lookup can then return null.
      id = R.id.viewstub;
      ViewStub viewstub = ViewBindings.findChildViewById(rootView, id);
      if (viewstub == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. dialogContainer and the first argument
      // are the same object.
      return new DialogLayoutBinding((AutoRelativeLayout) rootView, bottomBtnsLayout,
          dialogAdditionTv, dialogBtn1, dialogBtn1Container, dialogBtn2, dialogBtn2Container,
          dialogBtn3, dialogBtn3Container, dialogBtn4, dialogBtn4Container, dialogContainer,
          dialogLayoutParent, dialogMainLayout, dialogTopRightCancelBtn, line, mdialogLayout,
          mdialogMessageTv, mdialogMessageTv2, mdialogTitleTv, singleDialogClose, topBtnsLayout,
          viewstub);
    }
    // Runs only after a break, because a successful bind has already returned. getResourceName
    // gives the readable name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
