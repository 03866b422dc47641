/*
 * Holds typed references to three views of the dialog_live_im_send_msg layout: an input field, a
 * text view and the root layout itself. inflate creates the tree and passes its root to bind. bind
 * finds the two children by id and throws, naming the id, if either is missing.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class DialogLiveImSendMsgBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final EditText liveImInputmsgEt;

  @NonNull
  public final AutoLinearLayout liveImSendContainer;

  @NonNull
  public final TextView liveImSendmsgTv;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private DialogLiveImSendMsgBinding(@NonNull AutoLinearLayout rootView,
      @NonNull EditText liveImInputmsgEt, @NonNull AutoLinearLayout liveImSendContainer,
      @NonNull TextView liveImSendmsgTv) {
    this.rootView = rootView;
    this.liveImInputmsgEt = liveImInputmsgEt;
    this.liveImSendContainer = liveImSendContainer;
    this.liveImSendmsgTv = liveImSendmsgTv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveImSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveImSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately, so bind receives the layout root and not the parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_im_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveImSendMsgBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.live_im_inputmsg_et;
      EditText liveImInputmsgEt = ViewBindings.findChildViewById(rootView, id);
      if (liveImInputmsgEt == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the container, which is the root
      // itself, is cast rather than looked up. As a result liveImSendContainer and getRoot return
      // the same object.
      AutoLinearLayout liveImSendContainer = (AutoLinearLayout) rootView;

      // If live_im_sendmsg_tv is absent, id now holds its value and the throw below names it.
      id = R.id.live_im_sendmsg_tv;
      TextView liveImSendmsgTv = ViewBindings.findChildViewById(rootView, id);
      if (liveImSendmsgTv == null) {
        break missingId;
      }

      // The cast also requires the root to be an AutoLinearLayout; any other root type throws
      // ClassCastException here, after both lookups.
      return new DialogLiveImSendMsgBinding((AutoLinearLayout) rootView, liveImInputmsgEt,
          liveImSendContainer, liveImSendmsgTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
