/*
 * Inflates the layout_lockview resource and binds an AutoRelativeLayout root with two image
 * children: a CircleImageView and a plain ImageView. Both inflate overloads hand the inflated root
 * to bind. bind looks up the two children in order and throws, naming the missing one, before any
 * binding is created. Otherwise the private constructor stores the three views in final fields.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.CircleImageView;

public final class LayoutLockviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final CircleImageView backgroundIv;

  @NonNull
  public final ImageView coverLockIv;

  private LayoutLockviewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull CircleImageView backgroundIv, @NonNull ImageView coverLockIv) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.coverLockIv = coverLockIv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_ attributes are not applied; the view has no
    // layout params until a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back instead of the parent, which is the
    // view bind has to search.
    View root = inflater.inflate(R.layout.layout_lockview, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the error text: if both views are absent, only background_iv is
      // reported because the first break ends the search.
      id = R.id.background_iv;
      CircleImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.cover_lock_iv;
      ImageView coverLockIv = ViewBindings.findChildViewById(rootView, id);
      if (coverLockIv == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not an AutoRelativeLayout, even though
      // both children were found.
      return new LayoutLockviewBinding((AutoRelativeLayout) rootView, backgroundIv, coverLockIv);
    }
    // getResourceName converts the failed id into its package:type/entry form so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
