/*
 * Binds the header_textview_style layout, whose root and container child are both
 * AutoLinearLayout, to typed references. inflate builds the tree and calls bind, which finds
 * header_text_container and then header_tv, throwing for the first one that is absent.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.header.HeaderTextview;

public final class HeaderTextviewStyleBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Looked up by id, unlike rootView, which is the inflated root itself.
   */
  @NonNull
  public final AutoLinearLayout headerTextContainer;

  @NonNull
  public final HeaderTextview headerTv;

  private HeaderTextviewStyleBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout headerTextContainer, @NonNull HeaderTextview headerTv) {
    this.rootView = rootView;
    this.headerTextContainer = headerTextContainer;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTextviewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTextviewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the root is attached by hand only when
    // asked, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.header_textview_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTextviewStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // If header_text_container is missing, header_tv is never looked up, and id still names the
    // container in the error.
    missingId: {
      id = R.id.header_text_container;
      AutoLinearLayout headerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTextContainer == null) {
        break missingId;
      }

      id = R.id.header_tv;
      HeaderTextview headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not an AutoLinearLayout.
      return new HeaderTextviewStyleBinding((AutoLinearLayout) rootView, headerTextContainer,
          headerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
