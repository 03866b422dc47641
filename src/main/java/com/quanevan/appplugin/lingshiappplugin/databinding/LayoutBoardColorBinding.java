/*
 * Holds typed references to the views of the board colour panel: two recycler lists, a nested
 * colour selector binding, and close and confirm buttons. Both inflate overloads end in bind. bind
 * finds each child by id in a fixed order, stops at the first one that is missing, and calls the
 * private constructor only once all of them are found. The fields are final, so an instance stays
 * tied to the one view tree it was built from.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;

/**
 * LayoutBoardColorBinding类是一个生成的视图绑定，用于处理布局中包含项的绑定。
 * 它实现了ViewBinding接口，确保了类型安全的视图引用。
 */
public final class LayoutBoardColorBinding implements ViewBinding {
    // 根布局的引用
    @NonNull
    private final AutoRelativeLayout rootView;

    //颜色列表
    @NonNull
    public final RecyclerView boardColorRecycler;

    // 彩带选择器
    @NonNull
    public final ColorSelectBinding boardColorSelect;

    // 关闭按钮
    @NonNull
    public final ColorFiltButton colorBtnClose;

    // 确认按钮
    @NonNull
    public final ColorFiltButton colorBtnSure;

    // 颜色系列标题
    @NonNull
    public final RecyclerView colorTitleRecycler;

    /**
     * 构造函数是私有的，用于实例化绑定对象。
     * 这是通过inflate和bind方法间接使用的。
     *
     * @param rootView 根布局的引用
     * @param boardColorRecycler 颜色列表
     * @param boardColorSelect 彩带选择器
     * @param colorBtnClose 关闭按钮
     * @param colorBtnSure 确认按钮
     * @param colorTitleRecycler 颜色系列标题
     */
    private LayoutBoardColorBinding(
            @NonNull AutoRelativeLayout rootView,
            @NonNull RecyclerView boardColorRecycler,
            @NonNull ColorSelectBinding boardColorSelect,
            @NonNull ColorFiltButton colorBtnClose,
            @NonNull ColorFiltButton colorBtnSure,
            @NonNull RecyclerView colorTitleRecycler
    ) {
        // Only stores references; bind has already found and null-checked every view, so nothing
        // here can fail.
        this.rootView = rootView;
        this.boardColorRecycler = boardColorRecycler;
        this.boardColorSelect = boardColorSelect;
        this.colorBtnClose = colorBtnClose;
        this.colorBtnSure = colorBtnSure;
        this.colorTitleRecycler = colorTitleRecycler;
    }

    /**
     * 获取根布局的引用。
     *
     * @return 根布局的引用
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 从指定的LayoutInflater中填充视图。
     *
     * @param inflater 用于填充布局的LayoutInflater
     * @return 填充后的LayoutBoardColorBinding实例
     */
    @NonNull
    public static LayoutBoardColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从指定的LayoutInflater中填充视图。
     *
     * @param inflater 用于填充布局的LayoutInflater
     * @param parent 可选，用于填充视图的父ViewGroup
     * @param attachToParent 是否将填充的视图附加到父ViewGroup上
     * @return 填充后的LayoutBoardColorBinding实例
     */
    @NonNull
    public static LayoutBoardColorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches the view itself; a non-null parent only supplies the root's
        // layout parameters, and attaching is done by the separate addView step.
        View root = inflater.inflate(R.layout.layout_board_color, parent, false);
        // With attachToParent true the parent must be non-null, or addView is called on null and
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a missing child is reported only after the root is
        // already in the parent.
        return bind(root);
    }

    /**
     * 根据给定的View实例化LayoutBoardColorBinding。
     *
     * @param rootView 根布局的View实例
     * @return 实例化后的LayoutBoardColorBinding对象
     * @throws NullPointerException 如果在rootView中找不到所需的视图ID，则抛出
     */
    @NonNull
    public static LayoutBoardColorBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id that failed.
        int id;
        // Any failed lookup breaks out of this block to the shared error path below; the block
        // returns only when all five lookups succeed.
        missingId: {
            id = R.id.board_color_recycler;
            RecyclerView boardColorRecycler = ViewBindings.findChildViewById(rootView, id);
            if (boardColorRecycler == null) {
                break missingId;
            }

            id = R.id.board_color_select;
            View boardColorSelect = ViewBindings.findChildViewById(rootView, id);
            if (boardColorSelect == null) {
                break missingId;
            }
            // The nested selector is bound before the remaining three lookups, so if this call
            // throws, those lookups never run.
            ColorSelectBinding colorSelectBinding = ColorSelectBinding.bind(boardColorSelect);

            id = R.id.color_btn_close;
            ColorFiltButton colorBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (colorBtnClose == null) {
                break missingId;
            }

            id = R.id.color_btn_sure;
            ColorFiltButton colorBtnSure = ViewBindings.findChildViewById(rootView, id);
            if (colorBtnSure == null) {
                break missingId;
            }

            id = R.id.color_title_recycler;
            RecyclerView colorTitleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (colorTitleRecycler == null) {
                break missingId;
            }

            // The cast requires the root to be an AutoRelativeLayout; any other root type throws
            // ClassCastException here, after every lookup has passed.
            return new LayoutBoardColorBinding((AutoRelativeLayout) rootView, boardColorRecycler,
                    colorSelectBinding, colorBtnClose, colorBtnSure, colorTitleRecycler);
        }
        // For example, if the close button is missing, id still equals R.id.color_btn_close, so
        // the message names that entry in the form package:id/color_btn_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
