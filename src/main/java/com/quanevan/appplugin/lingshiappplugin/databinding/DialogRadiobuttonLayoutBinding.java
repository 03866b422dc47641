/*
 * Gives typed access to every view of the dialog_radiobutton_layout that callers need: the button
 * and radio button groups, text views, layouts and a view stub. Both inflate overloads build the
 * tree and hand its root to bind. bind looks up all twenty-seven children by id inside one
 * labelled block and returns a binding only if every lookup succeeds. Otherwise the id of the
 * first absent view becomes the text of a NullPointerException. All fields are final and set once
 * by the private constructor, so a binding always reflects the tree it was bound to.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LayoutRadioButton.CustomLayoutRadioButton;

public final class DialogRadiobuttonLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as AutoRelativeLayout so getRoot can return the narrowed type; the cast
   * in bind guarantees that type.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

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

  @NonNull
  public final AutoLinearLayout dialogContentRadioLayout0;

  @NonNull
  public final AutoLinearLayout dialogContentRadioLayout1;

  @NonNull
  public final AutoRelativeLayout dialogLayoutParent;

  @NonNull
  public final AutoRelativeLayout dialogMainLayout;

  /**
   * The lookup result is assigned to CustomLayoutRadioButton by an inferred generic type, so a
   * view of another class carrying this id makes bind throw ClassCastException rather than return.
   */
  @NonNull
  public final CustomLayoutRadioButton dialogRadioBtn1;

  @NonNull
  public final CustomLayoutRadioButton dialogRadioBtn2;

  @NonNull
  public final CustomLayoutRadioButton dialogRadioBtn3;

  @NonNull
  public final CustomLayoutRadioButton dialogRadioBtn4;

  @NonNull
  public final ImageView dialogTopRightCancelBtn;

  @NonNull
  public final TextView line;

  /**
   * Declared as plain View, so any view class carrying mdialog_layout satisfies the lookup.
   * Callers must cast it themselves to use anything beyond View methods.
   */
  @NonNull
  public final View mdialogLayout;

  @NonNull
  public final TextView mdialogMessageTv;

  @NonNull
  public final TextView mdialogMessageTvTop;

  @NonNull
  public final TextView mdialogTitleTv;

  @NonNull
  public final AutoLinearLayout topBtnsLayout;

  /**
   * A ViewStub removes itself from its parent once inflated, so this field keeps pointing at the
   * stub object, not at the view that replaces it. Keep the result of its inflate call if the
   * inflated view is needed.
   */
  @NonNull
  public final ViewStub viewstub;

  /**
   * Private, so bind is the only way to create a binding. Its argument order must match the call
   * in bind exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private DialogRadiobuttonLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView bgView, @NonNull AutoLinearLayout bottomBtnsLayout,
      @NonNull TextView dialogAdditionTv, @NonNull ColorFiltButton dialogBtn1,
      @NonNull AutoRelativeLayout dialogBtn1Container, @NonNull ColorFiltButton dialogBtn2,
      @NonNull AutoRelativeLayout dialogBtn2Container, @NonNull ColorFiltButton dialogBtn3,
      @NonNull AutoRelativeLayout dialogBtn3Container, @NonNull ColorFiltButton dialogBtn4,
      @NonNull AutoRelativeLayout dialogBtn4Container,
      @NonNull AutoLinearLayout dialogContentRadioLayout0,
      @NonNull AutoLinearLayout dialogContentRadioLayout1,
      @NonNull AutoRelativeLayout dialogLayoutParent, @NonNull AutoRelativeLayout dialogMainLayout,
      @NonNull CustomLayoutRadioButton dialogRadioBtn1,
      @NonNull CustomLayoutRadioButton dialogRadioBtn2,
      @NonNull CustomLayoutRadioButton dialogRadioBtn3,
      @NonNull CustomLayoutRadioButton dialogRadioBtn4,
      @NonNull ImageView dialogTopRightCancelBtn, @NonNull TextView line, @NonNull View mdialogLayout,
      @NonNull TextView mdialogMessageTv, @NonNull TextView mdialogMessageTvTop,
      @NonNull TextView mdialogTitleTv, @NonNull AutoLinearLayout topBtnsLayout,
      @NonNull ViewStub viewstub) {
    this.rootView = rootView;
    this.bgView = bgView;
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
    this.dialogContentRadioLayout0 = dialogContentRadioLayout0;
    this.dialogContentRadioLayout1 = dialogContentRadioLayout1;
    this.dialogLayoutParent = dialogLayoutParent;
    this.dialogMainLayout = dialogMainLayout;
    this.dialogRadioBtn1 = dialogRadioBtn1;
    this.dialogRadioBtn2 = dialogRadioBtn2;
    this.dialogRadioBtn3 = dialogRadioBtn3;
    this.dialogRadioBtn4 = dialogRadioBtn4;
    this.dialogTopRightCancelBtn = dialogTopRightCancelBtn;
    this.line = line;
    this.mdialogLayout = mdialogLayout;
    this.mdialogMessageTv = mdialogMessageTv;
    this.mdialogMessageTvTop = mdialogMessageTvTop;
    this.mdialogTitleTv = mdialogTitleTv;
    this.topBtnsLayout = topBtnsLayout;
    this.viewstub = viewstub;
  }

  /**
   * Returns the same root that bind received, narrowed by a covariant return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root therefore gets no layout params from a container until it
   * is added to one.
   */
  @NonNull
  public static DialogRadiobuttonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadiobuttonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. With false,
    // inflate returns the inflated root, which bind requires. addView then attaches it when asked.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_radiobutton_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadiobuttonLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it still holds the last attempted id when a
    // lookup fails and control leaves the block.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are absent, only the
      // first in that order is reported, so a fixed layout may fail again on the next one.
      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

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

      id = R.id.dialog_content_radio_layout_0;
      AutoLinearLayout dialogContentRadioLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRadioLayout0 == null) {
        break missingId;
      }

      id = R.id.dialog_content_radio_layout_1;
      AutoLinearLayout dialogContentRadioLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRadioLayout1 == null) {
        break missingId;
      }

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

      id = R.id.dialog_radio_btn1;
      CustomLayoutRadioButton dialogRadioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioBtn1 == null) {
        break missingId;
      }

      id = R.id.dialog_radio_btn2;
      CustomLayoutRadioButton dialogRadioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioBtn2 == null) {
        break missingId;
      }

      id = R.id.dialog_radio_btn3;
      CustomLayoutRadioButton dialogRadioBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioBtn3 == null) {
        break missingId;
      }

      id = R.id.dialog_radio_btn4;
      CustomLayoutRadioButton dialogRadioBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioBtn4 == null) {
        break missingId;
      }

      id = R.id.dialog_top_right_cancel_btn;
      ImageView dialogTopRightCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopRightCancelBtn == null) {
        break missingId;
      }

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

      id = R.id.mdialog_message_tv_top;
      TextView mdialogMessageTvTop = ViewBindings.findChildViewById(rootView, id);
      if (mdialogMessageTvTop == null) {
        break missingId;
      }

      id = R.id.mdialog_title_tv;
      TextView mdialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mdialogTitleTv == null) {
        break missingId;
      }

      id = R.id.top_btns_layout;
      AutoLinearLayout topBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBtnsLayout == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree, so bind must run on a tree whose
      // stub has not been inflated yet.
      id = R.id.viewstub;
      ViewStub viewstub = ViewBindings.findChildViewById(rootView, id);
      if (viewstub == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null, which is what makes the
      // NonNull field annotations hold. The cast throws ClassCastException if the root is another
      // view class.
      return new DialogRadiobuttonLayoutBinding((AutoRelativeLayout) rootView, bgView,
          bottomBtnsLayout, dialogAdditionTv, dialogBtn1, dialogBtn1Container, dialogBtn2,
          dialogBtn2Container, dialogBtn3, dialogBtn3Container, dialogBtn4, dialogBtn4Container,
          dialogContentRadioLayout0, dialogContentRadioLayout1, dialogLayoutParent, dialogMainLayout,
          dialogRadioBtn1, dialogRadioBtn2, dialogRadioBtn3, dialogRadioBtn4,
          dialogTopRightCancelBtn, line, mdialogLayout, mdialogMessageTv, mdialogMessageTvTop,
          mdialogTitleTv, topBtnsLayout, viewstub);
    }
    // Reached only through a break. getResourceName turns the failed id into a full
    // package:type/entry name, for example one ending in id/viewstub when the stub is absent. It
    // throws if the id has no resource entry in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
