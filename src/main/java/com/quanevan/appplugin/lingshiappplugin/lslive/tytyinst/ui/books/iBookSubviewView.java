package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.books;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.base.BaseView;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShowType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBVShowType;
import java.util.List;

/**
 * The book list screen driven by BookSubviewPresenter.
 */
public interface iBookSubviewView extends BaseView {
    void addAgc(List<SOpus> select, int newPos);
    void addBooks(List<SMedia> select, int newPos);
    void addPublicLib(List<SShare> select, int newPos);
    void cancelSearch();
    void collectBook(SShare book, iAsyncCallListener ccr);
    void deleteAction();
    void deleteBooks(SShare selectedBooks);
    void initPostion();
    void openBook(SShare shareData, boolean isPlay);
    void openBook(SShare shareData, eBVShowType eShowType, eOpenType eOpenType);
    void openFolder(Paper paper);
    void reloadData();
    void reloadData(eShowType showType);
    void resetData();
    void resetSpinner();
    void shareAction(List<Paper> selectedBooks);
    void showShortToast(String mes);
    void sortBook(String selectedId, int newPos);
}
