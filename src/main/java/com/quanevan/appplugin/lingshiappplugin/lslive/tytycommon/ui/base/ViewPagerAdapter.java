/*
 * PagerAdapter for ViewPagerBinder. It drives pages through one of two callback kinds: single-type
 * iPageCell or multi-type iPageCellSuper. destroyItem pushes a page view into a reuse pool and
 * instantiateItem pops from it before creating a new view, then binds data on every instantiate.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page through this
 * cycle. The adapter also remembers the primary page and the last view created for each position.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 给ViewPagerBinder专用的适配器。<br>
 */
class ViewPagerAdapter<T> extends PagerAdapter {
    private static final String TAG = "ViewPagerAdapter";
    private Context context;
    private List<T> list;
    /**
     * Set only by the single-type constructor; multiTypeCells stays null in that case.
     */
    private               iPageCell<T>      item;
    private               View              mPrimaryView;
    /**
     * Set only by the multi-type constructor; item stays null in that case.
     */
    private               iPageCellSuper<T> multiTypeCells;
    /**
     * Pools keyed by multiTypeCells.getViewType, so a view is only reused for a page of the same
     * type.
     */
    private Map<Object, LinkedList<View>> recyclerPool = new HashMap<>();
    @Deprecated
    private LinkedList<View> recyclerViews             = new LinkedList<>();
    /**
     * Last view instantiated for each position. It is overwritten on each instantiate and
     * destroyItem does not remove entries.
     */
    private SparseArray<View> holdViews = new SparseArray<>();

    public ViewPagerAdapter(Context context, List<T> list, iPageCell<T> item) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (list == null)
            this.list = new ArrayList<>();
        else
            this.list = list;
        this.item = item;
    }

    public ViewPagerAdapter(Context context, List<T> list, iPageCellSuper<T> item) {
        this.context = context;
        if (list == null)
            this.list = new ArrayList<>();
        else
            this.list = list;
        this.multiTypeCells = item;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create all pages on notifyDataSetChanged,
        // which is what ViewPagerBinder.reload relies on.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null) return;
        View view = (View) object;
        // The view goes into the pool that matches whichever callback kind this adapter was built
        // with.
        if (this.item != null)
            recyclerViews.add(view);
        else if (this.multiTypeCells != null) {
            LinkedList<View> views = recyclerPool.get(multiTypeCells.getViewType(position));
            // The list for a view type is created on the first destroy of a page of that type.
            if (views == null) {
                views = new LinkedList<>();
                recyclerPool.put(multiTypeCells.getViewType(position), views);
            }
            views.add(view);
        }
        if (this.item != null)
            this.item.onPageDestroy(position, view);
        else if (this.multiTypeCells != null) {
            this.multiTypeCells.onPageDestroy(position, view);
        }

        // Removal comes after onPageDestroy, so the callback still sees the view in the container.
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no data, the adapter logs and returns null instead of calling list.get.
        if (this.list == null || this.list.size() <= 0) {
            Log.e(TAG, SkinResourcesUtils.getString(R.string.message_tst_has_no_data));
            return null;
        }
        T data = this.list.get(position);

        View contain = null;

        // Lookup order is the single-type pool, then the pool for this position's type, then a new
        // view. For example, with type 1 for position 3 and a view waiting in pool 1, that view is
        // popped and rebound without inflating.
        if (recyclerViews.size() > 0) {//先查询是否是单一类型item
            contain = recyclerViews.pop();
        } else if (multiTypeCells != null && recyclerPool.get(multiTypeCells.getViewType(position)) != null && recyclerPool.get(multiTypeCells.getViewType(position)).size() > 0) {
            //接着查询复用池中是否存在当前类型的de view
            contain = recyclerPool.get(multiTypeCells.getViewType(position)).pop();
        } else if (item != null) {//若没有则创建
            contain = item.onCreatePageView(LayoutInflater.from(this.context), container);
        } else if (multiTypeCells != null) {//这里创建不同type的item类型。
            contain = multiTypeCells.onCreatePageView(position, LayoutInflater.from(this.context), container);
        }

        // Keyed by position, so getView returns the view most recently built for that page.
        holdViews.put(position,contain);

        container.addView(contain);

        // Binding runs for reused and new views alike, so onBindPageView must set every piece of
        // view state.
        if (item != null)
            item.onBindPageView(position, contain, data);
        else if (multiTypeCells != null) {
            multiTypeCells.onBindPageView(position, contain, data);
        }

        return contain;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object == null) return;
        // Updated on every setPrimaryItem call with a non-null object.
        mPrimaryView = (View) object;
    }

    public List<T> getDatas() {
        return this.list;
    }

    public View getPrimaryView() {
        return mPrimaryView;
    }

    public View getView(int position){
        return holdViews.get(position);
    }
}
