/*
 * Binds the living_vod_player_view layout, rooted at an AutoRelativeLayout, to a close image, a
 * ProgressBar and a TXCloudVideoView from com.tencent.rtmp.ui. Callers inflate it, optionally
 * attaching it to a parent. bind then checks that each of the three ids exists below the root
 * before constructing the binding. Once bind returns, the fields give direct typed access to the
 * three views.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LivingVodPlayerViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView ivCloseVideo;

  @NonNull
  public final ProgressBar progressBarLivingVodPlayer;

  /**
   * Like the other fields, this is non-null once bind returns, because bind throws rather than
   * store a null.
   */
  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  private LivingVodPlayerViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView ivCloseVideo, @NonNull ProgressBar progressBarLivingVodPlayer,
      @NonNull TXCloudVideoView txCloudVideoView) {
    this.rootView = rootView;
    this.ivCloseVideo = ivCloseVideo;
    this.progressBarLivingVodPlayer = progressBarLivingVodPlayer;
    this.txCloudVideoView = txCloudVideoView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivingVodPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivingVodPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView branch performs the attach and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.living_vod_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivingVodPlayerViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Suppose progress_bar_living_vod_player is missing after iv_close_video was found. Then id
    // holds that value, the exception text ends with its resource name, and tx_cloud_video_view is
    // never looked up.
    missingId: {
      id = R.id.iv_close_video;
      ColorFiltImageView ivCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVideo == null) {
        break missingId;
      }

      id = R.id.progress_bar_living_vod_player;
      ProgressBar progressBarLivingVodPlayer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLivingVodPlayer == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view;
      TXCloudVideoView txCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txCloudVideoView == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout for this cast; the three checked children follow in
      // constructor order.
      return new LivingVodPlayerViewBinding((AutoRelativeLayout) rootView, ivCloseVideo,
          progressBarLivingVodPlayer, txCloudVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
