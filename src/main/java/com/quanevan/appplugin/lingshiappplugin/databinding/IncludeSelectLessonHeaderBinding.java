/*
 * Binds the select-lesson header layout, whose AutoLinearLayout root carries a switch title
 * TextView and off and on TextViews. inflate creates the view tree and hands it to bind. bind
 * resolves the three TextViews by id in order and throws a NullPointerException naming the first
 * one that is absent. The root appears twice in the binding: once as getRoot() and once as the
 * llSelectLessonSwitchLayout field.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class IncludeSelectLessonHeaderBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout llSelectLessonSwitchLayout;

  @NonNull
  public final TextView switchTitle;

  @NonNull
  public final TextView tvSwitchOff;

  @NonNull
  public final TextView tvSwitchOn;

  /**
   * bind passes the same object as rootView and llSelectLessonSwitchLayout, so any change made
   * through one is seen through the other.
   */
  private IncludeSelectLessonHeaderBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout llSelectLessonSwitchLayout, @NonNull TextView switchTitle,
      @NonNull TextView tvSwitchOff, @NonNull TextView tvSwitchOn) {
    this.rootView = rootView;
    this.llSelectLessonSwitchLayout = llSelectLessonSwitchLayout;
    this.switchTitle = switchTitle;
    this.tvSwitchOff = tvSwitchOff;
    this.tvSwitchOn = tvSwitchOn;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelectLessonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelectLessonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent, while parent still
    // supplies layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_select_lesson_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSelectLessonHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The switch layout is the root itself, so it is cast here without any id lookup. A root
      // that is not an AutoLinearLayout throws ClassCastException before any child is checked.
      AutoLinearLayout llSelectLessonSwitchLayout = (AutoLinearLayout) rootView;

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_off;
      TextView tvSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOff == null) {
        break missingId;
      }

      id = R.id.tv_switch_on;
      TextView tvSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOn == null) {
        break missingId;
      }

      return new IncludeSelectLessonHeaderBinding((AutoLinearLayout) rootView,
          llSelectLessonSwitchLayout, switchTitle, tvSwitchOff, tvSwitchOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
