/*
 * Binds the colors_horizontal layout, whose root is itself the only bound view, so the colors
 * field and getRoot return the same LinearLayout. Both inflate overloads end in bind, which does
 * no child lookup and only checks and casts the root.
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

public final class ColorsHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed publicly under the layout's view name.
   */
  @NonNull
  public final LinearLayout colors;

  private ColorsHorizontalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout colors) {
    this.rootView = rootView;
    this.colors = colors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only lends layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.colors_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorsHorizontalBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by name. A non-null view that is not a LinearLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout colors = (LinearLayout) rootView;

    return new ColorsHorizontalBinding((LinearLayout) rootView, colors);
  }
}
