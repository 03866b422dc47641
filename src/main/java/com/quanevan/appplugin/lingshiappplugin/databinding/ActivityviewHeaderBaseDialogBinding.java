/*
 * Binds a header layout with the same six field names, types and lookup order as
 * ActivityviewHeaderBaseBinding, but inflates the dialog variant of the layout resource. inflate
 * produces the root and hands it to bind. bind finds each view under it, then wraps the cast root
 * and the six views in one immutable instance. Because the two classes are separate types, code
 * written against one header binding cannot take the other without its own handling.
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

public final class ActivityviewHeaderBaseDialogBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView headerBaseBtn;

  @NonNull
  public final AutoRelativeLayout headerBaseContainer;

  @NonNull
  public final AutoLinearLayout headerBaseRightContainer;

  /**
   * Holds the stub as found. Inflating it detaches the stub, so later code should use the view
   * returned by ViewStub.inflate rather than this field's parent or position.
   */
  @NonNull
  public final ViewStub headerBaseTabStub;

  @NonNull
  public final AutoLinearLayout headerBaseTitleContainer;

  /**
   * Same rule as the tab stub: this field refers to the unexpanded stub, and bind succeeds only
   * while that stub is still in the tree.
   */
  @NonNull
  public final ViewStub headerBaseTitleStub;

  /**
   * Reachable only through bind, which guarantees that none of the seven references is null.
   */
  private ActivityviewHeaderBaseDialogBinding(@NonNull AutoRelativeLayout rootView,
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
   * Covariant override; the root is the layout's top AutoRelativeLayout, not one of the bound
   * children.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityviewHeaderBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityviewHeaderBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the dialog header resource without attaching, so that addView below is the only
    // place the root joins parent.
    View root = inflater.inflate(R.layout.activityview_header_base_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityviewHeaderBaseDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first null result breaks out of this block with id naming that view; reaching the return
    // means all six were found.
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

      // Requires the inflated root element to be an AutoRelativeLayout; otherwise
      // ClassCastException is thrown here.
      return new ActivityviewHeaderBaseDialogBinding((AutoRelativeLayout) rootView, headerBaseBtn,
          headerBaseContainer, headerBaseRightContainer, headerBaseTabStub,
          headerBaseTitleContainer, headerBaseTitleStub);
    }
    // getResourceName yields the package:type/entry form of id, so the message names the first
    // view in lookup order that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
