/*
 * Wraps a data source and a cell builder in a list adapter that can add one fixed cell before the
 * data rows and one after them. The first mFixHeadCount positions belong to the head cell and the
 * last mFixEndCount to the end cell. Every other position is shifted down by the head count to
 * index the data, or the iAdapterItemPlus item when the cell builder is one, which then also
 * supplies the count alone. getView picks the builder and data for a slot, trades a recycled view
 * of the wrong cell class for a cached one of the right class, creates a view when none fits,
 * binds it and hooks its clicks. notifyDataSetChanged and notifyDataSetInvalidated clear the list
 * of bound views.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ProxyClickHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class FixHeadArraryAdapter<DATATYPE> extends BaseAdapter {
	/**
	 * Tag key under which each view stores the position it was last bound to.
	 */
	private static final int POS_TAG_KEY = -110011;

	private iArraryAdapterData<DATATYPE> mDatas;
	private iAdapterItem<DATATYPE> mAdapterItem;

	public FixHeadArraryAdapter(iArraryAdapterData<DATATYPE> datas, iAdapterItem<DATATYPE> adapterItem) {
		mDatas = datas;
		mAdapterItem = adapterItem;
	}

	private iAdapterItem<Object> mFixHeadAdapter;
	private Object mFixHeadTag;

	public void setFixHeadAdapter(iAdapterItem<Object> fixHeadAdapter, Object fixHeadTag) {
		mFixHeadAdapter = fixHeadAdapter;
		// The count is 0 or 1, so passing a null adapter also drops the head row from getCount.
		mFixHeadCount = (mFixHeadAdapter == null) ? 0 : 1;
		mFixHeadTag = fixHeadTag;
		mFixHeadKey = (fixHeadAdapter != null) ? fixHeadAdapter.getCellClass().getSimpleName() : null;
	}

	private iAdapterItem<Object> mFixEndAdapter;
	private Object mFixEndTag;

	public void setFixEndAdapter(iAdapterItem<Object> fixEndAdapter, Object fixEndTag) {
		mFixEndAdapter = fixEndAdapter;
		mFixEndCount = (mFixEndAdapter == null) ? 0 : 1;
		mFixEndTag = fixEndTag;
		mFixEndKey = (fixEndAdapter != null) ? fixEndAdapter.getCellClass().getSimpleName() : null;
	}

	public void showFixEnd(boolean showFixEnd){
		// A fixed end row can only be shown once an end adapter has been set; without one this
		// always leaves the count at 0.
		mFixEndCount = (mFixEndAdapter != null && showFixEnd ) ? 1 : 0;
	}

	public void showFixHead(boolean showFixHead){
		mFixHeadCount = (mFixHeadAdapter != null && showFixHead ) ? 1 : 0;
	}

	private int mFixHeadCount = 0;
	private String mFixHeadKey = null;

	private int mFixEndCount = 0;
	private String mFixEndKey = null;

	/**
	 * Views taken out of recycling because their cell class did not match, kept per class simple
	 * name for later reuse.
	 */
	private Map<String, LinkedList<View>> mCacheCellViewItemMap = new HashMap<>();
	/**
	 * Views bound since the last notify; getView uses it to skip rebinding one case at position 0.
	 */
	private ArrayList<View> mCacheUpdateDataPosition = new ArrayList<>();
	private boolean mVisiable = true;

	@Override
	public int getCount() {
		if (mAdapterItem != null && mAdapterItem instanceof iAdapterItemPlus) {
			iAdapterItemPlus adapterPlus = (iAdapterItemPlus) mAdapterItem;
			return adapterPlus.getItemCount();
		}
		// With 10 data rows plus a head and an end, this returns 12.
		return mDatas.getDataCount() + mFixHeadCount + mFixEndCount;
	}

	public boolean isFixedHead(int position) {
		return position < mFixHeadCount ;
	}

	public boolean isFixEnd(int position) {
		// With a count of 12 and one end row, only position 11 passes 11 > 10.
		return mFixEndCount > 0 && position > getCount() - mFixEndCount - 1;
	}

	@Override
	public DATATYPE getItem(int position) {
		if (isFixEnd(position)) return null;
		if (isFixedHead(position)) return null;

		if (mAdapterItem != null && mAdapterItem instanceof iAdapterItemPlus) {
			iAdapterItemPlus adapterPlus = (iAdapterItemPlus) mAdapterItem;
			// Data is indexed after the head rows: with a head, position 1 maps to index 0.
			return (DATATYPE) adapterPlus.getItem(position - mFixHeadCount);
		}
		return mDatas.getData(position - mFixHeadCount);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		iAdapterItem adapterItem = null;
		Object itemData = null;
		int dataPosition = position;
		if (isFixedHead(position)) {
			adapterItem = mFixHeadAdapter;
			itemData = mFixHeadTag;
		} else if (isFixEnd(position)) {
			adapterItem = mFixEndAdapter;
			itemData = mFixEndTag;
		} else {
			adapterItem = mAdapterItem;
			dataPosition = position - mFixHeadCount;
			// Data rows get the shifted index, while fixed cells are passed the raw position along
			// with their tag object.
			itemData = getItem(position);
		}

		if (convertView != null) {
			// Relies on every recycled view carrying a non-null tag whose class simple name
			// matches its cell class.
			Object viewTag = convertView.getTag();
			Class cls = adapterItem.getCellClass();
			// 需要重用不相同的cell
			if (!cls.getSimpleName().equals(viewTag.getClass().getSimpleName())) {
				// The mismatched view is parked for later; when the cache has nothing for this
				// class, pop returns null and a new view is created below.
				cacheView(viewTag.getClass().getSimpleName(), convertView);
				convertView = popCacheView(cls.getSimpleName());
			}
		}

		if (convertView == null) {
			convertView = adapterItem.createCellView(parent);
		}


		if(mVisiable){
			Object position_tag = convertView.getTag(POS_TAG_KEY);
			if(position_tag != null){
				// Rebinding is skipped only when the view was last bound at position 0, is asked
				// for position 0 again and is still in the bound list. A view tagged 3 and asked
				// for 3 is rebound and appended again.
				if(!(((int)(position_tag) == position) && position ==0
						&& mCacheUpdateDataPosition.contains(convertView))) {
					convertView.setTag(POS_TAG_KEY,position);
					mCacheUpdateDataPosition.add(convertView);
					adapterItem.updateCellView(dataPosition, convertView, itemData);
				}

			}else{
				convertView.setTag(POS_TAG_KEY,position);
				mCacheUpdateDataPosition.add(convertView);
				adapterItem.updateCellView(dataPosition, convertView, itemData);
			}
		}else{
			// When hidden, the cell is not bound; it is only told to hide.
			adapterItem.setCellVisible(convertView,false);
		}

		ProxyClickHandler.getInstance().hookViews(convertView);

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Clearing first lets the position 0 view rebind on the next getView.
		mCacheUpdateDataPosition.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		mCacheUpdateDataPosition.clear();
		super.notifyDataSetInvalidated();
	}

	public void setVisiable(boolean visiable){
		mVisiable = visiable ;
	}

	public void cacheView(String clsName, View view) {
		if (clsName == null || view == null) return;
		LinkedList<View> views = mCacheCellViewItemMap.get(clsName);
		if (views == null) {
			views = new LinkedList<View>();
			mCacheCellViewItemMap.put(clsName, views);
		}

		// A view is stored at most once per class, and pop takes from the front of the list.
		if (!views.contains(view))
			views.add(view);
	}

	public View popCacheView(String clsName) {
		if (clsName == null) return null;
		LinkedList<View> views = mCacheCellViewItemMap.get(clsName);
		if (views == null || views.isEmpty()) return null;
		return views.pop();
	}
}
