/*
 * Wraps the layout_popupwindow layout, whose root is an LSPopupContainer holding a ListView named
 * popupwindow_listview. bind needs only that one child lookup. The root serves as both the private
 * root reference and the public popupContainer field. Both inflate paths create the tree from the
 * layout and end in bind.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSPopupContainer;

public final class LayoutPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LSPopupContainer rootView;

  /**
   * This is the same object as the root returned by getRoot, exposed publicly under its own name.
   */
  @NonNull
  public final LSPopupContainer popupContainer;

  @NonNull
  public final ListView popupwindowListview;

  private LayoutPopupwindowBinding(@NonNull LSPopupContainer rootView,
      @NonNull LSPopupContainer popupContainer, @NonNull ListView popupwindowListview) {
    this.rootView = rootView;
    this.popupContainer = popupContainer;
    this.popupwindowListview = popupwindowListview;
  }

  @Override
  @NonNull
  public LSPopupContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class raises ClassCastException
      // before the list is searched. The container needs no id check because it is the root
      // itself.
      LSPopupContainer popupContainer = (LSPopupContainer) rootView;

      id = R.id.popupwindow_listview;
      ListView popupwindowListview = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowListview == null) {
        break missingId;
      }

      return new LayoutPopupwindowBinding((LSPopupContainer) rootView, popupContainer,
          popupwindowListview);
    }
    // Reached only when popupwindow_listview was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
