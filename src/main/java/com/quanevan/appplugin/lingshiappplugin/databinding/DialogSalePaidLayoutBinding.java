/*
 * Gives typed access to the seven child views of the dialog_sale_paid_layout beneath an
 * AutoFrameLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * resolves each child by id and returns a binding only when all seven are present. Otherwise it
 * throws, naming the first absent id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class DialogSalePaidLayoutBinding implements ViewBinding {
  /**
   * Typed as AutoFrameLayout, unlike the other dialog bindings here. The cast in bind requires the
   * layout's root to be that class.
   */
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoRelativeLayout dialogMainLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout llExchange;

  @NonNull
  public final TextView mdialogMessageTv;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvExchange;

  /**
   * Typed as AutoFrameLayout, so only ViewGroup and frame-layout operations apply to it. The
   * lookup in bind fails with ClassCastException if the view with this id is a TextView.
   */
  @NonNull
  public final AutoFrameLayout tvSale;

  private DialogSalePaidLayoutBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoRelativeLayout dialogMainLayout, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout llExchange, @NonNull TextView mdialogMessageTv,
      @NonNull TextView tvButton, @NonNull TextView tvExchange, @NonNull AutoFrameLayout tvSale) {
    this.rootView = rootView;
    this.dialogMainLayout = dialogMainLayout;
    this.ivClose = ivClose;
    this.llExchange = llExchange;
    this.mdialogMessageTv = mdialogMessageTv;
    this.tvButton = tvButton;
    this.tvExchange = tvExchange;
    this.tvSale = tvSale;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSalePaidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalePaidLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent, which bind needs, while
    // parent still supplies layout params. Passing true for attachToParent with no parent throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_sale_paid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSalePaidLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name and break out at the first null, leaving id on
    // that view. A layout missing both iv_close and tv_sale reports only iv_close.
    missingId: {
      id = R.id.dialog_main_layout;
      AutoRelativeLayout dialogMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogMainLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_exchange;
      AutoLinearLayout llExchange = ViewBindings.findChildViewById(rootView, id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.mdialog_message_tv;
      TextView mdialogMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (mdialogMessageTv == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      AutoFrameLayout tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      // Only reached when all seven views were found, which is what lets every field be marked
      // NonNull.
      return new DialogSalePaidLayoutBinding((AutoFrameLayout) rootView, dialogMainLayout, ivClose,
          llExchange, mdialogMessageTv, tvButton, tvExchange, tvSale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
