/*
 * Gives typed access to the board text input panel: an EditText and close and confirm buttons, all
 * held in final fields. Both inflate overloads end in bind. bind looks the three children up by id
 * in order and throws at the first one that is absent, so a returned binding always has every
 * field set.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

/**
 * LayoutBoardInputBinding类是一个生成的视图绑定，用于处理布局中包含项的绑定。
 * 它实现了ViewBinding接口，确保了类型安全的视图引用。
 */
public final class LayoutBoardInputBinding implements ViewBinding {
    // 根布局的引用
    @NonNull
    private final AutoRelativeLayout rootView;

    // 输入框
    @NonNull
    public final EditText boardInputEdit;

    // 关闭按钮
    @NonNull
    public final ColorFiltButton inputBtnClose;

    // 输入确认
    @NonNull
    public final ColorFiltButton inputBtnSure;

    /**
     * Private, so instances only come from bind, which passes views it has already found.
     */
    private LayoutBoardInputBinding(
            @NonNull AutoRelativeLayout rootView,
            // 输入框
            @NonNull EditText boardInputEdit,
            // 关闭按钮
            @NonNull ColorFiltButton inputBtnClose,
            // 输入确认
            @NonNull ColorFiltButton inputBtnSure
    ) {
        this.rootView = rootView;
        this.boardInputEdit = boardInputEdit;
        this.inputBtnClose = inputBtnClose;
        this.inputBtnSure = inputBtnSure;
    }

    /**
     * 获取根布局的引用。
     *
     * @return 根布局的引用
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        // Returns the root narrowed to AutoRelativeLayout, the type bind cast it to.
        return rootView;
    }

    /**
     * 从指定的LayoutInflater中填充视图。
     *
     * @param inflater 用于填充布局的LayoutInflater。
     * @return 填充后的LayoutBoardInputBinding实例。
     */
    @NonNull
    public static LayoutBoardInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout parameters from one and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * 从指定的LayoutInflater中填充视图。
     *
     * @param inflater 用于填充布局的LayoutInflater。
     * @param parent 可选参数，用于填充视图的父ViewGroup。
     * @param attachToParent 是否将填充的视图附加到父ViewGroup上。
     * @return 填充后的LayoutBoardInputBinding实例。
     */
    @NonNull
    public static LayoutBoardInputBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is not forwarded to the inflater; the parent, when given, only shapes the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.layout_board_input, parent, false);
        // A true flag with a null parent reaches addView on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 根据给定的View实例化LayoutBoardInputBinding。
     *
     * @param rootView 根布局的View实例。
     * @return 实例化后的LayoutBoardInputBinding对象。
     * @throws NullPointerException 如果在rootView中找不到所需的视图ID，则抛出。
     */
    @NonNull
    public static LayoutBoardInputBinding bind(@NonNull View rootView) {
        // Tracks which id is being searched so the error path can name it.
        int id;
        // Each missing view breaks out here, skipping the return; execution then falls to the
        // error path below.
        missingId: {
            id = R.id.board_input_edit;
            EditText boardInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (boardInputEdit == null) {
                break missingId;
            }

            id = R.id.input_btn_close;
            ColorFiltButton inputBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (inputBtnClose == null) {
                break missingId;
            }

            id = R.id.input_btn_sure;
            ColorFiltButton inputBtnSure = ViewBindings.findChildViewById(rootView, id);
            if (inputBtnSure == null) {
                break missingId;
            }

            // The root must be an AutoRelativeLayout or this cast throws ClassCastException.
            return new LayoutBoardInputBinding((AutoRelativeLayout) rootView, boardInputEdit,
                    inputBtnClose, inputBtnSure);
        }
        // If the edit text and close button are found but the confirm button is not, id is
        // R.id.input_btn_sure and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
