/*
 * Wraps the views of the dialog_live_chat layout in typed final fields so callers reach them
 * without repeated lookups. Objects are built only through the static methods. inflate builds the
 * view tree from the layout and hands its root to bind. bind looks up each of the eight required
 * children by id under that root and throws if any is absent. The fields are set once in the
 * private constructor, so one binding always refers to one view tree.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ShadowLayout.AutoShadowLayout;

public final class DialogLiveChatBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; it must be an AutoLinearLayout or the cast in bind
   * fails.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ListView liteChatLv;

  @NonNull
  public final ColorFiltButton liveCloseBtn;

  @NonNull
  public final EditText liveImInputmsgEt;

  @NonNull
  public final AutoLinearLayout liveImSendmsgLayout;

  @NonNull
  public final TextView liveNewSendBanLl;

  @NonNull
  public final AutoLinearLayout liveNewSendLl;

  @NonNull
  public final AutoRelativeLayout rl;

  @NonNull
  public final AutoShadowLayout shadowLayout;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * an object exists.
   */
  private DialogLiveChatBinding(@NonNull AutoLinearLayout rootView, @NonNull ListView liteChatLv,
      @NonNull ColorFiltButton liveCloseBtn, @NonNull EditText liveImInputmsgEt,
      @NonNull AutoLinearLayout liveImSendmsgLayout, @NonNull TextView liveNewSendBanLl,
      @NonNull AutoLinearLayout liveNewSendLl, @NonNull AutoRelativeLayout rl,
      @NonNull AutoShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.liteChatLv = liteChatLv;
    this.liveCloseBtn = liveCloseBtn;
    this.liveImInputmsgEt = liveImInputmsgEt;
    this.liveImSendmsgLayout = liveImSendmsgLayout;
    this.liveNewSendBanLl = liveNewSendBanLl;
    this.liveNewSendLl = liveNewSendLl;
    this.rl = rl;
    this.shadowLayout = shadowLayout;
  }

  /**
   * Returns the root as its concrete layout type, so callers can use AutoLinearLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the inflater derives no layout params from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it. Attaching is
    // done by hand below, so bind always receives the inflated layout root and never the parent,
    // which is what inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.dialog_live_chat, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveChatBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one. If live_close_btn is
      // absent, id still holds R.id.live_close_btn at the break, and the views after it are not
      // searched.
      id = R.id.lite_chat_lv;
      ListView liteChatLv = ViewBindings.findChildViewById(rootView, id);
      if (liteChatLv == null) {
        break missingId;
      }

      id = R.id.live_close_btn;
      ColorFiltButton liveCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveCloseBtn == null) {
        break missingId;
      }

      id = R.id.live_im_inputmsg_et;
      EditText liveImInputmsgEt = ViewBindings.findChildViewById(rootView, id);
      if (liveImInputmsgEt == null) {
        break missingId;
      }

      id = R.id.live_im_sendmsg_layout;
      AutoLinearLayout liveImSendmsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveImSendmsgLayout == null) {
        break missingId;
      }

      id = R.id.live_new_send_ban_ll;
      TextView liveNewSendBanLl = ViewBindings.findChildViewById(rootView, id);
      if (liveNewSendBanLl == null) {
        break missingId;
      }

      id = R.id.live_new_send_ll;
      AutoLinearLayout liveNewSendLl = ViewBindings.findChildViewById(rootView, id);
      if (liveNewSendLl == null) {
        break missingId;
      }

      id = R.id.rl;
      AutoRelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      AutoShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is a different layout type.
      return new DialogLiveChatBinding((AutoLinearLayout) rootView, liteChatLv, liveCloseBtn,
          liveImInputmsgEt, liveImSendmsgLayout, liveNewSendBanLl, liveNewSendLl, rl, shadowLayout);
    }
    // Turns the numeric id into its resource name, so the exception names the view that the layout
    // lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
