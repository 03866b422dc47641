/*
 * Wraps the title bar layout, an AutoLinearLayout holding a close TextView and a title TextView,
 * so callers reach those views through final fields instead of lookups. Both inflate overloads end
 * in bind. bind looks up each child by id and throws a NullPointerException naming the first
 * missing id; otherwise it builds the instance through the private constructor. Once built, the
 * root and both fields never change.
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

public final class IncludeNormalTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView tvCloseSelf;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that neither
   * TextView is null.
   */
  private IncludeNormalTitleLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView tvCloseSelf, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCloseSelf = tvCloseSelf;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNormalTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNormalTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attaching. LayoutInflater still derives
    // layout params from parent but returns the layout's own root rather than parent, and the view
    // is then added by hand. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_normal_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNormalTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The labelled block lets each failed lookup jump past the return to the shared error path.
    // The checks run in layout order, so if both views are missing the message names
    // tv_close_self.
    missingId: {
      id = R.id.tv_close_self;
      TextView tvCloseSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSelf == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeNormalTitleLayoutBinding((AutoLinearLayout) rootView, tvCloseSelf, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
