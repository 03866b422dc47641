/*
 * Shows a dubbing material picker: a pull-to-refresh grid of shares under a header whose title
 * names the current category and whose button toggles a search. It serves as the view, page
 * requester and cell binder for SelectDubbingPresenter, which builds the category menu and returns
 * pages through onRequesterData. A menu tap made before the category titles arrive is remembered
 * and replayed once showCategoryMenu(String[]) receives them. Picks go to the
 * iSelectShareListener. In multi-select mode, confirmed picks are kept in mSelectList and marked
 * in the grid.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LSSheetMenu;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.UIUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.BaseGridCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderTitleBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectShareListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.ISelectDubbingView;

import java.util.ArrayList;
import java.util.List;

public class SelectDubbingSubview_H extends RightBaseSubview<ISelectDubbingView, SelectDubbingPresenter> implements iPageDataRequester<SShare>, iAdapterItem<SShare>, ISelectDubbingView {
    private RefreshRecyclerView<SShare> mMedias;
    private iSelectShareListener mSelectListener;
    protected HeaderTitleBar headerBtnBar;
    protected ColorFiltButton mSearchBtn;
    /**
     * Menu position last chosen; it is restored as the highlighted item each time the menu opens.
     */
    protected int mSelectIndex;
    private LSSheetMenu popupWindow;

    /**
     * These two hold a menu request made before the menu exists, so it can be replayed later.
     */
    private View mMenuAttachView;
    private boolean mNeedShowMenu;
    private boolean searchStatus = false;
    /**
     * Switches to eShare on the first multi-select click; from then on, cells show selection
     * marks.
     */
    private eShowType mShowType = eShowType.eNormal;
    public List<SShare> mSelectList = new ArrayList<>();
    //是否是剧库配音
    public boolean isDramaDubbing;

    /**
     * Only this constructor sets isDramaDubbing; the other one leaves it false and uses the
     * default book layout.
     */
    public SelectDubbingSubview_H(BaseActivity activity, int layoutId, iSelectShareListener selectShareListener, boolean isDramaDubbing, boolean isDialog) {
        super(activity, layoutId, isDialog);
        mSelectListener = selectShareListener;
        this.isDramaDubbing = isDramaDubbing;
    }

    public SelectDubbingSubview_H(BaseActivity activity, iSelectShareListener selectShareListener, boolean isDialog) {
        super(activity, R.layout.subview_right_select_book, isDialog);
        mSelectListener = selectShareListener;
    }

    @Override
    protected SelectDubbingPresenter createPresenter() {
        return new SelectDubbingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        initTitle();

        mMedias = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        mMedias.bind(this, new DefaultItemCreateAdapter(this));

        // In multi-select mode the share is recorded only after the listener confirms it. The
        // contains check keeps mSelectList free of duplicates, and reloadData redraws the marks.
        // In single mode the confirmation is ignored.
        mMedias.setOnClickItem((position, mShare) -> {
            if (mSelectListener.canMultiSelect()) {
                mShowType = eShowType.eShare;
                mSelectListener.onSelectShare(mShare, (selected) -> {
                    if (selected) {
                        if (!mSelectList.contains(mShare)) {
                            mSelectList.add(mShare);
                        }
                        mMedias.reloadData();
                    }
                });
            } else {
                mSelectListener.onSelectShare(mShare, selected -> {
                });
            }
            return false;
        });

        // Drama mode skips category loading. The presenter only needs the flag, and the menu is
        // built from whatever titles it already holds.
        if (isDramaDubbing) {
            mPresenter.setIsDramaDubbing(isDramaDubbing);
            mPresenter.showCategoryMenu();
        } else {
            mPresenter.getCategoriesData();
        }

        mMedias.setNoDataMessage(R.drawable.ls_default_homework_icon, SkinResourcesUtils.getString(
                R.string.nodata_message_header_no_content_for_this_category));
        // Pushes the empty-state message down by a scaled 80 units from the top.
        mMedias.getAdapter().getEmptyView().setPadding(0, Global.var.scale.margin().scaleY(80), 0, 0);

    }

    protected void initTitle() {
        if (!mIsDialog) {
            // The plain header is added only outside dialogs; the button header below is always
            // added.
            setHeaderResView(new HeaderTitleBar(""));
        }
        headerBtnBar = new HeaderTitleBar(SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing), R.layout
                .header_title_select_book);
        setOtherHeaderResView(headerBtnBar);
        // The search button toggles between starting a search and cancelling one; see
        // searchAction.
        mSearchBtn = headerBtnBar.addImageBtn(R.drawable.ls_new_style_search_btn, 52, 52, 0, 0, 16, 0);
        mSearchBtn.setOnClickListener(v -> searchAction());
    }

    @Override
    public void resetHeaderBtnTitle(String title) {
        headerBtnBar.getTitleTv().setText(title);
    }

    @Override
    public void showCategoryMenu(String[] categoriesTitle) {
        // The menu is rebuilt on every call, so a later call after school categories arrive
        // replaces the earlier general-only menu.
        popupWindow = new LSSheetMenu(mHostActivity, categoriesTitle);
        if (mNeedShowMenu) {
            mNeedShowMenu = false;
            // Replays a tap that arrived while popupWindow was still null.
            showCategoryMenu(mMenuAttachView);
        }
    }

    private void showCategoryMenu(View attachView) {
        if (popupWindow == null) {
            mMenuAttachView = attachView;
            mNeedShowMenu = true;
        } else {
            int[] screenLength = UIUtils.getScreenLength(getActivity());
            int[] ints = new int[2];
            attachView.getLocationInWindow(ints);
            popupWindow.setSelectIndex(mSelectIndex);
            // Gives the space left below the attach view's top edge as the menu's height limit.
            // For example, a 1920-pixel screen with the view at y 300 allows 1620.
            int i = screenLength[1] - ints[1];
            popupWindow.showRightByMaxHeight(attachView, Global.var.scale.size().scaleX(250), 0, 5, true, i);

            // The click listener is set again on each show. The position indexes the presenter's
            // mCategories directly, and resetData reloads the grid for the new category.
            popupWindow.setItemClickListener((sheet, item, position, id) -> {
                mSelectIndex = position;
                mPresenter.setCurrentCategory(position);
                resetData();
            });
        }
    }

    public View.OnTouchListener showMenuView() {
        return (v, event) -> {
            // Opens the menu only on finger release, and returns false so the touch is not
            // consumed.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showCategoryMenu(v);
            }
            return false;
        };
    }

    @Override
    public void resetData() {
        mMedias.resetData();
    }

    private boolean resetSearchBtn() {
        // Acts only while a search is active and the button exists. It clears the key, restores
        // the search icon or text, and reloads the grid. It returns true when it cancelled a
        // search.
        if (searchStatus && mSearchBtn != null) {
            searchStatus = false;
            mPresenter.setSearchKey(null);
            if (getActivity() instanceof SelectBookActivity_H) {
                mSearchBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_search_btn));
            } else {
                SkinResourcesUtils.setText(mSearchBtn, R.string.button_s_suo);
            }
            mSearchBtn.resetState();
            resetData();
            return true;
        }
        return false;
    }

    protected void searchAction() {
        // A second press while searching cancels the search instead of opening the dialog.
        if (resetSearchBtn()) {
            return;
        }

        MInputDialog inputDialog = new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo),
                "", SkinResourcesUtils.getString(R.string.description_qsrkbmc), txt -> {

            // The key is stored in the presenter before reloading, so the next page requests carry
            // it. The button turns into a cancel control, with an icon in SelectBookActivity_H and
            // text elsewhere.
            searchStatus = true;
            mPresenter.setSearchKey(txt);

            if (getActivity() instanceof SelectBookActivity_H) {
                mSearchBtn.setBackground(SkinResourcesUtils.getDrawable(R.drawable.ls_new_style_search_cancel_btn));
            } else {
                SkinResourcesUtils.setText(mSearchBtn, R.string.button_q_xiao);
            }
            mSearchBtn.resetState();
            resetData();
        });
        inputDialog.show();
    }

    @Override
    public void onRequesterData(int start, int pageSize, final iArrayDataReceiver<SShare> listener) {
        // Pages come from the presenter; a null list with a null error is passed through unchanged
        // when no category is set.
        mPresenter.getListData(start, pageSize, listener::receiveArray);
    }

    @Override
    public View createCellView(ViewGroup parent) {
        return BaseGridCell.createViewCover(getActivity().getLayoutInflater(), parent, R.layout.grid_cell_select_book);
    }

    @Override
    public Class<?> getCellClass() {
        return BaseGridCell.class;
    }

    @Override
    public void setCellVisible(View view, boolean show) {

    }

    @Override
    public void updateCellView(int position, View child, SShare entity) {
        // Cells whose tag is not a BaseGridCell are left untouched.
        if (child.getTag() instanceof BaseGridCell) {
            BaseGridCell holder = (BaseGridCell) child.getTag();

            holder.updatePhoto(entity.snapshotUrl);

            // Evaluation, content and paid flags are shown only outside dialogs.
            if (!mIsDialog) {
                holder.showEvaluateFlag(entity);

                holder.updateContentFlag(entity.contentType, entity.bookType);

                if (holder.paidSign != null) {
                    SkinResourcesUtils.setText(holder.paidSign, R.string.description_pay);
                    holder.paidSign.setVisibility(showPaidSign(entity.paid) ? View.VISIBLE : View.GONE);
                }
            }

            holder.bottomTitle.setText(entity.title);
            if (entity.hasAgeDesc()) {

                holder.mAgeTv.setText(String.format(SkinResourcesUtils.getString(R.string.description_sui_enq_s), " " +
                        entity.ageDesc));
                holder.mAgeTv.setVisibility(View.VISIBLE);
            } else {
                holder.mAgeTv.setVisibility(View.GONE);
            }

            // Selection marks are only touched after multi-select has started; before that, the
            // action view keeps whatever state the cell already had.
            if (mShowType == eShowType.eShare) {
                if (mSelectList.contains(entity)) {
                    SkinResourcesUtils.setImageResource(holder.action, R.drawable.ls_plus_btn);
                    holder.action.setVisibility(View.VISIBLE);
                } else {
                    holder.action.setVisibility(View.INVISIBLE);
                }
            }

            holder.updateSelect(entity.isFolder(), entity.toPaper().getContentId());
        }
    }

    /**
     * True only when the item is paid, the view is not a dialog, and the host is a
     * SelectBookActivity_H reporting isFromTask.
     */
    private boolean showPaidSign(boolean paid) {
        if (!paid) {
            return false;
        } else {
            if (mIsDialog) {
                return false;
            } else {
                boolean result = false;

                if (getActivity() != null && getActivity() instanceof SelectBookActivity_H) {
                    SelectBookActivity_H activity = (SelectBookActivity_H) getActivity();
                    if (activity.isFromTask()) {
                        result = true;
                    }
                }

                return result;
            }
        }
    }

    @Override
    public void onShowTab(boolean bShow) {
        super.onShowTab(bShow);

        // Any active search is cleared whenever the tab is shown or hidden, which also reloads the
        // grid.
        resetSearchBtn();
    }
}
