/*
 * Binds the default_title_layout resource: a ColorFiltImageView, an AutoRelativeLayout group and
 * two TextViews beneath an AutoRelativeLayout root. inflate creates the tree and hands its root to
 * bind. bind looks up the four ids in the order the fields are declared, then either builds the
 * binding or throws a NullPointerException naming the first missing id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

/**
 * 默认页面标题栏
 */
public final class DefaultTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView activityCloseBtn;

  @NonNull
  public final AutoRelativeLayout activityCloseGroupLayout;

  @NonNull
  public final TextView activityCloseTv;

  @NonNull
  public final TextView headerBaseTitleBar;

  /**
   * Parameters arrive in the same order bind looks them up, and each is stored unchanged.
   */
  private DefaultTitleLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView activityCloseBtn,
      @NonNull AutoRelativeLayout activityCloseGroupLayout, @NonNull TextView activityCloseTv,
      @NonNull TextView headerBaseTitleBar) {
    this.rootView = rootView;
    this.activityCloseBtn = activityCloseBtn;
    this.activityCloseGroupLayout = activityCloseGroupLayout;
    this.activityCloseTv = activityCloseTv;
    this.headerBaseTitleBar = headerBaseTitleBar;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for building the root's layout params. Attaching stays false
    // so the inflater returns the layout root, which bind requires.
    View root = inflater.inflate(R.layout.default_title_layout, parent, false);
    // Setting attachToParent with a null parent fails here, since addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTitleLayoutBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // If activity_close_btn is found but activity_close_group_layout is missing, id still holds
      // the second id when the block breaks, and that name goes into the message.
      id = R.id.activity_close_btn;
      ColorFiltImageView activityCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseBtn == null) {
        break missingId;
      }

      id = R.id.activity_close_group_layout;
      AutoRelativeLayout activityCloseGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseGroupLayout == null) {
        break missingId;
      }

      id = R.id.activity_close_tv;
      TextView activityCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseTv == null) {
        break missingId;
      }

      id = R.id.header_base_title_bar;
      TextView headerBaseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBaseTitleBar == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeeded, so an AutoRelativeLayout root is
      // required only for trees that contain every child.
      return new DefaultTitleLayoutBinding((AutoRelativeLayout) rootView, activityCloseBtn,
          activityCloseGroupLayout, activityCloseTv, headerBaseTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
