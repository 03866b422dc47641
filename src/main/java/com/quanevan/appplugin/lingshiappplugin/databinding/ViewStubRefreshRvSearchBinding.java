/*
 * Binds the view_stub_refresh_rv_search layout: an AutoRelativeLayout root containing a
 * SearchButton and a RefreshRecyclerView. inflate creates the tree and passes it to bind, which
 * resolves the two children by id, the search button first. The binding is built only when both
 * are found; otherwise bind throws a NullPointerException carrying the missing id's resource name.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SearchButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;

public final class ViewStubRefreshRvSearchBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Its lookup runs before refreshRv's, so a layout missing both views reports this id.
   */
  @NonNull
  public final SearchButton baseSearchGridFragmentSearchBtn;

  @NonNull
  public final RefreshRecyclerView refreshRv;

  private ViewStubRefreshRvSearchBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull SearchButton baseSearchGridFragmentSearchBtn,
      @NonNull RefreshRecyclerView refreshRv) {
    this.rootView = rootView;
    this.baseSearchGridFragmentSearchBtn = baseSearchGridFragmentSearchBtn;
    this.refreshRv = refreshRv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubRefreshRvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubRefreshRvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive the root's layout params
    // from it without adding the root yet.
    View root = inflater.inflate(R.layout.view_stub_refresh_rv_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubRefreshRvSearchBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the exception message.
    int id;
    missingId: {
      id = R.id.base_search_grid_fragment_search_btn;
      SearchButton baseSearchGridFragmentSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseSearchGridFragmentSearchBtn == null) {
        break missingId;
      }

      id = R.id.refresh_rv;
      RefreshRecyclerView refreshRv = ViewBindings.findChildViewById(rootView, id);
      if (refreshRv == null) {
        break missingId;
      }

      // A root that is not an AutoRelativeLayout throws ClassCastException here, even though both
      // lookups have already succeeded.
      return new ViewStubRefreshRvSearchBinding((AutoRelativeLayout) rootView,
          baseSearchGridFragmentSearchBtn, refreshRv);
    }
    // getResourceName throws Resources.NotFoundException if the id does not belong to the root's
    // resources, and that exception takes the place of the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
