/*
 * Wraps the header_bar_base layout: an AutoLinearLayout root that also serves as the content
 * container, a button container found by ID, and a ViewStub reserving the header area. bind looks
 * up the button container first and then the stub, and throws an exception naming the first ID it
 * cannot find. The content container needs no lookup because it is the root itself, so the binding
 * passes the root to the constructor twice.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class HeaderBarBaseBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout headerBarBaseBtnContainer;

  @NonNull
  public final AutoLinearLayout headerBarBaseContentContainer;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so this field keeps pointing at
   * the stub; the inflated header has to be taken from the value returned by ViewStub.inflate().
   */
  @NonNull
  public final ViewStub headerBarBaseHeaderContainer;

  private HeaderBarBaseBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout headerBarBaseBtnContainer,
      @NonNull AutoLinearLayout headerBarBaseContentContainer,
      @NonNull ViewStub headerBarBaseHeaderContainer) {
    this.rootView = rootView;
    this.headerBarBaseBtnContainer = headerBarBaseBtnContainer;
    this.headerBarBaseContentContainer = headerBarBaseContentContainer;
    this.headerBarBaseHeaderContainer = headerBarBaseHeaderContainer;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here; attaching happens in the addView
    // below.
    View root = inflater.inflate(R.layout.header_bar_base, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBarBaseBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error message after a break names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.header_bar_base_btn_container;
      AutoLinearLayout headerBarBaseBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerBarBaseBtnContainer == null) {
        break missingId;
      }

      // Not looked up, so id is left unchanged; if the root is not an AutoLinearLayout, this cast
      // throws ClassCastException instead of the missing-view exception.
      AutoLinearLayout headerBarBaseContentContainer = (AutoLinearLayout) rootView;

      // For example, if the button container is found but the stub is missing, id is
      // header_bar_base_header_container at the break, and that is the name reported.
      id = R.id.header_bar_base_header_container;
      ViewStub headerBarBaseHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerBarBaseHeaderContainer == null) {
        break missingId;
      }

      return new HeaderBarBaseBinding((AutoLinearLayout) rootView, headerBarBaseBtnContainer,
          headerBarBaseContentContainer, headerBarBaseHeaderContainer);
    }
    // getResourceName gives the readable form package:id/name for the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
