/*
 * Wraps an inflated AutoRelativeLayout tree and holds typed references to its search button,
 * clear-all button, pull-to-refresh list and the two right-list layouts. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order and builds the instance
 * only when every lookup succeeds; otherwise it throws, naming the first id it could not find. The
 * root view fills two fields, so rootView and rightListContainer refer to the same object.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.pulltorefresh.PullToRefreshListView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SearchButton;

public final class BrfPulltorefreshListviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it receives, so
   * the layout's root must be an AutoRelativeLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final SearchButton baseSearchGridFragmentSearchBtn;

  @NonNull
  public final ColorFiltButton clearAllBtn;

  @NonNull
  public final PullToRefreshListView listviewFbr;

  /**
   * No child lookup fills this field: bind assigns the cast root view here, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout rightListContainer;

  @NonNull
  public final AutoRelativeLayout rightListParent;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * has returned non-null.
   */
  private BrfPulltorefreshListviewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull SearchButton baseSearchGridFragmentSearchBtn, @NonNull ColorFiltButton clearAllBtn,
      @NonNull PullToRefreshListView listviewFbr, @NonNull AutoRelativeLayout rightListContainer,
      @NonNull AutoRelativeLayout rightListParent) {
    this.rootView = rootView;
    this.baseSearchGridFragmentSearchBtn = baseSearchGridFragmentSearchBtn;
    this.clearAllBtn = clearAllBtn;
    this.listviewFbr = listviewFbr;
    this.rightListContainer = rightListContainer;
    this.rightListParent = rightListParent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrfPulltorefreshListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach means the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrfPulltorefreshListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach. The parent, if any,
    // only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.brf_pulltorefresh_listview, parent, false);
    if (attachToParent) {
      // A parent must be supplied whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrfPulltorefreshListviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.base_search_grid_fragment_search_btn;
      SearchButton baseSearchGridFragmentSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseSearchGridFragmentSearchBtn == null) {
        break missingId;
      }

      id = R.id.clear_all_btn;
      ColorFiltButton clearAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAllBtn == null) {
        break missingId;
      }

      id = R.id.listview_fbr;
      PullToRefreshListView listviewFbr = ViewBindings.findChildViewById(rootView, id);
      if (listviewFbr == null) {
        break missingId;
      }

      // Taken from the root rather than searched among the children, so this field has no
      // missing-id check.
      AutoRelativeLayout rightListContainer = (AutoRelativeLayout) rootView;

      id = R.id.right_list_parent;
      AutoRelativeLayout rightListParent = ViewBindings.findChildViewById(rootView, id);
      if (rightListParent == null) {
        break missingId;
      }

      return new BrfPulltorefreshListviewBinding((AutoRelativeLayout) rootView,
          baseSearchGridFragmentSearchBtn, clearAllBtn, listviewFbr, rightListContainer,
          rightListParent);
    }
    // Converts the numeric id into its full resource name. For example, a missing listview_fbr
    // yields a message ending in the package:id/listview_fbr form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
