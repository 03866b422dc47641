/*
 * Holds typed references to the board settings bar: four AutoLinearLayout views (btnClear,
 * btnFinish, btnHuab, btnSave) and the ImageView imgHuab. Instances are built only by bind,
 * reached directly or through either inflate overload. bind looks up the five ids in the order
 * they are declared and throws a NullPointerException naming the first one it cannot find. The
 * root is cast to AutoRelativeLayout, so the view passed to bind must have that type.
 */
package com.quanevan.appplugin.lingshiappplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;

/**
 * LayoutBoardSettingBinding类是一个生成的视图绑定，用于处理布局中包含项的绑定。
 * 它实现了ViewBinding接口，确保了类型安全的视图引用。
 */
public final class LayoutBoardSettingBinding implements ViewBinding {
    /**
     * Private and final; exposed only through getRoot.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    //清空
    @NonNull
    public final AutoLinearLayout btnClear;

    //结束
    @NonNull
    public final AutoLinearLayout btnFinish;

    //画板按钮
    @NonNull
    public final AutoLinearLayout btnHuab;

    //保存
    @NonNull
    public final AutoLinearLayout btnSave;

    //画板按钮图标
    @NonNull
    public final ImageView imgHuab;

    /**
     * Only bind calls this, after all five lookups have succeeded.
     */
    private LayoutBoardSettingBinding(
            @NonNull AutoRelativeLayout rootView,
            @NonNull AutoLinearLayout btnClear,
            @NonNull AutoLinearLayout btnFinish,
            @NonNull AutoLinearLayout btnHuab,
            @NonNull AutoLinearLayout btnSave,
            @NonNull ImageView imgHuab
    ) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnFinish = btnFinish;
        this.btnHuab = btnHuab;
        this.btnSave = btnSave;
        this.imgHuab = imgHuab;
    }

    /**
     * Narrows the ViewBinding return type to AutoRelativeLayout.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 通过LayoutInflater填充布局资源并绑定到LayoutBoardSettingBinding实例。
     * 此方法为简化方法，默认不attach到父容器。
     *
     * @param inflater LayoutInflater实例，用于将XML布局文件转换为View对象。
     * @return 与给定布局关联的LayoutBoardSettingBinding实例。
     */
    @NonNull
    public static LayoutBoardSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, giving a detached root.
        return inflate(inflater, null, false);
    }

    /**
     * 通过LayoutInflater填充布局资源并绑定到LayoutBoardSettingBinding实例。
     * 可以指定是否将填充的视图附加到父容器。
     *
     * @param inflater LayoutInflater实例，用于将XML布局文件转换为View对象。
     * @param parent 可选的ViewGroup父容器，如果填充的视图需要被添加到父容器。
     * @param attachToParent 是否将填充的视图添加到父容器，此值为true时添加。
     * @return 与给定布局关联的LayoutBoardSettingBinding实例。
     */
    @NonNull
    public static LayoutBoardSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; when parent is non-null it only supplies the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.layout_board_setting, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after attaching, so if a lookup fails the root stays in the parent while the
        // exception propagates.
        return bind(root);
    }

    /**
     * 绑定一个已经填充的视图根布局到LayoutBoardSettingBinding实例。
     *
     * @param rootView 根视图布局，已经被填充。
     * @return 与给定视图布局关联的LayoutBoardSettingBinding实例。
     * @throws NullPointerException 如果在布局中找不到所需的视图ID，则抛出此异常。
     */
    @NonNull
    public static LayoutBoardSettingBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error path can name the id that failed.
        int id;
        // A failed lookup breaks here, skipping the return and the remaining lookups.
        missingId: {
            id = R.id.btn_clear;
            AutoLinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_finish;
            AutoLinearLayout btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.btn_huab;
            AutoLinearLayout btnHuab = ViewBindings.findChildViewById(rootView, id);
            if (btnHuab == null) {
                break missingId;
            }

            id = R.id.btn_save;
            AutoLinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.img_huab;
            ImageView imgHuab = ViewBindings.findChildViewById(rootView, id);
            if (imgHuab == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not an AutoRelativeLayout.
            return new LayoutBoardSettingBinding((AutoRelativeLayout) rootView, btnClear, btnFinish,
                    btnHuab, btnSave, imgHuab);
        }
        // For example, if btn_huab is missing, btnClear and btnFinish have been found, btn_save
        // and img_huab are never searched, and the message names btn_huab's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
