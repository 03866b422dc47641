/*
 * Binds the dialog_course_show_history layout, a row-like view with an image, a delete icon,
 * number, status and title texts, a prefix label and a middle container. inflate produces the tree
 * and delegates to bind, which resolves the children in a fixed order and constructs the holder
 * only when every child exists. The root is exposed both by getRoot and by the rl field.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;

public final class DialogCourseShowHistoryBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView number;

  /**
   * Not an id lookup: bind stores the root view here, so rl == getRoot() for every instance.
   */
  @NonNull
  public final AutoRelativeLayout rl;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSkjdPrefix;

  @NonNull
  public final RAutoLinearLayout viewMiddle;

  private DialogCourseShowHistoryBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ImageView ivDel, @NonNull TextView number,
      @NonNull AutoRelativeLayout rl, @NonNull TextView status, @NonNull TextView title,
      @NonNull TextView tvSkjdPrefix, @NonNull RAutoLinearLayout viewMiddle) {
    this.rootView = rootView;
    this.image = image;
    this.ivDel = ivDel;
    this.number = number;
    this.rl = rl;
    this.status = status;
    this.title = title;
    this.tvSkjdPrefix = tvSkjdPrefix;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseShowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseShowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root still gets parent-derived layout params. It is added
    // to the parent only when attachToParent is true, which requires a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_course_show_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseShowHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups set id first, so breaking out leaves the failing id available after the block.
    // Reaching the code after the block means a lookup failed, because a full match returns
    // inside.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Taken by casting the root, so a root of another type throws ClassCastException here before
      // status, title and the later lookups run.
      AutoRelativeLayout rl = (AutoRelativeLayout) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_skjd_prefix;
      TextView tvSkjdPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvSkjdPrefix == null) {
        break missingId;
      }

      id = R.id.view_middle;
      RAutoLinearLayout viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      // The root is handed over twice, once as rootView and once as rl.
      return new DialogCourseShowHistoryBinding((AutoRelativeLayout) rootView, image, ivDel, number,
          rl, status, title, tvSkjdPrefix, viewMiddle);
    }
    // The numeric id is turned into its resource name so the exception identifies the view. For
    // example, a missing delete icon is reported as "...id/ivDel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
