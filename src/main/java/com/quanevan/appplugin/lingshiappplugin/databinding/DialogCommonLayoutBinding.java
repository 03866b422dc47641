/*
 * Wraps the dialog_common_layout view tree in an object whose public fields reference its titled
 * dialog pieces: title, close button, three text buttons, an image-and-text button, a content
 * ViewStub and their containers. Either inflate method creates the tree and hands its root to
 * bind, which resolves every required id beneath that root and passes the results to the private
 * constructor. The instance only holds references, so every field points into the same hierarchy
 * that getRoot returns. If any id cannot be found, bind throws instead of returning a partly
 * filled binding.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class DialogCommonLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as commonDialogRoot, because
   * bind passes the root view for both.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout commentDialogParent;

  @NonNull
  public final View commonDialogBlank;

  @NonNull
  public final AutoLinearLayout commonDialogButtonContent;

  @NonNull
  public final ColorFiltButton commonDialogClose;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from its parent, so this
   * reference then points at a detached view rather than the inflated content.
   */
  @NonNull
  public final ViewStub commonDialogContent;

  @NonNull
  public final AutoLinearLayout commonDialogImgBtn;

  @NonNull
  public final ColorFiltButton commonDialogLeftButton;

  @NonNull
  public final ColorFiltButton commonDialogLongButton;

  @NonNull
  public final ColorFiltButton commonDialogRightButton;

  /**
   * Not found by id. bind casts the root view into this field, so it always equals getRoot().
   */
  @NonNull
  public final AutoRelativeLayout commonDialogRoot;

  @NonNull
  public final TextView commonDialogTitle;

  @NonNull
  public final AutoLinearLayout dialogLayout;

  @NonNull
  public final ImageView ivBtnIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBtnText;

  private DialogCommonLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout commentDialogParent, @NonNull View commonDialogBlank,
      @NonNull AutoLinearLayout commonDialogButtonContent,
      @NonNull ColorFiltButton commonDialogClose, @NonNull ViewStub commonDialogContent,
      @NonNull AutoLinearLayout commonDialogImgBtn,
      @NonNull ColorFiltButton commonDialogLeftButton,
      @NonNull ColorFiltButton commonDialogLongButton,
      @NonNull ColorFiltButton commonDialogRightButton,
      @NonNull AutoRelativeLayout commonDialogRoot, @NonNull TextView commonDialogTitle,
      @NonNull AutoLinearLayout dialogLayout, @NonNull ImageView ivBtnIcon, @NonNull View line,
      @NonNull TextView tvBtnText) {
    this.rootView = rootView;
    this.commentDialogParent = commentDialogParent;
    this.commonDialogBlank = commonDialogBlank;
    this.commonDialogButtonContent = commonDialogButtonContent;
    this.commonDialogClose = commonDialogClose;
    this.commonDialogContent = commonDialogContent;
    this.commonDialogImgBtn = commonDialogImgBtn;
    this.commonDialogLeftButton = commonDialogLeftButton;
    this.commonDialogLongButton = commonDialogLongButton;
    this.commonDialogRightButton = commonDialogRightButton;
    this.commonDialogRoot = commonDialogRoot;
    this.commonDialogTitle = commonDialogTitle;
    this.dialogLayout = dialogLayout;
    this.ivBtnIcon = ivBtnIcon;
    this.line = line;
    this.tvBtnText = tvBtnText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from a parent, so the
    // layout root's own layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params are created for the root, and attaching is
    // done separately with addView. Passing true with a null parent reaches addView on null and
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first view
    // that was not found. The success path returns from inside the block, so the code after the
    // block runs only on a failed lookup. Lookups run in the order written, and only the first
    // missing id is reported.
    missingId: {
      id = R.id.comment_dialog_parent;
      AutoRelativeLayout commentDialogParent = ViewBindings.findChildViewById(rootView, id);
      if (commentDialogParent == null) {
        break missingId;
      }

      id = R.id.common_dialog_blank;
      View commonDialogBlank = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogBlank == null) {
        break missingId;
      }

      id = R.id.common_dialog_button_content;
      AutoLinearLayout commonDialogButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogButtonContent == null) {
        break missingId;
      }

      id = R.id.common_dialog_close;
      ColorFiltButton commonDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogClose == null) {
        break missingId;
      }

      id = R.id.common_dialog_content;
      ViewStub commonDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogContent == null) {
        break missingId;
      }

      id = R.id.common_dialog_img_btn;
      AutoLinearLayout commonDialogImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogImgBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_left_button;
      ColorFiltButton commonDialogLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogLeftButton == null) {
        break missingId;
      }

      id = R.id.common_dialog_long_button;
      ColorFiltButton commonDialogLongButton = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogLongButton == null) {
        break missingId;
      }

      id = R.id.common_dialog_right_button;
      ColorFiltButton commonDialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogRightButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not an AutoRelativeLayout fails
      // here with ClassCastException, not with the missing-view message.
      AutoRelativeLayout commonDialogRoot = (AutoRelativeLayout) rootView;

      id = R.id.common_dialog_title;
      TextView commonDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      AutoLinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_btn_icon;
      ImageView ivBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      // The same cast root fills both rootView and commonDialogRoot, so the constructor receives
      // one object twice.
      return new DialogCommonLayoutBinding((AutoRelativeLayout) rootView, commentDialogParent,
          commonDialogBlank, commonDialogButtonContent, commonDialogClose, commonDialogContent,
          commonDialogImgBtn, commonDialogLeftButton, commonDialogLongButton,
          commonDialogRightButton, commonDialogRoot, commonDialogTitle, dialogLayout, ivBtnIcon,
          line, tvBtnText);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing title gives a
    // message ending in "id/common_dialog_title" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
