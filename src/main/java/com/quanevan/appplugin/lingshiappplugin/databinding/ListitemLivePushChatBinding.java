/*
 * Holds the views of the listitem_live_push_chat layout: an AutoConstraintLayout root with ten
 * children, made up of four AutoConstraintLayout containers, two RoundImageViews and four
 * AppCompatTextViews. Callers get an instance only through inflate or bind, then read the public
 * final fields, which are set once in the constructor. bind resolves each child by id in the order
 * the fields are declared. It either returns a holder with every field set or throws before any
 * holder exists.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.RoundImageView;

public final class ListitemLivePushChatBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final AutoConstraintLayout meCl;

  @NonNull
  public final RoundImageView mePhoto;

  @NonNull
  public final AutoConstraintLayout otherCl;

  @NonNull
  public final RoundImageView otherPhoto;

  @NonNull
  public final AutoConstraintLayout tvCl;

  @NonNull
  public final AppCompatTextView tvMeContent;

  @NonNull
  public final AppCompatTextView tvOtherContent;

  @NonNull
  public final AppCompatTextView tvOtherName;

  @NonNull
  public final AutoConstraintLayout tvStuCl;

  @NonNull
  public final AppCompatTextView tvSys;

  /**
   * Private, so bind is its only caller, and every argument it receives has already passed a null
   * check.
   */
  private ListitemLivePushChatBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutoConstraintLayout meCl, @NonNull RoundImageView mePhoto,
      @NonNull AutoConstraintLayout otherCl, @NonNull RoundImageView otherPhoto,
      @NonNull AutoConstraintLayout tvCl, @NonNull AppCompatTextView tvMeContent,
      @NonNull AppCompatTextView tvOtherContent, @NonNull AppCompatTextView tvOtherName,
      @NonNull AutoConstraintLayout tvStuCl, @NonNull AppCompatTextView tvSys) {
    this.rootView = rootView;
    this.meCl = meCl;
    this.mePhoto = mePhoto;
    this.otherCl = otherCl;
    this.otherPhoto = otherPhoto;
    this.tvCl = tvCl;
    this.tvMeContent = tvMeContent;
    this.tvOtherContent = tvOtherContent;
    this.tvOtherName = tvOtherName;
    this.tvStuCl = tvStuCl;
    this.tvSys = tvSys;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLivePushChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLivePushChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. The manual addView keeps
    // one path for both cases and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_live_push_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLivePushChatBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The first null leaves the block and skips every later lookup. For example, if meCl through
    // otherPhoto are found but tvCl is not, id is R.id.tvCl, and tvMeContent onward are never
    // searched.
    missingId: {
      id = R.id.meCl;
      // Each cast assumes the layout declares this class under the id. A different class throws
      // ClassCastException instead of the missing-view error.
      AutoConstraintLayout meCl = (AutoConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (meCl == null) {
        break missingId;
      }

      id = R.id.mePhoto;
      RoundImageView mePhoto = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (mePhoto == null) {
        break missingId;
      }

      id = R.id.otherCl;
      AutoConstraintLayout otherCl = (AutoConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherCl == null) {
        break missingId;
      }

      id = R.id.otherPhoto;
      RoundImageView otherPhoto = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (otherPhoto == null) {
        break missingId;
      }

      id = R.id.tvCl;
      AutoConstraintLayout tvCl = (AutoConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvCl == null) {
        break missingId;
      }

      id = R.id.tvMeContent;
      AppCompatTextView tvMeContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeContent == null) {
        break missingId;
      }

      id = R.id.tvOtherContent;
      AppCompatTextView tvOtherContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherContent == null) {
        break missingId;
      }

      id = R.id.tvOtherName;
      AppCompatTextView tvOtherName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tvStuCl;
      AutoConstraintLayout tvStuCl = (AutoConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvStuCl == null) {
        break missingId;
      }

      id = R.id.tvSys;
      AppCompatTextView tvSys = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSys == null) {
        break missingId;
      }

      // The root must itself be an AutoConstraintLayout for this cast to succeed.
      return new ListitemLivePushChatBinding((AutoConstraintLayout) rootView, meCl, mePhoto,
          otherCl, otherPhoto, tvCl, tvMeContent, tvOtherContent, tvOtherName, tvStuCl, tvSys);
    }
    // getResourceName gives the full package:type/entry form, so in the tvCl case above the
    // message ends in id/tvCl after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
