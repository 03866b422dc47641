/*
 * Wraps the color_slate_bg_select layout, keeping its AutoLinearLayout root and direct references
 * to twelve ImageView children. Both inflate overloads create the root and pass it to bind, and
 * bind can also be called on a root the caller already holds. bind looks up every child id in a
 * fixed order and builds the object only after all twelve are found, so each public field is
 * non-null once an instance exists. A missing child stops the lookup at the first gap and is
 * reported as a NullPointerException that names that id.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class ColorSlateBgSelectBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it with its concrete
   * AutoLinearLayout type.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Each of the twelve ImageView fields is set once in the constructor from a successful lookup in
   * bind and is never reassigned.
   */
  @NonNull
  public final ImageView bgSlateColor11;

  @NonNull
  public final ImageView bgSlateColor12;

  @NonNull
  public final ImageView bgSlateColor13;

  @NonNull
  public final ImageView bgSlateColor14;

  @NonNull
  public final ImageView bgSlateColor21;

  @NonNull
  public final ImageView bgSlateColor22;

  @NonNull
  public final ImageView bgSlateColor23;

  @NonNull
  public final ImageView bgSlateColor24;

  @NonNull
  public final ImageView bgSlateColor31;

  @NonNull
  public final ImageView bgSlateColor32;

  @NonNull
  public final ImageView bgSlateColor33;

  @NonNull
  public final ImageView bgSlateColor34;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every lookup has returned non-null.
   */
  private ColorSlateBgSelectBinding(@NonNull AutoLinearLayout rootView,
      @NonNull ImageView bgSlateColor11, @NonNull ImageView bgSlateColor12,
      @NonNull ImageView bgSlateColor13, @NonNull ImageView bgSlateColor14,
      @NonNull ImageView bgSlateColor21, @NonNull ImageView bgSlateColor22,
      @NonNull ImageView bgSlateColor23, @NonNull ImageView bgSlateColor24,
      @NonNull ImageView bgSlateColor31, @NonNull ImageView bgSlateColor32,
      @NonNull ImageView bgSlateColor33, @NonNull ImageView bgSlateColor34) {
    this.rootView = rootView;
    this.bgSlateColor11 = bgSlateColor11;
    this.bgSlateColor12 = bgSlateColor12;
    this.bgSlateColor13 = bgSlateColor13;
    this.bgSlateColor14 = bgSlateColor14;
    this.bgSlateColor21 = bgSlateColor21;
    this.bgSlateColor22 = bgSlateColor22;
    this.bgSlateColor23 = bgSlateColor23;
    this.bgSlateColor24 = bgSlateColor24;
    this.bgSlateColor31 = bgSlateColor31;
    this.bgSlateColor32 = bgSlateColor32;
    this.bgSlateColor33 = bgSlateColor33;
    this.bgSlateColor34 = bgSlateColor34;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSlateBgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSlateBgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false: parent, when given, only supplies layout params, and attaching
    // happens below as a separate step. parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.color_slate_bg_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSlateBgSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.bg_slate_color_11;
      // findChildViewById searches below rootView, so the root's own id cannot satisfy this
      // lookup. A root that is not a ViewGroup yields null here and goes straight to the error
      // path.
      ImageView bgSlateColor11 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor11 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_12;
      ImageView bgSlateColor12 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor12 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_13;
      ImageView bgSlateColor13 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor13 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_14;
      ImageView bgSlateColor14 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor14 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_21;
      ImageView bgSlateColor21 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor21 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_22;
      ImageView bgSlateColor22 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor22 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_23;
      ImageView bgSlateColor23 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor23 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_24;
      ImageView bgSlateColor24 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor24 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_31;
      ImageView bgSlateColor31 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor31 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_32;
      ImageView bgSlateColor32 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor32 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_33;
      ImageView bgSlateColor33 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor33 == null) {
        break missingId;
      }

      id = R.id.bg_slate_color_34;
      ImageView bgSlateColor34 = ViewBindings.findChildViewById(rootView, id);
      if (bgSlateColor34 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not an AutoLinearLayout.
      return new ColorSlateBgSelectBinding((AutoLinearLayout) rootView, bgSlateColor11,
          bgSlateColor12, bgSlateColor13, bgSlateColor14, bgSlateColor21, bgSlateColor22,
          bgSlateColor23, bgSlateColor24, bgSlateColor31, bgSlateColor32, bgSlateColor33,
          bgSlateColor34);
    }
    // For example, if bg_slate_color_23 is absent, the six earlier lookups succeed, the break
    // leaves id at R.id.bg_slate_color_23, and that id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
