/*
 * Binds the tools layout, whose root LinearLayout is itself the only bound view. No child lookup
 * happens, so rootView and tools refer to the same object. inflate builds the layout and hands it
 * to bind, which only checks for null and casts.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;

public final class ToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tools;

  private ToolsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tools) {
    this.rootView = rootView;
    this.tools = tools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsBinding bind(@NonNull View rootView) {
    // This makes a null root fail at once with a NullPointerException whose message is rootView,
    // even though the parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here, and no id is checked, so
    // any LinearLayout is accepted.
    LinearLayout tools = (LinearLayout) rootView;

    return new ToolsBinding((LinearLayout) rootView, tools);
  }
}
