/*
 * Connects the me_works_item_layout tree to typed fields for one item row. inflate produces the
 * tree and hands its root to bind. bind performs nineteen id lookups in a fixed order and takes
 * one more field, baseGridLayout, straight from the root. The first lookup that returns null
 * aborts bind with a NullPointerException naming that id. Otherwise bind passes every view to the
 * private constructor, whose final fields, together with getRoot, are the only way callers reach
 * the views.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * This class implements a {@link ViewBinding} to provide direct access to the views
 * that are part of the {@code R.layout.me_works_item_layout} layout file.
 *
 * @see ViewBinding
 */
@SuppressWarnings("ClassCanBeRecord")
public final class MeWorksItemLayoutBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to AutoRelativeLayout, and getRoot returns it as is.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout allShare;

  @NonNull
  public final AutoLinearLayout allTimeCategory;

  @NonNull
  public final RImageView baseCover;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here with no
   * lookup. This field therefore can never be the reason bind fails, and it is interchangeable
   * with getRoot().
   */
  @NonNull
  public final AutoRelativeLayout baseGridLayout;

  @NonNull
  public final TextView baseTitleBottom;

  @NonNull
  public final TextView baseTitleTime;

  @NonNull
  public final RAutoLinearLayout childLayout;

  @NonNull
  public final ColorFiltImageView collectBtn;

  @NonNull
  public final RTextView flagCfiv;

  @NonNull
  public final ColorFiltImageView ivDelete;

  @NonNull
  public final ImageView ivReviewFlag;

  @NonNull
  public final ColorFiltImageView ivShare;

  @NonNull
  public final ImageView ivSharePyq;

  @NonNull
  public final ImageView ivShareQywx;

  @NonNull
  public final ImageView ivShareWx;

  @NonNull
  public final ImageView ivShareWxsc;

  @NonNull
  public final ImageView ivShareZpxc;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final RTextView tvFromTag;

  @NonNull
  public final TextView tvRedDot;

  /**
   * Private, so every instance comes from bind, and each argument has been checked for null or
   * taken from the root before it arrives here.
   */
  private MeWorksItemLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout allShare, @NonNull AutoLinearLayout allTimeCategory,
      @NonNull RImageView baseCover, @NonNull AutoRelativeLayout baseGridLayout,
      @NonNull TextView baseTitleBottom, @NonNull TextView baseTitleTime,
      @NonNull RAutoLinearLayout childLayout, @NonNull ColorFiltImageView collectBtn,
      @NonNull RTextView flagCfiv, @NonNull ColorFiltImageView ivDelete,
      @NonNull ImageView ivReviewFlag, @NonNull ColorFiltImageView ivShare,
      @NonNull ImageView ivSharePyq, @NonNull ImageView ivShareQywx, @NonNull ImageView ivShareWx,
      @NonNull ImageView ivShareWxsc, @NonNull ImageView ivShareZpxc, @NonNull TextView tvCategory,
      @NonNull RTextView tvFromTag, @NonNull TextView tvRedDot) {
    this.rootView = rootView;
    this.allShare = allShare;
    this.allTimeCategory = allTimeCategory;
    this.baseCover = baseCover;
    this.baseGridLayout = baseGridLayout;
    this.baseTitleBottom = baseTitleBottom;
    this.baseTitleTime = baseTitleTime;
    this.childLayout = childLayout;
    this.collectBtn = collectBtn;
    this.flagCfiv = flagCfiv;
    this.ivDelete = ivDelete;
    this.ivReviewFlag = ivReviewFlag;
    this.ivShare = ivShare;
    this.ivSharePyq = ivSharePyq;
    this.ivShareQywx = ivShareQywx;
    this.ivShareWx = ivShareWx;
    this.ivShareWxsc = ivShareWxsc;
    this.ivShareZpxc = ivShareZpxc;
    this.tvCategory = tvCategory;
    this.tvFromTag = tvFromTag;
    this.tvRedDot = tvRedDot;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root is left detached and without container layout
   * params. The caller must attach getRoot() itself.
   */
  @NonNull
  public static MeWorksItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeWorksItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns this layout's root and not parent, which
    // bind needs as its starting view. parent only contributes layout params here.
    View root = inflater.inflate(R.layout.me_works_item_layout, parent, false);
    // attachToParent set to true with a null parent fails at addView. The root is added before
    // bind checks its children, so it stays attached to parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeWorksItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out leaves it equal to the failed lookup.
    // Because checks run in this order, if both iv_share_wx and tv_red_dot were missing, the
    // message would name iv_share_wx, since it is checked first.
    missingId: {
      id = R.id.all_share;
      AutoLinearLayout allShare = ViewBindings.findChildViewById(rootView, id);
      if (allShare == null) {
        break missingId;
      }

      id = R.id.all_time_category;
      AutoLinearLayout allTimeCategory = ViewBindings.findChildViewById(rootView, id);
      if (allTimeCategory == null) {
        break missingId;
      }

      id = R.id.base_cover;
      RImageView baseCover = ViewBindings.findChildViewById(rootView, id);
      if (baseCover == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for. The cast runs once the first
      // three lookups succeed, so a root that is not an AutoRelativeLayout throws
      // ClassCastException here, before any later missing child is reported.
      AutoRelativeLayout baseGridLayout = (AutoRelativeLayout) rootView;

      id = R.id.base_title_bottom;
      TextView baseTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBottom == null) {
        break missingId;
      }

      id = R.id.base_title_time;
      TextView baseTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTime == null) {
        break missingId;
      }

      id = R.id.child_layout;
      RAutoLinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.collect_btn;
      ColorFiltImageView collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.flag_cfiv;
      RTextView flagCfiv = ViewBindings.findChildViewById(rootView, id);
      if (flagCfiv == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ColorFiltImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_review_flag;
      ImageView ivReviewFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewFlag == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ColorFiltImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_pyq;
      ImageView ivSharePyq = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePyq == null) {
        break missingId;
      }

      id = R.id.iv_share_qywx;
      ImageView ivShareQywx = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQywx == null) {
        break missingId;
      }

      id = R.id.iv_share_wx;
      ImageView ivShareWx = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWx == null) {
        break missingId;
      }

      id = R.id.iv_share_wxsc;
      ImageView ivShareWxsc = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWxsc == null) {
        break missingId;
      }

      id = R.id.iv_share_zpxc;
      ImageView ivShareZpxc = ViewBindings.findChildViewById(rootView, id);
      if (ivShareZpxc == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_from_tag;
      RTextView tvFromTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTag == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      // This cast repeats the one made for baseGridLayout on the same object, so it cannot fail
      // once that earlier cast has passed.
      return new MeWorksItemLayoutBinding((AutoRelativeLayout) rootView, allShare, allTimeCategory,
          baseCover, baseGridLayout, baseTitleBottom, baseTitleTime, childLayout, collectBtn,
          flagCfiv, ivDelete, ivReviewFlag, ivShare, ivSharePyq, ivShareQywx, ivShareWx, ivShareWxsc,
          ivShareZpxc, tvCategory, tvFromTag, tvRedDot);
    }
    // The full resource name, made of the app package, a colon and id/ followed by the entry, is
    // built only on the failure path, so a successful bind never queries Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
