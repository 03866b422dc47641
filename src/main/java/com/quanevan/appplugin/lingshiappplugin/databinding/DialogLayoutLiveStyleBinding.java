/*
 * Binds the dialog_layout_live_style layout in the same way as the plain dialog binding. This
 * layout adds a background image and drops the layout parent, the corner cancel image, the line
 * and the single close button. The inflate overloads create the view tree and delegate to bind.
 * bind searches for each required child by id, throws at the first one it cannot find, and
 * otherwise stores every reference in final fields. The root is kept twice, as the private
 * rootView behind getRoot and as the public dialogContainer, because the root itself is the
 * container.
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

public final class DialogLayoutLiveStyleBinding implements ViewBinding {
  /**
   * The same object as dialogContainer; returned by getRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Must be an ImageView with id bg_view under the root. It is the first lookup in bind, so when
   * several ids are missing it is the one reported.
   */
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

  /**
   * Taken from the root by a cast, with no id search; it is never null once bind returns.
   */
  @NonNull
  public final AutoRelativeLayout dialogContainer;

  @NonNull
  public final AutoRelativeLayout dialogMainLayout;

  @NonNull
  public final View mdialogLayout;

  @NonNull
  public final TextView mdialogMessageTv;

  @NonNull
  public final TextView mdialogMessageTv2;

  @NonNull
  public final TextView mdialogTitleTv;

  @NonNull
  public final AutoLinearLayout topBtnsLayout;

  /**
   * Refers to the stub as found at bind time. After the stub is inflated it leaves the hierarchy,
   * and this reference no longer reaches the inflated views.
   */
  @NonNull
  public final ViewStub viewstub;

  /**
   * Private, so instances come only from bind once every view has been resolved.
   */
  private DialogLayoutLiveStyleBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView bgView, @NonNull AutoLinearLayout bottomBtnsLayout,
      @NonNull TextView dialogAdditionTv, @NonNull ColorFiltButton dialogBtn1,
      @NonNull AutoRelativeLayout dialogBtn1Container, @NonNull ColorFiltButton dialogBtn2,
      @NonNull AutoRelativeLayout dialogBtn2Container, @NonNull ColorFiltButton dialogBtn3,
      @NonNull AutoRelativeLayout dialogBtn3Container, @NonNull ColorFiltButton dialogBtn4,
      @NonNull AutoRelativeLayout dialogBtn4Container, @NonNull AutoRelativeLayout dialogContainer,
      @NonNull AutoRelativeLayout dialogMainLayout, @NonNull View mdialogLayout,
      @NonNull TextView mdialogMessageTv, @NonNull TextView mdialogMessageTv2,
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
    this.dialogContainer = dialogContainer;
    this.dialogMainLayout = dialogMainLayout;
    this.mdialogLayout = mdialogLayout;
    this.mdialogMessageTv = mdialogMessageTv;
    this.mdialogMessageTv2 = mdialogMessageTv2;
    this.mdialogTitleTv = mdialogTitleTv;
    this.topBtnsLayout = topBtnsLayout;
    this.viewstub = viewstub;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment; the root carries no layout params from a
   * parent.
   */
  @NonNull
  public static DialogLayoutLiveStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutLiveStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attachToParent false stops
    // the inflater from adding the root itself.
    View root = inflater.inflate(R.layout.dialog_layout_live_style, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    // The root may already be in parent when bind throws on a missing id.
    return bind(root);
  }

  @NonNull
  public static DialogLayoutLiveStyleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the code after this block, where id still names the failed lookup.
    // For example, if only mdialog_message_tv_2 is absent, every earlier view resolves, id becomes
    // R.id.mdialog_message_tv_2, and the lookups of the title, top button row and viewstub never
    // run.
    missingId: {
      // The order of the assignments to id sets which missing view is reported first; reordering
      // them changes the error message but not the success result.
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

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root. The cast throws ClassCastException if the root is not an AutoRelativeLayout.
      AutoRelativeLayout dialogContainer = (AutoRelativeLayout) rootView;

      // This lookup and the ones after it use the same rootView; the cast above neither changes id
      // nor needs a separate check.
      id = R.id.dialog_main_layout;
      AutoRelativeLayout dialogMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainLayout == null) {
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

      id = R.id.top_btns_layout;
      AutoLinearLayout topBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBtnsLayout == null) {
        break missingId;
      }

      // Fails once the stub has been inflated and removed from the hierarchy, so bind must run
      // while the stub is still in place.
      id = R.id.viewstub;
      ViewStub viewstub = ViewBindings.findChildViewById(rootView, id);
      if (viewstub == null) {
        break missingId;
      }

      // Both the first argument and dialogContainer are the root. The argument order must match
      // the private constructor's parameters.
      return new DialogLayoutLiveStyleBinding((AutoRelativeLayout) rootView, bgView,
          bottomBtnsLayout, dialogAdditionTv, dialogBtn1, dialogBtn1Container, dialogBtn2,
          dialogBtn2Container, dialogBtn3, dialogBtn3Container, dialogBtn4, dialogBtn4Container,
          dialogContainer, dialogMainLayout, mdialogLayout, mdialogMessageTv, mdialogMessageTv2,
          mdialogTitleTv, topBtnsLayout, viewstub);
    }
    // Reached only through a break; turns the stored int id into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with this exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
