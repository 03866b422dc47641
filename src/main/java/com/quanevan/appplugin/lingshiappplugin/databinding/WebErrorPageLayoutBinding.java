/*
 * Binds the web_error_page_layout resource: an AutoRelativeLayout root and one ColorFiltImageView
 * with id header_base_btn. The inflate overloads inflate the resource and hand the root to bind,
 * which resolves that single child or throws a NullPointerException naming it. The binding keeps
 * the root for getRoot and exposes the child as a public final field.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class WebErrorPageLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView headerBaseBtn;

  private WebErrorPageLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView headerBaseBtn) {
    this.rootView = rootView;
    this.headerBaseBtn = headerBaseBtn;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_error_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebErrorPageLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the exception message.
    int id;
    missingId: {
      id = R.id.header_base_btn;
      // The search covers the root's children and their descendants; the root's own id is not
      // compared.
      ColorFiltImageView headerBaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBaseBtn == null) {
        break missingId;
      }

      // The cast requires an AutoRelativeLayout root; any other type throws ClassCastException.
      return new WebErrorPageLayoutBinding((AutoRelativeLayout) rootView, headerBaseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
