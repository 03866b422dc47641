/*
 * Holds the root AutoLinearLayout of the layout_popup_white_board_func layout and its one
 * RecyclerView, white_board_func_listview. Inflating follows the same path as binding: inflate the
 * layout, optionally add it to the parent, then let bind look up the list by id. Setting up an
 * adapter or layout manager is left to the caller, since nothing here touches the RecyclerView
 * beyond finding it.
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

public final class LayoutPopupWhiteBoardFuncBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final RecyclerView whiteBoardFuncListview;

  private LayoutPopupWhiteBoardFuncBinding(@NonNull AutoLinearLayout rootView,
      @NonNull RecyclerView whiteBoardFuncListview) {
    this.rootView = rootView;
    this.whiteBoardFuncListview = whiteBoardFuncListview;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupWhiteBoardFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupWhiteBoardFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_white_board_func, parent, false);
    // parent is used directly when attaching, so passing true for attachToParent requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupWhiteBoardFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.white_board_func_listview;
      // findChildViewById searches the root's descendants for this id. If the lookup fails,
      // control jumps past the block to the exception, which names this id.
      RecyclerView whiteBoardFuncListview = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardFuncListview == null) {
        break missingId;
      }

      // The cast requires the root to be an AutoLinearLayout, and a root of another class raises
      // ClassCastException.
      return new LayoutPopupWhiteBoardFuncBinding((AutoLinearLayout) rootView,
          whiteBoardFuncListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
