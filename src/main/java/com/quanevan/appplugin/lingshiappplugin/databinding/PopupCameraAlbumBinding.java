/*
 * Wraps the popup_camera_album layout, exposing its content container and its camera, gallery and
 * cancel text views as typed fields. Inflation and binding are the same as in the other bindings:
 * inflate creates the tree, and bind looks up each child by ID in a fixed order, failing on the
 * first one that is missing. The root frame appears twice, as the private root returned by getRoot
 * and as the public flRoot, so both name one object.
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

public final class PopupCameraAlbumBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * Same object as rootView and the value getRoot returns; it is the root itself, not a child
   * found by ID.
   */
  @NonNull
  public final AutoFrameLayout flRoot;

  @NonNull
  public final AutoLinearLayout layoutContent;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGallery;

  private PopupCameraAlbumBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout flRoot, @NonNull AutoLinearLayout layoutContent,
      @NonNull TextView tvCamera, @NonNull TextView tvCancel, @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.layoutContent = layoutContent;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachment is left to the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_camera_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCameraAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is layout_content, tv_camera, tv_cancel, tv_gallery, and each failure
    // breaks out with id set to the ID that failed, so only the first missing view is reported.
    missingId: {
      // Taken by casting the root rather than by lookup, because the child search does not return
      // the root; this cast runs before any lookup, so a root of the wrong type throws
      // ClassCastException before any missing view is reported.
      AutoFrameLayout flRoot = (AutoFrameLayout) rootView;

      id = R.id.layout_content;
      AutoLinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      return new PopupCameraAlbumBinding((AutoFrameLayout) rootView, flRoot, layoutContent,
          tvCamera, tvCancel, tvGallery);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_gallery gives a
    // message ending in id/tv_gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
