/*
 * Gives typed access to the dialog_seach layout: a text field, two buttons, a custom menu view and
 * the surrounding layouts. Each inflate overload builds the view tree and passes its root to bind.
 * bind resolves the eight children by id in alphabetical order of id name. It returns a binding
 * only if all are found, and otherwise throws a NullPointerException that names the first missing
 * id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerOtherStyleView;

public final class DialogSeachBinding implements ViewBinding {
  /**
   * Typed as AutoRelativeLayout so getRoot returns it without a cast. bind enforces that type with
   * a cast on the view it receives.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout dialogCentent;

  @NonNull
  public final AutoLinearLayout dialogInput;

  @NonNull
  public final ColorFiltButton dialogInputAccept;

  @NonNull
  public final ColorFiltButton dialogInputCancel;

  /**
   * Exposes the EditText itself, so callers read or change its text directly through this field;
   * the binding keeps no copy of the content.
   */
  @NonNull
  public final EditText dialogInputEdit;

  /**
   * Typed as the custom SheetMenuControllerOtherStyleView. Any other view class carrying
   * dialog_spinner makes bind throw ClassCastException at this lookup.
   */
  @NonNull
  public final SheetMenuControllerOtherStyleView dialogSpinner;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView mdialogTitleTv;

  private DialogSeachBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogCentent, @NonNull AutoLinearLayout dialogInput,
      @NonNull ColorFiltButton dialogInputAccept, @NonNull ColorFiltButton dialogInputCancel,
      @NonNull EditText dialogInputEdit, @NonNull SheetMenuControllerOtherStyleView dialogSpinner,
      @NonNull TextView line, @NonNull TextView mdialogTitleTv) {
    this.rootView = rootView;
    this.dialogCentent = dialogCentent;
    this.dialogInput = dialogInput;
    this.dialogInputAccept = dialogInputAccept;
    this.dialogInputCancel = dialogInputCancel;
    this.dialogInputEdit = dialogInputEdit;
    this.dialogSpinner = dialogSpinner;
    this.line = line;
    this.mdialogTitleTv = mdialogTitleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than parent, which bind requires, while
    // parent only shapes its layout params. attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_seach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeachBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the block with id still on the failed view. For example, a
    // layout without dialog_input_edit stops there, and dialog_spinner is never looked up.
    missingId: {
      id = R.id.dialog_centent;
      AutoRelativeLayout dialogCentent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.dialog_spinner;
      SheetMenuControllerOtherStyleView dialogSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpinner == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mdialog_title_tv;
      TextView mdialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mdialogTitleTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast throws ClassCastException if
      // the inflated layout's root is not an AutoRelativeLayout.
      return new DialogSeachBinding((AutoRelativeLayout) rootView, dialogCentent, dialogInput,
          dialogInputAccept, dialogInputCancel, dialogInputEdit, dialogSpinner, line,
          mdialogTitleTv);
    }
    // getResourceName expands the failed id into its full package:type/entry name, so the message
    // shows which view is missing. It throws its own exception if the id is absent from these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
