/*
 * Base for RecyclerView adapters that hold a list of items and route item clicks to one listener.
 * Subclasses bind the rows. A BaseViewHolder registered with setClickListener forwards taps
 * through performItemClick to the OnItemCLKListener, along with the holder's adapter position.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mData;
    protected OnItemCLKListener mOnItemCLKListener;

    /**
     * A non-null list is kept by reference, so refreshData later clears and refills the caller's
     * own list.
     */
    public BaseRecyclerAdapter(List<T>
                                       data) {
        if (data == null) {
            mData = new ArrayList<T>();
        } else {
            mData = data;
        }
    }

    public BaseRecyclerAdapter() {
        mData = new ArrayList<T>();
    }

    /**
     * Replaces the contents in place and redraws every row. Null or empty input leaves the adapter
     * empty.
     */
    public void refreshData(List<T> data) {
        mData.clear();
        if (data != null && !data.isEmpty())
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void setOnItemCLKListener(OnItemCLKListener listener) {
        mOnItemCLKListener = listener;
    }


    /**
     * Out-of-range positions give null instead of throwing: with 3 items, getItem(3) and
     * getItem(-1) both return null.
     */
    public T getItem(int pos) {
        if (mData == null) {
            return null;
        }
        if (pos < 0) {
            return null;
        }
        if (pos >= mData.size()) {
            return null;
        }
        return mData.get(pos);
    }


    public void performItemClick(View view, BaseRecyclerAdapter adapter, int index) {
        if (mOnItemCLKListener != null) {
            mOnItemCLKListener.onItemClick(view, adapter, index);
        }
    }


    public interface OnItemCLKListener {
        void onItemClick(View view, BaseRecyclerAdapter adapter, int index);
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(View container) {
            super(container);

        }

        /**
         * Clicks reach the listener only after this has been called on the view.
         */
        public void setClickListener(View container) {
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while layout is pending, so
            // listeners should check the index; getItem returns null for it.
            performItemClick(view, BaseRecyclerAdapter.this, getAdapterPosition());
        }

    }


}
