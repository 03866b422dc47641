/*
 * Binds the permission_pop resource to seven required children under an AutoLinearLayout root: six
 * TextViews and an RNestedScrollView. inflate builds the tree and calls bind, which finds each
 * child by ID in field order and stops at the first missing one with a NullPointerException naming
 * it. Otherwise the private constructor stores every child as a final field, and getRoot returns
 * the root.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RNestedScrollView;

public final class PermissionPopBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * content, hLine, line, title, tvCancel and tvConfirm are all typed TextView; if the layout put
   * another view type under one of those IDs, the assignment in bind would throw
   * ClassCastException.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView hLine;

  @NonNull
  public final TextView line;

  /**
   * scrollView comes from the ID scroll_view and is the only child not typed TextView.
   */
  @NonNull
  public final RNestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private PermissionPopBinding(@NonNull AutoLinearLayout rootView, @NonNull TextView content,
      @NonNull TextView hLine, @NonNull TextView line, @NonNull RNestedScrollView scrollView,
      @NonNull TextView title, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.content = content;
    this.hLine = hLine;
    this.line = line;
    this.scrollView = scrollView;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets inflate attach; attaching is
    // done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.permission_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, starting with content. For example, if content and h_line exist
    // but line does not, id ends as R.id.line and the exception names it.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.h_line;
      TextView hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      RNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to AutoLinearLayout only after all seven children are found.
      return new PermissionPopBinding((AutoLinearLayout) rootView, content, hLine, line, scrollView,
          title, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
