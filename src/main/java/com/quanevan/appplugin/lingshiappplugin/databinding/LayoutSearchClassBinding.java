/*
 * Binds the layout_search_class layout: an AutoRelativeLayout root holding a RefreshRecyclerView,
 * gridview_fbr, and a TabMenuTopWithUnLine toolbar, ll_Select_toolbar. inflate inflates that
 * layout and passes the root to bind. bind finds the grid first and the toolbar second. It stops
 * at the first one missing and throws a NullPointerException that names its resource id. The
 * returned holder carries only the three view references.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.TabMenuTopWithUnLine;

public final class LayoutSearchClassBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RefreshRecyclerView gridviewFbr;

  @NonNull
  public final TabMenuTopWithUnLine llSelectToolbar;

  private LayoutSearchClassBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RefreshRecyclerView gridviewFbr, @NonNull TabMenuTopWithUnLine llSelectToolbar) {
    this.rootView = rootView;
    this.gridviewFbr = gridviewFbr;
    this.llSelectToolbar = llSelectToolbar;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params even though attach is false. Adding it to the
    // parent happens only in the branch below.
    View root = inflater.inflate(R.layout.layout_search_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The grid is searched first, so if both children were absent the message would name
      // gridview_fbr only.
      id = R.id.gridview_fbr;
      RefreshRecyclerView gridviewFbr = ViewBindings.findChildViewById(rootView, id);
      if (gridviewFbr == null) {
        break missingId;
      }

      // The resource id is written with a capital S, ll_Select_toolbar. Resource ids are
      // case-sensitive, so a lookup spelled any other way would not match it.
      id = R.id.ll_Select_toolbar;
      TabMenuTopWithUnLine llSelectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llSelectToolbar == null) {
        break missingId;
      }

      // Both children were found by this point, so the constructor receives non-null views. The
      // root cast needs an AutoRelativeLayout.
      return new LayoutSearchClassBinding((AutoRelativeLayout) rootView, gridviewFbr,
          llSelectToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
