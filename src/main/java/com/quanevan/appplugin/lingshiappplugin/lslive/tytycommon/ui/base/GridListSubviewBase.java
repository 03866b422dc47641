/*
 * Base for list and grid subviews that serve as their own data source. The constructor wraps this
 * object and the cell builder in a FixHeadArraryAdapter and attaches it to the list view.
 * Subclasses provide the data and refresh methods of the two interfaces. Selection, reload and
 * visibility calls go through the adapter's notify.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.LayoutInflater;
import android.widget.AbsListView;

public abstract class GridListSubviewBase<DATATYPE, LISTVIEW extends AbsListView>
		implements iListRefreshListener<DATATYPE>, iArraryAdapterData<DATATYPE> {
	/**
	 * -1 means nothing is selected.
	 */
	protected int mSelected = -1;

	public int getSelected() {
		return mSelected;
	}

	public void setSelected(int index) {
		mSelected = index;
		onSelectChange();
		// The subclass hook runs before the reload, so cells are rebuilt with the new selection.
		reloadData();
	}

	public DATATYPE getSelectedData() {
		// Returns null when nothing is selected or the adapter is empty.
		if (mAdapter.getCount() > 0 && mSelected >= 0)
			return getData(mSelected);

		return null;
	}

	protected LayoutInflater mInflater;
	protected iAdapterItem<DATATYPE> mAdapterItem;
	protected FixHeadArraryAdapter<DATATYPE> mAdapter;

	protected GridListSubviewBase(LISTVIEW listView, LayoutInflater inflater, iAdapterItem<DATATYPE> adaperItem) {
		mAdapterItem = adaperItem;
		mInflater = inflater;

		mAdapter = new FixHeadArraryAdapter<DATATYPE>(this, mAdapterItem);
		listView.setAdapter(mAdapter);

	}

	@Override
	public void reloadData() {
		mAdapter.notifyDataSetChanged();
	}

	public void notifyDataSetChanged(){
		mAdapter.notifyDataSetChanged();
	}

	public void setListVisiable(boolean visiable){
		// The notify clears the adapter's bound views, so every visible cell is rebound or hidden.
		mAdapter.setVisiable(visiable);
		mAdapter.notifyDataSetChanged();
	}

	public void onDestoryView() {

	}

	protected void onSelectChange() {

	}


}
