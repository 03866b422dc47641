/*
 * Shows a pull-to-refresh grid of selectable items in a right-side panel, with a header holding a
 * search toggle, a confirm button and an optional close button. The iSelectorListener drives it:
 * it gives the tab title, binds and creates the cells, runs search and cancel, handles item clicks
 * and receives the confirm. Nested folders share one iSubviewStock: openFolder pushes a new
 * SelectSubview for the folder onto it, and close pops the top one. initView builds the header
 * before the grid, and the grid is loaded one page at a time starting with nextPage.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select;

import android.text.TextUtils;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.iSubviewStock;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltButton;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MInputDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iOnClickItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books.add.SelectAddToBooks;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.HeaderMenuBar;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.RightBaseSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.common.iRightBaseViewListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.LiveContentSubview;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.user.info.base.iCloseSubview;

/**
 * Implements OpenFolderListener so that a SelectAddToBooks listener can call back into openFolder
 * and open a nested panel.
 */
public class SelectSubview<DATA_TYPE> extends RightBaseSubview implements iCloseSubview,OpenFolderListener {
    protected HeaderMenuBar mHeader;
    /**
     * When true, initView adds a close button that pops the top of mSubviewStock.
     */
    protected   boolean mIsNeedClose;
    /**
     * Stack shared by this panel and every nested panel created in openFolder; push opens a folder
     * and popTop closes one.
     */
    protected iSubviewStock mSubviewStock;
    protected String mFolderId;
    protected  ColorFiltButton mSearchBtn;
    protected iSelectCreatorListener<DATA_TYPE> mSelectCreator;
    protected iSelectorListener listener;
    protected   RefreshRecyclerView<DATA_TYPE> mGridSubview;
    /**
     * True from an accepted, non-empty search until the search button is pressed again; it decides
     * which of the button's two actions runs.
     */
    protected boolean mIsSearching;
    protected OpenFolderListener mOpenFolderListener;

    public void setmOpenFolderListener(OpenFolderListener startClassActivity) {
        mOpenFolderListener = startClassActivity;
    }

    /**
     * Sets only the creator; listener, folder id and stack stay null with this constructor.
     */
    public SelectSubview(BaseActivity activity, iSelectCreatorListener<DATA_TYPE> mSelectCreator) {
        super(activity);
        this.mSelectCreator = mSelectCreator;
    }

    /**
     * Used by openFolder for nested panels, with the same stack and mIsNeedClose set to true.
     */
    public SelectSubview(BaseActivity baseActivity,  iSelectorListener iSelectorListener, String mFolderId, iSubviewStock mSubviewStock, boolean mIsNeedClose) {
        super(baseActivity);
        this.listener = iSelectorListener;
        this.mFolderId = mFolderId;
        this.mSubviewStock = mSubviewStock;
        this.mIsNeedClose = mIsNeedClose;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this panel as the folder opener, so a folder tapped inside a SelectAddToBooks
        // list opens a nested panel through this panel's stack.
        if (listener instanceof SelectAddToBooks){
            ((SelectAddToBooks) listener).setmOpenFolderListener(this);
        }
        mHeader = new HeaderMenuBar();
        setHeaderResView(mHeader);
        initTabMenu();
        mSearchBtn = mHeader.addLongerBtn(SkinResourcesUtils.getString(R.string.button_s_suo));
        // The same helper restores this label when a search is cancelled.
        LiveContentSubview.setSearchBtnText(mSearchBtn);

        mHeader.addLongerBtn(SkinResourcesUtils.getString(R.string.button_q_ding)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm passes null; what counts as the result is left to the listener.
                listener.SelectDone(null);
            }
        });

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second press while searching cancels: it clears the flag, restores the label,
                // tells the listener, turns the no-data view back on and reloads from the start.
                if(mIsSearching){
                    mIsSearching = false;
                    LiveContentSubview.setSearchBtnText(mSearchBtn);
                    listener.cancelSearch();
                    mGridSubview.setShowNoDataView(true);
                    mGridSubview.resetData();
                }else {
                    // The no-data view stays off until a cancel turns it back on, including when
                    // the dialog is accepted with empty text.
                    mGridSubview.setShowNoDataView(false);
                    new MInputDialog(getActivity(), SkinResourcesUtils.getString(R.string.button_s_suo),"", SkinResourcesUtils.getString(R.string.description_qsrkbmc), new MInputDialog.MInputDialogListener() {
                        @Override
                        public void OnAcceptClick(String text) {
                            // Empty input only shows a toast; mIsSearching stays false, so the
                            // next press opens the dialog again.
                            if (!TextUtils.isEmpty(text)) {
                                mIsSearching = true;
                                SkinResourcesUtils.setText(mSearchBtn, R.string.button_q_xiao);
                                listener.search(text);
                                mGridSubview.resetData();
                            } else {
                                toastShort(SkinResourcesUtils.getString(R.string.message_tst_qsrssgjz));
                            }
                        }
                    }).show();
                }
            }
        });

        if(mIsNeedClose) {
            mHeader.addButton(R.drawable.ls_close_chat_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mSubviewStock != null){
                        mSubviewStock.popTop();
                    }
                }
            });
        }

        // The click handlers above read mGridSubview only when clicked, so creating the grid after
        // them is fine.
        mGridSubview = getRecyclerView(iRightBaseViewListener.eContentStyle.ePullToRefreshGrid);
        // The listener is both the data source and the item factory for the cells.
        mGridSubview.bind(listener,new DefaultItemCreateAdapter(listener));
        mGridSubview.setOnClickItem(new iOnClickItem<DATA_TYPE>() {

            @Override
            public boolean onClickItem(int position, DATA_TYPE DATA_TYPE) {
                listener.onClickItem(position,DATA_TYPE);
                // Reloads after each click so the cells redraw any state the listener changed; the
                // handler returns false.
                mGridSubview.reloadData();
                return false;
            }
        });
        mGridSubview.setNoDataMessage(R.drawable.ls_default_teaching_material_icon,
                SkinResourcesUtils.getString(R.string.nodata_message_header_no_own_made_textbook_yet),"",new String[]{});
        // Requests the first page so the grid fills as soon as it is built.
        mGridSubview.nextPage();
    }

    /**
     * Can be overridden; the default adds one tab titled by the listener.
     */
    protected void initTabMenu() {
        mHeader.getTabMenu().addTitle(listener.selectTitle());
    }


    /**
     * Releases the grid and nulls it, so the view is torn down only once.
     */
    @Override
    public void onDestoryView() {
        super.onDestoryView();

        if (mGridSubview != null) {
            mGridSubview.onDestoryView();
            mGridSubview = null;
        }
    }

    /**
     * Pops the top panel when a stack exists and does nothing otherwise.
     */
    @Override
    public void closeSubview() {
        if (mSubviewStock != null){
            mSubviewStock.popTop();
        }
    }

    /**
     * Builds a SelectAddToBooks for the folder's contentId and title, copies the category id from
     * the current listener when it has one, wraps it in a closable SelectSubview and pushes it
     * onto the shared stack.
     */
    @Override
    public void openFolder(Paper data) {
        SelectSubview selectSubview;
        SelectAddToBooks book = new SelectAddToBooks(data.title, getActivity(), data.contentId, data.title);
        if (listener instanceof SelectAddToBooks) {
            book.setCategoryId(((SelectAddToBooks) listener).getCategoryId());
        }
        selectSubview = new SelectSubview(getActivity(),
                book,
                data.title,
                mSubviewStock, true);

        mSubviewStock.push(selectSubview);
    }
}
