/*
 * Binds layout_exam_select_h5, an AutoRelativeLayout root that holds two X5WebViews and two
 * AutoRelativeLayout containers found under layout_parent_detail and layout_parent_examin. inflate
 * always passes through bind. bind looks up the four children by id, reuses the root as
 * layoutParent and hands all five to the private constructor. The binding then stays tied to that
 * one tree.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;

public final class LayoutExamSelectH5Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final X5WebView detailWebview;

  @NonNull
  public final X5WebView examinWebview;

  /**
   * The same object that getRoot returns; bind sets it with a cast, not an id lookup.
   */
  @NonNull
  public final AutoRelativeLayout layoutParent;

  @NonNull
  public final AutoRelativeLayout layoutParentDetail;

  @NonNull
  public final AutoRelativeLayout layoutParentExamin;

  private LayoutExamSelectH5Binding(@NonNull AutoRelativeLayout rootView,
      @NonNull X5WebView detailWebview, @NonNull X5WebView examinWebview,
      @NonNull AutoRelativeLayout layoutParent, @NonNull AutoRelativeLayout layoutParentDetail,
      @NonNull AutoRelativeLayout layoutParentExamin) {
    this.rootView = rootView;
    this.detailWebview = detailWebview;
    this.examinWebview = examinWebview;
    this.layoutParent = layoutParent;
    this.layoutParentDetail = layoutParentDetail;
    this.layoutParentExamin = layoutParentExamin;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExamSelectH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExamSelectH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind casts; passing
    // attachToParent through would return parent instead.
    View root = inflater.inflate(R.layout.layout_exam_select_h5, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExamSelectH5Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's id.
    int id;
    // The lookups run in declaration order and stop at the first miss. For example, with
    // detail_webview present and examin_webview absent, only examin_webview is reported.
    missingId: {
      id = R.id.detail_webview;
      X5WebView detailWebview = ViewBindings.findChildViewById(rootView, id);
      if (detailWebview == null) {
        break missingId;
      }

      id = R.id.examin_webview;
      X5WebView examinWebview = ViewBindings.findChildViewById(rootView, id);
      if (examinWebview == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, but only after both web view
      // lookups have succeeded.
      AutoRelativeLayout layoutParent = (AutoRelativeLayout) rootView;

      id = R.id.layout_parent_detail;
      // A view found under layout_parent_detail that is not an AutoRelativeLayout fails with
      // ClassCastException at this assignment, not with the missing-view error.
      AutoRelativeLayout layoutParentDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentDetail == null) {
        break missingId;
      }

      id = R.id.layout_parent_examin;
      AutoRelativeLayout layoutParentExamin = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentExamin == null) {
        break missingId;
      }

      return new LayoutExamSelectH5Binding((AutoRelativeLayout) rootView, detailWebview,
          examinWebview, layoutParent, layoutParentDetail, layoutParentExamin);
    }
    // If layout_parent_examin is missing, the message reads "Missing required view with ID:
    // <package>:id/layout_parent_examin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
