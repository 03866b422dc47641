/*
 * Binds the layout_popup_live_banner_setting layout to final fields of matching names. The layout
 * is an AutoFrameLayout holding four text views, btn_check_1 to btn_check_4. Both inflate
 * overloads inflate the same layout and end in bind, which resolves the four ids in numeric order.
 * bind throws a NullPointerException naming the first one missing. The holder adds no behavior, so
 * reading or changing the four views is left to the caller.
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
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;

public final class LayoutPopupLiveBannerSettingBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * The four view fields are public and final, so callers read the views directly, and no
   * reference can be swapped after bind.
   */
  @NonNull
  public final TextView btnCheck1;

  @NonNull
  public final TextView btnCheck2;

  @NonNull
  public final TextView btnCheck3;

  @NonNull
  public final TextView btnCheck4;

  private LayoutPopupLiveBannerSettingBinding(@NonNull AutoFrameLayout rootView,
      @NonNull TextView btnCheck1, @NonNull TextView btnCheck2, @NonNull TextView btnCheck3,
      @NonNull TextView btnCheck4) {
    this.rootView = rootView;
    this.btnCheck1 = btnCheck1;
    this.btnCheck2 = btnCheck2;
    this.btnCheck3 = btnCheck3;
    this.btnCheck4 = btnCheck4;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupLiveBannerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupLiveBannerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_live_banner_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupLiveBannerSettingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order 1 to 4. If btn_check_3 were missing, checks 1 and 2 would already
    // have passed and the message would name btn_check_3, while btn_check_4 would never be
    // searched.
    missingId: {
      id = R.id.btn_check_1;
      TextView btnCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck1 == null) {
        break missingId;
      }

      id = R.id.btn_check_2;
      TextView btnCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck2 == null) {
        break missingId;
      }

      id = R.id.btn_check_3;
      TextView btnCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck3 == null) {
        break missingId;
      }

      id = R.id.btn_check_4;
      TextView btnCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck4 == null) {
        break missingId;
      }

      // The root cast needs an AutoFrameLayout, and a root of another class raises
      // ClassCastException here.
      return new LayoutPopupLiveBannerSettingBinding((AutoFrameLayout) rootView, btnCheck1,
          btnCheck2, btnCheck3, btnCheck4);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
