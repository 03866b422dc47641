/*
 * Maps the layout_opw_navigation layout onto typed fields: two arrow images, two
 * AutoConstraintLayout sections, and two plain View references for recycler_left and
 * recycler_right. inflate builds the tree from that layout and hands the root to bind. bind
 * resolves the six children in the order they are declared and stops at the first one missing.
 * Because the recycler entries are typed only as View, callers get no list-specific methods unless
 * they cast. The holder cannot change after it is built and stores nothing but these references.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;

public final class LayoutOpwNavigationBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ImageView courseArowFlag;

  @NonNull
  public final ImageView courseArowFlagRight;

  @NonNull
  public final AutoConstraintLayout lessonFlowContext;

  @NonNull
  public final AutoConstraintLayout lessonFlowHeader;

  /**
   * Only View methods are reachable through this field. Any behavior of a more specific view class
   * needs an explicit cast by the caller, and that cast fails if the layout declares a different
   * class.
   */
  @NonNull
  public final View recyclerLeft;

  @NonNull
  public final View recyclerRight;

  private LayoutOpwNavigationBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull ImageView courseArowFlag, @NonNull ImageView courseArowFlagRight,
      @NonNull AutoConstraintLayout lessonFlowContext,
      @NonNull AutoConstraintLayout lessonFlowHeader, @NonNull View recyclerLeft,
      @NonNull View recyclerRight) {
    this.rootView = rootView;
    this.courseArowFlag = courseArowFlag;
    this.courseArowFlagRight = courseArowFlagRight;
    this.lessonFlowContext = lessonFlowContext;
    this.lessonFlowHeader = lessonFlowHeader;
    this.recyclerLeft = recyclerLeft;
    this.recyclerRight = recyclerRight;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpwNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpwNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_opw_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpwNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break carries the id of the first missing child
    // out of the block. For example, if lesson_flow_context is absent, the two arrow images were
    // already found and the message names lesson_flow_context, while lesson_flow_header and both
    // recycler views are never searched.
    missingId: {
      id = R.id.course_arow_flag;
      ImageView courseArowFlag = ViewBindings.findChildViewById(rootView, id);
      if (courseArowFlag == null) {
        break missingId;
      }

      id = R.id.course_arow_flag_right;
      ImageView courseArowFlagRight = ViewBindings.findChildViewById(rootView, id);
      if (courseArowFlagRight == null) {
        break missingId;
      }

      id = R.id.lesson_flow_context;
      AutoConstraintLayout lessonFlowContext = ViewBindings.findChildViewById(rootView, id);
      if (lessonFlowContext == null) {
        break missingId;
      }

      id = R.id.lesson_flow_header;
      AutoConstraintLayout lessonFlowHeader = ViewBindings.findChildViewById(rootView, id);
      if (lessonFlowHeader == null) {
        break missingId;
      }

      id = R.id.recycler_left;
      View recyclerLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeft == null) {
        break missingId;
      }

      id = R.id.recycler_right;
      View recyclerRight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRight == null) {
        break missingId;
      }

      // All six lookups succeeded by this point, so every view handed to the constructor is
      // non-null, as the @NonNull markers require. The cast here needs the root itself to be an
      // AutoConstraintLayout.
      return new LayoutOpwNavigationBinding((AutoConstraintLayout) rootView, courseArowFlag,
          courseArowFlagRight, lessonFlowContext, lessonFlowHeader, recyclerLeft, recyclerRight);
    }
    // Reached only through a break, with id still set to the lookup that failed, so the message
    // reports exactly one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
