/*
 * Binds the views of the my_profile_progress_layout resource to typed fields, so callers can reach
 * them without repeated lookups. Each inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by ID in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that carries that ID's resource name. When all
 * twenty-nine lookups succeed, the private constructor stores the root and every child as final
 * fields, so a returned binding never holds a missing view. getRoot hands back the root for
 * attaching or display.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class MyProfileProgressLayoutBinding implements ViewBinding {
  /**
   * Typed as AutoConstraintLayout because bind casts the given view to that type; a root of any
   * other type fails that cast with ClassCastException, which happens only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final AutoConstraintLayout rootView;

  /**
   * bar1 to bar5 are five AutoRelativeLayout children found under the IDs bar1 to bar5.
   */
  @NonNull
  public final AutoRelativeLayout bar1;

  @NonNull
  public final AutoRelativeLayout bar2;

  @NonNull
  public final AutoRelativeLayout bar3;

  @NonNull
  public final AutoRelativeLayout bar4;

  @NonNull
  public final AutoRelativeLayout bar5;

  /**
   * ivCurrent1 to ivCurrent5 come from the IDs iv_current_1 to iv_current_5; the field names are
   * the IDs camel-cased with the underscores dropped.
   */
  @NonNull
  public final ImageView ivCurrent1;

  @NonNull
  public final ImageView ivCurrent2;

  @NonNull
  public final ImageView ivCurrent3;

  @NonNull
  public final ImageView ivCurrent4;

  @NonNull
  public final ImageView ivCurrent5;

  /**
   * ivNo1 to ivNo5 come from the IDs iv_no_1 to iv_no_5 by the same renaming.
   */
  @NonNull
  public final ImageView ivNo1;

  @NonNull
  public final ImageView ivNo2;

  @NonNull
  public final ImageView ivNo3;

  @NonNull
  public final ImageView ivNo4;

  @NonNull
  public final ImageView ivNo5;

  /**
   * Only four progress bars exist, progress_bar1 to progress_bar4, while the bar, ivCurrent, ivNo
   * and tv groups each run to five.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Text fields pair by number: tv1 comes from the ID tv1, and tv11 comes from the ID tv1_1, not
   * from an eleventh view; tv21, tv31, tv41 and tv51 follow the same pattern.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv51;

  /**
   * Stores references only and does no checks of its own; it relies on bind having already
   * rejected every null, which is what makes the NonNull annotations on the fields hold.
   */
  private MyProfileProgressLayoutBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutoRelativeLayout bar1, @NonNull AutoRelativeLayout bar2,
      @NonNull AutoRelativeLayout bar3, @NonNull AutoRelativeLayout bar4,
      @NonNull AutoRelativeLayout bar5, @NonNull ImageView ivCurrent1,
      @NonNull ImageView ivCurrent2, @NonNull ImageView ivCurrent3, @NonNull ImageView ivCurrent4,
      @NonNull ImageView ivCurrent5, @NonNull ImageView ivNo1, @NonNull ImageView ivNo2,
      @NonNull ImageView ivNo3, @NonNull ImageView ivNo4, @NonNull ImageView ivNo5,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar4, @NonNull TextView tv1,
      @NonNull TextView tv11, @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv3,
      @NonNull TextView tv31, @NonNull TextView tv4, @NonNull TextView tv41, @NonNull TextView tv5,
      @NonNull TextView tv51) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.ivCurrent1 = ivCurrent1;
    this.ivCurrent2 = ivCurrent2;
    this.ivCurrent3 = ivCurrent3;
    this.ivCurrent4 = ivCurrent4;
    this.ivCurrent5 = ivCurrent5;
    this.ivNo1 = ivNo1;
    this.ivNo2 = ivNo2;
    this.ivNo3 = ivNo3;
    this.ivNo4 = ivNo4;
    this.ivNo5 = ivNo5;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv3 = tv3;
    this.tv31 = tv31;
    this.tv4 = tv4;
    this.tv41 = tv41;
    this.tv5 = tv5;
    this.tv51 = tv51;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static MyProfileProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the inflater can build layout params for it, but attach is always
   * false; the root is then added by hand when attachToParent is true, and bind runs after that.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static MyProfileProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_profile_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileProgressLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step sets id before it searches, so a break leaves the missing ID in id. For example,
    // if bar1 and bar2 exist but bar3 does not, id ends as R.id.bar3 and no later ID is checked.
    missingId: {
      id = R.id.bar1;
      AutoRelativeLayout bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      AutoRelativeLayout bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      AutoRelativeLayout bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      AutoRelativeLayout bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar5;
      AutoRelativeLayout bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.iv_current_1;
      ImageView ivCurrent1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent1 == null) {
        break missingId;
      }

      id = R.id.iv_current_2;
      ImageView ivCurrent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent2 == null) {
        break missingId;
      }

      id = R.id.iv_current_3;
      ImageView ivCurrent3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent3 == null) {
        break missingId;
      }

      id = R.id.iv_current_4;
      ImageView ivCurrent4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent4 == null) {
        break missingId;
      }

      id = R.id.iv_current_5;
      ImageView ivCurrent5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent5 == null) {
        break missingId;
      }

      id = R.id.iv_no_1;
      ImageView ivNo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNo1 == null) {
        break missingId;
      }

      id = R.id.iv_no_2;
      ImageView ivNo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNo2 == null) {
        break missingId;
      }

      id = R.id.iv_no_3;
      ImageView ivNo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNo3 == null) {
        break missingId;
      }

      id = R.id.iv_no_4;
      ImageView ivNo4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNo4 == null) {
        break missingId;
      }

      id = R.id.iv_no_5;
      ImageView ivNo5 = ViewBindings.findChildViewById(rootView, id);
      if (ivNo5 == null) {
        break missingId;
      }

      id = R.id.progress_bar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progress_bar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progress_bar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progress_bar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv1_1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv2_1;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv3_1;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv4_1;
      TextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv5_1;
      TextView tv51 = ViewBindings.findChildViewById(rootView, id);
      if (tv51 == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups found a view; the cast of rootView is the last
      // check.
      return new MyProfileProgressLayoutBinding((AutoConstraintLayout) rootView, bar1, bar2, bar3,
          bar4, bar5, ivCurrent1, ivCurrent2, ivCurrent3, ivCurrent4, ivCurrent5, ivNo1, ivNo2,
          ivNo3, ivNo4, ivNo5, progressBar1, progressBar2, progressBar3, progressBar4, tv1, tv11,
          tv2, tv21, tv3, tv31, tv4, tv41, tv5, tv51);
    }
    // Turns the numeric ID into its resource name for the message; getResourceName itself throws
    // Resources.NotFoundException if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
