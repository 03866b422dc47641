/*
 * Binds the header_title_secondary layout to typed references for a title TextView and a
 * ColorFiltImageView back button. Views are found once in bind and kept in final fields for later
 * reads. bind is called by inflate on a freshly inflated tree, or directly on an existing root.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class HeaderTitleSecondaryBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView headerTitleTv;

  @NonNull
  public final ColorFiltImageView titleLeftBackBtn;

  /**
   * Private, so holders exist only once bind has found both children.
   */
  private HeaderTitleSecondaryBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView headerTitleTv, @NonNull ColorFiltImageView titleLeftBackBtn) {
    this.rootView = rootView;
    this.headerTitleTv = headerTitleTv;
    this.titleLeftBackBtn = titleLeftBackBtn;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so getRoot() has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand so that the
    // inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.header_title_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleSecondaryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups follow declaration order; for example, a missing header_title_tv is reported even if
    // title_left_back_btn is missing too.
    missingId: {
      id = R.id.header_title_tv;
      TextView headerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTv == null) {
        break missingId;
      }

      id = R.id.title_left_back_btn;
      ColorFiltImageView titleLeftBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBackBtn == null) {
        break missingId;
      }

      return new HeaderTitleSecondaryBinding((AutoLinearLayout) rootView, headerTitleTv,
          titleLeftBackBtn);
    }
    // Converts the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
