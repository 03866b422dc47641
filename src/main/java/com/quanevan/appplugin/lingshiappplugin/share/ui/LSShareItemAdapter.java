/*
 * Binds share targets to rows for a RecyclerView, each showing the model's icon (set through
 * SkinResourcesUtils) and label. A tap on a row is forwarded with that row's model to the
 * OnItemClickListener given at construction.
 */
package com.quanevan.appplugin.lingshiappplugin.share.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.util.List;

public class LSShareItemAdapter extends RecyclerView.Adapter<LSShareItemAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its current size, so changes to the
     * caller's list show up once the adapter is notified.
     */
    private List<LSShareDialogItemModel> items;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(LSShareDialogItemModel dialogItemModel);
    }

    public LSShareItemAdapter(List<LSShareDialogItemModel> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ls_share_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LSShareDialogItemModel item = items.get(position);
        SkinResourcesUtils.setBackgroundResource(holder.iconView,item.icon);
        holder.textView.setText(item.text);
        // Both the icon and the whole row report the click, so taps on the icon and taps elsewhere
        // on the row reach the listener. The listeners are set again on every bind because
        // recycled holders must point at the model for their new position.
        holder.iconView.setOnClickListener(view -> onItemClickListener.onItemClick(item));
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageFilterView iconView;
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_ls_share_icon);
            textView = itemView.findViewById(R.id.item_ls_share_text);
        }
    }
}
