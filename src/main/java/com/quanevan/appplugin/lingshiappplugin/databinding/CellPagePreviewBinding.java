/*
 * Binds the page-preview cell layout, an AutoConstraintLayout root with one required ImageView for
 * the photo preview. inflate creates the tree and passes it to bind, which either returns the
 * binding or throws a NullPointerException naming the missing image view's id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;

public final class CellPagePreviewBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhotoPreview;

  /**
   * Private, so the only instances come from bind after a successful lookup.
   */
  private CellPagePreviewBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull ImageView ivPhotoPreview) {
    this.rootView = rootView;
    this.ivPhotoPreview = ivPhotoPreview;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the optional parent only gives layout parameters. The caller's
    // attach request is applied below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_page_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one required child exists, so a failure here always names iv_photo_preview.
      id = R.id.iv_photo_preview;
      ImageView ivPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPreview == null) {
        break missingId;
      }

      // The root must be an AutoConstraintLayout for this cast to succeed.
      return new CellPagePreviewBinding((AutoConstraintLayout) rootView, ivPhotoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
