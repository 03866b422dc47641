/*
 * The contract for class-list adapters. It covers setup from a ClassListConfig and a tab page
 * index, a list of groups that can be selected but not cancelled, drag control through an
 * ItemTouchHelper, click and callback hooks, and refresh calls. The two notify methods have the
 * same signatures as RecyclerView.Adapter's public notify methods, so an adapter subclass already
 * has them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.ClassListConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group.list.adapter.ClassAdapter;

import java.util.List;

/**
 * 班级列表 adapter 接口
 */
public interface IClassAdapter {

    void setTabPageIndex(int index);
    void setSelectDisableCancelGroupList(List<SGroupInfo> list);
    void init(ClassListConfig config);
    boolean isSelectDisableCancel(SGroupInfo group);
    boolean isItemDraggable();
    void disableDragItem();
    /**
     * The ItemTouchHelper is the object that performs the drag. disableDragItem switches dragging
     * back off.
     */
    void enableDragItem(ItemTouchHelper helper);
    void setOnItemDragListener(OnItemDragListener listener);
    void setOnFastLikCallBack(ClassAdapter.OnFastLikCallBack listener);
    void setOnRelatedCoursesCallBack(ClassAdapter.OnRelatedCoursesCallBack callBack);
    void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener);
    void notifyItemChanged(int position);
    void notifyDataSetChanged();
}
