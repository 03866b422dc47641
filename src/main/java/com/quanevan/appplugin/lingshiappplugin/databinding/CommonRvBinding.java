/*
 * Binds the common_rv layout, whose root is a RecyclerView exposed both through getRoot and as the
 * rv field, which are the same object. The inflate overloads create the root and route it through
 * bind, which does only a null check and a cast.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanevan.appplugin.lingshiappplugin.R;

public final class CommonRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same reference as rootView; no child lookup is involved.
   */
  @NonNull
  public final RecyclerView rv;

  private CommonRvBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the bare root. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.common_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRvBinding bind(@NonNull View rootView) {
    // A null root is rejected with a message naming rootView. Any other View type fails at the
    // RecyclerView cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rv = (RecyclerView) rootView;

    return new CommonRvBinding((RecyclerView) rootView, rv);
  }
}
