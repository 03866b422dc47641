/*
 * Wraps one inflated haima_header layout, holding typed, non-null references to its
 * AutoRelativeLayout root and nine descendant views, including a PaidAuthorizeStuButton and two
 * ColorFiltImageView instances. Inflation always goes through bind. bind looks up each id in order
 * and either returns a complete binding or throws for the first missing id, so no field of a built
 * instance is ever null.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.PaidAuthorizeStuButton;

public final class HaimaHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view bind received, cast to AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout activityCloseGroupLayout;

  @NonNull
  public final TextView activityCloseTv;

  @NonNull
  public final ColorFiltImageView haimaHeaderBaseBtn;

  @NonNull
  public final TextView haimaSubtitle;

  @NonNull
  public final TextView haimaTitle;

  @NonNull
  public final ColorFiltImageView ivBookListSale;

  @NonNull
  public final PaidAuthorizeStuButton mPaidAuthorizeStuButton;

  @NonNull
  public final AutoRelativeLayout rlBookListSaleContainer;

  @NonNull
  public final TextView tvBookListSale;

  /**
   * Reachable only from bind, which passes it ten non-null views; it stores them without checks.
   */
  private HaimaHeaderBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout activityCloseGroupLayout, @NonNull TextView activityCloseTv,
      @NonNull ColorFiltImageView haimaHeaderBaseBtn, @NonNull TextView haimaSubtitle,
      @NonNull TextView haimaTitle, @NonNull ColorFiltImageView ivBookListSale,
      @NonNull PaidAuthorizeStuButton mPaidAuthorizeStuButton,
      @NonNull AutoRelativeLayout rlBookListSaleContainer, @NonNull TextView tvBookListSale) {
    this.rootView = rootView;
    this.activityCloseGroupLayout = activityCloseGroupLayout;
    this.activityCloseTv = activityCloseTv;
    this.haimaHeaderBaseBtn = haimaHeaderBaseBtn;
    this.haimaSubtitle = haimaSubtitle;
    this.haimaTitle = haimaTitle;
    this.ivBookListSale = ivBookListSale;
    this.mPaidAuthorizeStuButton = mPaidAuthorizeStuButton;
    this.rlBookListSaleContainer = rlBookListSaleContainer;
    this.tvBookListSale = tvBookListSale;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root comes back detached.
   */
  @NonNull
  public static HaimaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HaimaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the header's own view even when a parent is
    // given; the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.haima_header, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HaimaHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with one exit for failures: each null lookup breaks out with id still naming
    // that lookup, and only a full set of nine views reaches the return inside.
    missingId: {
      id = R.id.activity_close_group_layout;
      // findChildViewById looks among descendants of rootView only and returns null when the id is
      // absent. A view of the wrong class under this id throws a ClassCastException here instead
      // of reaching the missing-id message.
      AutoRelativeLayout activityCloseGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseGroupLayout == null) {
        break missingId;
      }

      id = R.id.activity_close_tv;
      TextView activityCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseTv == null) {
        break missingId;
      }

      id = R.id.haima_header_base_btn;
      ColorFiltImageView haimaHeaderBaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (haimaHeaderBaseBtn == null) {
        break missingId;
      }

      id = R.id.haima_subtitle;
      TextView haimaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (haimaSubtitle == null) {
        break missingId;
      }

      id = R.id.haima_title;
      TextView haimaTitle = ViewBindings.findChildViewById(rootView, id);
      if (haimaTitle == null) {
        break missingId;
      }

      id = R.id.iv_book_list_sale;
      ColorFiltImageView ivBookListSale = ViewBindings.findChildViewById(rootView, id);
      if (ivBookListSale == null) {
        break missingId;
      }

      // If this id and tv_book_list_sale were both missing, the checks stop here and only
      // mPaidAuthorizeStuButton is named in the message, because lookups run in this fixed order.
      id = R.id.mPaidAuthorizeStuButton;
      PaidAuthorizeStuButton mPaidAuthorizeStuButton = ViewBindings.findChildViewById(rootView, id);
      if (mPaidAuthorizeStuButton == null) {
        break missingId;
      }

      id = R.id.rl_book_list_sale_container;
      AutoRelativeLayout rlBookListSaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBookListSaleContainer == null) {
        break missingId;
      }

      id = R.id.tv_book_list_sale;
      TextView tvBookListSale = ViewBindings.findChildViewById(rootView, id);
      if (tvBookListSale == null) {
        break missingId;
      }

      // The cast needs the header root to be an AutoRelativeLayout; another root class throws a
      // ClassCastException.
      return new HaimaHeaderBinding((AutoRelativeLayout) rootView, activityCloseGroupLayout,
          activityCloseTv, haimaHeaderBaseBtn, haimaSubtitle, haimaTitle, ivBookListSale,
          mPaidAuthorizeStuButton, rlBookListSaleContainer, tvBookListSale);
    }
    // Resolves the failed id to its package:id/entry resource name, so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
