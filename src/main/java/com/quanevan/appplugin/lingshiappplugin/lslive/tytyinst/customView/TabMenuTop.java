/*
 * Builds a horizontally scrollable row of text tabs inside a FlexboxLayout that is created when
 * the first item is added. Each addItem inflates the tab_text layout and records its title,
 * red-dot and slide-indicator views in MenuItem entries whose positions match the container's
 * child order. select walks all children to color the chosen one and show its indicator.
 * setOnItemClickListener attaches click handling to the tabs that exist at that moment, and
 * onLayout reapplies the current selection. setIsPortStyle and setFixRightBtn shape the container
 * only if they are called before the first item is added.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.collection.ArrayMap;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.IndicatorTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabMenuTop extends HorizontalScrollView
{
	private int          mTabCount;
	/**
	 * Updated only when select receives an in-range index; starts at 0.
	 */
	private int          mSelectedIndex;       // 当前选中的Tab的下标
	private FlexboxLayout mContainer;
	private int          HORIZONTAL_PADDING = AutoUtils.getPosPercentHeightPx(Global.isPortraitApp() ? 32 : 62);       // itemView的左右padding
	private int	SMALL_HORIZONTAL_PADDING = AutoUtils.getPosPercentWidthPx(42);

	private int          HORIZONTAL_PADDING_PAD = AutoUtils.getPosPercentWidthPx(52);
	private int          mMaxTitleWidth;

	/**
	 * Detached tab text view inflated from the same layout, used only to measure title widths with
	 * the tab font.
	 */
	private TextView measureView = (TextView) LayoutInflater.from(getContext()).inflate(getTabViewLayoutId(), this, false).findViewById(R.id.header_indicator_tv);
	/**
	 * Keyed by each inflated tab root and valued by its title view; select looks titles up through
	 * the container's children, so every child must come from addItem.
	 */
	private Map<View, TextView> mItemViews   = new ArrayMap<>();
	/**
	 * Entry i here matches container child i and mTabTitles entry i, because addItem appends to
	 * all three together.
	 */
	private List<MenuItem> mTabBtns = new ArrayList<>();
	private List<String> mTabTitles = new ArrayList<>();
	private TextView mLabelView;

	/**
	 * Picks left rather than centered gravity for the container in landscape style; it is read
	 * once, when the container is created.
	 */
	private boolean fixRightBtn = false;

	public void setFixRightBtn(boolean fixRightBtn) {
		this.fixRightBtn = fixRightBtn;
	}



	/**
	 * Resets the padding, the unselected and selected color resources, and the measuring view. The
	 * container layout is chosen only at creation, so call this before adding items; existing tabs
	 * pick up the new colors on the next select.
	 */
	public void setIsPortStyle(boolean isPortStyle) {
		this.isPortStyle = isPortStyle;
		HORIZONTAL_PADDING = AutoUtils.getPosPercentWidthPx(isPortStyle ? 32 : 62);

		DEFAULT_COLOR =  isPortStyle ? R.color.ls_new_color_main : R.color.tab_top_title_color_unselected;
		SELECT_COLOR =  isPortStyle ? R.color.ls_new_color_theme : R.color.tab_top_title_color_selected;
		measureView = (TextView) LayoutInflater.from(getContext()).inflate(getTabViewLayoutId(), this, false).findViewById(R.id.header_indicator_tv);
	}

	private boolean isPortStyle = Global.isPortraitApp();
	private int DEFAULT_COLOR = isPortStyle ? R.color.ls_new_color_main : R.color.tab_top_title_color_unselected;
	private int SELECT_COLOR = isPortStyle ? R.color.ls_new_color_theme : R.color.tab_top_title_color_selected;

	public TabMenuTop(Context context)
	{
		this(context, null);
	}	
	public TabMenuTop(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	public TabMenuTop(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	/**
	 * Building the container lazily lets setIsPortStyle and setFixRightBtn calls made after
	 * construction still take effect.
	 */
	private void checkIndicatorContainerNull()
	{
		if(mContainer == null)
		{
			initIndicatorContainer();
		}
	}

	private int getTabViewLayoutId()
	{
		return R.layout.tab_text;
	}
	private void initTextView()
	{
		addView(mLabelView = (TextView) LayoutInflater.from(getContext()).inflate(getTabViewLayoutId(), this, false).findViewById(R.id.header_indicator_tv));
	}
	private void setText(String title)
	{
		if(mLabelView == null){
			initTextView();
		}
		mLabelView.setText(title);
	}
	private void initIndicatorContainer()
	{
		mContainer = new FlexboxLayout(getContext());
		if(isPortStyle) {
			// Portrait style uses an 82-unit height. Other styles use 112, left-aligned when
			// fixRightBtn is set and centered otherwise.
			mContainer.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					AutoUtils.getSizePercentHeightPx(82)
			));
		} else {

			if (fixRightBtn) {
				mContainer.setLayoutParams(new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						AutoUtils.getSizePercentHeightPx(112),
						Gravity.LEFT));
			} else {
				mContainer.setLayoutParams(new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						AutoUtils.getSizePercentHeightPx(112),
						Gravity.CENTER_HORIZONTAL));
			}
		}



		mContainer.setBackground(null);
		mContainer.setFlexDirection(FlexDirection.ROW);
		mContainer.setJustifyContent(JustifyContent.SPACE_BETWEEN);
		addView(mContainer);
	}

	private int calculateSize(int size)
	{
		return (int) (AutoUtils.getSizePercentHeightPx(size) * 0.8f);
	}

	public View addTitle(String title){
		return addItem(title);
	}

	public void addTitles(String... items){
		addItems(items);
	}

	public void addTitles(int option, String... items){
		addItems(items);
	}

	public void addItem(@StringRes int resId)
	{
		this.addItem(SkinResourcesUtils.getString(resId));
	}
	/**
	 * mTabCount is overwritten with this call's item count rather than added to. Each item then
	 * goes through addItem, which selects the first tab ever added.
	 */
	public void addItems(String... items)
	{
		mTabCount = items.length;
		//测量最宽值
		for (String item : items)
		{
			measureView.setText(item);
			mMaxTitleWidth = Math.max((int) measureView.getPaint().measureText(measureView.getText().toString()) + HORIZONTAL_PADDING * 2, mMaxTitleWidth);
		}
		//逐个添加
		{
			for (String item : items)
			{
				addItem(item);
			}
		}
	}
	/**
	 * 获取添加进指示器中的ItemView数量
	 */
	public int getCount(){
		// Throws NullPointerException until an item has been added, because the container is
		// created lazily.
		return mContainer.getChildCount();
	}
	/**
	 * 根据item的下标获取对应的ItemView
	 */
	public View getView(int index){
		return mContainer.getChildAt(index);
	}
	/**
	 * Returns the title TextView rather than the inflated root. getTabMenuAtIndex returns the same
	 * view, and it is the view that receives click listeners.
	 */
	public View addItem(String item)
	{

		checkIndicatorContainerNull();

		View itemView = LayoutInflater.from(getContext()).inflate(getTabViewLayoutId(), this, false);
		TextView tv = (TextView) itemView.findViewById(R.id.header_indicator_tv);
		TextView redDotView = (TextView) itemView.findViewById(R.id.header_indicator_tv_red_dot);
		View tabSlideSelected = itemView.findViewById(R.id.tab_slide_selected);

		{

			tv.setTextColor(getTitleColor());
			tv.setText(item);
			mContainer.addView(itemView);
			MenuItem menuItem = new MenuItem();
			menuItem.mTitleTv = tv;
			menuItem.mRedDotTv = redDotView;
			menuItem.tabSlideSelected = tabSlideSelected;
			mTabBtns.add(menuItem);
			mItemViews.put(itemView, tv);
		}

		// Selecting at a count of 1 colors the first tab but keeps its slide indicator hidden,
		// since the indicator shows only when there is more than one tab. Later adds do not
		// reselect; the indicator appears on the next select, which onLayout triggers.
		if(mContainer.getChildCount() == 1)//添加第一个时默认选中第一个
		{
			select(0);
		}
		mTabTitles.add(item);

		return tv;
	}
	private int getTitleColor() {
		return SkinResourcesUtils.getColor(DEFAULT_COLOR);
	}
	private int getTitleSelectedColor() {
		return SkinResourcesUtils.getColor(SELECT_COLOR);
	}

	private class MenuItem {
		TextView mTitleTv;
		TextView mRedDotTv;
		View tabSlideSelected;
	}
	public void select(int index)
	{
		// Indexes at or beyond the child count are ignored. A negative index passes this check,
		// colors every tab as unselected and leaves mSelectedIndex unchanged.
		if (mContainer.getChildCount() <= index) {
			return;
		}
		for (int i = 0; i < mContainer.getChildCount(); i++)
		{
			final TextView view = mItemViews.get(mContainer.getChildAt(i));
			// Only IndicatorTextView titles get a selected state; plain TextViews are
			// distinguished by color alone.
			if(view instanceof  IndicatorTextView) {
				view.setSelected(index == i);
			}
			if(i != index)
			{
				// Inside a BaseActivity the color goes through the activity's theme helper with
				// the resource id; otherwise the resolved skin color is set directly.
				if(getContext() instanceof BaseActivity) {
					((BaseActivity)getContext()).setThemeTextColor(view, DEFAULT_COLOR);
				}else {
					view.setTextColor(getTitleColor());
				}
				view.setBackgroundColor(Color.TRANSPARENT);

				if (mTabBtns.get(i).tabSlideSelected != null)
					mTabBtns.get(i).tabSlideSelected.setVisibility(View.GONE);
			}
			else
			{
				
				if(getContext() instanceof BaseActivity) {
					((BaseActivity)getContext()).setThemeTextColor(view, SELECT_COLOR);
				}else {
					view.setTextColor(getTitleSelectedColor());
				}

				if (mTabBtns.get(i).tabSlideSelected != null) {
					// With one tab the indicator stays GONE; with two or more it is VISIBLE on the
					// chosen tab.
					if (mTabBtns.size() > 1) {
						mTabBtns.get(i).tabSlideSelected.setVisibility(View.VISIBLE);
					} else {
						mTabBtns.get(i).tabSlideSelected.setVisibility(View.GONE);
					}
				}
				
				view.setBackgroundColor(Color.TRANSPARENT);
				this.mSelectedIndex = index;
			}
		}
	}
	
	
	public void setTextColor(TextView textView, int textColorResId){
		if(getContext() instanceof BaseActivity){
			((BaseActivity)getContext()).setThemeTextColor(textView, textColorResId);
		}else {
			textView.setTextColor(SkinResourcesUtils.getColor(textColorResId));
		}
		textView.setBackgroundColor(Color.TRANSPARENT);
	}
	
	public void setOnItemClickListener(final iOnClickItemListener listener)
	{
		// Binds only the tabs present now, so tabs added later get no listener; call this after
		// all items are added. Each click closure captures its own index.
		for (int i = 0; i < mTabTitles.size(); i++)
		{
			final int index=i;
			mTabBtns.get(i).mTitleTv.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A null listener makes clicks do nothing, not even select. Otherwise select
					// runs first, then the listener, then the switch listener with the title view.
					if(listener != null)
					{
						select(index);
						listener.onClick(v, index);
						if (mSwitchMenuListener != null) {
							mSwitchMenuListener.onClick(mTabBtns.get(index).mTitleTv, index);
						}
					}
				}
			});
		}
	}

	public void setDefaultSelectIndex(int index) {
		select(index);
	}

	public String getShowingTitle(){
		// Reads the title at the stored selected index; with no items this throws because the list
		// is empty.
		return mTabTitles.get(getmSelectIndex());
	}

	public int getmSelectIndex() {
		return mSelectedIndex;
	}

	public View getTabMenuAtIndex(int index) {
		return mTabBtns.get(index).mTitleTv;
	}

	public View getTabMenuRdtAtIndex(int index) {
		return mTabBtns.get(index).mRedDotTv;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Reapplying the selection on each layout pass refreshes colors and indicator visibility,
		// including for tabs added after the last select.
		if (mContainer != null) {
			select(getmSelectIndex());
		}
	}

	public void setSwitchOnClickListener(iSwitchMenuClickListener listener) {
		this.mSwitchMenuListener = listener;
	}

	private iSwitchMenuClickListener mSwitchMenuListener;

	public interface iOnClickItemListener
	{
		/**
		 * 当item被点击时的回调函数
		 * 
		 * @param v
		 * @param pos
		 */
		public void onClick(View v, int pos);
	}
	public interface iSwitchMenuClickListener {
		void onClick(View view, int position);
	}

}
