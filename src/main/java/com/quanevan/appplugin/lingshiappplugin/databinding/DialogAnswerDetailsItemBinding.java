/*
 * Binds a list-row layout holding a CircleImageView and five TextViews. inflate creates the tree
 * from R.layout.dialog_answer_details_item, and bind resolves the six children in declared order
 * into final fields, throwing if any is absent. The same five text-view IDs appear in the head-row
 * binding; each binding resolves them only under the root it is given.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CircleImageView;

public final class DialogAnswerDetailsItemBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvJl;

  @NonNull
  public final TextView tvXh;

  @NonNull
  public final TextView tvXx;

  @NonNull
  public final TextView tvXync;

  @NonNull
  public final TextView tvYs;

  private DialogAnswerDetailsItemBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CircleImageView ivHead, @NonNull TextView tvJl, @NonNull TextView tvXh,
      @NonNull TextView tvXx, @NonNull TextView tvXync, @NonNull TextView tvYs) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvJl = tvJl;
    this.tvXh = tvXh;
    this.tvXx = tvXx;
    this.tvXync = tvXync;
    this.tvYs = tvYs;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added
    // with addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_answer_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. On the first null, the break skips the constructor
    // and the code below reports that ID.
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_jl;
      TextView tvJl = ViewBindings.findChildViewById(rootView, id);
      if (tvJl == null) {
        break missingId;
      }

      id = R.id.tv_xh;
      TextView tvXh = ViewBindings.findChildViewById(rootView, id);
      if (tvXh == null) {
        break missingId;
      }

      id = R.id.tv_xx;
      TextView tvXx = ViewBindings.findChildViewById(rootView, id);
      if (tvXx == null) {
        break missingId;
      }

      id = R.id.tv_xync;
      TextView tvXync = ViewBindings.findChildViewById(rootView, id);
      if (tvXync == null) {
        break missingId;
      }

      id = R.id.tv_ys;
      TextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is an AutoLinearLayout.
      return new DialogAnswerDetailsItemBinding((AutoLinearLayout) rootView, ivHead, tvJl, tvXh,
          tvXx, tvXync, tvYs);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
