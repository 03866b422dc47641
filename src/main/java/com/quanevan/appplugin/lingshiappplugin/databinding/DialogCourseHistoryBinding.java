/*
 * Binds the dialog_course_history layout, a course-history dialog view with a drawing area, a tip
 * bar, finish and not-finish check boxes, and back and finish actions. The inflate overloads
 * create the view tree and pass its root to bind, which finds each child by id and builds an
 * immutable holder of those references. getRoot and the rl field both return the inflated root,
 * and a required child that is absent stops binding with an exception that names it.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.custom.RAutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFilterTextView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.dialog.RectDrawView;

public final class DialogCourseHistoryBinding implements ViewBinding {
  /**
   * Also passed in as rl, so both expose the single inflated root.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ColorFilterTextView backLive;

  @NonNull
  public final AutoFrameLayout drawView;

  /**
   * finishCb and noFinishCb are two separate CheckBox references. Nothing in this class links
   * their checked states, so any exclusivity between them must be enforced by whoever uses the
   * binding.
   */
  @NonNull
  public final CheckBox finishCb;

  @NonNull
  public final ColorFilterTextView finishCourse;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivPaint;

  @NonNull
  public final CheckBox noFinishCb;

  @NonNull
  public final RectDrawView rectDrawView;

  /**
   * Filled from the root view itself rather than by an id lookup, so it is identical to getRoot().
   */
  @NonNull
  public final AutoRelativeLayout rl;

  @NonNull
  public final RAutoLinearLayout tipShow;

  @NonNull
  public final TextView tvLivePageFinish;

  @NonNull
  public final TextView tvLivePageNoFinish;

  @NonNull
  public final ColorFilterTextView tvTipContent;

  @NonNull
  public final RAutoLinearLayout viewMiddle;

  private DialogCourseHistoryBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ColorFilterTextView backLive, @NonNull AutoFrameLayout drawView,
      @NonNull CheckBox finishCb, @NonNull ColorFilterTextView finishCourse,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView ivPaint,
      @NonNull CheckBox noFinishCb, @NonNull RectDrawView rectDrawView,
      @NonNull AutoRelativeLayout rl, @NonNull RAutoLinearLayout tipShow,
      @NonNull TextView tvLivePageFinish, @NonNull TextView tvLivePageNoFinish,
      @NonNull ColorFilterTextView tvTipContent, @NonNull RAutoLinearLayout viewMiddle) {
    this.rootView = rootView;
    this.backLive = backLive;
    this.drawView = drawView;
    this.finishCb = finishCb;
    this.finishCourse = finishCourse;
    this.image = image;
    this.ivPaint = ivPaint;
    this.noFinishCb = noFinishCb;
    this.rectDrawView = rectDrawView;
    this.rl = rl;
    this.tipShow = tipShow;
    this.tvLivePageFinish = tvLivePageFinish;
    this.tvLivePageNoFinish = tvLivePageNoFinish;
    this.tvTipContent = tvTipContent;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to derive the root's layout params and is told not to
    // attach. Attaching happens below only on request, and a null parent combined with true throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_course_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable records the lookup in progress. Breaking out therefore carries the failing
    // id to the error code after the block, which nothing else can reach because the success path
    // returns inside the block.
    missingId: {
      id = R.id.backLive;
      ColorFilterTextView backLive = ViewBindings.findChildViewById(rootView, id);
      if (backLive == null) {
        break missingId;
      }

      id = R.id.drawView;
      AutoFrameLayout drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.finishCb;
      CheckBox finishCb = ViewBindings.findChildViewById(rootView, id);
      if (finishCb == null) {
        break missingId;
      }

      id = R.id.finishCourse;
      ColorFilterTextView finishCourse = ViewBindings.findChildViewById(rootView, id);
      if (finishCourse == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivPaint;
      AppCompatImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.noFinishCb;
      CheckBox noFinishCb = ViewBindings.findChildViewById(rootView, id);
      if (noFinishCb == null) {
        break missingId;
      }

      id = R.id.rectDrawView;
      RectDrawView rectDrawView = ViewBindings.findChildViewById(rootView, id);
      if (rectDrawView == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the inflated root is some other view type. That
      // can happen with bind on an arbitrary view, because inflate always uses this layout.
      AutoRelativeLayout rl = (AutoRelativeLayout) rootView;

      id = R.id.tipShow;
      RAutoLinearLayout tipShow = ViewBindings.findChildViewById(rootView, id);
      if (tipShow == null) {
        break missingId;
      }

      id = R.id.tv_live_page_finish;
      TextView tvLivePageFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePageFinish == null) {
        break missingId;
      }

      id = R.id.tv_live_page_no_finish;
      TextView tvLivePageNoFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePageNoFinish == null) {
        break missingId;
      }

      id = R.id.tvTipContent;
      ColorFilterTextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.view_middle;
      RAutoLinearLayout viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      // The root is cast once more for rootView. rl holds the same object, so the binding carries
      // it in two fields.
      return new DialogCourseHistoryBinding((AutoRelativeLayout) rootView, backLive, drawView,
          finishCb, finishCourse, image, ivPaint, noFinishCb, rectDrawView, rl, tipShow,
          tvLivePageFinish, tvLivePageNoFinish, tvTipContent, viewMiddle);
    }
    // Only the first id that failed, in the order checked above, appears in the message. Its
    // resource name, such as one ending in "id/view_middle", makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
