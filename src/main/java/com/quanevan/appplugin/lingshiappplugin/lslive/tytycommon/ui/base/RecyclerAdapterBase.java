/*
 * Generic RecyclerView adapter that keeps a list of data items and hands view creation and binding
 * to an iRecyclerItem. When that item is an iRecyclerItemPlus, it supplies its own item count and
 * view types. Positions beyond the data list are then bound with null data and ignore clicks. Each
 * bind attaches click and long-click handlers, which forward to the listeners set on the adapter;
 * the click handler can also play a sound through Global.mSoundpoolUtil.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterBase<T, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<E> {

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemClickListener<T, E extends RecyclerView.ViewHolder> {
        void onItemClick(E holder, int position, T data);
    }

    /**
     * On by default, so each accepted item click plays the sound.
     */
    private boolean mIsPlaySound = true;

    private List<T> datas;

    private iRecyclerItem<T, E> item;

    private OnItemClickListener<T, E> itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    public RecyclerAdapterBase(List<T> datas, iRecyclerItem<T, E> item) {
        this.datas = datas;
        this.item = item;
    }

    public boolean  mIsPlaySound(){return this.mIsPlaySound;}

    public void setPlaySound(boolean mIsPlaySound){this.mIsPlaySound = mIsPlaySound;}

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.itemLongClickListener = onItemLongClickListener;
    }

    @Override
    public E onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return item.createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull E holder, int position) {

        // 注册监听
        holder.itemView.setOnClickListener(view -> {
            if(itemClickListener != null) {
                // Positions past the data list exist only for an iRecyclerItemPlus; clicks there
                // are ignored so that datas.get is never called out of range.
                if (!(item instanceof iRecyclerItemPlus) || datas == null || holder.getAdapterPosition() < datas.size()) {
                    // The position is read at click time rather than taken from bind time, so
                    // moved items report their current place. A value of -1 means the holder has
                    // no position, and the click is ignored.
                    if(holder.getAdapterPosition() != -1) {
                        if(mIsPlaySound){Global.mSoundpoolUtil.play();}
                        itemClickListener.onItemClick(holder, holder.getAdapterPosition(),
                                datas != null ? datas.get(holder.getAdapterPosition()) : null);
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(view -> {
            if(itemLongClickListener != null) {

                // Returning false for extra positions leaves the long press unconsumed.
                if (item instanceof iRecyclerItemPlus && datas != null && holder.getAdapterPosition() >= datas.size()) return false;

                if(holder.getAdapterPosition() != -1) {
                    return  itemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition());
                }

                // A holder without a position still consumes the long press.
                return true;

            }
            else return false;
        });

        // Extra positions are bound with null data, and a null list also binds null.
        if(item instanceof iRecyclerItemPlus && datas != null && position >= datas.size())
            item.updateView(holder, position, null);
        else item.updateView(holder, position, datas != null ? datas.get(position) : null);
    }

    @Override
    public int getItemCount() {
        // A positive count from iRecyclerItemPlus takes priority over the data size; for example,
        // 12 with 10 data items gives two extra rows. A count of 0 or less falls back to the list
        // size.
        if(item instanceof iRecyclerItemPlus) {
            int count = ((iRecyclerItemPlus)item).getItemCount();
            if(count > 0) return count;
        }

        if(datas != null) return datas.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {

        if(item instanceof iRecyclerItemPlus) {
            return ((iRecyclerItemPlus)item).getItemViewType(position);
        }
        else return super.getItemViewType(position);

    }

    public void updateList(List<T> datas) {
        this.datas = datas;
        // Replaces the list reference and redraws every row, since no finer change is known.
        notifyDataSetChanged();
    }

    public List<T> getDatas(){
        // A null list yields a new empty ArrayList that the adapter does not keep, so adding to it
        // does not change the adapter.
        return this.datas == null ? new ArrayList<>() : datas;
    }

}
