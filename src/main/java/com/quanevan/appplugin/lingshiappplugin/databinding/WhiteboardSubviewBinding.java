/*
 * Binds the whiteboard_subview layout: an AutoRelativeLayout root with a ColorFiltImageView
 * button, a FrameLayout container and a ProgressBar. inflate builds the tree and passes it to
 * bind. bind looks the three children up in that order and builds the binding only if all of them
 * exist. The first missing one ends the lookup with a NullPointerException carrying its resource
 * name. The binding holds plain references and does not change the state of any view.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class WhiteboardSubviewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFiltImageView liveBeginLiveInWbBtn;

  /**
   * Typed as FrameLayout, a ViewGroup, so callers can add child views into it directly.
   */
  @NonNull
  public final FrameLayout whiteboardContainer;

  @NonNull
  public final ProgressBar whiteboardLoadingPbar;

  private WhiteboardSubviewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFiltImageView liveBeginLiveInWbBtn,
      @NonNull FrameLayout whiteboardContainer, @NonNull ProgressBar whiteboardLoadingPbar) {
    this.rootView = rootView;
    this.liveBeginLiveInWbBtn = liveBeginLiveInWbBtn;
    this.whiteboardContainer = whiteboardContainer;
    this.whiteboardLoadingPbar = whiteboardLoadingPbar;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteboardSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params during inflation. Attaching is done
    // afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.whiteboard_subview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardSubviewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the exception message.
    int id;
    missingId: {
      id = R.id.live_begin_live_in_wb_btn;
      ColorFiltImageView liveBeginLiveInWbBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveBeginLiveInWbBtn == null) {
        break missingId;
      }

      id = R.id.whiteboard_container;
      FrameLayout whiteboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardContainer == null) {
        break missingId;
      }

      // For example, if both whiteboard_container and whiteboard_loading_pbar are absent, the
      // break at whiteboard_container fires first and this lookup never runs.
      id = R.id.whiteboard_loading_pbar;
      ProgressBar whiteboardLoadingPbar = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardLoadingPbar == null) {
        break missingId;
      }

      return new WhiteboardSubviewBinding((AutoRelativeLayout) rootView, liveBeginLiveInWbBtn,
          whiteboardContainer, whiteboardLoadingPbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
