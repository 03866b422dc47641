/*
 * Horizontally scrolling tab bar. addItem inflates one item layout per title into a lazily created
 * inner row and records the title views in matching lists. It also wires a click handler that
 * highlights that tab. Selection runs through selected(), which restyles the titles and then calls
 * select() to move the row's underline; onLayout repeats this for the current index on every
 * layout pass. The inner row draws the underline itself in indicator mode, tweening its left and
 * right x between tabs. The style setters change flags that addItem reads, so they must run before
 * items are added, and removeAllViews or release tears down the row and its animators.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoConstraintLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.scaler.UIScale;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabMenu extends HorizontalScrollView
{
	/**
	 * Set by setOnItemClickListener; tabs added after that call keep the click handler that
	 * addItem installs.
	 */
	iOnClickItemListener mClickItemListener;
	public static final int MIN_WIDTH = 160;
	/**
	 * Both constants are -1, and addItem applies bottomMargin and width only when they are zero or
	 * more, so passing them keeps the layout's own values.
	 */
	public final static int INDICATOR_MARGIN_BOTTOM = -1;
	public final static int INDICATOR_WIDTH_DEFAULT = -1;
	private IndicatorContainer mContainer;
	/**
	 * Maps each inflated item root to its title TextView; selected() looks titles up by child view
	 * through it, and onlyShowOneMenuByName uses it to hide whole items.
	 */
	private Map<View, TextView> mItemViews = new ArrayMap<>();
	private boolean mIsIndicatorMode = false;
	private boolean mNoMargin = false;
	private boolean smallBottomMargin = false;
	private boolean isLandStyle;
	private int normalColor = DEFAULT_COLOR;
	private int selectedColor = SELECT_COLOR;
	/**
	 * -1 means no custom background; the selection code then falls back to the transparent rounded
	 * drawable.
	 */
	private int normalBgDrawable = -1;
	private int selectedBgDrawable = -1;
	/**
	 * addItem appends to this list, to mTabTitles and to the container together, so one index
	 * names the same tab in all three; removeAllViews clears them together.
	 */
	private List<MenuItem> mTabBtns = new ArrayList<>();
	private List<String> mTabTitles = new ArrayList<>();
	eTabStyle tabStyle = eTabStyle.Normal;
	private static final int DEFAULT_COLOR = R.color.ls_new_color_assist;
	private static final int SELECT_COLOR = R.color.ls_new_color_main;
	/**
	 * Evaluated once when the class loads, so a later change of Global.isPortraitApp() does not
	 * affect it; onDraw uses it as the underline's gap above the row bottom unless
	 * smallBottomMargin or mNoMargin applies.
	 */
	private static final int MARGIN_BOTTOM = Global.isPortraitApp() ? AutoUtils.getPosPercentHeightPx(18)
			: Global.var.scale.margin().scaleY(5);
	private iSwitchMenuClickListener mSwitchMenuListener;

	public TabMenu(Context context) {
		this(context, null);
	}

	public TabMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabMenu(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		if(Global.isPortraitApp()) {
			setBackgroundColor(SkinResourcesUtils.getColor(R.color.ls_color_white));
		}
	}

	public void setIndicatorMode(boolean mode)
	{
		mIsIndicatorMode = mode;
	}

	public boolean isIndicatorMode()
	{
		return mIsIndicatorMode;
	}

	//if tabMenu just show one item, hide the indicator
	public void toggleIndicatorMode()
	{
		// Outside portrait the mode keeps whatever was set; call this after adding items, since
		// getCount() counts the row's children.
		if(Global.isPortraitApp()) {
			mIsIndicatorMode = getCount() > 1;
		}
	}

	/**
	 * Takes resource ids, not resolved colors; SkinResourcesUtils resolves them on each selected()
	 * or select() call, which onLayout triggers, so the new style shows on the next pass.
	 */
	public void setCustomStyle(int selectedColor, int normalColor, int selectdBgDrawable, int normalBgDrawable){
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
		this.selectedBgDrawable = selectdBgDrawable;
		this.normalBgDrawable = normalBgDrawable;
	}

	public void setSubTabPortStyle()
	{
		tabStyle = eTabStyle.Secondary;
		selectedColor  = R.color.sub_tab_selected_text_color_port;
		normalColor = R.color.sub_tab_unselected_text_color_port;
		selectedBgDrawable = R.drawable.shape_24_corner_theme_color_bg;
		normalBgDrawable = R.drawable.shape_btn_bg_green;
	}

	/**
	 * Turns on indicator mode and mNoMargin. Together these make addItem use the dialog layout,
	 * and make the underline span the whole item with no bottom gap and no animation; call before
	 * adding items.
	 */
	public void setSubTabDialogStyle()
	{
		setPadding(0,0,0,0);
		mIsIndicatorMode = true;
		mNoMargin = true;
		selectedBgDrawable = R.drawable.shape_dialog_tab_seleted_bg;
		normalBgDrawable = R.drawable.shape_dialog_tab_normal_bg;
	}

	/**
	 * smallBottomMargin takes precedence over mNoMargin in addItem's layout choice, and it also
	 * fixes the underline width in initPos.
	 */
	public void setSubTabNoMargin()
	{
		setPadding(0,0,0,0);
		mIsIndicatorMode = true;
		smallBottomMargin = true;
	}

	public void setSubTabSecondaryStyle(){
		setSubTabSecondaryStyleLand(false);
	}

	public void setSubTabSecondaryStyleLand(boolean isLand)
	{
		tabStyle = eTabStyle.Secondary;
		selectedColor  = R.color.sub_tab_selected_text_color_port;
		normalColor = R.color.sub_tab_unselected_text_color_port;
		selectedBgDrawable = R.drawable.shape_secondary_tab_selected_bg;
		normalBgDrawable = R.drawable.shape_secondary_tab_normal_bg;
		isLandStyle = isLand;
	}

	public void setContainerBgColor(int bgColor)
	{
		setBackgroundColor(bgColor);
	}

	private void checkIndicatorContainerNull()
	{
		if (mContainer == null)
		{
			initIndicatorContainer();
		}
	}

	/**
	 * Runs on the first addItem; a WRAP_CONTENT width with fill-viewport off lets the row grow
	 * wider than the scroll view so it can scroll.
	 */
	private void initIndicatorContainer()
	{
		mContainer = new IndicatorContainer(getContext());
		setFillViewport(false);

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, Global.isPortraitApp() ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
		mContainer.setLayoutParams(lp);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer);
	}
	public View addTitle(String title)
	{
		return addItem(title);
	}
	public View addTitle(String title, int minWidth)
	{
		return addItem(title,minWidth,false,-1,-1);
	}
	public void addTitles(String... titles)
	{
		addItems(titles);
	}

	public void addTitles(int resId, String... titles)
	{
		addItems(titles);
	}

	public void addItem(int titleResId)
	{
		addItem(SkinResourcesUtils.getString(titleResId));
	}

	public void addItems(String... titles)
	{
		for(String title : titles)
		{
			addItem(title);
		}
	}

	public int getCount()
	{
		return mContainer==null?0 : mContainer.getChildCount();
	}

	/**
	 * Throws NullPointerException before the first item is added, because the container is created
	 * lazily.
	 */
	public View getView(int index)
	{
		return mContainer.getChildAt(index);
	}

	public View addItem(String title){
		return addItem(title, MIN_WIDTH,false,-1,-1);
	}

	/**
	 * Inflation uses this view only for layout params (attach is false), then adds the item to
	 * mContainer. A negative bottomMargin or width keeps the layout's value, and the returned view
	 * is the title TextView, not the item root.
	 */
	@SuppressLint("SetTextI18n")
	public View addItem(String title, int minWidth,boolean isShowNew,int bottomMargin,int width)
	{
		checkIndicatorContainerNull();
		int layoutId;
		if(smallBottomMargin)
		{
			layoutId = R.layout.header_indicator_textview_small_bottom;
		}
		else if(mNoMargin)
		{
			layoutId = R.layout.header_indicator_textview_dialog;
		}
		else
		{
			layoutId = R.layout.header_indicator_textview;
		}
		View v = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		TextView tv = (TextView) v.findViewById(R.id.header_indicator_tv);
		tv.setMinWidth(AutoUtils.getSizePercentWidthPx(minWidth));
		View indicatorContainer = v.findViewById(R.id.header_indicator_container);
		View tabSlideSelected = v.findViewById(R.id.tab_slide_selected);
		if (bottomMargin >= 0)
		{
			AutoConstraintLayout.LayoutParams lp = (AutoConstraintLayout.LayoutParams) tabSlideSelected.getLayoutParams();
			lp.setBottomMargin(bottomMargin);
			tabSlideSelected.setLayoutParams(lp);
		}
		if(width >= 0){
			AutoConstraintLayout.LayoutParams lp = (AutoConstraintLayout.LayoutParams) tabSlideSelected.getLayoutParams();
			lp.width =  UIScale.inst().size().scaleX(width);
			tabSlideSelected.setLayoutParams(lp);
		}
		TextView tv_red = (TextView) v.findViewById(R.id.header_indicator_tv_red_dot);

		ImageView ivNewTag = (ImageView)v.findViewById(R.id.iv_new_tag);
		// The tag exists only in layouts that define iv_new_tag; turning off child clipping on the
		// row lets the tag draw outside its item.
		if(ivNewTag!=null){
			if(isShowNew) {
				ImageUtils.setGifToImageview(ivNewTag, R.drawable.ls_tyty_mall_new_tag_icon_gif);
			}
			ivNewTag.setVisibility(isShowNew ? VISIBLE : GONE);
			mContainer.setClipChildren(false);
		}


		AutoConstraintLayout.LayoutParams lytparams = (AutoConstraintLayout.LayoutParams) tv.getLayoutParams();
		// Without indicator mode the title fills its item width at the t5 font size. In indicator
		// mode it fills the height, and the item gets a minimum width. The dialog style
		// (mNoMargin) then uses the dialog title font and skips the extra bottom padding.
		if (!mIsIndicatorMode)
		{
			lytparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.font_text_t5));
			tv.setLayoutParams(lytparams);
		}
		else
		{
			lytparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			tv.setLayoutParams(lytparams);
			indicatorContainer.setMinimumWidth(smallBottomMargin?UIScale.inst().size().scaleX(160):(UIScale.inst().size().scaleX(Global.isPortraitApp()?60:180)));
			if(!mNoMargin)
			{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.fitFontSize(getContext(), R.dimen.common_text_first_level_tab));
				tv.setPadding(tv.getPaddingLeft(),tv.getPaddingTop(),tv.getPaddingRight(),AutoUtils.getPosPercentHeightPx(10));
			}
			else
			{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Global.var.scale.font().scaleY(UIUtils.DIALOG_TITLE_SIZE));
			}
		}
		tv.setTextColor(getTitleColor());
		tv.setText(title);

		// Captured before addView, so it equals this item's index: the first item gets 0, the
		// second gets 1, and so on.
		final int childCount = mContainer.getChildCount();
		tv.setOnClickListener(v1 ->
		{
			selected(childCount);
			if(mSwitchMenuListener!=null){
				mSwitchMenuListener.onClick(tv,childCount);
			}
		});

		mContainer.addView(v);
		mItemViews.put(v, tv);
		// The first item is selected as soon as it is added, which also records index 0 for the
		// underline; mTabBtns is appended only below, so during this check it still holds just the
		// earlier items.
		if (mContainer.getChildCount() == 1)
		{
			selected(0);
			tabSlideSelected.setVisibility((mTabBtns.size() == 1 ? View.VISIBLE : View.GONE));
			mContainer.move(0);
		}
		MenuItem mi = new MenuItem();
		mi.mTitleTv = tv;
		mi.mRedDotTv = tv_red;
		mi.tabSlideSelected = tabSlideSelected;
		mi.ivNewTag = ivNewTag;
		mTabBtns.add(mi);
		mTabTitles.add(title);
		return tv;
	}

	private int getTitleColor(){
		return SkinResourcesUtils.getColor(normalColor);
	}

	private int getTitleSelectedColor(){
		return SkinResourcesUtils.getColor(selectedColor);
	}

	/**
	 * Returns with no effect before any item exists or for an index at or past the child count. A
	 * negative index passes the check but matches no child, so every title gets the normal style
	 * and the underline stays put. On the chosen index it calls select(), which repeats the
	 * colouring from mTabBtns and moves the underline.
	 */
	public void selected(final int index) {
		if(mContainer == null || mContainer.getChildCount() <= index) return;

		for (int i = 0; i < mContainer.getChildCount(); i++)
		{
			View v = mContainer.getChildAt(i);
			TextView tv = mItemViews.get(v);
			if (tv != null)
			{
				if (i != index) {
					tv.setTextColor(getTitleColor());
					if(normalBgDrawable != -1) {
						tv.setBackground(SkinResourcesUtils.getDrawable(normalBgDrawable));
					}else{
						tv.setBackground(SkinResourcesUtils.getDrawable(R.drawable.roundrect_top_transparent));
					}
				}
				else {
					tv.setTextColor(getTitleSelectedColor());
					if(selectedBgDrawable != -1) {
						tv.setBackground(SkinResourcesUtils.getDrawable(selectedBgDrawable));
					}else{
						tv.setBackground(SkinResourcesUtils.getDrawable(R.drawable.roundrect_top_transparent));
					}
					select(index);
				}
			}
		}
	}

	/**
	 * Backgrounds follow three branches. With a selected drawable, the chosen tab gets it and the
	 * others get the normal drawable or the transparent fallback. In indicator mode, every tab
	 * gets the fallback. Otherwise the per-item slide bar shows only on the chosen tab, and only
	 * when there are two or more tabs.
	 */
	public void select(int index) {
		if(mContainer != null) {
			mContainer.move(index);

			for (int i = 0; i < mTabBtns.size(); i++) {
				TextView tv = mTabBtns.get(i).mTitleTv;
				tv.setTextColor(index == i ? getTitleSelectedColor() : getTitleColor());
				if (selectedBgDrawable != -1) {
					tv.setBackground(SkinResourcesUtils.getDrawable(index == i ? selectedBgDrawable
							: (normalBgDrawable != -1 ? normalBgDrawable : R.drawable.roundrect_top_transparent)));
				} else if (mIsIndicatorMode) {
					tv.setBackground(SkinResourcesUtils.getDrawable(R.drawable.roundrect_top_transparent));
				} else {
					if (mTabBtns.get(i).tabSlideSelected != null) {
						if (mTabBtns.size() > 1) {
							mTabBtns.get(i).tabSlideSelected.setVisibility(index == i ? View.VISIBLE : View.GONE);
						} else {
							mTabBtns.get(i).tabSlideSelected.setVisibility(View.GONE);
						}
					}
					tv.setBackground(SkinResourcesUtils.getDrawable(R.drawable.roundrect_top_transparent));
				}
			}
		}
	}

	public void setDefaultSelectIndex(int index) {
		selected(index);
	}

	/**
	 * With no titles, the lookup at index 0 throws IndexOutOfBoundsException.
	 */
	public String getShowingTitle() {
		return mTabTitles.get(getmSelectIndex());
	}

	public List<String> getTabTitles() {
		return mTabTitles;
	}

	/**
	 * The selected index is the last one passed to move(), or 0 before any item exists.
	 */
	public int getmSelectIndex() {
		return mContainer==null?0:mContainer.getmSelectIndex();
	}

	public void setClickAnimated(){
		registItemClickListener();
	}

	/**
	 * Affects only tabs already added. The touch listener consumes every event, so normal click
	 * dispatch never fires. Instead, a release inside the title's bounds plays the sound, runs the
	 * click handler through callOnClick and then calls select(pos). The switch listener is called
	 * here only when callOnClick reports that no click handler ran; otherwise the handlers from
	 * addItem or setOnItemClickListener call it.
	 */
	public void registItemClickListener(){
		for (int i = 0; i < mTabBtns.size(); i++) {
			final int pos = i;
			mTabBtns.get(i).mTitleTv.setOnTouchListener((v, event) -> {
				if(event.getAction() == MotionEvent.ACTION_UP
						&& event.getX() >= 0 && event.getX() <= mTabBtns.get(pos).mTitleTv.getWidth()
						&& event.getY() >=0 && event.getY() < mTabBtns.get(pos).mTitleTv.getHeight()) {
					Global.mSoundpoolUtil.play();
					boolean handled = getTabMenuAtIndex(pos).callOnClick();
					select(pos);
					if (!handled && mSwitchMenuListener != null) {
						mSwitchMenuListener.onClick(mTabBtns.get(pos).mTitleTv, pos);
					}
				}
				return true;
			});
		}
	}

	public View getTabMenuAtIndex(int i) {
		return mTabBtns.get(i).mTitleTv;
	}

	public View getTabMenuRedDotAtIndexR(int i) {
		return mTabBtns.get(i).mRedDotTv;
	}

	public View getTabSlideSelected(int i) {
		return mTabBtns.get(i).tabSlideSelected;
	}

	public ImageView getTabSelectedIvNewTag(int i){
		return mTabBtns.get(i).ivNewTag;
	}

	public interface iOnTouchClickListener {
		void onTouch(View v, MotionEvent event,int index);
	}

	/**
	 * Replaces the touch listeners of tabs added so far. On release, only the underline moves, not
	 * the colours, before the caller's listener runs; returning false for isConsume lets normal
	 * click handling run as well.
	 */
	public void setOnItemTouchClickLisetner(final iOnTouchClickListener listener,final boolean isConsume) {
		for (int i = 0; i < mTabTitles.size(); i++) {
			final int position = i;
			mTabBtns.get(i).mTitleTv.setOnTouchListener((View v, MotionEvent event) -> {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mContainer.move(position);
				}
				listener.onTouch(v, event, position);
				return isConsume;
			});
		}
	}

	public interface iOnClickItemListener {
		void onClick(View v, int index);
	}

	/**
	 * Replaces addItem's click handler, so a click no longer calls selected() by itself and the
	 * caller's listener must select. The switch listener runs after it, and only while a listener
	 * is set.
	 */
	public void setOnItemClickListener(iOnClickItemListener listener) {
		mClickItemListener = listener;
		for (int i = 0; i < mTabTitles.size(); i++) {
			final int position = i;
			mTabBtns.get(i).mTitleTv.setOnClickListener(v ->
			{
				if (mClickItemListener != null) {
					mClickItemListener.onClick(v, position);
					if(mSwitchMenuListener!=null){
						mSwitchMenuListener.onClick(mTabBtns.get(position).mTitleTv,position);
					}
				}
			});
		}

	}

	/**
	 * Each layout pass reapplies styles for the current index and restarts the underline move, so
	 * positions taken from measured children follow size changes.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		selected(getmSelectIndex());
	}

	public void setSwitchOnClickListener(iSwitchMenuClickListener listener){
		mSwitchMenuListener = listener;
	}

	public interface iSwitchMenuClickListener{
		void onClick(View v, int index);
	}

	/**
	 * Per-tab views gathered by addItem; ivNewTag is null when the inflated layout has no
	 * iv_new_tag.
	 */
	private static class MenuItem {
		TextView mTitleTv;
		TextView mRedDotTv;
		View tabSlideSelected;
		ImageView ivNewTag;
	}

	/**
	 * The row that holds the tab items and draws the underline; mStartPos and mEndPos are the
	 * underline's left and right x, which animateMove tweens and onDraw reads.
	 */
	private final class IndicatorContainer extends LinearLayout
	{

		private static final int DURATION = 100;
		/**
		 * Starting width only; initPos, and the mNoMargin branch of animateMove, overwrite it with
		 * measured widths.
		 */
		private int indicatorWidth = (int) UIScale.inst().size().scaleX(getResources().getDimension(R.dimen.indicator_width));
		private Paint mPaint;
		/**
		 * Read once at construction, and reloadColor reapplies this same stored value.
		 */
		private int indicatorColor = SkinResourcesUtils.getColor(R.color.ls_new_color_theme);
		private int mStartPos;
		private int mEndPos;
		private AnimatorSet mAnimatorSet;
		private ValueAnimator mStartAnimator;
		private ValueAnimator mEndAnimator;
		private int mMoveIndex;
		private TextPaint mTextPaint;
		public IndicatorContainer(Context context)
		{
			this(context, null);
		}

		public IndicatorContainer(Context context, AttributeSet attrs)
		{
			this(context, attrs, 0);
		}

		public IndicatorContainer(Context context, AttributeSet attrs, int defStyleAttr)
		{
			super(context, attrs, defStyleAttr);
			// LinearLayout skips onDraw by default; this turns it on so the underline can be
			// drawn.
			setWillNotDraw(false);
			mPaint = new Paint();
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(indicatorColor);
		}

		/**
		 * The index is recorded first, so getmSelectIndex() reflects it even when animateMove does
		 * nothing.
		 */
		public void move(int index)
		{
			mMoveIndex = index;
			animateMove(index);
		}

		void reloadColor()
		{
			mPaint.setColor(indicatorColor);
			invalidate();
		}

		private void animateMove(final int index)
		{
			// Cancelling first stops an earlier tween from writing the position fields while the
			// new one runs.
			if (mAnimatorSet != null && mAnimatorSet.isRunning())
			{
				mAnimatorSet.cancel();
				mAnimatorSet = null;
			}
			// mStartPos stays 0 until initPos runs in the first indicator-mode onDraw, so an
			// earlier move only records the index and initPos then places the underline directly;
			// mNoMargin skips this wait.
			if (mStartPos != 0 || mNoMargin)
			{
				TextView tv = getTextView(index);

				mTextPaint = tv.getPaint();
				final int measuredTextWidth = (int) mTextPaint.measureText(tv.getText().toString());

				float indFixX;
				if(mNoMargin)
				{
					indicatorWidth = tv.getMeasuredWidth();
					indFixX = getChildAt(index).getX();
				}
				else
				{
					// The underline is centred on the text: item x, plus title x, plus half the
					// spare title width, plus half of text minus indicator width. Example: item
					// 200, title 10, title width 120, text 80, indicator 40 gives 200+10+20+20 =
					// 250, ending at 290.
					indFixX = getChildAt(index).getX() + tv.getX() + (tv.getMeasuredWidth() - measuredTextWidth) / 2f + (measuredTextWidth - indicatorWidth) / 2f;
				}

				int tempStart = (int) indFixX;
				int tempEnd = tempStart + indicatorWidth;

				int st = mStartPos;
				int ed = mEndPos;

				// The evaluators write the interpolated positions straight into the fields
				mStartAnimator = ValueAnimator.ofObject(
						(TypeEvaluator<Integer>) (fraction, startValue, endValue) ->
						{
							// Only this evaluator requests a redraw; the end animator runs
							// alongside it, so each frame shows both updated fields.
							mStartPos = (int) (startValue + (endValue - startValue) * 1.0f * fraction);
							postInvalidate();
							return null;
						}, st, tempStart);
				mEndAnimator = ValueAnimator.ofObject(
						(TypeEvaluator<Integer>) (fraction, startValue, endValue) ->
						{
							mEndPos = (int) (startValue + (endValue - startValue) * 1.0f * fraction);
							return null;
						}, ed, tempEnd);

				mAnimatorSet = new AnimatorSet();
				// Zero duration in dialog style makes the underline jump straight to its target.
				mAnimatorSet.setDuration(mNoMargin ? 0 : DURATION);
				mAnimatorSet.play(mStartAnimator).with(mEndAnimator);
				mAnimatorSet.start();
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Nothing is drawn when indicator mode is off, although move() still records the
			// index.
			if(mIsIndicatorMode)
			{
				if (getChildCount() > 0 && mStartPos == 0)
				{
					initPos();
				}
				if (mMoveIndex < getChildCount())
				{
					// Example: a row height of 100, an indicator height of 4 and a margin of 10
					// give top 86 and bottom 90; with mNoMargin they give 96 and 100.
					int indicatorHeight = Global.var.scale.size().scaleY(4);
					int indicatorMarginBottom = smallBottomMargin? Global.var.scale.margin().scaleY(7):MARGIN_BOTTOM;
					int top = getMeasuredHeight() - indicatorHeight - (mNoMargin ? 0 : indicatorMarginBottom);
					int bottom = getMeasuredHeight() - (mNoMargin ? 0 : indicatorMarginBottom);
					if(mNoMargin)
					{
						RectF rectF = new RectF(mStartPos, top, mEndPos, bottom);
						canvas.drawRoundRect(rectF, 0, 0, mPaint);
					}
					else
					{
						RectF rectF = new RectF(mStartPos, top, mEndPos, bottom);
						// A corner radius of half the height gives rounded ends; the dialog style
						// above draws square corners.
						float rx = (bottom - top) / 2f;
						canvas.drawRoundRect(rectF, rx, rx, mPaint);
					}
				}
			}
		}

		/**
		 * Places the underline under mMoveIndex with no animation. Outside smallBottomMargin the
		 * width equals the title width, so the two centring terms cancel and the start is just
		 * item x plus title x. In dialog style the start is the item x alone.
		 */
		private void initPos()
		{
			TextView tv = getTextView(mMoveIndex);

			mTextPaint = tv.getPaint();
			int measuredTextWidth = (int) mTextPaint.measureText(tv.getText().toString());

			if(smallBottomMargin){
				indicatorWidth = UIScale.inst().size().scaleX(112);
			}else{
				indicatorWidth = tv.getMeasuredWidth();
			}



			int indFixStart;
			if(mNoMargin)
			{
				indFixStart = (int) getChildAt(mMoveIndex).getX();
			}
			else
			{
				indFixStart = (int) (getChildAt(mMoveIndex).getX() + tv.getX() + (tv.getMeasuredWidth() - measuredTextWidth) / 2f + (measuredTextWidth - indicatorWidth) / 2f);
			}
			mStartPos = indFixStart;
			mEndPos = mStartPos + indicatorWidth;
		}

		/**
		 * Expects each item root's first child to be a ViewGroup whose first child is the title
		 * TextView, or an AutoConstraintLayout that holds it first; any other structure throws
		 * ClassCastException.
		 */
		private TextView getTextView(int index)
		{
			ViewGroup v = (ViewGroup) getChildAt(index);
			ViewGroup vg = (ViewGroup) v.getChildAt(0);
			if(vg.getChildAt(0) instanceof AutoConstraintLayout){
				return (TextView) ((AutoConstraintLayout)vg.getChildAt(0)).getChildAt(0);
			}else{
				return (TextView) vg.getChildAt(0);
			}
		}

		public int getmSelectIndex()
		{
			return mMoveIndex;
		}

		/**
		 * Cancels and drops every animator, so no tween writes positions or invalidates after
		 * teardown.
		 */
		public void release() {
			if (mAnimatorSet != null) {
				mAnimatorSet.cancel();
				mAnimatorSet = null;
			}
			if (mStartAnimator != null) {
				mStartAnimator.cancel();
				mStartAnimator = null;
			}
			if (mEndAnimator != null) {
				mEndAnimator.cancel();
				mEndAnimator = null;
			}
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom)
		{
			super.onLayout(changed, left, top, right, bottom);
		}
	}

	/**
	 * Matches on each title's current text and hides every other item and its title (GONE). A name
	 * no tab has hides them all, and tabs sharing the name all stay visible.
	 */
	public void onlyShowOneMenuByName(String showMenuName) {
		if(mItemViews != null){
			for (Map.Entry<View,TextView> entry: mItemViews.entrySet()) {
				TextView tv = entry.getValue();
				View rl = entry.getKey();
				if(rl != null){
					if(TextUtils.equals(tv.getText().toString(),showMenuName)){
						tv.setVisibility(View.VISIBLE);
						rl.setVisibility(View.VISIBLE);
					}else{
						tv.setVisibility(View.GONE);
						rl.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Scrolls so that roughly the chosen tab sits in view. Example with 5 tabs: pos 1 is below 5/2
	 * = 2, so the scroll is the width of tab 0; pos 3 becomes 4, summing tabs 0 to 3; the last tab
	 * (pos 4) becomes 5, summing all widths.
	 */
	public void scrollToXPosition(int pos){
		int finalScrollItemWidth = 0;
		if(getCount() > 0 ) {
			if (pos == 0 || getCount() == 1){
				pos = 0;
			}else if(pos == getCount() - 1){
				pos = getCount();
			}else if(pos >= getCount()/2){
				pos++;
			}
			for (int i = 0; i < pos; i++) {
				finalScrollItemWidth += mTabBtns.get(i).mTitleTv.getWidth();
			}
			scrollTo(finalScrollItemWidth, 0);
		}
	}

	/**
	 * Clears the lists and drops the container, so the next addItem builds a fresh row; super then
	 * detaches the old row from the scroll view.
	 */
	@Override
	public void removeAllViews() {
		if(mItemViews != null){
			mItemViews.clear();
		}
		if(mTabBtns != null){
			mTabBtns.clear();
		}
		if(mTabTitles != null){
			mTabTitles.clear();
		}
		if(mContainer != null){
			mContainer.removeAllViews();
			mContainer.release();
			mContainer = null;
		}
		super.removeAllViews();
	}

	/**
	 * 释放资源
	 */
	public void release(){
		// Unlike removeAllViews, this keeps mTabTitles and leaves the row attached; with
		// mContainer null, getCount() then reports 0.
		if (mContainer != null) {
			mContainer.release();
			mContainer = null;
		}
		if(mItemViews!=null)
		{
			mItemViews.clear();
		}
		if(mTabBtns!=null)
		{
			mTabBtns.clear();
		}
	}
}
