/*
 * Base activity for a two-pane screen. onCreate inflates the chosen layout (the split base layout
 * by default), wires the close button and text, then looks up the left, right and background
 * containers that the helper methods later use. Subclasses fill the left pane by inflating a
 * layout into it. The left pane's width can be animated between zero and a scaled 228, and a lock
 * ignores new requests while a run is mid-way. An optional left subview receives pause, resume,
 * stop and destroy calls forwarded from the activity.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.UISubviewBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseMVPActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;

/**
 * 左右布局Activity基类
 */

public class SplitActivityBase<V extends BaseView, P extends BasePresenter<V>> extends BaseMVPActivity<V, P> {
    protected ColorFiltImageView mCloseBtn;
    protected TextView mCloseTv;
    protected ViewGroup mLeftContainer;
    protected ViewGroup mLeftRoot;
    protected ViewGroup mRightContainer;
    protected ViewGroup mRootContainer;
    protected UISubviewBase mLeftSubview;
    protected ViewGroup mLeftBtnLayout;
    protected AutoRelativeLayout mCloseLayout;
    private ViewGroup mTitleContainer;
    private TextView mTitleView;
    /**
     * Read only in onCreate, so setLayoutId has effect only before the activity is created.
     */
    private int mLayoutId;
    /**
     * True while an animation frame is strictly between its two end widths;
     * setFullScreenDisplayAnimation ignores calls then.
     */
    private boolean lock;

    public SplitActivityBase() {
        this(R.layout.activity_split_base);
    }

    public SplitActivityBase(int layoutId) {
        mLayoutId = layoutId;
    }

    public void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    @Deprecated
    protected void setDefaultLeftView() {
        setLeftView(R.layout.view_left_button_list);
    }

    protected void setLeftView_H() {
        setLeftView(R.layout.view_left_button_list);
    }

    /**
     * No presenter unless a subclass overrides this.
     */
    @Override
    protected P createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById. initCloseView runs before the containers
        // are looked up, so an override of it cannot rely on them.
        setContentView(mLayoutId);
        initCloseView();
        //添加左侧页面
        mLeftContainer = findViewById(R.id.split_base_left_layout);
        mLeftRoot = findViewById(R.id.split_base_left_container);
        //添加右侧页面
        mRightContainer = findViewById(R.id.split_base_client_layout);
        mRootContainer = findViewById(R.id.split_base_layout_background);

    }


    public void closeAction() {
        finish();
    }

    protected void initCloseView() {
        mCloseLayout = findViewById(R.id.activity_close_group_layout);
        {
            //使用普通的关闭按钮
            mCloseBtn = findViewById(R.id.activity_close_btn);
            // Image and label are taken through the skin utilities so they follow the current
            // skin.
            SkinResourcesUtils.setImageResource(mCloseBtn, R.drawable.ls_new_style_back_btn);
            mCloseTv = findViewById(R.id.activity_close_tv);
            if (mCloseTv != null) {
                SkinResourcesUtils.setText(mCloseTv, R.string.button_f_hui);
                // Tapping the text plays the click sound and then fires the button's own listener,
                // so both paths end in closeAction.
                mCloseTv.setOnClickListener(v -> {
                    Global.mSoundpoolUtil.play();
                    mCloseBtn.callOnClick();
                });
            }
            if (mCloseBtn != null) {
                mCloseBtn.setContentDescription(SkinResourcesUtils.getString(R.string.button_f_hui));

            }
            // Closing goes through closeAction, so a subclass can override it instead of calling
            // finish directly.
            mCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAction();
                }
            });
        }
        // The list container looked up here is the view whose background the left-color methods
        // change.
        mLeftBtnLayout = findView(R.id.list_container);
    }

    protected void hideLeftView() {
        if (mLeftContainer != null) {
            mLeftContainer.setVisibility(View.GONE);
        }
    }

    protected void setLeftView(int resId) {
        // Destroys any left subview and clears the pane first, so only the newly inflated layout
        // remains; attach is true, so it is added at once.
        removeLeftview();
        getLayoutInflater().inflate(resId, mLeftContainer, true);
    }

    /**
     * full = true shrinks the left pane from width to 0; false grows it from 0 to width.
     */
    private void animateToggle(final int width, long duration, boolean full) {
        ValueAnimator va;
        if (full) {
            va = ValueAnimator.ofFloat(width, 0);
        } else {
            va = ValueAnimator.ofFloat(0, width);
        }
        va.setDuration(duration);
        va.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            int v = (int) value;
            // The layout params are changed in place, so requestLayout is needed on every frame
            // for the new width to apply.
            mLeftRoot.getLayoutParams().width = v;
            mLeftRoot.requestLayout();
            // Because of the int cast, a frame such as 227.6 with a width of 228 still holds the
            // lock; only the exact end values release it.
            if (v != width && v != 0) {
                lock = true;
            } else {
                lock = false;
            }
        });
        va.start();
    }

    public void setFullScreenDisplayAnimation(boolean full) {
        // Ignored while a toggle is running, or before onCreate has found the left root.
        if (lock) {
            return;
        }
        if (mLeftRoot == null) {
            return;
        }
        // Target width is 228 passed through the app's scale helper, animated over 200 ms.
        animateToggle(Global.var.scale.size().scaleX(228), 200, full);
    }

    public void setListContainerDisplay(boolean full) {
        View listView = findView(R.id.list_container);
        if (listView != null) {
            // full hides the list container; false shows it again.
            listView.setVisibility(full ? View.GONE : View.VISIBLE);
        }
    }

    protected void removeLeftview() {
        if (mLeftSubview != null) {
            mLeftSubview.onDestoryView();
            mLeftSubview = null;
        }
        // mLeftContainer is only set in onCreate, so this must come after it.
        mLeftContainer.removeAllViews();
    }

    public void resetLeftViewBg() {
        mLeftBtnLayout.setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_transparent));
    }

    /**
     * 设置左侧框架背景颜色
     */
    public void resetLeftViewBgColor(int colorID) {
        mLeftBtnLayout.setBackgroundColor(SkinResourcesUtils.getColor(colorID));

    }

    public void resetRightViewBgColor(int colorID) {
        mRightContainer.setBackgroundColor(SkinResourcesUtils.getColor(colorID));
    }

    /**
     * Removes the back text and the close area's background, then makes the left button list
     * transparent.
     */
    protected void hideBackTextStyle() {
        if (mCloseTv != null) {
            mCloseTv.setVisibility(View.GONE);
        }
        if (mCloseLayout != null) {
            mCloseLayout.setBackground(null);
        }
        resetLeftViewBgColor(R.color.ls_transparent);
    }

    public void setBackgroundBg(Drawable bg) {
        ImageView imageView = findView(R.id.base_skin_background_image);
        // A null drawable leaves the current background image in place.
        if (bg != null) {
            imageView.setImageDrawable(bg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLeftSubview != null) {
            mLeftSubview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLeftSubview != null) {
            mLeftSubview.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLeftSubview != null) {
            mLeftSubview.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subview is destroyed and its reference cleared, so it gets no further lifecycle
        // calls.
        if (mLeftSubview != null) {
            mLeftSubview.onDestoryView();
            mLeftSubview = null;
        }
    }
}
