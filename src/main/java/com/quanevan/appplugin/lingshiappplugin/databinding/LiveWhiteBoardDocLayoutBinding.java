/*
 * Binds the white-board document layout, whose single looked-up child is a RecyclerView, to a
 * typed holder. inflate builds the tree from R.layout.live_white_board_doc_layout and passes the
 * root to bind, which resolves that child and casts the root to AutoLinearLayout.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class LiveWhiteBoardDocLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LiveWhiteBoardDocLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWhiteBoardDocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added by hand after an
   * inflate that never attaches.
   */
  @NonNull
  public static LiveWhiteBoardDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_white_board_doc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWhiteBoardDocLayoutBinding bind(@NonNull View rootView) {
    // With one lookup no labeled block is needed: a missing recycler_view throws at once, naming
    // its full resource id.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast follows the lookup, so a root of another type passes the id check and then throws
    // ClassCastException.
    return new LiveWhiteBoardDocLayoutBinding((AutoLinearLayout) rootView, recyclerView);
  }
}
