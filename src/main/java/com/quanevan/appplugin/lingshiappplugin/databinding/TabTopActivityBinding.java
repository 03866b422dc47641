/*
 * Gives typed access to the single required child of the tab_top_activity layout, a TabMenuTop.
 * The inflate overloads inflate the layout and pass the root to bind, which finds that child by
 * id, throws naming it if absent, and otherwise returns an immutable instance holding it with the
 * AutoLinearLayout root.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.TabMenuTop;

public final class TabTopActivityBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TabMenuTop tabHeaderTop;

  private TabTopActivityBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TabMenuTop tabHeaderTop) {
    this.rootView = rootView;
    this.tabHeaderTop = tabHeaderTop;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only shapes layout params. attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.tab_top_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTopActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.tab_header_top;
      // Null means no view with this id under rootView; a view that is not a TabMenuTop throws
      // ClassCastException on assignment.
      TabMenuTop tabHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderTop == null) {
        break missingId;
      }

      // A root that is not an AutoLinearLayout throws ClassCastException here.
      return new TabTopActivityBinding((AutoLinearLayout) rootView, tabHeaderTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
