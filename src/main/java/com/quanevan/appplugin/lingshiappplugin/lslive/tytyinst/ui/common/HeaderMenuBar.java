/*
 * A header bar that, when inflated, installs a title layout (a caller-supplied id, or
 * R.layout.header_menu by default) and then looks up its tab menu, left title and left back
 * button. Most button-adding methods hand straight to the base bar; two addLongerBtn overloads
 * first resolve a string resource through the skin utilities. addTvAfterMenu sets the tab menu's
 * width to wrap content, then builds a scaled, skin-colored text view and appends it to the
 * "custom" frame. The view getters return null until inflate has run.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoFrameLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SelectedCircleBtn;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.SheetMenuControllerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.TabMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

public class HeaderMenuBar extends HeaderBaseBar {

	protected TabMenu mTabMenu;
	protected TextView mTitle;
	protected ColorFiltImageView mLeftButton;

	/**
	 * Zero means no custom layout was given, so inflateMe falls back to R.layout.header_menu.
	 */
	private int headerTitleLayoutId = 0;

	public HeaderMenuBar() {

	}

	public HeaderMenuBar(int headerTitleLayoutId) {
		this.headerTitleLayoutId = headerTitleLayoutId;
	}


	public TabMenu getTabMenu() {
		return mTabMenu;
	}

	@Override
	public void inflate(View view) {
		super.inflate(view);
		// Runs after the base inflation, so setHeader and findView work against the view passed in
		// here.
		inflateMe();
	}

	protected void inflateMe() {

		// For example, new HeaderMenuBar() keeps 0 and gets header_menu, while HeaderMenuBar(id)
		// installs that id instead.
		if (headerTitleLayoutId != 0) {
			setHeader(headerTitleLayoutId);
		} else {
			setHeader(R.layout.header_menu);
		}

		mTabMenu = findView(R.id.tab_menu);
		mTitle = findView(R.id.title_left_text);
		mLeftButton=findView(R.id.title_left_back_btn);
	}

	public TextView getLeftTitle() {
		return mTitle;
	}

	@Override
	public ColorFiltImageView addButton(int buttonSrc) {
		return super.addButton(buttonSrc);
	}

	@Override
	public ImageView addTopButton(int buttonSrc) {
		return super.addTopButton(buttonSrc);
	}

	@Override
	public SelectedCircleBtn addTopRightButton(int buttonSrc) {
		return super.addTopRightButton(buttonSrc);
	}

	@Override
	public TextView addLongerButton(String text) {
		return super.addLongerButton(text);
	}

	@Override
	public TextView addLongerButton(String text, int minWidth) {
		return super.addLongerButton(text, minWidth);
	}

	@Override
	public ColorFiltButton addLongerBtn(String longerButtonTitle, int dir) {
		return super.addLongerBtn(longerButtonTitle, dir);
	}

	/**
	 * Looks up titleId through the skin resources, so the active skin's string is used, and then
	 * calls the String overload with the same direction.
	 */
	public ColorFiltButton addLongerBtn(int titleId, int dir) {
		return super.addLongerBtn(SkinResourcesUtils.getString(titleId), dir);
	}

	/**
	 * Uses the base one-argument overload, which takes no direction.
	 */
	public ColorFiltButton addLongerBtn(int titleId) {
		return super.addLongerBtn(SkinResourcesUtils.getString(titleId));
	}

	@Override
	public SheetMenuControllerView addSpinnerButton() {
		return super.addSpinnerButton();
	}

	@Override
	public SheetMenuControllerView addSpinnerButton(int rid) {
		return super.addSpinnerButton(rid);
	}

	@Override
	public SheetMenuControllerView addSpinnerButton(int rid, int maxlines) {
		return super.addSpinnerButton(rid, maxlines);
	}

	public ColorFiltImageView getmLeftButton() {
		return mLeftButton;
	}

	public TextView addTvAfterMenu(String text) {
		updateTabLayoutParams();
		FrameLayout customLay = (FrameLayout) findView(R.id.custom);
		TextView textView = new TextView(getView().getContext());
		// The font size is in pixels: the text_top_button_font dimension scaled vertically by the
		// global font scale.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(getDimeson(R.dimen.text_top_button_font)));
		// Portrait uses a scaled padding of 20 on each side; landscape takes its minimum width and
		// its left and right padding from dimension resources.
		if (Global.isPortraitApp()) {
			textView.setPadding(Global.var.scale.padding().scaleX(20), 0, Global.var.scale.padding().scaleX(20), 0);
		} else {
			textView.setMinWidth(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_minWith));
			textView.setPadding(UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_left), 0, UIUtils.getDimensonX(mContainerLayout.getContext(), R.dimen.button_top_rect_padding_right), 0);
		}
		textView.setText(text);
		SkinResourcesUtils.setTextColor(textView,R.color.ls_new_color_assist);
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(getFrameLayoutParams());
		// Nothing is removed first, so each call stacks one more text view in the custom frame.
		customLay.addView(textView);
		return textView;
	}

	private void updateTabLayoutParams() {
		TabMenu tab = findView(R.id.tab_menu);
		// Expects the tab menu's params to be AutoRelativeLayout ones; when none are set,
		// wrap-width, match-parent params are created. In both cases only the width is forced to
		// WRAP_CONTENT.
		AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) tab.getLayoutParams();
		if (lp == null)
			lp = new AutoRelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		tab.setLayoutParams(lp);
	}

	private AutoFrameLayout.LayoutParams getFrameLayoutParams() {
		AutoFrameLayout.LayoutParams layout = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Only a top margin is set, from a dialog margin dimension scaled vertically.
		layout.setMargins(0, Global.var.scale.margin().scaleY(getDimeson(R.dimen.dialog_live_bottom_button_left_right_margin)), 0, 0);
		layout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Height is the top-button height minus its right padding before percent conversion; with
		// a height of 60 and a padding of 10, 50 is passed to getSizePercentHeightPx.
		layout.height = AutoUtils.getSizePercentHeightPx(getDimeson(R.dimen.button_top_rect_h) - getDimeson(R.dimen.button_top_rect_padding_right));
		// Centers the text view horizontally and pins it to the top of the custom frame.
		layout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		return layout;
	}
}
