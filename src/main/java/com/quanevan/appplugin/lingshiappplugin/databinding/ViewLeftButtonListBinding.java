/*
 * Binds the view_left_button_list layout: an AutoLinearLayout root with a
 * VerticalScrollButtonsView and two ViewStub placeholders, bottom_layout and snapShot_auto. The
 * inflate overloads produce the tree and delegate to bind. bind looks up the three children in a
 * fixed order and stops at the first missing one, throwing with that child's resource name. The
 * stubs are bound as ViewStub objects: inflating one later replaces it in the tree, while these
 * fields keep pointing at the stub.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.VerticalScrollButtonsView;

public final class ViewLeftButtonListBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ViewStub bottomLayout;

  @NonNull
  public final VerticalScrollButtonsView scrollview;

  @NonNull
  public final ViewStub snapShotAuto;

  private ViewLeftButtonListBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ViewStub bottomLayout, @NonNull VerticalScrollButtonsView scrollview,
      @NonNull ViewStub snapShotAuto) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.scrollview = scrollview;
    this.snapShotAuto = snapShotAuto;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeftButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeftButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params during inflation; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_left_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeftButtonListBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the exception message.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing. For example,
      // with both stubs absent the exception names bottom_layout, and the later lookups never run.
      id = R.id.bottom_layout;
      ViewStub bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      VerticalScrollButtonsView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.snapShot_auto;
      ViewStub snapShotAuto = ViewBindings.findChildViewById(rootView, id);
      if (snapShotAuto == null) {
        break missingId;
      }

      return new ViewLeftButtonListBinding((AutoLinearLayout) rootView, bottomLayout, scrollview,
          snapShotAuto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
