/*
 * Binds the colors_vertical layout, whose LinearLayout root is also its single exposed view, so
 * colors and getRoot refer to one object. The inflate overloads create that root and hand it to
 * bind, which checks it for null and casts it.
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

public final class ColorsVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same instance as rootView; nothing below the root is looked up.
   */
  @NonNull
  public final LinearLayout colors;

  private ColorsVerticalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout colors) {
    this.rootView = rootView;
    this.colors = colors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is a separate addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.colors_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorsVerticalBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView. A root of another class fails at the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout colors = (LinearLayout) rootView;

    return new ColorsVerticalBinding((LinearLayout) rootView, colors);
  }
}
