/*
 * Builds a header bar that shows a title and, depending on the layout, a back button, on top of
 * the container and button handling in HeaderBaseBar. Constructors only store the title, a custom
 * layout id or the full-screen flag; nothing touches views until inflate picks the header layout
 * and binds the title TextView and back button. Before inflate, setTitle just records the text for
 * inflate to apply; after it, the text goes straight to the view. The add methods mostly hand off
 * to the base class, and addSpinnerRectViewInPort builds and places a drop-down view itself.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SelectedCircleBtn;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerCustomStyle;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;

/**
 * 大标题和返回 Header
 */
public class HeaderTitleBar  extends HeaderBaseBar{

    /**
     * Text applied during inflate; an empty or null value hides the title view rather than showing
     * a blank one.
     */
    private String title;
    private View mBackView;
    /**
     * Custom header layout; zero or a negative value means the default title-only layout is used.
     */
    private int headerTitleLayoutId;

    /**
     * Stays null until inflate runs, so the view-based methods other than setTitle need inflate
     * first.
     */
    private TextView titleTv;
    //是否是全屏页面
    private boolean isFullScreenStyle;

    public void setTitleCenter() {
        titleTv.setGravity(Gravity.CENTER);
    }

    /**
     * Turns the title into a single line that can scroll sideways, with marquee ellipsizing for
     * text wider than the bar.
     */
    public void setTextViewScroll() {
        titleTv.setGravity(Gravity.CENTER_VERTICAL);
        titleTv.setHorizontallyScrolling(true);
        titleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        titleTv.setFocusable(true);

        titleTv.setMaxLines(1);
        titleTv.setScrollbarFadingEnabled(true);

        titleTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }


    public HeaderTitleBar() {
    }

    public HeaderTitleBar(String title) {
        this.title = title;
    }

    public HeaderTitleBar(String title,int headerTitleLayoutId){
        this.title = title;
        this.headerTitleLayoutId = headerTitleLayoutId;
    }

    public HeaderTitleBar(String title,boolean isFullScreenStyle){
        this.title = title;
        this.isFullScreenStyle = isFullScreenStyle;
    }

    /**
     * The string resource is resolved at construction, so the title keeps the text from that
     * moment.
     */
    public HeaderTitleBar(int resID) {
        this(SkinResourcesUtils.getString(resID));
    }

    @Override
    public void inflate(View view) {
        super.inflate(view);

        // Full-screen style takes precedence over any custom layout id passed to another
        // constructor.
        if (isFullScreenStyle) {
            setHeader(R.layout.header_title_left_back);
        }else {
            int layoutId = headerTitleLayoutId <= 0 ? R.layout.header_title_only : headerTitleLayoutId;
            setHeader(layoutId);
        }

        titleTv = (TextView) findView(R.id.header_title_tv);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // A failed lookup is logged and leaves mBackView null, so getBackButton can return null.
        try {
            mBackView = (View) findView(R.id.title_left_back_btn);
        }catch (Exception e){
            LSLogUtils.d(e);
        }

    }

    public View getBackButton() {
        return mBackView;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * Once inflate has run, setting a title also reveals a view that inflate hid because the first
     * title was empty.
     */
    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
            if (titleTv.getVisibility() != View.VISIBLE) {
                titleTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Not inflated yet: store the text so inflate applies it, or hides the view if it is
            // empty.
            this.title = title;
        }
    }


    //只有返回按钮
    public ColorFiltImageView addHeaderButtonForTitle_only() {
        ColorFiltImageView imageView = (ColorFiltImageView) findView(R.id.title_left_back_btn);
        return imageView;
    }

    public ColorFiltImageView addHeaderButtonForTitle_only(View.OnClickListener clickListener) {
        ColorFiltImageView imageView = (ColorFiltImageView) findView(R.id.title_left_back_btn);
        imageView.setOnClickListener(clickListener);
        return imageView;
    }


    @Override
    public TextView addTextView() {
        return super.addTextView();
    }

    @Override
    public View addView(View v) {
        return super.addView(v);
    }

    @Override
    public ColorFiltImageView addButton(int drawableId) {
        return super.addButton(drawableId);
    }

    @Override
    public ColorFiltImageView addButton(int leftScreen, int drawableId) {
        return super.addButton(leftScreen, drawableId);
    }

    @Override
    public ImageView addTopButton(int drawableId) {
        return super.addTopButton(drawableId);
    }

    @Override
    public SelectedCircleBtn addTopRightButton(int drawableId) {
        return super.addTopRightButton(drawableId);
    }

    @Override
    public TextView addLongerButton(String text) {
        // Maps the public addLongerButton name onto the base class method addLongerBtn.
        return super.addLongerBtn(text);
    }

    @Override
    public TextView addLongerButton(String text, int size) {
        return super.addLongerBtn(text, size);
    }

    @Override
    public SheetMenuControllerView addSpinnerButton() {
        return super.addSpinnerButton();
    }

    @Override
    public SheetMenuControllerView addSpinnerButton(int txtResid) {
        return super.addSpinnerButton(txtResid);
    }

    /**
     * Builds a drop-down menu view for portrait mode with wrap-content width, a scaled height from
     * button_top_rect_h and scaled left and top margins, vertically centred at the left; passing
     * true for no_mainexpand hides its arrow, and a null id leaves the id unset.
     */
    public SheetMenuControllerView addSpinnerRectViewInPort(boolean no_mainexpand,Integer id) {
        AutoLinearLayout.LayoutParams llp;

        SheetMenuControllerView sheetMenuControllerView = new SheetMenuControllerCustomStyle(mContainerLayout.getContext());
        if (id != null) {
            sheetMenuControllerView.setId(id);
        }
        llp = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h)));
        llp.setMargins(Global.var.scale.margin().scaleX(getDimeson(R.dimen.button_screen_left_right_margin)), Global.var.scale.margin().scaleY(getDimeson(R.dimen.button_top_margin_top)), 0, 0);
        llp.gravity = Gravity.LEFT| Gravity.CENTER_VERTICAL;
        sheetMenuControllerView.setLayoutParams(llp);
        sheetMenuControllerView.setArrowHidden(no_mainexpand);
        // With a container present the view is attached at once and dropped from the pending list;
        // otherwise it is kept in mBtns instead of being attached.
        if (null != mContainerLayout) {
            mContainerLayout.addView(sheetMenuControllerView);
            mBtns.remove(sheetMenuControllerView);
            return sheetMenuControllerView;
        } else {
            mBtns.add(sheetMenuControllerView);
            return sheetMenuControllerView;
        }

    }

}
