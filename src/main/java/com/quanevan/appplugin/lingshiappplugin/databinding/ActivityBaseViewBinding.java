/*
 * Binds activity_base_view to final fields. The layout has a FrameLayout root holding a background
 * image, an AutoLinearLayout parent view and eight ViewStub placeholders. inflate inflates
 * detached, optionally adds the root to the parent, then calls bind. bind checks the ten ids in
 * order and throws a NullPointerException with the resource name of the first one missing; if none
 * is missing it builds the binding with the root cast to FrameLayout. The stub fields hold the
 * ViewStub objects found at bind time, not the views they later inflate.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;

public final class ActivityBaseViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView baseSkinBackgroundImage;

  /**
   * A ViewStub is replaced in the hierarchy by its layout when inflated. This field keeps pointing
   * at the stub, so keep the view returned by inflating it.
   */
  @NonNull
  public final ViewStub baseViewAbslistHeaderStub;

  @NonNull
  public final ViewStub baseViewBottomStub;

  @NonNull
  public final ViewStub baseViewConteinerStub;

  @NonNull
  public final ViewStub baseViewConteinerStubNoMargin;

  @NonNull
  public final ViewStub baseViewHeaderStub;

  @NonNull
  public final ViewStub baseViewOtherHeaderStub;

  @NonNull
  public final AutoLinearLayout baseViewParentview;

  @NonNull
  public final ViewStub baseViewRootStub;

  /**
   * The same stub rule applies here as for the other ViewStub fields.
   */
  @NonNull
  public final ViewStub recyclerviewStub;

  private ActivityBaseViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView baseSkinBackgroundImage, @NonNull ViewStub baseViewAbslistHeaderStub,
      @NonNull ViewStub baseViewBottomStub, @NonNull ViewStub baseViewConteinerStub,
      @NonNull ViewStub baseViewConteinerStubNoMargin, @NonNull ViewStub baseViewHeaderStub,
      @NonNull ViewStub baseViewOtherHeaderStub, @NonNull AutoLinearLayout baseViewParentview,
      @NonNull ViewStub baseViewRootStub, @NonNull ViewStub recyclerviewStub) {
    this.rootView = rootView;
    this.baseSkinBackgroundImage = baseSkinBackgroundImage;
    this.baseViewAbslistHeaderStub = baseViewAbslistHeaderStub;
    this.baseViewBottomStub = baseViewBottomStub;
    this.baseViewConteinerStub = baseViewConteinerStub;
    this.baseViewConteinerStubNoMargin = baseViewConteinerStubNoMargin;
    this.baseViewHeaderStub = baseViewHeaderStub;
    this.baseViewOtherHeaderStub = baseViewOtherHeaderStub;
    this.baseViewParentview = baseViewParentview;
    this.baseViewRootStub = baseViewRootStub;
    this.recyclerviewStub = recyclerviewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-derived layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the layout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_base_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseViewBinding bind(@NonNull View rootView) {
    // id always holds the current lookup, so the throw after the block reports the view that was
    // actually absent.
    int id;
    missingId: {
      // Order decides only which id is reported. For example, when both base_view_header_stub and
      // recyclerview_stub are absent, the message names base_view_header_stub because it is
      // checked first.
      id = R.id.base_skin_background_image;
      ImageView baseSkinBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (baseSkinBackgroundImage == null) {
        break missingId;
      }

      id = R.id.base_view_abslist_header_stub;
      // bind expects the stubs to be uninflated: an inflated stub has left the hierarchy, so its
      // lookup would not find it.
      ViewStub baseViewAbslistHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewAbslistHeaderStub == null) {
        break missingId;
      }

      id = R.id.base_view_bottom_stub;
      ViewStub baseViewBottomStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewBottomStub == null) {
        break missingId;
      }

      id = R.id.base_view_conteiner_stub;
      ViewStub baseViewConteinerStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewConteinerStub == null) {
        break missingId;
      }

      id = R.id.base_view_conteiner_stub_no_margin;
      ViewStub baseViewConteinerStubNoMargin = ViewBindings.findChildViewById(rootView, id);
      if (baseViewConteinerStubNoMargin == null) {
        break missingId;
      }

      id = R.id.base_view_header_stub;
      ViewStub baseViewHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewHeaderStub == null) {
        break missingId;
      }

      id = R.id.base_view_other_header_stub;
      ViewStub baseViewOtherHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewOtherHeaderStub == null) {
        break missingId;
      }

      id = R.id.base_view_parentview;
      AutoLinearLayout baseViewParentview = ViewBindings.findChildViewById(rootView, id);
      if (baseViewParentview == null) {
        break missingId;
      }

      id = R.id.base_view_root_stub;
      ViewStub baseViewRootStub = ViewBindings.findChildViewById(rootView, id);
      if (baseViewRootStub == null) {
        break missingId;
      }

      id = R.id.recyclerview_stub;
      ViewStub recyclerviewStub = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewStub == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new ActivityBaseViewBinding((FrameLayout) rootView, baseSkinBackgroundImage,
          baseViewAbslistHeaderStub, baseViewBottomStub, baseViewConteinerStub,
          baseViewConteinerStubNoMargin, baseViewHeaderStub, baseViewOtherHeaderStub,
          baseViewParentview, baseViewRootStub, recyclerviewStub);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
