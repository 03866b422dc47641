/*
 * Binds the brf_pulltorefresh_gridview tree, giving typed access to a pull-to-refresh grid, a
 * search button and two AutoRelativeLayout containers. inflate builds the tree from the layout
 * resource and passes it to bind, and callers may also call bind directly on an existing view.
 * bind finds the grid, the button and right_list_parent among the root's descendants, taking the
 * root itself as the right list container. It throws, naming the first id it cannot find, before
 * any binding is constructed.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshGridView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SearchButton;

/**
 * A view binding class for the layout file {@code R.layout.brf_pulltorefresh_gridview}.
 */
public final class BrfPulltorefreshGridviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final PullToRefreshGridView gridviewFbr;

  @NonNull
  public final SearchButton gridviewSearchBtn;

  /**
   * Always the same object as rootView, because bind fills it from the root itself rather than by
   * an id lookup.
   */
  @NonNull
  public final AutoRelativeLayout rightListContainer;

  @NonNull
  public final AutoRelativeLayout rightListParent;

  private BrfPulltorefreshGridviewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull PullToRefreshGridView gridviewFbr, @NonNull SearchButton gridviewSearchBtn,
      @NonNull AutoRelativeLayout rightListContainer,
      @NonNull AutoRelativeLayout rightListParent) {
    this.rootView = rootView;
    this.gridviewFbr = gridviewFbr;
    this.gridviewSearchBtn = gridviewSearchBtn;
    this.rightListContainer = rightListContainer;
    this.rightListParent = rightListParent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrfPulltorefreshGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; the root is added afterwards when
   * attachToParent is set. With attachToParent true and parent null, addView throws a
   * NullPointerException, and bind runs only after the add.
   */
  @NonNull
  public static BrfPulltorefreshGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brf_pulltorefresh_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrfPulltorefreshGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gridview_fbr;
      PullToRefreshGridView gridviewFbr = ViewBindings.findChildViewById(rootView, id);
      if (gridviewFbr == null) {
        break missingId;
      }

      id = R.id.gridview_search_btn;
      SearchButton gridviewSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (gridviewSearchBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly. This cast
      // runs before the right_list_parent lookup, so a root of another type fails with
      // ClassCastException even if that child is also missing.
      AutoRelativeLayout rightListContainer = (AutoRelativeLayout) rootView;

      id = R.id.right_list_parent;
      AutoRelativeLayout rightListParent = ViewBindings.findChildViewById(rootView, id);
      if (rightListParent == null) {
        break missingId;
      }

      return new BrfPulltorefreshGridviewBinding((AutoRelativeLayout) rootView, gridviewFbr,
          gridviewSearchBtn, rightListContainer, rightListParent);
    }
    // Reached only through a break. getResourceName turns the failing id into its resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
