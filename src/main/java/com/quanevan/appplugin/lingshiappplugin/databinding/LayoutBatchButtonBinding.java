/*
 * Binds the layout_batch_button layout, an AutoRelativeLayout root with an ImageView at iv_icon
 * and a ColorFiltButton at tv_text. inflate produces the view tree and passes it to bind. bind
 * looks up both children and returns a binding only when both are present; otherwise it throws,
 * naming the missing id.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class LayoutBatchButtonBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as ColorFiltButton; the view declared at tv_text must be that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ColorFiltButton tvText;

  private LayoutBatchButtonBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ColorFiltButton tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_batch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatchButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to it, so the first missing view decides the
    // message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ColorFiltButton tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not an AutoRelativeLayout.
      return new LayoutBatchButtonBinding((AutoRelativeLayout) rootView, ivIcon, tvText);
    }
    // Builds the exception message from the resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
