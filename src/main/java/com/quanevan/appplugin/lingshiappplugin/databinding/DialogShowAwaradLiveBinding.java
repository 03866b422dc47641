/*
 * Binds the dialog_show_awarad_live layout: an AutoConstraintLayout root holding four Guidelines,
 * a background image, a message text and a background View. bind finds the seven children by id in
 * a fixed order, then reuses the root as liteLiveNotifyViewContainer before building the binding,
 * so getRoot() and that field are one object. Any missing child stops the lookups and throws with
 * the resource name of the first missing id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;

public final class DialogShowAwaradLiveBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  /**
   * The four Guideline fields are ConstraintLayout guidelines that the binding only exposes;
   * moving one, for example with setGuidelineBegin or setGuidelinePercent, moves the views
   * constrained to it.
   */
  @NonNull
  public final Guideline guidelineNotifyMessageBottom;

  @NonNull
  public final Guideline guidelineNotifyMessageBottomFlower;

  @NonNull
  public final Guideline guidelineNotifyMessageTop;

  @NonNull
  public final Guideline guidelineNotifyMessageTopFlower;

  @NonNull
  public final ImageView liteLiveNotifyBgImg;

  @NonNull
  public final TextView liteLiveNotifyMessageTxt;

  /**
   * A plain View, so only View-level methods apply to it without a cast.
   */
  @NonNull
  public final View liteLiveNotifyViewBg;

  @NonNull
  public final AutoConstraintLayout liteLiveNotifyViewContainer;

  /**
   * Private; bind supplies every argument after its null check, and the last argument is rootView
   * again.
   */
  private DialogShowAwaradLiveBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull Guideline guidelineNotifyMessageBottom,
      @NonNull Guideline guidelineNotifyMessageBottomFlower,
      @NonNull Guideline guidelineNotifyMessageTop,
      @NonNull Guideline guidelineNotifyMessageTopFlower, @NonNull ImageView liteLiveNotifyBgImg,
      @NonNull TextView liteLiveNotifyMessageTxt, @NonNull View liteLiveNotifyViewBg,
      @NonNull AutoConstraintLayout liteLiveNotifyViewContainer) {
    this.rootView = rootView;
    this.guidelineNotifyMessageBottom = guidelineNotifyMessageBottom;
    this.guidelineNotifyMessageBottomFlower = guidelineNotifyMessageBottomFlower;
    this.guidelineNotifyMessageTop = guidelineNotifyMessageTop;
    this.guidelineNotifyMessageTopFlower = guidelineNotifyMessageTopFlower;
    this.liteLiveNotifyBgImg = liteLiveNotifyBgImg;
    this.liteLiveNotifyMessageTxt = liteLiveNotifyMessageTxt;
    this.liteLiveNotifyViewBg = liteLiveNotifyViewBg;
    this.liteLiveNotifyViewContainer = liteLiveNotifyViewContainer;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowAwaradLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowAwaradLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_awarad_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowAwaradLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id still set. For example, if
    // both top guidelines are missing, only guideline_notify_message_top is reported, because the
    // block stops there.
    missingId: {
      id = R.id.guideline_notify_message_bottom;
      Guideline guidelineNotifyMessageBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotifyMessageBottom == null) {
        break missingId;
      }

      id = R.id.guideline_notify_message_bottom_flower;
      Guideline guidelineNotifyMessageBottomFlower = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotifyMessageBottomFlower == null) {
        break missingId;
      }

      id = R.id.guideline_notify_message_top;
      Guideline guidelineNotifyMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotifyMessageTop == null) {
        break missingId;
      }

      id = R.id.guideline_notify_message_top_flower;
      Guideline guidelineNotifyMessageTopFlower = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNotifyMessageTopFlower == null) {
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

      id = R.id.lite_live_notify_view_bg;
      View liteLiveNotifyViewBg = ViewBindings.findChildViewById(rootView, id);
      if (liteLiveNotifyViewBg == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a lookup, after all seven children were found; a
      // root of another class throws ClassCastException here.
      AutoConstraintLayout liteLiveNotifyViewContainer = (AutoConstraintLayout) rootView;

      return new DialogShowAwaradLiveBinding((AutoConstraintLayout) rootView,
          guidelineNotifyMessageBottom, guidelineNotifyMessageBottomFlower,
          guidelineNotifyMessageTop, guidelineNotifyMessageTopFlower, liteLiveNotifyBgImg,
          liteLiveNotifyMessageTxt, liteLiveNotifyViewBg, liteLiveNotifyViewContainer);
    }
    // getResourceName gives the full name, such as package:id/lite_live_notify_view_bg when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
