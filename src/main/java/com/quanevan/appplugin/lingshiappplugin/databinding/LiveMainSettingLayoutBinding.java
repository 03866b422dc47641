/*
 * Holds typed references to a settings panel layout whose AutoLinearLayout root contains image,
 * text, switch and container views, exposed as twenty-five final fields plus the root. Callers
 * inflate through either overload or pass an existing view to bind, and both inflate paths finish
 * in bind. bind finds twenty-four children by id one after another, takes the remaining field from
 * the root itself, and only then builds the holder. The first absent child stops the whole bind
 * with a NullPointerException naming its resource.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFilterTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LiveSwitchButtonView;

public final class LiveMainSettingLayoutBinding implements ViewBinding {
  /**
   * This is the same object as liveRtcSettingContainer, since bind passes the root in both
   * positions, so getRoot and that field return one view.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * This field is typed only as View, so any widget carrying this id satisfies the lookup and
   * callers get no narrower type.
   */
  @NonNull
  public final View dividerOpenCameraPermission;

  @NonNull
  public final View dividerOpenMicrophonePermission;

  @NonNull
  public final AppCompatImageView iconRefresh;

  @NonNull
  public final ColorFiltImageView ivSeekHelp;

  @NonNull
  public final AutoLinearLayout layoutLiveLeave;

  @NonNull
  public final AutoLinearLayout layoutLiveQuit;

  @NonNull
  public final AutoLinearLayout liveFrontCameraFuncContainer;

  @NonNull
  public final ColorFilterTextView liveLeaveButton;

  @NonNull
  public final AutoLinearLayout liveMicContainer;

  @NonNull
  public final TextView liveMicTv;

  @NonNull
  public final AutoLinearLayout liveMirrorContainer;

  @NonNull
  public final AutoLinearLayout liveOpenCameraPermission;

  @NonNull
  public final AutoLinearLayout liveOpenMicrophonePermission;

  @NonNull
  public final AutoLinearLayout livePlayAudioVideoSettingContainer;

  @NonNull
  public final ColorFilterTextView liveQuitButton;

  @NonNull
  public final LiveSwitchButtonView liveRefractiveCameraSwitchButton;

  @NonNull
  public final ColorFilterTextView liveRefreshButton;

  /**
   * This view is not found by a child lookup: bind fills it with the root cast to
   * AutoLinearLayout, so it always equals getRoot().
   */
  @NonNull
  public final AutoLinearLayout liveRtcSettingContainer;

  @NonNull
  public final ColorFiltImageView liveSettingBack;

  @NonNull
  public final SwitchButton liveSwitchBtnMic;

  @NonNull
  public final SwitchButton liveSwitchBtnMirror;

  @NonNull
  public final AutoLinearLayout liveVideoContainer;

  @NonNull
  public final LiveSwitchButtonView liveVideoSwitchButton;

  @NonNull
  public final ColorFilterTextView tvOpenCameraPermission;

  @NonNull
  public final ColorFilterTextView tvOpenMicPermission;

  /**
   * The constructor is private and called only from bind, so every instance holds twenty-six
   * non-null references. Arguments must follow the field order, and many neighbouring parameters
   * share a type, so a swapped pair would still compile.
   */
  private LiveMainSettingLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull View dividerOpenCameraPermission, @NonNull View dividerOpenMicrophonePermission,
      @NonNull AppCompatImageView iconRefresh, @NonNull ColorFiltImageView ivSeekHelp,
      @NonNull AutoLinearLayout layoutLiveLeave, @NonNull AutoLinearLayout layoutLiveQuit,
      @NonNull AutoLinearLayout liveFrontCameraFuncContainer,
      @NonNull ColorFilterTextView liveLeaveButton, @NonNull AutoLinearLayout liveMicContainer,
      @NonNull TextView liveMicTv, @NonNull AutoLinearLayout liveMirrorContainer,
      @NonNull AutoLinearLayout liveOpenCameraPermission,
      @NonNull AutoLinearLayout liveOpenMicrophonePermission,
      @NonNull AutoLinearLayout livePlayAudioVideoSettingContainer,
      @NonNull ColorFilterTextView liveQuitButton,
      @NonNull LiveSwitchButtonView liveRefractiveCameraSwitchButton,
      @NonNull ColorFilterTextView liveRefreshButton,
      @NonNull AutoLinearLayout liveRtcSettingContainer,
      @NonNull ColorFiltImageView liveSettingBack, @NonNull SwitchButton liveSwitchBtnMic,
      @NonNull SwitchButton liveSwitchBtnMirror, @NonNull AutoLinearLayout liveVideoContainer,
      @NonNull LiveSwitchButtonView liveVideoSwitchButton,
      @NonNull ColorFilterTextView tvOpenCameraPermission,
      @NonNull ColorFilterTextView tvOpenMicPermission) {
    this.rootView = rootView;
    this.dividerOpenCameraPermission = dividerOpenCameraPermission;
    this.dividerOpenMicrophonePermission = dividerOpenMicrophonePermission;
    this.iconRefresh = iconRefresh;
    this.ivSeekHelp = ivSeekHelp;
    this.layoutLiveLeave = layoutLiveLeave;
    this.layoutLiveQuit = layoutLiveQuit;
    this.liveFrontCameraFuncContainer = liveFrontCameraFuncContainer;
    this.liveLeaveButton = liveLeaveButton;
    this.liveMicContainer = liveMicContainer;
    this.liveMicTv = liveMicTv;
    this.liveMirrorContainer = liveMirrorContainer;
    this.liveOpenCameraPermission = liveOpenCameraPermission;
    this.liveOpenMicrophonePermission = liveOpenMicrophonePermission;
    this.livePlayAudioVideoSettingContainer = livePlayAudioVideoSettingContainer;
    this.liveQuitButton = liveQuitButton;
    this.liveRefractiveCameraSwitchButton = liveRefractiveCameraSwitchButton;
    this.liveRefreshButton = liveRefreshButton;
    this.liveRtcSettingContainer = liveRtcSettingContainer;
    this.liveSettingBack = liveSettingBack;
    this.liveSwitchBtnMic = liveSwitchBtnMic;
    this.liveSwitchBtnMirror = liveSwitchBtnMirror;
    this.liveVideoContainer = liveVideoContainer;
    this.liveVideoSwitchButton = liveVideoSwitchButton;
    this.tvOpenCameraPermission = tvOpenCameraPermission;
    this.tvOpenMicPermission = tvOpenMicPermission;
  }

  /**
   * This narrows the View return type of ViewBinding to AutoLinearLayout, so callers can use
   * layout methods without casting.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMainSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML get no parent to build params
    // from, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMainSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it generate layout params without attaching; addView below
    // then attaches exactly once and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_main_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMainSettingLayoutBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // Every lookup assigns id before searching, so a break always leaves id on the first absent
    // child in this order. For example, with icon_refresh and live_mic_tv both absent, the message
    // names icon_refresh and the later lookups never run.
    missingId: {
      id = R.id.divider_open_camera_permission;
      // findChildViewById searches the views under the root, not the root itself, which is why the
      // root-backed field below is not found this way.
      View dividerOpenCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (dividerOpenCameraPermission == null) {
        break missingId;
      }

      id = R.id.divider_open_microphone_permission;
      View dividerOpenMicrophonePermission = ViewBindings.findChildViewById(rootView, id);
      if (dividerOpenMicrophonePermission == null) {
        break missingId;
      }

      id = R.id.icon_refresh;
      AppCompatImageView iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iconRefresh == null) {
        break missingId;
      }

      id = R.id.iv_seek_help;
      ColorFiltImageView ivSeekHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekHelp == null) {
        break missingId;
      }

      id = R.id.layout_live_leave;
      AutoLinearLayout layoutLiveLeave = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveLeave == null) {
        break missingId;
      }

      id = R.id.layout_live_quit;
      AutoLinearLayout layoutLiveQuit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveQuit == null) {
        break missingId;
      }

      id = R.id.live_front_camera_func_container;
      AutoLinearLayout liveFrontCameraFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveFrontCameraFuncContainer == null) {
        break missingId;
      }

      id = R.id.live_leave_button;
      ColorFilterTextView liveLeaveButton = ViewBindings.findChildViewById(rootView, id);
      if (liveLeaveButton == null) {
        break missingId;
      }

      id = R.id.live_mic_container;
      AutoLinearLayout liveMicContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveMicContainer == null) {
        break missingId;
      }

      id = R.id.live_mic_tv;
      TextView liveMicTv = ViewBindings.findChildViewById(rootView, id);
      if (liveMicTv == null) {
        break missingId;
      }

      id = R.id.live_mirror_container;
      AutoLinearLayout liveMirrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveMirrorContainer == null) {
        break missingId;
      }

      id = R.id.live_open_camera_permission;
      AutoLinearLayout liveOpenCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (liveOpenCameraPermission == null) {
        break missingId;
      }

      id = R.id.live_open_microphone_permission;
      AutoLinearLayout liveOpenMicrophonePermission = ViewBindings.findChildViewById(rootView, id);
      if (liveOpenMicrophonePermission == null) {
        break missingId;
      }

      id = R.id.live_play_audio_video_setting_container;
      AutoLinearLayout livePlayAudioVideoSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (livePlayAudioVideoSettingContainer == null) {
        break missingId;
      }

      id = R.id.live_quit_button;
      ColorFilterTextView liveQuitButton = ViewBindings.findChildViewById(rootView, id);
      if (liveQuitButton == null) {
        break missingId;
      }

      id = R.id.live_refractive_camera_switch_button;
      LiveSwitchButtonView liveRefractiveCameraSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (liveRefractiveCameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.live_refresh_button;
      ColorFilterTextView liveRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (liveRefreshButton == null) {
        break missingId;
      }

      // The root itself fills this field and id is left unchanged, so this step can never be the
      // reported missing view. A root that is not an AutoLinearLayout throws ClassCastException
      // here, before the remaining six lookups run.
      AutoLinearLayout liveRtcSettingContainer = (AutoLinearLayout) rootView;

      id = R.id.live_setting_back;
      ColorFiltImageView liveSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingBack == null) {
        break missingId;
      }

      id = R.id.live_switch_btn_mic;
      SwitchButton liveSwitchBtnMic = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitchBtnMic == null) {
        break missingId;
      }

      id = R.id.live_switch_btn_mirror;
      SwitchButton liveSwitchBtnMirror = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitchBtnMirror == null) {
        break missingId;
      }

      id = R.id.live_video_container;
      AutoLinearLayout liveVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoContainer == null) {
        break missingId;
      }

      id = R.id.live_video_switch_button;
      LiveSwitchButtonView liveVideoSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoSwitchButton == null) {
        break missingId;
      }

      id = R.id.tv_open_camera_permission;
      ColorFilterTextView tvOpenCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCameraPermission == null) {
        break missingId;
      }

      id = R.id.tv_open_mic_permission;
      ColorFilterTextView tvOpenMicPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMicPermission == null) {
        break missingId;
      }

      // All twenty-four lookups have succeeded at this point; the same root reference is passed
      // twice, once as rootView and once as liveRtcSettingContainer.
      return new LiveMainSettingLayoutBinding((AutoLinearLayout) rootView,
          dividerOpenCameraPermission, dividerOpenMicrophonePermission, iconRefresh, ivSeekHelp,
          layoutLiveLeave, layoutLiveQuit, liveFrontCameraFuncContainer, liveLeaveButton,
          liveMicContainer, liveMicTv, liveMirrorContainer, liveOpenCameraPermission,
          liveOpenMicrophonePermission, livePlayAudioVideoSettingContainer, liveQuitButton,
          liveRefractiveCameraSwitchButton, liveRefreshButton, liveRtcSettingContainer,
          liveSettingBack, liveSwitchBtnMic, liveSwitchBtnMirror, liveVideoContainer,
          liveVideoSwitchButton, tvOpenCameraPermission, tvOpenMicPermission);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/ plus the
    // absent entry, for example id/tv_open_mic_permission when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
