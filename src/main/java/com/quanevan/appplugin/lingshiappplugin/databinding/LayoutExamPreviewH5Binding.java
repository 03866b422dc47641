/*
 * Binds the layout_exam_preview_h5 tree, whose AutoLinearLayout root is also exposed as
 * layoutParent and which holds one X5WebView under priview_webview. inflate always ends in bind.
 * bind needs only that one lookup to succeed before it calls the private constructor.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;

public final class LayoutExamPreviewH5Binding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout layoutParent;

  @NonNull
  public final X5WebView priviewWebview;

  private LayoutExamPreviewH5Binding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout layoutParent, @NonNull X5WebView priviewWebview) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.priviewWebview = priviewWebview;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExamPreviewH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExamPreviewH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind casts; passing
    // attachToParent through would return parent instead.
    View root = inflater.inflate(R.layout.layout_exam_preview_h5, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExamPreviewH5Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    missingId: {
      // The root is taken by a cast, so a root of another type fails here with ClassCastException
      // before the web view lookup runs.
      AutoLinearLayout layoutParent = (AutoLinearLayout) rootView;

      id = R.id.priview_webview;
      X5WebView priviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (priviewWebview == null) {
        break missingId;
      }

      return new LayoutExamPreviewH5Binding((AutoLinearLayout) rootView, layoutParent,
          priviewWebview);
    }
    // Only the priview_webview lookup can reach this point, so the message always ends in
    // id/priview_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
