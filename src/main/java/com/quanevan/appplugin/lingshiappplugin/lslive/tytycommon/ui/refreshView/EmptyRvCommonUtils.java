/*
 * Holds one GridListNoDataSubview and exposes setters for the image, head text, content text,
 * colors, margins and background of a list's empty state. prepareNoDataView creates the view in a
 * container only once, guarded by isViewInited. Several setNoDataMessage overloads share one
 * pattern. They set the image, then the head, and set content only when the content string is
 * non-empty and stressStr is non-null. When Global.isPortraitApp() is true, some overloads finish
 * by replacing the image with ls_default_homework_icon, so the imgRes they received does not show.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.GridListNoDataSubview;

public class EmptyRvCommonUtils implements IEmptyRv {
    /**
     * Assigned in every constructor and never reassigned.
     */
    private GridListNoDataSubview mNoDataView;

    public EmptyRvCommonUtils(BaseActivity activity) {
        // Defaults use5dpRadio to true.
        this(activity, true);
    }

    public EmptyRvCommonUtils(BaseActivity activity, boolean use5dpRadio) {
        this.mNoDataView = new GridListNoDataSubview(activity, use5dpRadio);
    }

    public GridListNoDataSubview getNoDataView() {
        return this.mNoDataView;
    }

    public void setNoDataHead(int textResId, int... stressResIds) {
        this.mNoDataView.setNoDataHead(textResId, stressResIds);
    }

    public void setNoDataHead(String text, String... stressStr) {
        this.mNoDataView.setNoDataHead(text, stressStr);
    }

    @Override
    public void prepareNoDataView(ViewGroup container) {
        // Repeated calls, or calls with another container, change nothing once the view exists.
        if (!this.mNoDataView.isViewInited()) {
            this.mNoDataView.createInContainer(container);
            this.mNoDataView.setLayoutParamsMatch();
            this.mNoDataView.setHasData(false);
        }

    }

    /**
     * Sets the head with no stressed resource ids.
     */
    public void setNoDataMessage(int imgRes, int headRes) {
        if (this.mNoDataView != null) {
            this.mNoDataView.setImageId(imgRes);
            this.mNoDataView.setNoDataHead(headRes, new int[0]);
        }

    }

    /**
     * Content is always set with skin support on. In portrait-app mode, descending draw is turned
     * on and the image is overridden after imgRes was applied.
     */
    public void setNoDataMessage(int imgRes, int headRes, int contentRes, int... stressStr) {
        if (this.mNoDataView != null) {
            this.mNoDataView.setImageId(imgRes);
            this.mNoDataView.setNoDataHead(headRes, new int[0]);
            boolean contentSupportSkin = true;
            this.mNoDataView.setNoDataContent(contentSupportSkin, contentRes, stressStr);
            if (Global.isPortraitApp()) {
                this.mNoDataView.setDescendingDraw(true);
                this.mNoDataView.setImageId(R.drawable.ls_default_homework_icon);
            }
        }

    }

    public void setNoDataSubviewMarginTop(int marginTop) {
        if (this.mNoDataView != null) {
            this.mNoDataView.adjustTopMargin(marginTop);
        }

    }

    /**
     * The head is updated only when headRes is non-empty and stressStr is non-null; otherwise the
     * earlier head stays. Calling with no varargs passes an empty array, not null.
     */
    public void setNoDataMessageNoContent(int imgRes, String headRes, String... stressStr) {
        if (this.mNoDataView != null) {
            this.mNoDataView.setImageId(imgRes);
            if (!TextUtils.isEmpty(headRes) && stressStr != null) {
                this.mNoDataView.setNoDataHead(headRes, stressStr);
            }
        }

    }

    @Override
    public void setImgAndContent(int imgRes, String headRes, String... stressStr) {
        this.setNoDataMessageNoContent(imgRes, headRes, stressStr);
    }

    /**
     * An imgRes of zero or below hides the image view instead of setting an id. The head is always
     * written, even when headRes is empty.
     */
    @Override
    public void setNoDataMessage(int imgRes, String headRes, String contentRes, String... stressStr) {
        if (this.mNoDataView != null) {
            if (imgRes <= 0) {
                this.mNoDataView.getImageIv().setVisibility(View.GONE);
            } else {
                this.mNoDataView.setImageId(imgRes);
            }

            this.mNoDataView.setNoDataHead(headRes, new String[0]);
            if (!TextUtils.isEmpty(contentRes) && stressStr != null) {
                this.mNoDataView.setNoDataContent(true, contentRes, stressStr);
            }

            if (Global.isPortraitApp()) {
                this.mNoDataView.setImageId(R.drawable.ls_default_homework_icon);
            }
        }

    }

    /**
     * Forwards with stressColor -1, which leaves the default stress color unchanged, and with no
     * content click listener.
     */
    public void setNoDataMessage(int imgRes, String headRes, String contentRes, boolean descendingDraw, String... stressStr) {
        this.setNoDataMessage(imgRes, headRes, contentRes, -1, descendingDraw, (iAsyncCallP1Listener)null, stressStr);
    }

    /**
     * The top margin is always applied, and this overload has no portrait-mode image override.
     */
    public void setNoDataMessage(int imgRes, String headRes, String contentRes, int marginTop, String... stressStr) {
        if (this.mNoDataView != null) {
            this.mNoDataView.setImageId(imgRes);
            this.mNoDataView.setNoDataHead(headRes, new String[0]);
            if (!TextUtils.isEmpty(contentRes) && stressStr != null) {
                this.mNoDataView.setNoDataContent(true, contentRes, stressStr);
            }

            this.mNoDataView.adjustTopMargin(marginTop);
        }
    }

    /**
     * A stressColor of -1 keeps the current color. descendingDraw is only ever switched on here,
     * so passing false leaves an earlier true in place. contentClick goes to the content text
     * together with stressStr.
     */
    public void setNoDataMessage(int imgRes, String headRes, String contentRes, int stressColor, boolean descendingDraw, iAsyncCallP1Listener<Integer> contentClick, String... stressStr) {
        if (this.mNoDataView != null) {
            this.mNoDataView.setImageId(imgRes);
            this.mNoDataView.setImageId(imgRes);
            this.mNoDataView.setNoDataHead(headRes, new String[0]);
            if (stressColor != -1) {
                this.mNoDataView.setDefaultStressColor(stressColor);
            }

            if (descendingDraw) {
                this.mNoDataView.setDescendingDraw(descendingDraw);
            }

            if (!TextUtils.isEmpty(contentRes) && stressStr != null) {
                this.mNoDataView.setNoDataContent(true, contentRes, contentClick, stressStr);
            }

            if (Global.isPortraitApp()) {
                this.mNoDataView.setImageId(R.drawable.ls_default_homework_icon);
            }
        }

    }

    /**
     * The head takes two skin colors. Content goes through the overload that has no skin flag, and
     * there is no portrait override.
     */
    public void setNoDataMessage(int imgRes, String headRes, String contentRes, int headSkinColor1, int headSkinColor2, String... stressStr) {
        if (this.mNoDataView != null) {
            this.mNoDataView.setImageId(imgRes);
            this.mNoDataView.setNoDataHead(headRes, headSkinColor1, headSkinColor2, new String[0]);
            if (!TextUtils.isEmpty(contentRes) && stressStr != null) {
                this.mNoDataView.setNoDataContent(contentRes, stressStr);
            }

        }
    }

    /**
     * contentRes becomes the button text, with clickListener attached to that button.
     */
    public void setNoDataMessage(int imgRes, int headRes, int contentRes, View.OnClickListener clickListener) {
        if (this.mNoDataView != null) {
            this.mNoDataView.setImageId(imgRes);
            this.mNoDataView.setNoDataHead(headRes, new int[0]);
            this.mNoDataView.setNoDataBtnText(contentRes, clickListener);
        }

    }

    public void setNoDataMessageBackGroundColorWithTopRadio(int backGroundColor) {
        // Rounds only the first pair of corners with a radius of 20 before scaling.
        this.setNoDataMessageBackGroundColor(backGroundColor, true, false, 20);
    }

    /**
     * Paints the no-data view's parent, so the view must already be attached, for example through
     * prepareNoDataView. The radius is scaled by Global.var.scale. topLeftRadio fills the first
     * two radius arguments and bottomLeftRadio the last two; a false flag makes them 0.
     */
    public void setNoDataMessageBackGroundColor(int backGroundColor, boolean topLeftRadio, boolean bottomLeftRadio, int radio) {
        ViewGroup container = (ViewGroup)this.mNoDataView.getView().getParent();
        radio = Global.var.scale.size().scaleX(radio);
        UIUtils.setShapeBg(container, backGroundColor, topLeftRadio ? radio : 0, topLeftRadio ? radio : 0, bottomLeftRadio ? radio : 0, bottomLeftRadio ? radio : 0);
    }

    @Override
    public ViewGroup getEmptyView() {
        return (ViewGroup)this.mNoDataView.getView();
    }
}
