/*
 * Wraps the procedure_live_rtc_item_layout layout, exposing a rounded container, an image, two
 * text views and the root frame as typed fields. inflate builds the tree and hands it to bind,
 * which looks up each child by ID, stops at the first missing one and otherwise builds one
 * immutable instance. The root frame is stored twice, as rootView and flRoot.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundConvertSizeConstraintLayout;

public final class ProcedureLiveRtcItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final RoundConvertSizeConstraintLayout cgImage;

  /**
   * Same object as rootView; it comes from casting the root, not from an ID lookup.
   */
  @NonNull
  public final AutoFrameLayout flRoot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTest;

  private ProcedureLiveRtcItemLayoutBinding(@NonNull AutoFrameLayout rootView,
      @NonNull RoundConvertSizeConstraintLayout cgImage, @NonNull AutoFrameLayout flRoot,
      @NonNull ImageView ivImage, @NonNull TextView tvNum, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.cgImage = cgImage;
    this.flRoot = flRoot;
    this.ivImage = ivImage;
    this.tvNum = tvNum;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcedureLiveRtcItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcedureLiveRtcItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only; the addView below does the attaching
    // and throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.procedure_live_rtc_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcedureLiveRtcItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cg_image, iv_image, tv_num, tv_test, and any failure breaks out with id holding
    // that ID, so the error names the first missing view.
    missingId: {
      id = R.id.cg_image;
      RoundConvertSizeConstraintLayout cgImage = ViewBindings.findChildViewById(rootView, id);
      if (cgImage == null) {
        break missingId;
      }

      // This cast sits after the cg_image lookup, so a missing cg_image is reported as a missing
      // view before a wrong root type can throw ClassCastException.
      AutoFrameLayout flRoot = (AutoFrameLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // rootView and flRoot are passed the same object, so getRoot and flRoot always agree.
      return new ProcedureLiveRtcItemLayoutBinding((AutoFrameLayout) rootView, cgImage, flRoot,
          ivImage, tvNum, tvTest);
    }
    // For a missing tv_num, id is R.id.tv_num and the message ends with its full resource name,
    // id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
