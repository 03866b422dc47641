/*
 * Binds the views of activity_ai_self_study_room to final fields in one pass. bind looks up nine
 * required ids in a fixed order and stops at the first absent one, throwing a NullPointerException
 * that carries that id's resource name. Otherwise it builds the binding with the root cast to
 * AutoConstraintLayout. topTitle is an included layout, so its view is wrapped in a
 * TitleWithIconAndTextLayoutBinding rather than stored as is. Both inflate overloads end in bind.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.ruffian.library.widget.RImageView;

public final class ActivityAiSelfStudyRoomBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  @NonNull
  public final ImageView bgBook;

  @NonNull
  public final TextView bookSubTitle;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final AutoLinearLayout changeBook;

  @NonNull
  public final ImageView desktop;

  @NonNull
  public final RImageView imgBook;

  @NonNull
  public final TextView imgType;

  @NonNull
  public final TextView study;

  /**
   * Nested binding for the included title layout; its inner views are reached through it rather
   * than through a plain View.
   */
  @NonNull
  public final TitleWithIconAndTextLayoutBinding topTitle;

  private ActivityAiSelfStudyRoomBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull ImageView bgBook, @NonNull TextView bookSubTitle, @NonNull TextView bookTitle,
      @NonNull AutoLinearLayout changeBook, @NonNull ImageView desktop,
      @NonNull RImageView imgBook, @NonNull TextView imgType, @NonNull TextView study,
      @NonNull TitleWithIconAndTextLayoutBinding topTitle) {
    this.rootView = rootView;
    this.bgBook = bgBook;
    this.bookSubTitle = bookSubTitle;
    this.bookTitle = bookTitle;
    this.changeBook = changeBook;
    this.desktop = desktop;
    this.imgBook = imgBook;
    this.imgType = imgType;
    this.study = study;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSelfStudyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSelfStudyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching, when asked, is done by hand so that bind receives the
    // layout root, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_self_study_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSelfStudyRoomBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it names exactly the first missing
    // view. For example, if bgBook is found but bookSubTitle is not, the message names
    // bookSubTitle.
    int id;
    missingId: {
      id = R.id.bgBook;
      ImageView bgBook = ViewBindings.findChildViewById(rootView, id);
      if (bgBook == null) {
        break missingId;
      }

      id = R.id.bookSubTitle;
      TextView bookSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookSubTitle == null) {
        break missingId;
      }

      id = R.id.bookTitle;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.changeBook;
      AutoLinearLayout changeBook = ViewBindings.findChildViewById(rootView, id);
      if (changeBook == null) {
        break missingId;
      }

      id = R.id.desktop;
      ImageView desktop = ViewBindings.findChildViewById(rootView, id);
      if (desktop == null) {
        break missingId;
      }

      id = R.id.imgBook;
      RImageView imgBook = ViewBindings.findChildViewById(rootView, id);
      if (imgBook == null) {
        break missingId;
      }

      id = R.id.imgType;
      TextView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.study;
      TextView study = ViewBindings.findChildViewById(rootView, id);
      if (study == null) {
        break missingId;
      }

      id = R.id.topTitle;
      // Looked up as a plain View, since its concrete type comes from the included layout.
      View topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }
      // Runs only after the lookup succeeded; anything thrown inside the nested bind propagates
      // from this call and not through the missingId path.
      TitleWithIconAndTextLayoutBinding binding_topTitle = TitleWithIconAndTextLayoutBinding.bind(topTitle);

      // The cast requires the layout root to be an AutoConstraintLayout; any other root throws
      // ClassCastException even when all children exist.
      return new ActivityAiSelfStudyRoomBinding((AutoConstraintLayout) rootView, bgBook,
          bookSubTitle, bookTitle, changeBook, desktop, imgBook, imgType, study, binding_topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
