/*
 * Gives typed references to the AutoLinearLayout root of the item_online_list layout and 25 of its
 * child views: eight AutoRelativeLayouts, seven ColorFiltImageViews, nine TextViews and one plain
 * View. Both inflate overloads inflate the layout, optionally add it to a parent, and hand the
 * root to bind, which may also be called directly on a view inflated elsewhere. bind resolves the
 * 25 ids one after another and builds the binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException that names the first id not found. The fields are final and set
 * once, so the references never change after bind returns.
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

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class ItemOnlineListBinding implements ViewBinding {
  /**
   * Same view object that was passed to bind, cast to AutoLinearLayout; getRoot hands it out.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Every public view field is filled from the id with the matching snake-case name, for example
   * getFlowerStatus from R.id.get_flower_status. None is null, because only bind calls the
   * constructor, and only after all 25 checks pass.
   */
  @NonNull
  public final AutoRelativeLayout getFlowerStatus;

  @NonNull
  public final ColorFiltImageView imgFlower;

  @NonNull
  public final AutoRelativeLayout itemBoardPaintStatus;

  @NonNull
  public final AutoRelativeLayout itemChatStatus;

  @NonNull
  public final AutoRelativeLayout itemGetFlowerStatus;

  @NonNull
  public final AutoRelativeLayout itemMicStatus;

  @NonNull
  public final AutoRelativeLayout itemUpPlatformStatus;

  /**
   * Declared as plain View, so bind accepts any view type carrying item_user_line.
   */
  @NonNull
  public final View itemUserLine;

  @NonNull
  public final AutoRelativeLayout itemUserNameStatus;

  @NonNull
  public final AutoRelativeLayout itemVideoWindowStatus;

  @NonNull
  public final ColorFiltImageView ivChatStatus;

  @NonNull
  public final ColorFiltImageView ivHandStatus;

  @NonNull
  public final ColorFiltImageView ivItemBoardPaintStatus;

  @NonNull
  public final ColorFiltImageView ivMicStatus;

  @NonNull
  public final ColorFiltImageView ivUpPlatformStatus;

  @NonNull
  public final ColorFiltImageView ivVideoWindowStatus;

  @NonNull
  public final TextView tvBoardPaintStatusOff;

  @NonNull
  public final TextView tvChatStatusOff;

  @NonNull
  public final TextView tvFlowerCount;

  @NonNull
  public final TextView tvGetFlowerStatusOff;

  @NonNull
  public final TextView tvHandStatusOff;

  @NonNull
  public final TextView tvItemUserName;

  @NonNull
  public final TextView tvMicStatusOff;

  @NonNull
  public final TextView tvUpPlatformStatusOff;

  @NonNull
  public final TextView tvVideoWindowStatusOff;

  /**
   * Parameters are matched by position and many share a type. Reordering two AutoRelativeLayout or
   * TextView arguments at the call in bind would still compile, yet would swap which view each
   * field holds.
   */
  private ItemOnlineListBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout getFlowerStatus, @NonNull ColorFiltImageView imgFlower,
      @NonNull AutoRelativeLayout itemBoardPaintStatus,
      @NonNull AutoRelativeLayout itemChatStatus,
      @NonNull AutoRelativeLayout itemGetFlowerStatus, @NonNull AutoRelativeLayout itemMicStatus,
      @NonNull AutoRelativeLayout itemUpPlatformStatus, @NonNull View itemUserLine,
      @NonNull AutoRelativeLayout itemUserNameStatus,
      @NonNull AutoRelativeLayout itemVideoWindowStatus,
      @NonNull ColorFiltImageView ivChatStatus, @NonNull ColorFiltImageView ivHandStatus,
      @NonNull ColorFiltImageView ivItemBoardPaintStatus,
      @NonNull ColorFiltImageView ivMicStatus,
      @NonNull ColorFiltImageView ivUpPlatformStatus,
      @NonNull ColorFiltImageView ivVideoWindowStatus,
      @NonNull TextView tvBoardPaintStatusOff, @NonNull TextView tvChatStatusOff,
      @NonNull TextView tvFlowerCount, @NonNull TextView tvGetFlowerStatusOff,
      @NonNull TextView tvHandStatusOff, @NonNull TextView tvItemUserName,
      @NonNull TextView tvMicStatusOff, @NonNull TextView tvUpPlatformStatusOff,
      @NonNull TextView tvVideoWindowStatusOff) {
    // Stores each argument without checks; the @NonNull annotations are not enforced at runtime,
    // so null-safety here comes from bind.
    this.rootView = rootView;
    this.getFlowerStatus = getFlowerStatus;
    this.imgFlower = imgFlower;
    this.itemBoardPaintStatus = itemBoardPaintStatus;
    this.itemChatStatus = itemChatStatus;
    this.itemGetFlowerStatus = itemGetFlowerStatus;
    this.itemMicStatus = itemMicStatus;
    this.itemUpPlatformStatus = itemUpPlatformStatus;
    this.itemUserLine = itemUserLine;
    this.itemUserNameStatus = itemUserNameStatus;
    this.itemVideoWindowStatus = itemVideoWindowStatus;
    this.ivChatStatus = ivChatStatus;
    this.ivHandStatus = ivHandStatus;
    this.ivItemBoardPaintStatus = ivItemBoardPaintStatus;
    this.ivMicStatus = ivMicStatus;
    this.ivUpPlatformStatus = ivUpPlatformStatus;
    this.ivVideoWindowStatus = ivVideoWindowStatus;
    this.tvBoardPaintStatusOff = tvBoardPaintStatusOff;
    this.tvChatStatusOff = tvChatStatusOff;
    this.tvFlowerCount = tvFlowerCount;
    this.tvGetFlowerStatusOff = tvGetFlowerStatusOff;
    this.tvHandStatusOff = tvHandStatusOff;
    this.tvItemUserName = tvItemUserName;
    this.tvMicStatusOff = tvMicStatusOff;
    this.tvUpPlatformStatusOff = tvUpPlatformStatusOff;
    this.tvVideoWindowStatusOff = tvVideoWindowStatusOff;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    // Return type is narrowed from ViewBinding's View to AutoLinearLayout, so callers get the
    // layout type without casting.
    return rootView;
  }

  @NonNull
  public static ItemOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from a container and no attachment; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root that bind
    // expects. A non-null parent is used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_online_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so a
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of the id names. If both img_flower and tv_flower_count
    // are absent, id stops at R.id.img_flower right after get_flower_status succeeds, and only
    // img_flower is reported.
    missingId: {
      id = R.id.get_flower_status;
      // The assignment target fixes the generic return type of findChildViewById. The found view
      // is therefore cast to AutoRelativeLayout here, and a view of another type with this id
      // would throw ClassCastException.
      AutoRelativeLayout getFlowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (getFlowerStatus == null) {
        break missingId;
      }

      id = R.id.img_flower;
      ColorFiltImageView imgFlower = ViewBindings.findChildViewById(rootView, id);
      if (imgFlower == null) {
        break missingId;
      }

      id = R.id.item_board_paint_status;
      AutoRelativeLayout itemBoardPaintStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemBoardPaintStatus == null) {
        break missingId;
      }

      id = R.id.item_chat_status;
      AutoRelativeLayout itemChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemChatStatus == null) {
        break missingId;
      }

      id = R.id.item_get_flower_status;
      AutoRelativeLayout itemGetFlowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemGetFlowerStatus == null) {
        break missingId;
      }

      id = R.id.item_mic_status;
      AutoRelativeLayout itemMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemMicStatus == null) {
        break missingId;
      }

      id = R.id.item_up_platform_status;
      AutoRelativeLayout itemUpPlatformStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemUpPlatformStatus == null) {
        break missingId;
      }

      id = R.id.item_user_line;
      // A plain View target means no narrowing cast here, so only a missing id can fail this step.
      View itemUserLine = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLine == null) {
        break missingId;
      }

      id = R.id.item_user_name_status;
      AutoRelativeLayout itemUserNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemUserNameStatus == null) {
        break missingId;
      }

      id = R.id.item_video_window_status;
      AutoRelativeLayout itemVideoWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoWindowStatus == null) {
        break missingId;
      }

      // From here the six iv_ ids resolve to ColorFiltImageView, followed by nine tv_ ids
      // resolving to TextView.
      id = R.id.iv_chat_status;
      ColorFiltImageView ivChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChatStatus == null) {
        break missingId;
      }

      id = R.id.iv_hand_status;
      ColorFiltImageView ivHandStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHandStatus == null) {
        break missingId;
      }

      id = R.id.iv_item_board_paint_status;
      ColorFiltImageView ivItemBoardPaintStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBoardPaintStatus == null) {
        break missingId;
      }

      id = R.id.iv_mic_status;
      ColorFiltImageView ivMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMicStatus == null) {
        break missingId;
      }

      id = R.id.iv_up_platform_status;
      ColorFiltImageView ivUpPlatformStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUpPlatformStatus == null) {
        break missingId;
      }

      id = R.id.iv_video_window_status;
      ColorFiltImageView ivVideoWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoWindowStatus == null) {
        break missingId;
      }

      id = R.id.tv_board_paint_status_off;
      TextView tvBoardPaintStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardPaintStatusOff == null) {
        break missingId;
      }

      id = R.id.tv_chat_status_off;
      TextView tvChatStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (tvChatStatusOff == null) {
        break missingId;
      }

      id = R.id.tv_flower_count;
      TextView tvFlowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerCount == null) {
        break missingId;
      }

      id = R.id.tv_get_flower_status_off;
      TextView tvGetFlowerStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFlowerStatusOff == null) {
        break missingId;
      }

      id = R.id.tv_hand_status_off;
      TextView tvHandStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (tvHandStatusOff == null) {
        break missingId;
      }

      id = R.id.tv_item_user_name;
      TextView tvItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserName == null) {
        break missingId;
      }

      id = R.id.tv_mic_status_off;
      TextView tvMicStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (tvMicStatusOff == null) {
        break missingId;
      }

      id = R.id.tv_up_platform_status_off;
      TextView tvUpPlatformStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (tvUpPlatformStatusOff == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 25 views exist under rootView.
      id = R.id.tv_video_window_status_off;
      TextView tvVideoWindowStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoWindowStatusOff == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout, so a view whose root is another type throws
      // ClassCastException even when all 25 children were found.
      return new ItemOnlineListBinding((AutoLinearLayout) rootView, getFlowerStatus, imgFlower,
          itemBoardPaintStatus, itemChatStatus, itemGetFlowerStatus, itemMicStatus,
          itemUpPlatformStatus, itemUserLine, itemUserNameStatus, itemVideoWindowStatus,
          ivChatStatus, ivHandStatus, ivItemBoardPaintStatus, ivMicStatus, ivUpPlatformStatus,
          ivVideoWindowStatus, tvBoardPaintStatusOff, tvChatStatusOff, tvFlowerCount,
          tvGetFlowerStatusOff, tvHandStatusOff, tvItemUserName, tvMicStatusOff,
          tvUpPlatformStatusOff, tvVideoWindowStatusOff);
    }
    // The id left from the last assignment is the missing one; getResourceName gives a readable
    // form such as package:id/tv_hand_status_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
