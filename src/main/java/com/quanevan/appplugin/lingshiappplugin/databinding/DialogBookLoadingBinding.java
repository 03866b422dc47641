/*
 * Binds the loading dialog layout. bind resolves an ImageView and a TextView by ID and exposes the
 * root a second time as dialogLayout. As a result, getRoot() and dialogLayout refer to the same
 * AutoLinearLayout instance.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class DialogBookLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView bookLoading;

  /**
   * This is the same object that getRoot() returns; it is never searched for by ID.
   */
  @NonNull
  public final AutoLinearLayout dialogLayout;

  @NonNull
  public final TextView loadingProgres;

  private DialogBookLoadingBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView bookLoading, @NonNull AutoLinearLayout dialogLayout,
      @NonNull TextView loadingProgres) {
    this.rootView = rootView;
    this.bookLoading = bookLoading;
    this.dialogLayout = dialogLayout;
    this.loadingProgres = loadingProgres;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_book_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_loading;
      ImageView bookLoading = ViewBindings.findChildViewById(rootView, id);
      if (bookLoading == null) {
        break missingId;
      }

      // Taken from the root directly rather than looked up, so it can never trigger the missing-ID
      // exception. The cast throws ClassCastException if the root is not an AutoLinearLayout.
      AutoLinearLayout dialogLayout = (AutoLinearLayout) rootView;

      // id is reassigned only now, so if loading_progres is missing, the message names it rather
      // than book_loading.
      id = R.id.loading_progres;
      TextView loadingProgres = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgres == null) {
        break missingId;
      }

      return new DialogBookLoadingBinding((AutoLinearLayout) rootView, bookLoading, dialogLayout,
          loadingProgres);
    }
    // Reached only when one of the two lookups returned null; id holds that view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
