/*
 * RecyclerView holder that inflates its item layout from a resource id. It gives typed access to
 * child views through an unchecked generic cast.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于多type的item创建<br>
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {

	public ViewHolderBase(int layoutId, ViewGroup group, int type) {
		// Inflates with attachToRoot false, because RecyclerView adds item views to the parent
		// itself. The type argument is not used here.
		super(LayoutInflater.from(group.getContext()).inflate(layoutId, group, false));
	}

	public ViewHolderBase(int layoutId, ViewGroup group){
	    // Delegates with type 0.
	    this(layoutId,group,0);
    }


	/**
	 * 用来获取子view<br>
	 *
	 * @param <VIEW>
	 * @param id 传入 {@code (MyView) "R.id.myview"}
	 * @return - <VIEW> itemview 的子view<br>
	 */
    @SuppressWarnings("unchecked")
    public <VIEW> VIEW findView(int id) {
	    // The caller's assignment fixes VIEW. A mismatched id and type fails with a
	    // ClassCastException at the call site, not here.
	    return (VIEW) itemView.findViewById(id);
	}
	
}
