/*
 * Wraps the header_ablist layout, whose whole content is a single BaseHeaderView, so there are no
 * child views to look up. bind only rejects null and casts the view, and both getRoot and
 * headerAblist return that one root object.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.BaseHeaderView;

public final class HeaderAblistBinding implements ViewBinding {
  @NonNull
  private final BaseHeaderView rootView;

  /**
   * Points to the same object as rootView, so changes made through either reference affect the
   * same view.
   */
  @NonNull
  public final BaseHeaderView headerAblist;

  private HeaderAblistBinding(@NonNull BaseHeaderView rootView,
      @NonNull BaseHeaderView headerAblist) {
    this.rootView = rootView;
    this.headerAblist = headerAblist;
  }

  @Override
  @NonNull
  public BaseHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAblistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAblistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_ablist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAblistBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, and casting null succeeds, so this
    // check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a BaseHeaderView.
    BaseHeaderView headerAblist = (BaseHeaderView) rootView;

    return new HeaderAblistBinding((BaseHeaderView) rootView, headerAblist);
  }
}
