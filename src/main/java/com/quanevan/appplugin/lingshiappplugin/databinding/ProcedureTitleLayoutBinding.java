/*
 * Wraps the procedure_title_layout layout, whose only required child is the title text view.
 * inflate builds the tree and bind checks for that child before wrapping it with the root frame.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;

public final class ProcedureTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ProcedureTitleLayoutBinding(@NonNull AutoFrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcedureTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcedureTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout params; addView below needs it to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.procedure_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcedureTitleLayoutBinding bind(@NonNull View rootView) {
    // One lookup needs no labelled block: a missing tv_title throws at once, naming R.id.tv_title
    // by its full resource name.
    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException is thrown here if the root is not an AutoFrameLayout, and only after
    // tv_title was found.
    return new ProcedureTitleLayoutBinding((AutoFrameLayout) rootView, tvTitle);
  }
}
