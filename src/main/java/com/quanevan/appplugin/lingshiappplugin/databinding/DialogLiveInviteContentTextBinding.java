/*
 * Binds the six text views of the dialog_live_invite_content_text layout under an
 * AutoConstraintLayout root. bind looks up all six by id in a fixed order and throws, naming the
 * first one missing. inflate creates the tree and delegates to bind. Both the line and the qr code
 * content bindings call this bind on their leftContain view, so both included blocks must have
 * this structure.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;

public final class DialogLiveInviteContentTextBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeName;

  /**
   * Private: instances come only from bind, so all six text views are non-null once an object
   * exists.
   */
  private DialogLiveInviteContentTextBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull TextView tvCourse, @NonNull TextView tvCourseName, @NonNull TextView tvTeacher,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTime, @NonNull TextView tvTimeName) {
    this.rootView = rootView;
    this.tvCourse = tvCourse;
    this.tvCourseName = tvCourseName;
    this.tvTeacher = tvTeacher;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
    this.tvTimeName = tvTimeName;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInviteContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInviteContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached. It is added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_live_invite_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInviteContentTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first lookup. If none of the six views existed, the error would name tvCourse,
      // because the checks stop at the first gap.
      id = R.id.tvCourse;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Checked last: if only tvTimeName is missing, the first five lookups succeed and the throw
      // names tvTimeName.
      id = R.id.tvTimeName;
      TextView tvTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeName == null) {
        break missingId;
      }

      // The cast requires an AutoConstraintLayout. An included leftContain with another root type
      // fails here with ClassCastException, even when all six text views exist.
      return new DialogLiveInviteContentTextBinding((AutoConstraintLayout) rootView, tvCourse,
          tvCourseName, tvTeacher, tvTeacherName, tvTime, tvTimeName);
    }
    // getResourceName returns the package-qualified name in the form package:id/entry, so the
    // message shows which package's layout lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
