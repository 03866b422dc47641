/*
 * Connects the views of the live_o2m_item layout: a frame root holding two LiveViewWrapper
 * children, one for the item and one for its placeholder. inflate builds the tree and calls bind,
 * which finds both children by id and constructs the holder, or throws naming the missing id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;

public final class LiveO2mItemBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final LiveViewWrapper liveO2mItem;

  @NonNull
  public final AutoFrameLayout liveO2mItemContainer;

  @NonNull
  public final LiveViewWrapper liveO2mItemPlaceholder;

  private LiveO2mItemBinding(@NonNull AutoFrameLayout rootView, @NonNull LiveViewWrapper liveO2mItem,
      @NonNull AutoFrameLayout liveO2mItemContainer,
      @NonNull LiveViewWrapper liveO2mItemPlaceholder) {
    this.rootView = rootView;
    this.liveO2mItem = liveO2mItem;
    this.liveO2mItemContainer = liveO2mItemContainer;
    this.liveO2mItemPlaceholder = liveO2mItemPlaceholder;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveO2mItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveO2mItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so parent only supplies layout params. Attaching requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.live_o2m_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveO2mItemBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the exception after the block names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.live_o2m_item;
      LiveViewWrapper liveO2mItem = ViewBindings.findChildViewById(rootView, id);
      if (liveO2mItem == null) {
        break missingId;
      }

      // The container is not looked up by id: it is the root itself. As a result,
      // liveO2mItemContainer and getRoot return the same object. The cast runs before the
      // placeholder lookup, so a wrong root type fails here first.
      AutoFrameLayout liveO2mItemContainer = (AutoFrameLayout) rootView;

      id = R.id.live_o2m_item_placeholder;
      LiveViewWrapper liveO2mItemPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (liveO2mItemPlaceholder == null) {
        break missingId;
      }

      return new LiveO2mItemBinding((AutoFrameLayout) rootView, liveO2mItem, liveO2mItemContainer,
          liveO2mItemPlaceholder);
    }
    // Reached only through a break. A missing live_o2m_item is reported before a missing
    // placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
