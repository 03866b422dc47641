/*
 * Binds the dialog_show_answer_fail_live layout: an AutoConstraintLayout root with a
 * ColorFiltButton, a background image, a message TextView and a plain View named as a mask. bind
 * looks up four children by id and reuses the root itself as liteLiveNotifyViewContainer, so that
 * field and getRoot() return the same object. A missing child throws with its resource name, and a
 * root of another class throws ClassCastException.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class DialogShowAnswerFailLiveBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ColorFiltButton btnKnow;

  @NonNull
  public final ImageView liteLiveNotifyBgImg;

  @NonNull
  public final TextView liteLiveNotifyMessageTxt;

  @NonNull
  public final AutoConstraintLayout liteLiveNotifyViewContainer;

  /**
   * Typed as plain View, so only View-level methods, such as visibility or click listeners, apply
   * without a cast.
   */
  @NonNull
  public final View vBackgroundMask;

  /**
   * Receives rootView twice, once as the root and once as the container, both as the same object.
   */
  private DialogShowAnswerFailLiveBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull ColorFiltButton btnKnow, @NonNull ImageView liteLiveNotifyBgImg,
      @NonNull TextView liteLiveNotifyMessageTxt,
      @NonNull AutoConstraintLayout liteLiveNotifyViewContainer, @NonNull View vBackgroundMask) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.liteLiveNotifyBgImg = liteLiveNotifyBgImg;
    this.liteLiveNotifyMessageTxt = liteLiveNotifyMessageTxt;
    this.liteLiveNotifyViewContainer = liteLiveNotifyViewContainer;
    this.vBackgroundMask = vBackgroundMask;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowAnswerFailLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowAnswerFailLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_answer_fail_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowAnswerFailLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_know;
      ColorFiltButton btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.lite_live_notify_bg_img;
      ImageView liteLiveNotifyBgImg = ViewBindings.findChildViewById(rootView, id);
      if (liteLiveNotifyBgImg == null) {
        break missingId;
      }

      id = R.id.lite_live_notify_message_txt;
      TextView liteLiveNotifyMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (liteLiveNotifyMessageTxt == null) {
        break missingId;
      }

      // Not looked up: the container is the root itself, cast directly. id is not updated here, so
      // a failed cast surfaces as ClassCastException rather than through the missing-id path.
      AutoConstraintLayout liteLiveNotifyViewContainer = (AutoConstraintLayout) rootView;

      // This lookup comes after the cast, so when the first three views are present, a wrong root
      // class is reported ahead of a missing mask.
      id = R.id.v_background_mask;
      View vBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundMask == null) {
        break missingId;
      }

      return new DialogShowAnswerFailLiveBinding((AutoConstraintLayout) rootView, btnKnow,
          liteLiveNotifyBgImg, liteLiveNotifyMessageTxt, liteLiveNotifyViewContainer,
          vBackgroundMask);
    }
    // For example, a missing v_background_mask leaves id at R.id.v_background_mask, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
