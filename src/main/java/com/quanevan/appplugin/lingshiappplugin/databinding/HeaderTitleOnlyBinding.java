/*
 * Binds the header_title_only layout to a holder for its root, a title TextView and a
 * ColorFiltImageView back button, using the same two ids as the other title header bindings.
 * inflate inflates the layout and hands the root to bind, which resolves both ids in order and
 * throws for the first one missing.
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

public final class HeaderTitleOnlyBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView headerTitleTv;

  @NonNull
  public final ColorFiltImageView titleLeftBackBtn;

  /**
   * Only bind calls this, with views already checked for null.
   */
  private HeaderTitleOnlyBinding(@NonNull AutoLinearLayout rootView,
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
  public static HeaderTitleOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTitleOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself; attaching below needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.header_title_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTitleOnlyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Any null lookup jumps past the return to the throw, with id holding the failed id; when both
    // views are present, the block returns and the throw is never reached.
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

      // A root that is not an AutoLinearLayout throws ClassCastException.
      return new HeaderTitleOnlyBinding((AutoLinearLayout) rootView, headerTitleTv,
          titleLeftBackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
