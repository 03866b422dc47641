/*
 * Wraps the switch_layout layout: its AutoLinearLayout root plus a ColorFiltButton, an ImageView
 * and a TextView looked up by id. Bind treats the root itself as llSelectLessonSwitchLayout rather
 * than searching for it. It then checks the three children in order and throws naming the first
 * missing id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

public final class SwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind assigns the root to both.
   */
  @NonNull
  public final AutoLinearLayout llSelectLessonSwitchLayout;

  @NonNull
  public final ColorFiltButton switchIcon;

  @NonNull
  public final ImageView switchNewTag;

  @NonNull
  public final TextView switchTitle;

  private SwitchLayoutBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout llSelectLessonSwitchLayout,
      @NonNull ColorFiltButton switchIcon, @NonNull ImageView switchNewTag,
      @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.llSelectLessonSwitchLayout = llSelectLessonSwitchLayout;
    this.switchIcon = switchIcon;
    this.switchNewTag = switchNewTag;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView is called
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // No lookup happens here. The cast throws ClassCastException before any id check if the root
      // is not an AutoLinearLayout, and since id is still unset, no break can happen at this
      // point.
      AutoLinearLayout llSelectLessonSwitchLayout = (AutoLinearLayout) rootView;

      id = R.id.switch_icon;
      ColorFiltButton switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.switch_new_tag;
      ImageView switchNewTag = ViewBindings.findChildViewById(rootView, id);
      if (switchNewTag == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once as llSelectLessonSwitchLayout.
      return new SwitchLayoutBinding((AutoLinearLayout) rootView, llSelectLessonSwitchLayout,
          switchIcon, switchNewTag, switchTitle);
    }
    // The message names the first of switch_icon, switch_new_tag or switch_title that was not
    // found. getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
