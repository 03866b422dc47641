/*
 * Binds the two children of the custom_pull_down_button layout, an ImageView and a TextView, under
 * an AutoLinearLayout root. inflate creates the tree and calls bind. bind finds iv_arrow and then
 * tv_text, throws a NullPointerException naming the first one absent, and otherwise builds the
 * binding.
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

/**
 * 自定义下拉按钮布局
 */
public final class CustomPullDownButtonBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvText;

  private CustomPullDownButtonBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPullDownButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPullDownButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the returned root is the layout's own
    // AutoLinearLayout and not the parent.
    View root = inflater.inflate(R.layout.custom_pull_down_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPullDownButtonBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A root that is not an AutoLinearLayout fails here with ClassCastException, after both
      // lookups have succeeded.
      return new CustomPullDownButtonBinding((AutoLinearLayout) rootView, ivArrow, tvText);
    }
    // Only reached by a break, when id holds either iv_arrow or tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
