/*
 * Opens a Paper as a book and records that it was read. openBook looks up the locally known Book
 * for the paper's media, or builds a new one for the current user. It then has the book manager
 * prepare it and delivers the result wrapped in a BVBook. createReadHistory starts a server-side
 * read record and a local recent-study mark side by side. Each of the two, on completing, posts
 * the same handler message.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.ngbook;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ContentInfoParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audioplayer.playlist.PlayListItemUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Book;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookRow;

/**
 * @Description: 废弃
 */
@Deprecated
public class PaidBookDelegate {

    /**
     * Passed as the context for book preparation, for response checks and for the recent-study
     * mark.
     */
    protected BaseActivity activity;
    protected int BOOKCOUNT = 4;

    public PaidBookDelegate(BaseActivity activity) {
        this.activity = activity;
    }


    ///到指定绘本
    public void openBook(Paper paper, iLoadingFinishListener<BVBook> finishListener) {


        // A null paper is only logged, and finishListener is not called in that case.
        if (paper == null) {
            LSLogUtils.d("书籍为空");
        } else {
            ServiceParam serviceParam = BookUtils.getSafeServiceParam(paper.domain, paper.serverId);

            ContentInfoParam contentInfo = ContentInfoParam.getBookContentInfoParam(serviceParam, paper.mediaId);
            // The existing book is found by parent id, using the content info built from the
            // paper's server and media id.
            Book book = Global.bookManager.getBookByParentId(contentInfo);

            // With no local book, a fresh row is made for the paper's server, the current user and
            // the media id, so preparation always gets a Book to work on.
            if (book == null) {
                BookRow row = new BookRow(serviceParam.serverId);
                row.userId = Global.user.profile.userId;
                row.mediaId = paper.mediaId;
                book = new Book(row, paper.mediaId); // 如果没有Book, 创建1个.
            }

            final ServiceParam finalServiceParam = serviceParam;

            // paper.useCache is passed on so that the manager can choose between cached and fresh
            // content.
            Global.bookManager.prepareBookForOpen(serviceParam, book, paper.useCache, this.activity, new iLoadingFinishListener<Book>() {

                @Override
                public void onFinish(boolean success, Book book) {
                    // The result is wrapped even when success is false, using the book the manager
                    // returned, which may differ from the one passed in.
                    finishListener.onFinish(success, new BVBook(finalServiceParam, book));
                }

            });
        }

    }


    ///创建阅读记录
    public void createReadHistory(final String bookContentId, final String mediaId, eContentType contentType, String title) {
        // An empty or null content id skips both the server record and the local mark.
        if (!TextUtils.isEmpty(bookContentId)) {
            DCPService.achievementsService.createReadHistory(bookContentId, new onServiceListener<ServiceResponse>() {

                @Override
                public void onFinish(ServiceResponse object, Exception e) {
                    // The refresh message is sent only when the server response passes the check;
                    // a failed check is left to ServiceUtils.
                    if (ServiceUtils.checkServiceResponse(activity, object, e, SkinResourcesUtils.getString(R.string.description_scydjl), false, false)) {
                        Global.var.messageHandler.sendMessage(25, null);
                    }
                }

            });

            // This runs without waiting for the server call, so the two finish in any order and
            // the message can be posted twice.
            PlayListItemUtils.markRecentStudyContent(activity, mediaId, contentType, 0, title, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    // This is posted whether or not the local mark succeeded.
                    Global.var.messageHandler.sendMessage(25, null);//刷新最近列表
                }
            });
        }

    }


}
