/*
 * Binds the item_main_menu layout into a parent that the caller supplies, rather than creating a
 * standalone root. inflate attaches the layout content straight into that parent and then binds
 * the parent. The parent therefore acts as the root, and getRoot returns the caller's own
 * ViewGroup. bind finds six required children by id and throws a NullPointerException naming the
 * first one missing. Because the root is kept as a plain View, bind accepts any container and does
 * no root cast.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

public final class ItemMainMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoRelativeLayout imgRootView;

  @NonNull
  public final TextView mainMenuItemDesc;

  @NonNull
  public final ColorFiltImageView mainMenuItemImgv;

  @NonNull
  public final TextView mainMenuItemRdt;

  @NonNull
  public final TextView mainMenuItemRdtOnly;

  @NonNull
  public final ImageView tvEnjoyTag;

  private ItemMainMenuBinding(@NonNull View rootView, @NonNull AutoRelativeLayout imgRootView,
      @NonNull TextView mainMenuItemDesc, @NonNull ColorFiltImageView mainMenuItemImgv,
      @NonNull TextView mainMenuItemRdt, @NonNull TextView mainMenuItemRdtOnly,
      @NonNull ImageView tvEnjoyTag) {
    this.rootView = rootView;
    this.imgRootView = imgRootView;
    this.mainMenuItemDesc = mainMenuItemDesc;
    this.mainMenuItemImgv = mainMenuItemImgv;
    this.mainMenuItemRdt = mainMenuItemRdt;
    this.mainMenuItemRdtOnly = mainMenuItemRdtOnly;
    this.tvEnjoyTag = tvEnjoyTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout is always added into an existing container.
   */
  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not prevent null at runtime, so this check fails fast with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent at once; its return value is
    // ignored, because bind then searches the parent itself.
    inflater.inflate(R.layout.item_main_menu, parent);
    return bind(parent);
  }

  /**
   * Children are searched under rootView in field order, from imgRootView to tv_enjoy_tag, and the
   * first one that is not found ends the search.
   */
  @NonNull
  public static ItemMainMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.imgRootView;
      AutoRelativeLayout imgRootView = ViewBindings.findChildViewById(rootView, id);
      if (imgRootView == null) {
        break missingId;
      }

      id = R.id.main_menu_item_desc;
      TextView mainMenuItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuItemDesc == null) {
        break missingId;
      }

      id = R.id.main_menu_item_imgv;
      ColorFiltImageView mainMenuItemImgv = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuItemImgv == null) {
        break missingId;
      }

      id = R.id.main_menu_item_rdt;
      TextView mainMenuItemRdt = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuItemRdt == null) {
        break missingId;
      }

      id = R.id.main_menu_item_rdt_only;
      TextView mainMenuItemRdtOnly = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuItemRdtOnly == null) {
        break missingId;
      }

      id = R.id.tv_enjoy_tag;
      ImageView tvEnjoyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyTag == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns exactly the view that was passed in.
      return new ItemMainMenuBinding(rootView, imgRootView, mainMenuItemDesc, mainMenuItemImgv,
          mainMenuItemRdt, mainMenuItemRdtOnly, tvEnjoyTag);
    }
    // Resolves the id of the missing child into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
