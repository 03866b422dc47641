/*
 * Resolves the six views of a header layout: a ColorFiltImageView, three Auto layouts and two
 * ViewStubs. It keeps them as final public fields beside the private root. The one-argument
 * inflate delegates to the three-argument one, which inflates, optionally attaches, and passes the
 * root to bind. bind checks each id in turn and either returns a complete instance or throws,
 * naming the first absent id. The two stubs are held unexpanded, so their content appears only
 * when a caller inflates them.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class ActivityviewHeaderBaseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView headerBaseBtn;

  @NonNull
  public final AutoRelativeLayout headerBaseContainer;

  @NonNull
  public final AutoLinearLayout headerBaseRightContainer;

  /**
   * ViewStub.inflate removes the stub from its parent, so after inflation this field still refers
   * to the detached stub, not to the content that replaced it; keep the view that inflate returns
   * instead.
   */
  @NonNull
  public final ViewStub headerBaseTabStub;

  @NonNull
  public final AutoLinearLayout headerBaseTitleContainer;

  @NonNull
  public final ViewStub headerBaseTitleStub;

  /**
   * Private; every argument has already been checked non-null by bind before it arrives here.
   */
  private ActivityviewHeaderBaseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView headerBaseBtn,
      @NonNull AutoRelativeLayout headerBaseContainer,
      @NonNull AutoLinearLayout headerBaseRightContainer, @NonNull ViewStub headerBaseTabStub,
      @NonNull AutoLinearLayout headerBaseTitleContainer, @NonNull ViewStub headerBaseTitleStub) {
    this.rootView = rootView;
    this.headerBaseBtn = headerBaseBtn;
    this.headerBaseContainer = headerBaseContainer;
    this.headerBaseRightContainer = headerBaseRightContainer;
    this.headerBaseTabStub = headerBaseTabStub;
    this.headerBaseTitleContainer = headerBaseTitleContainer;
    this.headerBaseTitleStub = headerBaseTitleStub;
  }

  /**
   * Returns the same AutoRelativeLayout that bind cast, typed narrowly so no cast is needed by
   * callers.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityviewHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityviewHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches, so the view is added at
    // most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.activityview_header_base, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityviewHeaderBaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and each failed lookup breaks out with id set to the view that
    // was not found.
    missingId: {
      id = R.id.header_base_btn;
      ColorFiltImageView headerBaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBaseBtn == null) {
        break missingId;
      }

      id = R.id.header_base_container;
      AutoRelativeLayout headerBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerBaseContainer == null) {
        break missingId;
      }

      id = R.id.header_base_right_container;
      AutoLinearLayout headerBaseRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerBaseRightContainer == null) {
        break missingId;
      }

      // This lookup needs the stub still in place. Once ViewStub.inflate has run, the stub is gone
      // from the hierarchy, so bind on an already expanded header fails.
      id = R.id.header_base_tab_stub;
      ViewStub headerBaseTabStub = ViewBindings.findChildViewById(rootView, id);
      if (headerBaseTabStub == null) {
        break missingId;
      }

      id = R.id.header_base_title_container;
      AutoLinearLayout headerBaseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerBaseTitleContainer == null) {
        break missingId;
      }

      id = R.id.header_base_title_stub;
      ViewStub headerBaseTitleStub = ViewBindings.findChildViewById(rootView, id);
      if (headerBaseTitleStub == null) {
        break missingId;
      }

      // The layout's root element must be an AutoRelativeLayout, or this cast throws
      // ClassCastException instead of the missing-view error.
      return new ActivityviewHeaderBaseBinding((AutoRelativeLayout) rootView, headerBaseBtn,
          headerBaseContainer, headerBaseRightContainer, headerBaseTabStub,
          headerBaseTitleContainer, headerBaseTitleStub);
    }
    // Only the first missing id in the order above is reported, even when later views are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
