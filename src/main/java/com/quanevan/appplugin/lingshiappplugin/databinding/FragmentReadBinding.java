/*
 * Wraps an inflated fragment_read layout so callers reach its root AutoLinearLayout and four
 * required child views through typed final fields instead of repeated lookups. Both inflate
 * overloads load the layout and pass the resulting root to bind, and bind can also be called
 * directly on a view that was inflated elsewhere. bind looks up each child by resource id in a
 * fixed order and is the only caller of the private constructor. As a result, an instance always
 * holds all four children, and a missing one ends in an exception rather than a partly filled
 * object.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;

public final class FragmentReadBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ColorFiltButton cfbConfirm;

  @NonNull
  public final ColorFiltButton cfbSearch;

  @NonNull
  public final AutoFrameLayout layoutFrame;

  @NonNull
  public final TabMenu tabMenu;

  private FragmentReadBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ColorFiltButton cfbConfirm, @NonNull ColorFiltButton cfbSearch,
      @NonNull AutoFrameLayout layoutFrame, @NonNull TabMenu tabMenu) {
    this.rootView = rootView;
    this.cfbConfirm = cfbConfirm;
    this.cfbSearch = cfbSearch;
    this.layoutFrame = layoutFrame;
    this.tabMenu = tabMenu;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false and adds the root by hand afterwards, because inflate
    // with attach true returns the parent instead of the layout root, and bind needs the root
    // itself. parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.fragment_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the code after the block knows which view was absent; only the first missing view is
    // reported.
    missingId: {
      id = R.id.cfb_Confirm;
      ColorFiltButton cfbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cfbConfirm == null) {
        break missingId;
      }

      id = R.id.cfb_search;
      ColorFiltButton cfbSearch = ViewBindings.findChildViewById(rootView, id);
      if (cfbSearch == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      AutoFrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.tab_menu;
      TabMenu tabMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabMenu == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoLinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view exception.
      return new FragmentReadBinding((AutoLinearLayout) rootView, cfbConfirm, cfbSearch,
          layoutFrame, tabMenu);
    }
    // Turns the numeric id into its resource name for the message, so a missing tab_menu is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
