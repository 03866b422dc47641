/*
 * Binds the layout_wb_lesson_video_controller tree, whose AutoConstraintLayout root holds three
 * AutoLinearLayout groups named for exam, lesson and video. Each group is paired by name with an
 * ImageView and a TextView, alongside a switch ImageView and a container. Both inflate overloads
 * hand the inflated tree to bind. bind resolves eleven children by id in a fixed order, takes one
 * more field from the root itself, and throws on the first id it cannot find.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class LayoutWbLessonVideoControllerBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final AutoLinearLayout btnExam;

  @NonNull
  public final AutoLinearLayout btnLesson;

  @NonNull
  public final AutoLinearLayout btnVideo;

  @NonNull
  public final ImageView ivExam;

  @NonNull
  public final ImageView ivLesson;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView liteRtcSwitch2video;

  /**
   * Not a child lookup: bind fills this from the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final AutoConstraintLayout liveSwitchSourcFunction;

  @NonNull
  public final AutoLinearLayout liveSwitchSourceContainer;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private, so instances come only from bind, once every looked-up child is non-null.
   */
  private LayoutWbLessonVideoControllerBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutoLinearLayout btnExam, @NonNull AutoLinearLayout btnLesson,
      @NonNull AutoLinearLayout btnVideo, @NonNull ImageView ivExam, @NonNull ImageView ivLesson,
      @NonNull ImageView ivVideo, @NonNull ImageView liteRtcSwitch2video,
      @NonNull AutoConstraintLayout liveSwitchSourcFunction,
      @NonNull AutoLinearLayout liveSwitchSourceContainer, @NonNull TextView tvExam,
      @NonNull TextView tvLesson, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnExam = btnExam;
    this.btnLesson = btnLesson;
    this.btnVideo = btnVideo;
    this.ivExam = ivExam;
    this.ivLesson = ivLesson;
    this.ivVideo = ivVideo;
    this.liteRtcSwitch2video = liteRtcSwitch2video;
    this.liveSwitchSourcFunction = liveSwitchSourcFunction;
    this.liveSwitchSourceContainer = liveSwitchSourceContainer;
    this.tvExam = tvExam;
    this.tvLesson = tvLesson;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWbLessonVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWbLessonVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wb_lesson_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWbLessonVideoControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so breaking out leaves id at the first missing view. For
    // example, if btn_exam and btn_lesson exist but btn_video does not, the message names
    // btn_video and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_exam;
      AutoLinearLayout btnExam = ViewBindings.findChildViewById(rootView, id);
      if (btnExam == null) {
        break missingId;
      }

      id = R.id.btn_lesson;
      AutoLinearLayout btnLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnLesson == null) {
        break missingId;
      }

      id = R.id.btn_video;
      AutoLinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.iv_exam;
      ImageView ivExam = ViewBindings.findChildViewById(rootView, id);
      if (ivExam == null) {
        break missingId;
      }

      id = R.id.iv_lesson;
      ImageView ivLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivLesson == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.lite_rtc_switch2video;
      ImageView liteRtcSwitch2video = ViewBindings.findChildViewById(rootView, id);
      if (liteRtcSwitch2video == null) {
        break missingId;
      }

      // This value comes from casting the root rather than searching for a child, so it can never
      // send bind down the missing-id path. If the root is another type, the cast throws
      // ClassCastException before the remaining lookups run.
      AutoConstraintLayout liveSwitchSourcFunctionRoot = (AutoConstraintLayout) rootView;
      id = R.id.live_switch_source_container;
      AutoLinearLayout liveSwitchSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitchSourceContainer == null) {
        break missingId;
      }

      id = R.id.tv_exam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      TextView tvLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView and once as
      // liveSwitchSourcFunction.
      return new LayoutWbLessonVideoControllerBinding((AutoConstraintLayout) rootView, btnExam,
          btnLesson, btnVideo, ivExam, ivLesson, ivVideo, liteRtcSwitch2video,
          liveSwitchSourcFunctionRoot, liveSwitchSourceContainer, tvExam, tvLesson, tvVideo);
    }
    // Runs only after a break; the numeric id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
