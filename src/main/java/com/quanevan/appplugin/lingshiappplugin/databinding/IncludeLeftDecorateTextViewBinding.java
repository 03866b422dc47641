/*
 * Binds the include_left_decorate_text_view layout to a holder for its AutoLinearLayout root and a
 * single required CirclePointView. inflate inflates the layout and passes the root to bind, which
 * looks up circle_point_view and throws if it is missing.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.CirclePointView;

public final class IncludeLeftDecorateTextViewBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final CirclePointView circlePointView;

  /**
   * Private; bind calls it only once circlePointView is non-null.
   */
  private IncludeLeftDecorateTextViewBinding(@NonNull AutoLinearLayout rootView,
      @NonNull CirclePointView circlePointView) {
    this.rootView = rootView;
    this.circlePointView = circlePointView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLeftDecorateTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLeftDecorateTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only if attachToParent is true; a null
    // parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.include_left_decorate_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLeftDecorateTextViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // With a single lookup, the only id that can be reported is circle_point_view.
    missingId: {
      id = R.id.circle_point_view;
      CirclePointView circlePointView = ViewBindings.findChildViewById(rootView, id);
      if (circlePointView == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, or the cast throws ClassCastException.
      return new IncludeLeftDecorateTextViewBinding((AutoLinearLayout) rootView, circlePointView);
    }
    // getResourceName gives the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
