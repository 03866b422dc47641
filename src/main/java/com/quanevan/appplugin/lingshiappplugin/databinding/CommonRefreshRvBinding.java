/*
 * Binds the common_refresh_rv layout, whose root is a RefreshRecyclerView that also serves as the
 * one exposed view. The inflate overloads inflate the root detached, optionally add it to parent,
 * and pass it to bind. bind checks the root for null and casts it twice, once for the private root
 * and once for refreshRv, so both fields always point to the same object.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

public final class CommonRefreshRvBinding implements ViewBinding {
  @NonNull
  private final RefreshRecyclerView rootView;

  /**
   * Identical to rootView; offered as a named field so callers need not cast getRoot themselves.
   */
  @NonNull
  public final RefreshRecyclerView refreshRv;

  private CommonRefreshRvBinding(@NonNull RefreshRecyclerView rootView,
      @NonNull RefreshRecyclerView refreshRv) {
    this.rootView = rootView;
    this.refreshRv = refreshRv;
  }

  @Override
  @NonNull
  public RefreshRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only supplies layout params. A true attachToParent with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.common_refresh_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshRvBinding bind(@NonNull View rootView) {
    // The null check produces a NullPointerException naming rootView. A non-null root that is not
    // a RefreshRecyclerView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RefreshRecyclerView refreshRv = (RefreshRecyclerView) rootView;

    return new CommonRefreshRvBinding((RefreshRecyclerView) rootView, refreshRv);
  }
}
