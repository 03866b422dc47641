package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eBindType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eLoadStoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share.ShareParamter;
import java.util.List;

/**
 * The public material screen driven by PublicMetrialPrsenter.
 */
public interface iPublicMetrialView extends BaseView {
    void cancelSearch();
    void collectBook(SShare share);
    void dismissLoading();
    void openBook(SShare paper, boolean isNeedScore);
    void openShare(SShare share, eLoadStoryType loadStoryType, eBVShowType showType, eOpenType openType, String serssionId, eBindType bindType);
    void reloadData();
    void resetData();
    void setSureBtnEnable(boolean enable);
    void setTitle(String title);
    void shareBook(eContentType contentType, eBookType bookType, boolean isPaid, List<ShareParamter> shareParams, String contentId);
    void showCategoryTitles(String[] categoryTitles);
    void showLoading();
}
