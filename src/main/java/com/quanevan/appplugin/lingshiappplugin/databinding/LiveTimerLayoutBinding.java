/*
 * Binds the four required children of the live_timer_layout resource, whose root is an
 * AutoCardView, to final fields. inflate builds the tree and hands its root to bind. bind looks up
 * each ID in order, stops at the first one that is missing, and throws a NullPointerException
 * carrying that ID's resource name.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoCardView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.X5WebView;

/**
 * A view binding for the {@code live_timer_layout} Android layout resource.
 */
public final class LiveTimerLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoCardView rootView;

  @NonNull
  public final AutoFrameLayout aflTimerHeadBar;

  @NonNull
  public final TextView tvTimerClose;

  @NonNull
  public final TextView tvTimerTitle;

  @NonNull
  public final X5WebView wvTimer;

  private LiveTimerLayoutBinding(@NonNull AutoCardView rootView,
      @NonNull AutoFrameLayout aflTimerHeadBar, @NonNull TextView tvTimerClose,
      @NonNull TextView tvTimerTitle, @NonNull X5WebView wvTimer) {
    this.rootView = rootView;
    this.aflTimerHeadBar = aflTimerHeadBar;
    this.tvTimerClose = tvTimerClose;
    this.tvTimerTitle = tvTimerTitle;
    this.wvTimer = wvTimer;
  }

  @Override
  @NonNull
  public AutoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. Adding it to the parent is
    // done separately when attachToParent is true.
    View root = inflater.inflate(R.layout.live_timer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTimerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and falls through to the error path. id then
    // holds whichever lookup failed first, in the order afl_timer_head_bar, tv_timer_close,
    // tv_timer_title, wv_timer.
    missingId: {
      id = R.id.afl_timer_head_bar;
      AutoFrameLayout aflTimerHeadBar = ViewBindings.findChildViewById(rootView, id);
      if (aflTimerHeadBar == null) {
        break missingId;
      }

      id = R.id.tv_timer_close;
      TextView tvTimerClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerClose == null) {
        break missingId;
      }

      id = R.id.tv_timer_title;
      TextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      id = R.id.wv_timer;
      // The generic return of findChildViewById is cast implicitly to X5WebView here. A view with
      // this ID of another type throws ClassCastException instead of the missing-ID error.
      X5WebView wvTimer = ViewBindings.findChildViewById(rootView, id);
      if (wvTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not an AutoCardView, which getRoot's
      // return type requires.
      return new LiveTimerLayoutBinding((AutoCardView) rootView, aflTimerHeadBar, tvTimerClose,
          tvTimerTitle, wvTimer);
    }
    // Only reached after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
