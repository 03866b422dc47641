/*
 * Wraps the pen style panel's view tree, exposing a recycler list and close and confirm buttons.
 * Every creation route passes through bind. bind checks the three ids in the order close, confirm,
 * list and throws a NullPointerException naming the first one missing, so later ids are not
 * checked once one fails.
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
 * LayoutBoardPenStyleBinding类是一个生成的视图绑定，用于处理布局中包含项的绑定。
 * 它实现了ViewBinding接口，确保了类型安全的视图引用。
 */
public final class LayoutBoardPenStyleBinding implements ViewBinding {
    /**
     * The root is kept private and reached only through getRoot.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    //关闭按钮
    @NonNull
    public final ColorFiltButton penStyleBtnClose;

    //确认按钮
    @NonNull
    public final ColorFiltButton penStyleBtnSure;

    //  笔锋类型列表
    @NonNull
    public final RecyclerView penStyleRecycler;

    /**
     * Called only from bind, after all three children are known to be non-null.
     */
    private LayoutBoardPenStyleBinding(
            @NonNull AutoRelativeLayout rootView,
            @NonNull ColorFiltButton penStyleBtnClose,
            @NonNull ColorFiltButton penStyleBtnSure,
            @NonNull RecyclerView penStyleRecycler
    ) {
        this.rootView = rootView;
        this.penStyleBtnClose = penStyleBtnClose;
        this.penStyleBtnSure = penStyleBtnSure;
        this.penStyleRecycler = penStyleRecycler;
    }

    /**
     * Overrides the ViewBinding return type with AutoRelativeLayout, the type bind cast the root
     * to.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 填充视图以创建绑定实例的静态方法。
     *
     * @param inflater LayoutInflater用于填充布局。
     * @return 填充后的LayoutBoardPenStyleBinding实例。
     */
    @NonNull
    public static LayoutBoardPenStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 填充视图并可选地将其附加到父ViewGroup以创建绑定实例的静态方法。
     *
     * @param inflater LayoutInflater用于填充布局。
     * @param parent ViewGroup父容器，可为null。
     * @param attachToParent 是否将填充的视图附加到父容器。
     * @return 填充后的LayoutBoardPenStyleBinding实例。
     */
    @NonNull
    public static LayoutBoardPenStyleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The false argument keeps the inflater from attaching; attaching, when wanted, is done
        // below, so bind always receives the unattached root or one added by that step.
        View root = inflater.inflate(R.layout.layout_board_pen_style, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定一个已经填充的视图层次结构到绑定实例。
     *
     * @param rootView 根视图，已经被填充。
     * @return 绑定后的LayoutBoardPenStyleBinding实例。
     * @throws NullPointerException 如果找不到所需的视图ID，则抛出。
     */
    @NonNull
    public static LayoutBoardPenStyleBinding bind(@NonNull View rootView) {
        // Set before each lookup so it names the view that failed when the block is left early.
        int id;
        missingId: {
            id = R.id.pen_style_btn_close;
            ColorFiltButton penStyleBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (penStyleBtnClose == null) {
                break missingId;
            }

            id = R.id.pen_style_btn_sure;
            ColorFiltButton penStyleBtnSure = ViewBindings.findChildViewById(rootView, id);
            if (penStyleBtnSure == null) {
                break missingId;
            }

            id = R.id.pen_style_recycler;
            RecyclerView penStyleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (penStyleRecycler == null) {
                break missingId;
            }

            // A root that is not an AutoRelativeLayout throws ClassCastException at this cast.
            return new LayoutBoardPenStyleBinding((AutoRelativeLayout) rootView, penStyleBtnClose,
                    penStyleBtnSure, penStyleRecycler);
        }
        // For example, with both buttons present but no list, id is R.id.pen_style_recycler, and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
