/*
 * Gives typed access to the views of the live_view_base_wrapper layout: twenty-one children found
 * by id plus the root itself. inflate turns the layout resource into a view tree and delegates to
 * bind. bind resolves each child in a fixed order and stops at the first one absent, reporting it
 * by resource name; otherwise it hands all views to the private constructor. A returned instance
 * therefore holds a non-null reference in every field, and those references never change. The root
 * must be an AutoLinearLayout because bind casts it for both getRoot and liveViewWrapperContainer.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.StrokeTextView1;

public final class LiveViewBaseWrapperBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to AutoLinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView liveFlowTopImage;

  @NonNull
  public final ImageView liveRtcChangeStateBgImg;

  @NonNull
  public final StrokeTextView1 liveRtcFlowTopCount;

  @NonNull
  public final AutoLinearLayout liveRtcFlowTopLayout;

  @NonNull
  public final ImageView liveRtcItemBgImg;

  @NonNull
  public final AutoConstraintLayout liveRtcItemContainer;

  @NonNull
  public final StrokeTextView1 liveRtcItemName;

  @NonNull
  public final ImageView liveRtcMicImg;

  @NonNull
  public final AutoRelativeLayout liveRtcSendFlowLayout;

  @NonNull
  public final TextView liveRtcSendFlowTv;

  @NonNull
  public final ColorFiltImageView liveRtcTimeImg;

  @NonNull
  public final AutoLinearLayout liveRtcTimeLayout;

  @NonNull
  public final ColorFiltImageView liveRtcTimeTopImg;

  @NonNull
  public final AutoLinearLayout liveRtcTimeTopLayout;

  @NonNull
  public final StrokeTextView1 liveRtcTimeTopTxt;

  @NonNull
  public final StrokeTextView1 liveRtcTimeTxt;

  @NonNull
  public final ProgressBar liveRtcVideoProgress;

  @NonNull
  public final AutoLinearLayout liveRtcWrapperBottomContainer;

  @NonNull
  public final FrameLayout liveTrtcviewContainer;

  @NonNull
  public final SurfaceView liveTrtcviewTxview;

  @NonNull
  public final ConstraintLayout liveViewWrapper;

  /**
   * Same object as rootView: bind assigns the root here rather than finding it among the root's
   * children.
   */
  @NonNull
  public final AutoLinearLayout liveViewWrapperContainer;

  /**
   * Reached only from bind once all lookups have succeeded. Argument order must follow the field
   * list: there are four StrokeTextView1 and four ImageView parameters, so swapping two of the
   * same type would still compile but bind each field to the wrong view.
   */
  private LiveViewBaseWrapperBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView liveFlowTopImage, @NonNull ImageView liveRtcChangeStateBgImg,
      @NonNull StrokeTextView1 liveRtcFlowTopCount,
      @NonNull AutoLinearLayout liveRtcFlowTopLayout, @NonNull ImageView liveRtcItemBgImg,
      @NonNull AutoConstraintLayout liveRtcItemContainer, @NonNull StrokeTextView1 liveRtcItemName,
      @NonNull ImageView liveRtcMicImg, @NonNull AutoRelativeLayout liveRtcSendFlowLayout,
      @NonNull TextView liveRtcSendFlowTv, @NonNull ColorFiltImageView liveRtcTimeImg,
      @NonNull AutoLinearLayout liveRtcTimeLayout, @NonNull ColorFiltImageView liveRtcTimeTopImg,
      @NonNull AutoLinearLayout liveRtcTimeTopLayout, @NonNull StrokeTextView1 liveRtcTimeTopTxt,
      @NonNull StrokeTextView1 liveRtcTimeTxt, @NonNull ProgressBar liveRtcVideoProgress,
      @NonNull AutoLinearLayout liveRtcWrapperBottomContainer,
      @NonNull FrameLayout liveTrtcviewContainer, @NonNull SurfaceView liveTrtcviewTxview,
      @NonNull ConstraintLayout liveViewWrapper,
      @NonNull AutoLinearLayout liveViewWrapperContainer) {
    this.rootView = rootView;
    this.liveFlowTopImage = liveFlowTopImage;
    this.liveRtcChangeStateBgImg = liveRtcChangeStateBgImg;
    this.liveRtcFlowTopCount = liveRtcFlowTopCount;
    this.liveRtcFlowTopLayout = liveRtcFlowTopLayout;
    this.liveRtcItemBgImg = liveRtcItemBgImg;
    this.liveRtcItemContainer = liveRtcItemContainer;
    this.liveRtcItemName = liveRtcItemName;
    this.liveRtcMicImg = liveRtcMicImg;
    this.liveRtcSendFlowLayout = liveRtcSendFlowLayout;
    this.liveRtcSendFlowTv = liveRtcSendFlowTv;
    this.liveRtcTimeImg = liveRtcTimeImg;
    this.liveRtcTimeLayout = liveRtcTimeLayout;
    this.liveRtcTimeTopImg = liveRtcTimeTopImg;
    this.liveRtcTimeTopLayout = liveRtcTimeTopLayout;
    this.liveRtcTimeTopTxt = liveRtcTimeTopTxt;
    this.liveRtcTimeTxt = liveRtcTimeTxt;
    this.liveRtcVideoProgress = liveRtcVideoProgress;
    this.liveRtcWrapperBottomContainer = liveRtcWrapperBottomContainer;
    this.liveTrtcviewContainer = liveTrtcviewContainer;
    this.liveTrtcviewTxview = liveTrtcviewTxview;
    this.liveViewWrapper = liveViewWrapper;
    this.liveViewWrapperContainer = liveViewWrapperContainer;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given container layout params;
   * the caller adds getRoot() where it belongs.
   */
  @NonNull
  public static LiveViewBaseWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false and uses parent only to build the root's layout params.
   * The root is then added by hand, so attachToParent true needs a non-null parent or addView
   * throws NullPointerException.
   */
  @NonNull
  public static LiveViewBaseWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_view_base_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById walks the root's direct children in index order and searches each subtree,
   * so if an id occurs twice, the match in the earliest child wins. Each found view is cast to its
   * field type where it is assigned. A view of the wrong class therefore throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static LiveViewBaseWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id is written to the shared variable before its lookup, so a break leaves the failing
    // id there for the message. Only a break reaches the code after this block, because the
    // success path returns inside it.
    missingId: {
      id = R.id.live_flow_top_image;
      ImageView liveFlowTopImage = ViewBindings.findChildViewById(rootView, id);
      if (liveFlowTopImage == null) {
        break missingId;
      }

      id = R.id.live_rtc_change_state_bg_img;
      ImageView liveRtcChangeStateBgImg = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcChangeStateBgImg == null) {
        break missingId;
      }

      id = R.id.live_rtc_flow_top_count;
      StrokeTextView1 liveRtcFlowTopCount = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcFlowTopCount == null) {
        break missingId;
      }

      id = R.id.live_rtc_flow_top_layout;
      AutoLinearLayout liveRtcFlowTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcFlowTopLayout == null) {
        break missingId;
      }

      id = R.id.live_rtc_item_bg_img;
      ImageView liveRtcItemBgImg = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcItemBgImg == null) {
        break missingId;
      }

      id = R.id.live_rtc_item_container;
      AutoConstraintLayout liveRtcItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcItemContainer == null) {
        break missingId;
      }

      id = R.id.live_rtc_item_name;
      StrokeTextView1 liveRtcItemName = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcItemName == null) {
        break missingId;
      }

      id = R.id.live_rtc_mic_img;
      ImageView liveRtcMicImg = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcMicImg == null) {
        break missingId;
      }

      id = R.id.live_rtc_send_flow_layout;
      AutoRelativeLayout liveRtcSendFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcSendFlowLayout == null) {
        break missingId;
      }

      id = R.id.live_rtc_send_flow_tv;
      TextView liveRtcSendFlowTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcSendFlowTv == null) {
        break missingId;
      }

      id = R.id.live_rtc_time_img;
      ColorFiltImageView liveRtcTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTimeImg == null) {
        break missingId;
      }

      id = R.id.live_rtc_time_layout;
      AutoLinearLayout liveRtcTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTimeLayout == null) {
        break missingId;
      }

      id = R.id.live_rtc_time_top_img;
      ColorFiltImageView liveRtcTimeTopImg = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTimeTopImg == null) {
        break missingId;
      }

      id = R.id.live_rtc_time_top_layout;
      AutoLinearLayout liveRtcTimeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTimeTopLayout == null) {
        break missingId;
      }

      id = R.id.live_rtc_time_top_txt;
      StrokeTextView1 liveRtcTimeTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTimeTopTxt == null) {
        break missingId;
      }

      id = R.id.live_rtc_time_txt;
      StrokeTextView1 liveRtcTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcTimeTxt == null) {
        break missingId;
      }

      id = R.id.live_rtc_video_progress;
      ProgressBar liveRtcVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcVideoProgress == null) {
        break missingId;
      }

      id = R.id.live_rtc_wrapper_bottom_container;
      AutoLinearLayout liveRtcWrapperBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRtcWrapperBottomContainer == null) {
        break missingId;
      }

      id = R.id.live_trtcview_container;
      FrameLayout liveTrtcviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveTrtcviewContainer == null) {
        break missingId;
      }

      id = R.id.live_trtcview_txview;
      SurfaceView liveTrtcviewTxview = ViewBindings.findChildViewById(rootView, id);
      if (liveTrtcviewTxview == null) {
        break missingId;
      }

      id = R.id.live_view_wrapper;
      ConstraintLayout liveViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (liveViewWrapper == null) {
        break missingId;
      }

      // The cast comes after all twenty-one lookups. A root with a missing child therefore reports
      // that child first, and a wrong root type shows up only once every lookup has passed.
      AutoLinearLayout liveViewWrapperContainer = (AutoLinearLayout) rootView;

      // Both the private root field and liveViewWrapperContainer receive the same cast root.
      return new LiveViewBaseWrapperBinding((AutoLinearLayout) rootView, liveFlowTopImage,
          liveRtcChangeStateBgImg, liveRtcFlowTopCount, liveRtcFlowTopLayout, liveRtcItemBgImg,
          liveRtcItemContainer, liveRtcItemName, liveRtcMicImg, liveRtcSendFlowLayout,
          liveRtcSendFlowTv, liveRtcTimeImg, liveRtcTimeLayout, liveRtcTimeTopImg,
          liveRtcTimeTopLayout, liveRtcTimeTopTxt, liveRtcTimeTxt, liveRtcVideoProgress,
          liveRtcWrapperBottomContainer, liveTrtcviewContainer, liveTrtcviewTxview, liveViewWrapper,
          liveViewWrapperContainer);
    }
    // Only the earliest failure in lookup order is named. If both live_rtc_mic_img and
    // live_trtcview_txview are absent, the message names live_rtc_mic_img, as its full
    // package:id/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
