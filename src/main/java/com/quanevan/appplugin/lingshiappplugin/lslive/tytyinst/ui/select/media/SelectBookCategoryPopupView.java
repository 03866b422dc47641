/*
 * Builds an overlay that lists category names in a RecyclerView, attaches it hidden to a given
 * parent, and shows it with one entry highlighted. The constructor inflates the layout, sizes the
 * container and binds the list. show() sets the highlighted index, reloads the rows and makes the
 * overlay visible. After layout it paints a cropped copy of the activity's background bitmap
 * behind the content, and does so successfully at most once. Tapping a category hides the overlay,
 * moves the highlight to that row and forwards the click to the listener, which must be set before
 * any tap. The close icon and the root view only hide the overlay.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoLinearLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.BottomRoundDrawable;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.ImageUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.RecyclerAdapterBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.RecyclerViewBinder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.ViewHolderBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iRecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class SelectBookCategoryPopupView {

    private BaseActivity mBaseActivity;
    private ViewGroup mViewGroup;
    /**
     * Shared by reference with the caller; the data requester hands back whatever list this field
     * points to whenever the binder asks.
     */
    private List<String> mCategories = new ArrayList<>();
    private View categoryView;
    private int layoutId;
    private RecyclerAdapterBase.OnItemClickListener mOnItemClickListener;
    /**
     * Position of the highlighted row, compared against each row's index in updateView.
     */
    private int mCurrentCategory = 0;
    private RecyclerViewBinder mCategoryRvBinder;
    private AutoLinearLayout categoryContainer;
    private ColorFiltImageView ivClose;
    /**
     * Container height in unscaled design units; 0 keeps the height from the layout file.
     */
    private int mMaxHeight;
    /**
     * Set only once a background has actually been applied. While the activity has no background
     * bitmap it stays false, so every show() tries again.
     */
    private boolean initBg;

    public SelectBookCategoryPopupView(BaseActivity activity, ViewGroup viewGroup, List<String> categories, int maxHeight) {
        this(activity, R.layout.select_book_category_popup_view, viewGroup, categories, maxHeight);
    }

    /**
     * Starts with an empty list that is meant to be filled later through setCategories before
     * show().
     */
    public SelectBookCategoryPopupView(BaseActivity activity, ViewGroup viewGroup, int maxHeight) {
        this(activity, R.layout.select_book_category_popup_view, viewGroup, new ArrayList<>(), maxHeight);
    }

    public SelectBookCategoryPopupView(BaseActivity activity, int layoutId, ViewGroup viewGroup, List<String> categories, int maxHeight) {
        this.mBaseActivity = activity;
        this.layoutId = layoutId;
        this.mViewGroup = viewGroup;
        // The list is not copied, so the caller's later changes appear on the next reload.
        this.mCategories = categories;
        this.mMaxHeight = maxHeight;
        init();
    }

    public void setOnItemClickListener(RecyclerAdapterBase.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void init() {
        initView();
        initRecyclerView();
    }

    private void initView() {
        // Inflated without a root, so the view joins the hierarchy only through the addView below,
        // and it starts hidden.
        categoryView = LayoutInflater.from(mBaseActivity).inflate(layoutId, null, false);
        categoryView.setVisibility(View.GONE);
        categoryContainer = (AutoLinearLayout) categoryView.findViewById(R.id.category_container);
        if (mMaxHeight != 0) {
            ViewGroup.LayoutParams layoutParams = categoryContainer.getLayoutParams();
            // The design height is converted to pixels with the app's vertical scale and replaces
            // the container's own height.
            layoutParams.height = Global.var.scale.size().scaleY(mMaxHeight);
            categoryContainer.setLayoutParams(layoutParams);
        }
        ivClose = (ColorFiltImageView) categoryView.findViewById(R.id.iv_close);
        mViewGroup.addView(categoryView);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A tap on the root view that no child consumes also hides the overlay.
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public AutoLinearLayout getCategoryContainer() {
        return categoryContainer;
    }

    private void initRecyclerView() {
        RecyclerView rvSelectBookCategory = (RecyclerView) categoryView.findViewById(R.id.rv_select_book_category);
        mCategoryRvBinder = new RecyclerViewBinder(mBaseActivity, rvSelectBookCategory, null, 5, 1);
        mCategoryRvBinder.bind(new iPageDataRequester() {
            @Override
            public void onRequesterData(int index, int pageIndex, iArrayDataReceiver receiver) {
                // Index and page index are ignored and the whole list is returned on every
                // request, so the list never pages.
                receiver.receiveArray(mCategories, null);
            }
        }, new iRecyclerItem() {

            @Override
            public CategoryTypeViewHolder createView(ViewGroup parent, int viewType) {
                CategoryTypeViewHolder cvh = new CategoryTypeViewHolder(R.layout.item_select_book_category, parent, viewType);
                return cvh;
            }

            @Override
            public void updateView(RecyclerView.ViewHolder holder, int index, Object data) {
                CategoryTypeViewHolder cvh = (CategoryTypeViewHolder) holder;
                cvh.updateCellView(index, mCurrentCategory, (String) data);
                // Only the last row shows its spacer view. Holders are recycled, so every other
                // row must hide it explicitly.
                if (index == mCategories.size() - 1) {
                    cvh.viewLastItemHeight.setVisibility(View.VISIBLE);
                } else {
                    cvh.viewLastItemHeight.setVisibility(View.GONE);
                }
            }
        }, -1);
        // The order matters: the overlay hides, the highlight moves, and the rows reload, all
        // before the external listener runs. A null mOnItemClickListener would throw here.
        mCategoryRvBinder.setOnItemClickListener((holder, position, data) -> {
            categoryView.setVisibility(View.GONE);
            mCurrentCategory = position;
            mCategoryRvBinder.reload();
            mOnItemClickListener.onItemClick(holder, position, data);
        });
        // Initial load, so the rows exist before the first show().
        mCategoryRvBinder.reset();
    }

    /**
     * Only swaps the reference; the rows change at the next show() or reload.
     */
    public void setCategories(List<String> categories) {
        mCategories = categories;
    }

    /**
     * The parameter shadows the field and is copied into it, then reset() redraws the rows with
     * the new highlight. The background is posted until after the now-visible view is laid out.
     */
    public void show(int mCurrentCategory) {
        this.mCurrentCategory = mCurrentCategory;
        mCategoryRvBinder.reset();
        categoryView.setVisibility(View.VISIBLE);
        categoryView.post(new Runnable() {
            @Override
            public void run() {
                setBackground();
            }
        });
    }

    public void dismiss() {
        categoryView.setVisibility(View.GONE);
    }

    /**
     * The crop depends on layoutParent's measured height, which is known only after layout, hence
     * the second post. The bitmap is cropped using the scaled constructure_top_h dimension and
     * that height, then drawn with its bottom corners rounded by 20 horizontally scaled units.
     */
    public void setBackground() {
        if (!initBg) {
            ViewGroup layoutParent = (ViewGroup) categoryView.findViewById(R.id.layout_parent);
            if (layoutParent != null) {
                layoutParent.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = mBaseActivity.getBackgroundImageBitmap();
                        if (bitmap != null) {
                            initBg = true;
                            bitmap = ImageUtils.cropBitmap(bitmap, (int) Global.var.scale.size().scaleY(mBaseActivity.getResources().getDimension(R.dimen.constructure_top_h)), layoutParent.getHeight());
                            BottomRoundDrawable roundDrawable = new BottomRoundDrawable(bitmap, Global.var.scale.size().scaleX(20), mBaseActivity);
                            layoutParent.setBackground(roundDrawable);
                        }
                    }
                });
            }
        }
    }

    /**
     * One category row. Its bottom margin is set from 20 design units at creation, so the spacing
     * is fixed once per holder.
     */
    class CategoryTypeViewHolder extends ViewHolderBase {
        private int textColor = SkinResourcesUtils.getColor(R.color.black_text_color_2);
        private int textSelectColor = SkinResourcesUtils.getColor(R.color.ls_color_white);
        private View typeView;
        private TextView categoryChild;
        public View viewLastItemHeight;

        public CategoryTypeViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            typeView = (View) findView(R.id.type_container);
            categoryChild = (TextView) findView(R.id.category_child);
            viewLastItemHeight = (View) findView(R.id.view_last_item_height);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.bottomMargin = Global.var.scale.margin().scaleY(20, 20);
            itemView.setLayoutParams(layoutParams);
        }

        public void updateCellView(int index, int currentType, String type) {
            categoryChild.setTextColor(index == currentType ? textSelectColor : textColor);
            // The selected row gets the theme text color and the selected background. Every other
            // row gets light gray text and the normal background. The text is set after the
            // styling.
            if (index == currentType) {
                SkinResourcesUtils.setTextColor(categoryChild, R.color.ls_color_theme);
                typeView.setBackground(SkinResourcesUtils.getDrawable(R.drawable.sync_type_view_select_new_background));
            } else {
                SkinResourcesUtils.setTextColor(categoryChild, R.color.ls_color_userlist_loop_light_gray);
                typeView.setBackground(SkinResourcesUtils.getDrawable(R.drawable.sync_type_view_normal_new_background));
            }
            categoryChild.setText(type);
        }
    }
}
