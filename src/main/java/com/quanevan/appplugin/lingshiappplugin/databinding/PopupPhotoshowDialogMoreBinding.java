/*
 * Wraps the popup_photoshow_dialog_more layout, exposing a content container, an inner container
 * and two text views as typed fields. The inflate overloads create the tree and call bind, which
 * resolves each view by ID and builds one immutable instance holding them with the root.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class PopupPhotoshowDialogMoreBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * Found by the app's own R.id.content as a child of the root; it is a separate view from the
   * root frame returned by getRoot.
   */
  @NonNull
  public final AutoLinearLayout content;

  @NonNull
  public final AutoLinearLayout llBgm;

  @NonNull
  public final TextView tvBgm;

  @NonNull
  public final TextView tvBgmName;

  private PopupPhotoshowDialogMoreBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoLinearLayout content, @NonNull AutoLinearLayout llBgm, @NonNull TextView tvBgm,
      @NonNull TextView tvBgmName) {
    this.rootView = rootView;
    this.content = content;
    this.llBgm = llBgm;
    this.tvBgm = tvBgm;
    this.tvBgmName = tvBgmName;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPhotoshowDialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPhotoshowDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that, when attachToParent is true, the root is added to parent
    // exactly once by addView; a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_photoshow_dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPhotoshowDialogMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four IDs are tried in order: content, ll_bgm, tv_bgm, tv_bgm_name. The first null result
    // breaks out with id pointing at that ID, so later views are never looked up.
    missingId: {
      id = R.id.content;
      AutoLinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_bgm;
      AutoLinearLayout llBgm = ViewBindings.findChildViewById(rootView, id);
      if (llBgm == null) {
        break missingId;
      }

      id = R.id.tv_bgm;
      TextView tvBgm = ViewBindings.findChildViewById(rootView, id);
      if (tvBgm == null) {
        break missingId;
      }

      id = R.id.tv_bgm_name;
      TextView tvBgmName = ViewBindings.findChildViewById(rootView, id);
      if (tvBgmName == null) {
        break missingId;
      }

      // The root is cast after all four lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new PopupPhotoshowDialogMoreBinding((AutoFrameLayout) rootView, content, llBgm, tvBgm,
          tvBgmName);
    }
    // Turns the failing ID into its full resource name; if tv_bgm is missing, id is R.id.tv_bgm
    // and the message ends with id/tv_bgm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
