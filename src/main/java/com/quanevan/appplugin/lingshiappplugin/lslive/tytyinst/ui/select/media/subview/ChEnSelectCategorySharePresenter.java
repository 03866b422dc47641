/*
 * Presenter for a screen that lists books by category. It loads the public categories for one paid
 * book type and pages through the books of the selected category, giving them to the view as
 * SShare objects. getCategories selects the first category, tells the view to reset and passes the
 * titles for its menu. The view then pulls pages through getListData, which uses the current
 * category, search type and search key set through the setters.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eSearchType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.ISelectCategoryShareView;

import java.util.ArrayList;
import java.util.List;

public class ChEnSelectCategorySharePresenter extends BasePresenter<ISelectCategoryShareView> {
    //分类列表
    private List<LSCategory> mCategories;
    //分类标题列表
    private String[] categoriesTitle;
    //当前选择的分类
    private LSCategory mCurrentCategory;

    /**
     * Null means no keyword is sent with the book request.
     */
    private String mSearchKey = null;
    private eSearchType mESearchType = eSearchType.book;

    /**
     * Fixed at construction and sent with every category request.
     */
    private final String mPaidBookType;

    public ChEnSelectCategorySharePresenter(String paidBookType) {
        mPaidBookType = paidBookType;
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }

    public void setSearchType(eSearchType type) {
        mESearchType = type;
    }

    public void setCurrentCategory(int index) {
        // The index must lie within the loaded list; before getCategories succeeds, mCategories is
        // null.
        mCurrentCategory = mCategories.get(index);
        getView().resetHeaderBtnTitle(mCurrentCategory.title);
    }

    public boolean hasCategory() {
        return mCategories != null && !mCategories.isEmpty();
    }

    public void getCategories() {
        DCPService.shareService.getPublicCategorys(0,
                0,
                mPaidBookType,
                (response, e) -> {
                    if (ServiceUtils.checkServiceResponse(response, e, SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {

                        // Null categories only reset the view: no menu is shown and the current
                        // category stays as it was. An empty list still shows a menu, but it has
                        // no titles.
                        if (null != response.categories) {
                            mCategories = response.categories;
                            if (!mCategories.isEmpty()) {
                                setCurrentCategory(0);
                            }

                            // The reset comes after the first category is selected, so the reload
                            // requests that category.
                            getView().resetData();

                            List<String> titles = new ArrayList<>();
                            for (LSCategory category : mCategories) {
                                titles.add(category.title);
                            }
                            categoriesTitle = titles.toArray(new String[titles.size()]);
                            getView().showCategoryMenu(categoriesTitle);

                        } else {//分类为空
                            getView().resetData();
                        }

                    }
                });
    }

    public void getListData(int start, int count, iAsyncCallP2Listener<List<SShare>, LSError> listener) {
        // With no category or no category id, the listener finishes with null data and a null
        // error, and no request is made.
        if (mCurrentCategory == null || mCurrentCategory.id == null) {
            listener.onFinish(null, null);
            return;
        }

        DCPService.sFolderService.getBooksInCategory(mESearchType, mCurrentCategory.id, mSearchKey, start, count, (response, e) -> {
            List<SShare> newData = new ArrayList<>();
            // Success needs both the service check and a non-null paper list; each Paper is
            // converted with toShare, keeping its order.
            if (ServiceUtils.checkServiceResponse(response, e, SkinResourcesUtils.getString(R.string.message_tst_get_book)) && null != response.papers) {
                for (Paper paper : response.papers) {
                    newData.add(paper.toShare());
                }

                listener.onFinish(newData, null);
            } else {
                // The error is built from the response when one exists, and otherwise from the
                // exception.
                if (null != response) {
                    listener.onFinish(null, new LSError(response));
                } else {
                    listener.onFinish(null, new LSError(e));
                }
            }
        });


    }
}
