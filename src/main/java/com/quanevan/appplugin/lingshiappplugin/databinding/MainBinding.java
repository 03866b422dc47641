/*
 * Binds the main layout, a FrameLayout, to two nested bindings for the included actionbar and
 * colors layouts, plus a root field. bind finds each include by id, wraps it with that layout's
 * own bind, and then builds MainBinding. A missing include throws with its resource name.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarBinding actionbar;

  @NonNull
  public final ColorsHorizontalBinding colors;

  /**
   * The same object as rootView, taken from the cast in bind rather than from a lookup, so this
   * field and getRoot return one view.
   */
  @NonNull
  public final FrameLayout root;

  private MainBinding(@NonNull FrameLayout rootView, @NonNull ActionbarBinding actionbar,
      @NonNull ColorsHorizontalBinding colors, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.colors = colors;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params here. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // Each nested bind runs right after its include is found, so ActionbarBinding is built
      // before colors is looked up.
      ActionbarBinding binding_actionbar = ActionbarBinding.bind(actionbar);

      id = R.id.colors;
      View colors = ViewBindings.findChildViewById(rootView, id);
      if (colors == null) {
        break missingId;
      }
      ColorsHorizontalBinding binding_colors = ColorsHorizontalBinding.bind(colors);

      // No lookup is done for root because it is the root view itself. Both casts need rootView to
      // be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new MainBinding((FrameLayout) rootView, binding_actionbar, binding_colors, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
