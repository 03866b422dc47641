/*
 * Holds the views of the live_create_room_layout layout: an AutoRelativeLayout root, a
 * ColorFiltButton, an ImageView and a TextView. bind finds the three children by id in order and
 * throws, naming the first one absent. The container field is the root itself, so it needs no
 * lookup.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class LiveCreateRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltButton liteRtcBeginBtn;

  @NonNull
  public final ImageView liteRtcBeginImg;

  @NonNull
  public final AutoRelativeLayout liteRtcCreateRoomContainer;

  @NonNull
  public final TextView timeCountDownTv;

  private LiveCreateRoomLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltButton liteRtcBeginBtn, @NonNull ImageView liteRtcBeginImg,
      @NonNull AutoRelativeLayout liteRtcCreateRoomContainer, @NonNull TextView timeCountDownTv) {
    this.rootView = rootView;
    this.liteRtcBeginBtn = liteRtcBeginBtn;
    this.liteRtcBeginImg = liteRtcBeginImg;
    this.liteRtcCreateRoomContainer = liteRtcCreateRoomContainer;
    this.timeCountDownTv = timeCountDownTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCreateRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCreateRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.live_create_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCreateRoomLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups stop at the first null. If the button and image exist but the text view does not, id
    // ends as R.id.time_count_down_tv.
    missingId: {
      id = R.id.lite_rtc_begin_btn;
      ColorFiltButton liteRtcBeginBtn = (ColorFiltButton) ViewBindings.findChildViewById(rootView, id);
      if (liteRtcBeginBtn == null) {
        break missingId;
      }

      id = R.id.lite_rtc_begin_img;
      ImageView liteRtcBeginImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liteRtcBeginImg == null) {
        break missingId;
      }

      // No search or null check here, because the container is the root view cast to its type. id
      // keeps its last lookup value, so a later failure still reports the right child.
      AutoRelativeLayout liteRtcCreateRoomContainer = (AutoRelativeLayout) rootView;

      id = R.id.time_count_down_tv;
      TextView timeCountDownTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeCountDownTv == null) {
        break missingId;
      }

      // The same object is passed twice, so getRoot() and liteRtcCreateRoomContainer refer to one
      // view.
      return new LiveCreateRoomLayoutBinding((AutoRelativeLayout) rootView, liteRtcBeginBtn,
          liteRtcBeginImg, liteRtcCreateRoomContainer, timeCountDownTv);
    }
    // Turns the int id back into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
