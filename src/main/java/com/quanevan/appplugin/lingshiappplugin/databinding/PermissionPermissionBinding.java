/*
 * Binds the permission_permission resource, whose layout has no child with a required ID, so the
 * binding only wraps the root LinearLayout. bind looks nothing up; it checks the view for null and
 * casts it, and inflate feeds it the freshly inflated root.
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

public final class PermissionPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field parent is the root itself, not a container, and both fields point to one object; it
   * is unrelated to the ViewGroup parameter of the same name in inflate.
   */
  @NonNull
  public final LinearLayout parent;

  private PermissionPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPermissionBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this check gives a direct failure
    // whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout parent = (LinearLayout) rootView;

    return new PermissionPermissionBinding((LinearLayout) rootView, parent);
  }
}
