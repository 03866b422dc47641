/*
 * Binds the main layout, R.layout.activity_main, to three typed child views under a LinearLayout
 * root. It follows the same path as the other bindings: inflate creates the tree, bind checks each
 * required ID in order, and the private constructor stores the references.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;

public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splashIv;

  @NonNull
  public final ImageView splashIvBg;

  @NonNull
  public final RecyclerView stuTimetableRc;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView splashIv,
      @NonNull ImageView splashIvBg, @NonNull RecyclerView stuTimetableRc) {
    this.rootView = rootView;
    this.splashIv = splashIv;
    this.splashIvBg = splashIvBg;
    this.stuTimetableRc = stuTimetableRc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the inflated root, not the parent, reaches bind; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run splash_iv, splash_iv_bg, then stu_timetable_rc; the first one absent breaks out
    // with id still set to it, and the remaining lookups are skipped.
    missingId: {
      id = R.id.splash_iv;
      ImageView splashIv = ViewBindings.findChildViewById(rootView, id);
      if (splashIv == null) {
        break missingId;
      }

      id = R.id.splash_iv_bg;
      ImageView splashIvBg = ViewBindings.findChildViewById(rootView, id);
      if (splashIvBg == null) {
        break missingId;
      }

      id = R.id.stu_timetable_rc;
      RecyclerView stuTimetableRc = ViewBindings.findChildViewById(rootView, id);
      if (stuTimetableRc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, splashIv, splashIvBg,
          stuTimetableRc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
