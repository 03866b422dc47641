/*
 * Binds the dialog_input layout, a dialog with a title, an edit field, accept and cancel buttons
 * and a separator. The inflate overloads create the tree and pass its root to bind, which finds
 * seven required children by id and constructs a holder of final references. Any child that is not
 * found aborts binding with an exception that names its id.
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

public final class DialogInputBinding implements ViewBinding {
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

  @NonNull
  public final EditText dialogInputEdit;

  /**
   * Typed as TextView here, whereas the id named line is a plain View in
   * DialogCommonLayoutBinding. Each lookup searches only under its own root, so the shared id name
   * does not mix the two layouts.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final TextView mdialogTitleTv;

  private DialogInputBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogCentent, @NonNull AutoLinearLayout dialogInput,
      @NonNull ColorFiltButton dialogInputAccept, @NonNull ColorFiltButton dialogInputCancel,
      @NonNull EditText dialogInputEdit, @NonNull TextView line, @NonNull TextView mdialogTitleTv) {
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

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so layout params are resolved. The
    // explicit addView then attaches it only when asked, and a null parent with true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so that, on a break, the code after the block knows which
    // view was missing. A complete match returns inside the block and never reaches that code.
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

      // The root is cast here rather than found by id. If the bound view is not an
      // AutoRelativeLayout, this throws ClassCastException after all seven lookups have passed.
      return new DialogInputBinding((AutoRelativeLayout) rootView, dialogCentent, dialogInput,
          dialogInputAccept, dialogInputCancel, dialogInputEdit, line, mdialogTitleTv);
    }
    // Converts the failing numeric id into its resource name for the message. For example, a
    // layout without the edit field yields a message ending in "id/dialog_input_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
