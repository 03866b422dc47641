/*
 * Binds the item_pen_style_board layout: inflate creates the view tree and passes its root to
 * bind, which fetches the same four child ids that ItemPenStyleBinding uses (pen_container0,
 * pen_img, pen_img_container, pen_tv) and stores them with the root in final fields. The two
 * classes read different layouts, so one can't stand in for the other even though their fields
 * match. Construction goes only through bind, so a caller holding an instance can use each view
 * field without a null check.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

public final class ItemPenStyleBoardBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout penContainer0;

  @NonNull
  public final ImageView penImg;

  @NonNull
  public final AutoLinearLayout penImgContainer;

  @NonNull
  public final TextView penTv;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ItemPenStyleBoardBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout penContainer0, @NonNull ImageView penImg,
      @NonNull AutoLinearLayout penImgContainer, @NonNull TextView penTv) {
    this.rootView = rootView;
    this.penContainer0 = penContainer0;
    this.penImg = penImg;
    this.penImgContainer = penImgContainer;
    this.penTv = penTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenStyleBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers with no container yet, so there is nothing to attach to and no
    // parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenStyleBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root. Attaching
    // afterwards with addView gives the same end state while bind still receives that root. parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_pen_style_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPenStyleBoardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource id.
    missingId: {
      id = R.id.pen_container0;
      AutoLinearLayout penContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (penContainer0 == null) {
        break missingId;
      }

      id = R.id.pen_img;
      ImageView penImg = ViewBindings.findChildViewById(rootView, id);
      if (penImg == null) {
        break missingId;
      }

      id = R.id.pen_img_container;
      AutoLinearLayout penImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (penImgContainer == null) {
        break missingId;
      }

      id = R.id.pen_tv;
      TextView penTv = ViewBindings.findChildViewById(rootView, id);
      if (penTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a view whose class is not
      // AutoRelativeLayout, even when all children are present.
      return new ItemPenStyleBoardBinding((AutoRelativeLayout) rootView, penContainer0, penImg,
          penImgContainer, penTv);
    }
    // Turns the numeric id into its resource name so the message names the view; a missing pen_tv,
    // for example, is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
