/*
 * Binds the view_live_invite_share layout: an AutoConstraintLayout root with seventeen named
 * descendants. They are nine TextViews, two plain Views, two RImageViews, one RoundImageView, one
 * RView, a nested AutoConstraintLayout (content) and an AutoLinearLayout (titleContent). Both
 * inflate overloads build the tree and hand it to bind. bind resolves every child by id in field
 * order and passes them all to the private constructor, which only stores them. If any lookup
 * fails, no binding is built and a NullPointerException names the first id that was not found.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

public final class ViewLiveInviteShareBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final RView bgContain;

  /**
   * The lookup in bind searches all descendants, so a bound view may sit inside content or
   * titleContent as well as directly under the root; the binding records no nesting.
   */
  @NonNull
  public final AutoConstraintLayout content;

  /**
   * courseLine and timeLine are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View courseLine;

  @NonNull
  public final RoundImageView shareIvInst;

  /**
   * shareIvQrCodeImage and shareQrCodeImageBg have the same type, so the compiler cannot catch the
   * two being crossed; each is matched only by its own id in bind.
   */
  @NonNull
  public final RImageView shareIvQrCodeImage;

  @NonNull
  public final RImageView shareQrCodeImageBg;

  @NonNull
  public final TextView shareTvCourseName;

  @NonNull
  public final TextView shareTvDay;

  @NonNull
  public final TextView shareTvInst;

  @NonNull
  public final TextView shareTvInvite;

  @NonNull
  public final TextView shareTvTeacherName;

  @NonNull
  public final TextView shareTvTimeName;

  @NonNull
  public final View timeLine;

  @NonNull
  public final AutoLinearLayout titleContent;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow the same order as the lookups in bind. Nine of them share the TextView type,
   * so a reordering here would still compile yet assign fields to the wrong views.
   */
  private ViewLiveInviteShareBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull RView bgContain, @NonNull AutoConstraintLayout content, @NonNull View courseLine,
      @NonNull RoundImageView shareIvInst, @NonNull RImageView shareIvQrCodeImage,
      @NonNull RImageView shareQrCodeImageBg, @NonNull TextView shareTvCourseName,
      @NonNull TextView shareTvDay, @NonNull TextView shareTvInst, @NonNull TextView shareTvInvite,
      @NonNull TextView shareTvTeacherName, @NonNull TextView shareTvTimeName,
      @NonNull View timeLine, @NonNull AutoLinearLayout titleContent, @NonNull TextView tvCourse,
      @NonNull TextView tvTeacher, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bgContain = bgContain;
    this.content = content;
    this.courseLine = courseLine;
    this.shareIvInst = shareIvInst;
    this.shareIvQrCodeImage = shareIvQrCodeImage;
    this.shareQrCodeImageBg = shareQrCodeImageBg;
    this.shareTvCourseName = shareTvCourseName;
    this.shareTvDay = shareTvDay;
    this.shareTvInst = shareTvInst;
    this.shareTvInvite = shareTvInvite;
    this.shareTvTeacherName = shareTvTeacherName;
    this.shareTvTimeName = shareTvTimeName;
    this.timeLine = timeLine;
    this.titleContent = titleContent;
    this.tvCourse = tvCourse;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveInviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveInviteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the parent only supplies layout params. When
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_live_invite_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveInviteShareBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the exception message.
    int id;
    missingId: {
      // Lookups run in field order, starting with bgContain. When several ids are missing, only
      // the first one reached is named, and the ids after it are never checked.
      id = R.id.bgContain;
      RView bgContain = ViewBindings.findChildViewById(rootView, id);
      if (bgContain == null) {
        break missingId;
      }

      // If more than one view in the tree used the content id, the first match in child order
      // would be taken.
      id = R.id.content;
      AutoConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.courseLine;
      View courseLine = ViewBindings.findChildViewById(rootView, id);
      if (courseLine == null) {
        break missingId;
      }

      id = R.id.shareIvInst;
      RoundImageView shareIvInst = ViewBindings.findChildViewById(rootView, id);
      if (shareIvInst == null) {
        break missingId;
      }

      id = R.id.shareIvQrCodeImage;
      RImageView shareIvQrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (shareIvQrCodeImage == null) {
        break missingId;
      }

      id = R.id.shareQrCodeImageBg;
      RImageView shareQrCodeImageBg = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCodeImageBg == null) {
        break missingId;
      }

      id = R.id.shareTvCourseName;
      TextView shareTvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (shareTvCourseName == null) {
        break missingId;
      }

      id = R.id.shareTvDay;
      TextView shareTvDay = ViewBindings.findChildViewById(rootView, id);
      if (shareTvDay == null) {
        break missingId;
      }

      id = R.id.shareTvInst;
      TextView shareTvInst = ViewBindings.findChildViewById(rootView, id);
      if (shareTvInst == null) {
        break missingId;
      }

      id = R.id.shareTvInvite;
      TextView shareTvInvite = ViewBindings.findChildViewById(rootView, id);
      if (shareTvInvite == null) {
        break missingId;
      }

      id = R.id.shareTvTeacherName;
      TextView shareTvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (shareTvTeacherName == null) {
        break missingId;
      }

      id = R.id.shareTvTimeName;
      TextView shareTvTimeName = ViewBindings.findChildViewById(rootView, id);
      if (shareTvTimeName == null) {
        break missingId;
      }

      id = R.id.timeLine;
      View timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.titleContent;
      AutoLinearLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // At this point every child reference has been checked non-null. The cast requires the top
      // view to be an AutoConstraintLayout, or ClassCastException is thrown.
      return new ViewLiveInviteShareBinding((AutoConstraintLayout) rootView, bgContain, content,
          courseLine, shareIvInst, shareIvQrCodeImage, shareQrCodeImageBg, shareTvCourseName,
          shareTvDay, shareTvInst, shareTvInvite, shareTvTeacherName, shareTvTimeName, timeLine,
          titleContent, tvCourse, tvTeacher, tvTime);
    }
    // This is reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
