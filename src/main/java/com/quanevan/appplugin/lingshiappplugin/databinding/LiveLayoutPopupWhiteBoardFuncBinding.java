/*
 * Holds a typed reference to a popup layout whose AutoLinearLayout root contains one RecyclerView.
 * Both inflate overloads end in bind, which looks that list up once and either builds the holder
 * or throws a NullPointerException naming the id it could not find.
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

public final class LiveLayoutPopupWhiteBoardFuncBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final RecyclerView whiteBoardFuncListview;

  private LiveLayoutPopupWhiteBoardFuncBinding(@NonNull AutoLinearLayout rootView,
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
  public static LiveLayoutPopupWhiteBoardFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutPopupWhiteBoardFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; addView runs only when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.live_layout_popup_white_board_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutPopupWhiteBoardFuncBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // There is only one lookup here, so a break always means white_board_func_listview was not
    // found below the root.
    missingId: {
      id = R.id.white_board_func_listview;
      RecyclerView whiteBoardFuncListview = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardFuncListview == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not an AutoLinearLayout throws
      // ClassCastException once its list is found.
      return new LiveLayoutPopupWhiteBoardFuncBinding((AutoLinearLayout) rootView,
          whiteBoardFuncListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
