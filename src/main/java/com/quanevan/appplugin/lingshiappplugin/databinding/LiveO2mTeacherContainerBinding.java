/*
 * Wraps the teacher container layout in a typed holder: inflate builds the view tree from the
 * layout resource and passes its root to bind, which finds the time text view by ID and stores it
 * with the root. The root is cast to AutoFrameLayout, so the layout's top element must have that
 * type.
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

public final class LiveO2mTeacherContainerBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final TextView liveO2mTimeTxt;

  private LiveO2mTeacherContainerBinding(@NonNull AutoFrameLayout rootView,
      @NonNull TextView liveO2mTimeTxt) {
    this.rootView = rootView;
    this.liveO2mTimeTxt = liveO2mTimeTxt;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveO2mTeacherContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveO2mTeacherContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view when it reaches bind;
    // attachToParent true then adds it here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_o2m_teacher_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveO2mTeacherContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.live_o2m_time_txt;
      TextView liveO2mTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveO2mTimeTxt == null) {
        break missingId;
      }

      return new LiveO2mTeacherContainerBinding((AutoFrameLayout) rootView, liveO2mTimeTxt);
    }
    // Reached only through break; id still holds the ID of the failed lookup, which is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
