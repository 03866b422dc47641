/*
 * Connects the views of the live_mic_switch_popup_window layout to typed final fields. Both
 * inflate overloads build the view tree and hand its root to bind, which looks up each of the nine
 * required children by id. If all are found, bind passes them with the root to the private
 * constructor. Otherwise it throws, naming the first id that was not found. The fields are set
 * once in that constructor and never reassigned, so a binding always refers to the one tree it was
 * built from.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class LiveMicSwitchPopupWindowBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout bgLiveTotal;

  @NonNull
  public final View liveDivider;

  @NonNull
  public final AutoLinearLayout liveLinearClose;

  @NonNull
  public final TextView livePopTvTitle;

  @NonNull
  public final SwitchButton liveSwitchBtnMic;

  @NonNull
  public final TextView tvLiveClose;

  @NonNull
  public final TextView tvLiveCloseContent;

  @NonNull
  public final TextView tvLiveOpenContent;

  @NonNull
  public final TextView tvLiveTopContent;

  private LiveMicSwitchPopupWindowBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout bgLiveTotal, @NonNull View liveDivider,
      @NonNull AutoLinearLayout liveLinearClose, @NonNull TextView livePopTvTitle,
      @NonNull SwitchButton liveSwitchBtnMic, @NonNull TextView tvLiveClose,
      @NonNull TextView tvLiveCloseContent, @NonNull TextView tvLiveOpenContent,
      @NonNull TextView tvLiveTopContent) {
    this.rootView = rootView;
    this.bgLiveTotal = bgLiveTotal;
    this.liveDivider = liveDivider;
    this.liveLinearClose = liveLinearClose;
    this.livePopTvTitle = livePopTvTitle;
    this.liveSwitchBtnMic = liveSwitchBtnMic;
    this.tvLiveClose = tvLiveClose;
    this.tvLiveCloseContent = tvLiveCloseContent;
    this.tvLiveOpenContent = tvLiveOpenContent;
    this.tvLiveTopContent = tvLiveTopContent;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMicSwitchPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root view has no parent, and its layout params are not
    // generated by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMicSwitchPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so parent only supplies layout params here. A true
    // attachToParent requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.live_mic_switch_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LiveMicSwitchPopupWindowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names exactly the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block. The return inside is reached only when
    // every lookup succeeded.
    missingId: {
      id = R.id.bgLiveTotal;
      // The lookups run in a fixed order, and the first miss ends the search. For example, if both
      // bgLiveTotal and tvLiveClose are absent, the message names bgLiveTotal only.
      AutoLinearLayout bgLiveTotal = ViewBindings.findChildViewById(rootView, id);
      if (bgLiveTotal == null) {
        break missingId;
      }

      id = R.id.liveDivider;
      View liveDivider = ViewBindings.findChildViewById(rootView, id);
      if (liveDivider == null) {
        break missingId;
      }

      id = R.id.live_linear_close;
      AutoLinearLayout liveLinearClose = ViewBindings.findChildViewById(rootView, id);
      if (liveLinearClose == null) {
        break missingId;
      }

      id = R.id.live_pop_tv_title;
      TextView livePopTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (livePopTvTitle == null) {
        break missingId;
      }

      id = R.id.live_switch_btn_mic;
      SwitchButton liveSwitchBtnMic = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitchBtnMic == null) {
        break missingId;
      }

      id = R.id.tvLiveClose;
      TextView tvLiveClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveClose == null) {
        break missingId;
      }

      id = R.id.tvLiveCloseContent;
      TextView tvLiveCloseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCloseContent == null) {
        break missingId;
      }

      id = R.id.tvLiveOpenContent;
      TextView tvLiveOpenContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOpenContent == null) {
        break missingId;
      }

      id = R.id.tvLiveTopContent;
      TextView tvLiveTopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTopContent == null) {
        break missingId;
      }

      // The cast requires the root itself to be an AutoLinearLayout. Any other root type raises
      // ClassCastException instead of the missing-id error.
      return new LiveMicSwitchPopupWindowBinding((AutoLinearLayout) rootView, bgLiveTotal,
          liveDivider, liveLinearClose, livePopTvTitle, liveSwitchBtnMic, tvLiveClose,
          tvLiveCloseContent, tvLiveOpenContent, tvLiveTopContent);
    }
    // Converts the integer id into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
