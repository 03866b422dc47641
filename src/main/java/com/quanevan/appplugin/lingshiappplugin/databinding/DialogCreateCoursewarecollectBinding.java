/*
 * Binds the dialog_create_coursewarecollect layout, an input form with a cover title, a cover
 * image, an add-cover image and a name field. inflate builds the tree and bind checks four
 * required children under the root before constructing the immutable holder. Unlike some sibling
 * bindings, no field other than the private root refers to the root view.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class DialogCreateCoursewarecollectBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final TextView courseCoverTitle;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView coverIvAdd;

  @NonNull
  public final EditText nameEt;

  private DialogCreateCoursewarecollectBinding(@NonNull AutoLinearLayout rootView,
      @NonNull TextView courseCoverTitle, @NonNull ImageView coverIv,
      @NonNull ImageView coverIvAdd, @NonNull EditText nameEt) {
    this.rootView = rootView;
    this.courseCoverTitle = courseCoverTitle;
    this.coverIv = coverIv;
    this.coverIvAdd = coverIvAdd;
    this.nameEt = nameEt;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCoursewarecollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateCoursewarecollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater. The later addView is
    // the only attach, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_coursewarecollect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateCoursewarecollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a failed search breaks out with that id still set.
    // All four must be present for the return inside the block to run.
    missingId: {
      id = R.id.course_cover_title;
      TextView courseCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseCoverTitle == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.cover_iv_add;
      ImageView coverIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (coverIvAdd == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AutoLinearLayout. Binding any other root view
      // throws ClassCastException here, after all four lookups have succeeded.
      return new DialogCreateCoursewarecollectBinding((AutoLinearLayout) rootView, courseCoverTitle,
          coverIv, coverIvAdd, nameEt);
    }
    // Reports only the first missing child, as its resource name (for example, one ending in
    // "id/name_et") rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
