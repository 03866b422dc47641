/*
 * Binds the header-row layout, which carries the same five TextView IDs as the details item row
 * but no head image. inflate produces the tree, and bind resolves the views in order. It either
 * returns an immutable holder or throws with the name of the first missing ID.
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

public final class DialogAnswerDetailsItemHeadBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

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

  private DialogAnswerDetailsItemHeadBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView tvJl, @NonNull TextView tvXh, @NonNull TextView tvXx,
      @NonNull TextView tvXync, @NonNull TextView tvYs) {
    this.rootView = rootView;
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
  public static DialogAnswerDetailsItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerDetailsItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately through addView, so attachToParent set to true with a null
    // parent throws at that call.
    View root = inflater.inflate(R.layout.dialog_answer_details_item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerDetailsItemHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID of the first missing
    // view; the views after it are never searched.
    missingId: {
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

      // All five lookups succeeded. The root must be an AutoLinearLayout for this cast to pass.
      return new DialogAnswerDetailsItemHeadBinding((AutoLinearLayout) rootView, tvJl, tvXh, tvXx,
          tvXync, tvYs);
    }
    // Builds the failure message from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
