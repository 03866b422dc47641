/*
 * Loads the dubbing categories for a selection screen and pages the items of the chosen category
 * back to the view. Categories can come from two requests: the general one when the user's flags
 * allow it, then the school ("dubbing_inst") one. Both append to the same mCategories and
 * tempTitles lists, so a menu position matches a list index. mCurrentCategory and mSearchKey are
 * set through the view and steer getListData. Drama mode ignores categories and pages a paid book
 * list instead.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BasePresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iView.ISelectDubbingView;

import java.util.ArrayList;
import java.util.List;

public class SelectDubbingPresenter extends BasePresenter<ISelectDubbingView> {
    /**
     * Order must match categoriesTitle, because the view passes a menu position straight to
     * setCurrentCategory.
     */
    protected List<LSCategory> mCategories = new ArrayList<>();
    private String mSearchKey = null;

    private LSCategory mCurrentCategory;
    private String[] categoriesTitle;
    public List<SShare> mSelectList = new ArrayList<>();
    /**
     * Collects titles across both category requests, so school titles follow general ones; nothing
     * here clears it.
     */
    private List<String> tempTitles = new ArrayList<>();
    private boolean isDramaDubbing;

    public void setSearchKey(String key) {
        mSearchKey = key;
    }

    /**
     * Throws if index is outside mCategories; on success also pushes the chosen title into the
     * view's header.
     */
    public void setCurrentCategory(int index) {
        mCurrentCategory = mCategories.get(index);
        getView().resetHeaderBtnTitle(mCurrentCategory.title);
    }

    public boolean hasCategory() {
        return mCategories != null && !mCategories.isEmpty();
    }

    public void getCategoriesData() {
        // With hasDubbingCategory the general request runs and may chain into the school one. With
        // only hasDubbing, just the school request runs. With neither flag nothing loads and the
        // menu stays unbuilt.
        if (Global.user.adInst.hasDubbingCategory) {
            getCategories();
        } else {
            if (Global.user.adInst.hasDubbing) {
                getSchoolCategories();
            }
        }
    }

    public void showCategoryMenu() {
        getView().showCategoryMenu(categoriesTitle);
    }

    //是否是剧库配音
    public void setIsDramaDubbing(boolean isDramaDubbing) {
        this.isDramaDubbing = isDramaDubbing;
    }

    private void getCategories() {
        getView().showLoading();
        DCPService.shareService.getCategories(0, 0, true, (response, e) -> {
            getView().dismissLoading();
            if (ServiceUtils.checkServiceResponse(response, e, SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {
                // An empty general result still falls through to the school categories when
                // allowed, without building a menu from it.
                if (response.categories == null || response.categories.size() == 0) {
                    if (Global.user.adInst.hasDubbing) {
                        getSchoolCategories();
                    }
                    return;
                }
                mCategories = response.categories;
                setCurrentCategory(0);
                getView().resetData();

                for (LSCategory categories : mCategories) {
                    tempTitles.add(categories.title);
                }

                categoriesTitle = tempTitles.toArray(new String[tempTitles.size()]);
                // When school categories follow, the menu is shown only after they arrive, so it
                // carries both sets.
                if (Global.user.adInst.hasDubbing) {
                    getSchoolCategories();
                } else {
                    getView().showCategoryMenu(categoriesTitle);
                }
            }
        });
    }

    private void getSchoolCategories() {
        getView().showLoading();
        DCPService.shareService.getCategories(0, 0, true, "dubbing_inst", (response, e) -> {
            getView().dismissLoading();
            if (ServiceUtils.checkServiceResponse(response, e, SkinResourcesUtils.getString(R.string.message_tst_hqfl))) {
                // An empty school result still shows the general menu if one was built; otherwise
                // no menu is shown.
                if (response.categories == null || response.categories.size() == 0) {
                    // no school categories: keep the menu built so far
                    if (categoriesTitle != null && categoriesTitle.length > 0) {
                        getView().showCategoryMenu(categoriesTitle);
                    }
                    return;
                }
                // Appends after any general categories. For example, 3 general plus 2 school gives
                // 5 entries and 5 titles, with menu positions 3 and 4 mapping to the school ones.
                mCategories.addAll(response.categories);
                // Selection returns to index 0, which is the first general category if any were
                // loaded.
                setCurrentCategory(0);
                getView().resetData();

                for (LSCategory categories : response.categories) {
                    tempTitles.add(categories.title);
                }

                categoriesTitle = tempTitles.toArray(new String[tempTitles.size()]);
                getView().showCategoryMenu(categoriesTitle);
            }
        });
    }

    public void getListData(int start, int pageSize, iAsyncCallP2Listener<List<SShare>, LSError> listener) {

        // Drama mode needs no category; otherwise a current category with a non-null id is
        // required.
        if ((mCurrentCategory != null && mCurrentCategory.id != null) || isDramaDubbing) {
            if (!isDramaDubbing) {
                getView().showLoading();
                DCPService.shareService.getBooksInCategory(mCurrentCategory.id, mSearchKey, start, pageSize, (response, e) -> {
                    getView().dismissLoading();
                    if (ServiceUtils.checkServiceResponse(response, e, SkinResourcesUtils.getString(R.string.enum_etasktype_dubbing))) {
                        listener.onFinish(response.shares, null);
                    } else {
                        listener.onFinish(null, new LSError(e));
                    }
                });
            } else {
                getView().showLoading();
                DCPService.shareService.getPaidBookList(eMainItemActionType.dramaDubbing.toString(), mSearchKey, start, pageSize,
                        (response, e) -> {
                    getView().dismissLoading();
                    if (ServiceUtils.checkServiceResponse(response, e, SkinResourcesUtils.getString(R.string.message_tst_get_book))) {
                        List<SShare> shares = null;
                        // Each paper is converted to a share. A missing or empty papers list is
                        // reported through LSError rather than as an empty page.
                        if (response != null && response.papers != null && !response.papers.isEmpty()) {
                            shares = new ArrayList<>();
                            for (Paper paper : response.papers) {
                                shares.add(paper.toShare());
                            }
                        }
                        if (shares != null && !shares.isEmpty()) {
                            listener.onFinish(shares, null);
                        } else {
                            listener.onFinish(null, new LSError(e));
                        }
                    } else {
                        listener.onFinish(null, new LSError(e));
                    }
                });
            }
        } else {
            // With no usable category yet, the request completes with neither data nor error.
            listener.onFinish(null, null);
        }
    }
}
