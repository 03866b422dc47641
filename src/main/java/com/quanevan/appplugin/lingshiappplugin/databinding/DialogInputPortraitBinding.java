/*
 * Inflates the dialog_input_portrait layout, or wraps a root that is already inflated, and exposes
 * that root and seven of its descendants as typed final fields. Both inflate overloads end in
 * bind. bind looks up each child by id under the root, stops at the first one it cannot find and
 * throws an exception naming it. When every lookup succeeds, bind passes all the references to the
 * private constructor, and they never change after that.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class DialogInputPortraitBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to AutoRelativeLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout dialogCentent;

  @NonNull
  public final AutoLinearLayout dialogInput;

  @NonNull
  public final ColorFiltButton dialogInputAccept;

  @NonNull
  public final ColorFiltButton dialogInputCancel;

  @NonNull
  public final EditText dialogInputEdit;

  @NonNull
  public final View line;

  @NonNull
  public final TextView mdialogTitleTv;

  /**
   * Private, so an instance exists only after bind has found a non-null view for every field.
   */
  private DialogInputPortraitBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout dialogCentent, @NonNull AutoLinearLayout dialogInput,
      @NonNull ColorFiltButton dialogInputAccept, @NonNull ColorFiltButton dialogInputCancel,
      @NonNull EditText dialogInputEdit, @NonNull View line, @NonNull TextView mdialogTitleTv) {
    this.rootView = rootView;
    this.dialogCentent = dialogCentent;
    this.dialogInput = dialogInput;
    this.dialogInputAccept = dialogInputAccept;
    this.dialogInputCancel = dialogInputCancel;
    this.dialogInputEdit = dialogInputEdit;
    this.line = line;
    this.mdialogTitleTv = mdialogTitleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new root gets no layout params generated
   * from a parent.
   */
  @NonNull
  public static DialogInputPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without adding it; the add happens in the next step.
    View root = inflater.inflate(R.layout.dialog_input_portrait, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root is added, so a layout that lacks an id throws even though the root
    // already sits in parent.
    return bind(root);
  }

  @NonNull
  public static DialogInputPortraitBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block and skips the return, and the lookups stop there, so
    // only the first missing id is reported. For example, if dialog_input_edit is absent, id still
    // holds R.id.dialog_input_edit when control reaches the throw, and the line and title lookups
    // never run.
    missingId: {
      id = R.id.dialog_centent;
      AutoLinearLayout dialogCentent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCentent == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      AutoLinearLayout dialogInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_input_accept;
      ColorFiltButton dialogInputAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputAccept == null) {
        break missingId;
      }

      id = R.id.dialog_input_cancel;
      ColorFiltButton dialogInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_edit;
      EditText dialogInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputEdit == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mdialog_title_tv;
      TextView mdialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mdialogTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AutoRelativeLayout, even when all
      // children were found.
      return new DialogInputPortraitBinding((AutoRelativeLayout) rootView, dialogCentent,
          dialogInput, dialogInputAccept, dialogInputCancel, dialogInputEdit, line, mdialogTitleTv);
    }
    // Reached only through a break, because the success path has already returned; getResourceName
    // turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
