/*
 * Holds one book's stored row plus its media id, and lazily builds its categories of lesson covers
 * from the lesson cover table, grouping rows by category index. fromSMedia and fromSShare refresh
 * the row and media id from server data, and fromSMedia also flags whether a newer book version
 * exists. Download and offline checks walk the categories and ask the global lesson manager about
 * each lesson. removeFav drops the cached categories after a successful server call, so the next
 * getCactegories reloads them. Many of the remaining getters read the row and return a default
 * when it is null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonCoverRow;

import java.util.ArrayList;

public class Book {
    private BookRow mRow;
    private String mMediaId;
    private ArrayList<Category> mCategories;
    public boolean needDownload;

    public Book(BookRow row, String mediaId) {
        mRow = row;
        mMediaId = mediaId;
    }

    public BookRow getRow() {
        return mRow;
    }

    /**
     * Starts from a row holding only the id; mMediaId stays null until fromSMedia or fromSShare
     * runs.
     */
    public Book(String bookId) {
        mRow = new BookRow(bookId);
    }

    public void fromSMedia(SMedia media) {
        mRow.fromSMedia(media);
        mMediaId = media.mediaId;
        // For example, a local book_version of 3 and a server bookVersion of 4 set needDownload,
        // while equal versions set it to false.
        needDownload = media.bookVersion > getVersion();
    }

    public void fromSShare(SShare share) {
        mRow.fromSShare(share);
        mMediaId = share.mediaId;
    }

    public boolean isDownloaded() {
        return isAllCoverValid();
    }

    /**
     * At least one category is required and every cover URL must be non-empty; one blank URL
     * anywhere makes the whole book count as not downloaded.
     */
    public boolean isAllCoverValid() {
        ArrayList<Category> list = getCactegories();
        if (list.size() == 0)
            return false;

        for (Category category : list) {
            for (LessonCover lessonCover : category.lessonCovers) {
                if (TextUtils.isEmpty(lessonCover.getCoverUrl()))
                    return false;
            }
        }
        return true;
    }

    /**
     * True once any single lesson is usable. For a video book that lesson's video must be
     * downloaded; for other books it must have pictures or audio and be downloaded.
     */
    public boolean canOpenOffline() {
        ArrayList<Category> list = getCactegories();
        if (list.size() == 0)
            return false;

        boolean canOpen = false;
        boolean isVideo = getBookType() == eBookType.video;
        for (Category category : list) {
            for (LessonCover lessonCover : category.lessonCovers) {
                Lesson lesson = Global.lessonManager.getLesson(lessonCover.getRow().serverId, lessonCover.getLessonId());
                if (lesson != null) {
                    if (isVideo) {
                        if (lesson.isVideoDownload())
                            canOpen = true;
                    } else {
                        if (lesson.hasPictures() || lesson.hasAudio()) {
                            if (lesson.isDownloaded())
                                canOpen = true;
                        }
                    }
                }
            }
        }

        return canOpen;
    }

    public ArrayList<Category> getCactegories() {
        // Loaded on first access and cached; removeFav resets it to null to force a reload, and
        // setCactegory replaces it outright.
        if (mCategories == null)
            mCategories = loadBookCategory(mRow.serverId, mRow.mediaId);
        return mCategories;
    }

    public void setCactegory(ArrayList<Category> categories) {
        mCategories = categories;
    }

    public String getMediaId() {
        return mMediaId;
    }

    /**
     * Returns the row's media id, which is also the content id used to load categories, as
     * distinct from mMediaId set from server data.
     */
    public String getParentId() {
        return mRow.mediaId;
    }

    public String getTitle() {
        return mRow.title;
    }

    public String getDesc() {
        if (mRow != null)
            return mRow.desc;

        return "";
    }

    public String getCoverUrl() {
        return mRow.cover_url;
    }

    public int getVersion() {
        return mRow.book_version;
    }

    public String getAge() {
        return mRow.age;
    }

    public String getPointRead() {
        return mRow.pointRead;
    }

    public void removeFav(final iLoadingFinishListener<ServiceResponse> loadingListener) {
        ServiceParam serviceParam = BookUtils.getDefaultServiceParam();
        Global.bookManager.deleteFav(serviceParam, getMediaId(), true, true, new iLoadingFinishListener<ServiceResponse>() {
            @Override
            public void onFinish(boolean success, ServiceResponse value) {
                // Only success clears the cache; the caller's listener, if one was given, is then
                // told the outcome either way.
                if (success)
                    mCategories = null;
                if (loadingListener != null)
                    loadingListener.onFinish(success, value);
            }
        });
    }

    /**
     * For example, rows in query order with category indices 2, 1, 2 produce categories [1, 2].
     * Category 2 takes its title from the first row that had index 2, and lessons keep the query
     * order within each category.
     */
    private ArrayList<Category> loadBookCategory(String serverId, String contentId) {
        CategoryList categories = new CategoryList();
        ArrayList<LessonCoverRow> lessonCoversRow = LessonCoverRow.queryBookById(serverId, contentId);
        if (!lessonCoversRow.isEmpty()) {
            for (LessonCoverRow lessonCoverRow : lessonCoversRow) {
                Category category = categories.getCategory(lessonCoverRow.category_index);
                if (category.title == null)
                    category.title = lessonCoverRow.category_title;
                category.addLesson(new LessonCover(lessonCoverRow));
            }
        }

        return categories.categories;
    }

    public eBookType getBookType()
    {
        return mRow.booktype;
    }

    public boolean hasExam() {
        // hasExam and hasGate read flags from the row's extra JSON and default to false.
        if (mRow != null && mRow.extraJson != null)
            return mRow.extraJson.hasExam;

        return false;
    }

    public boolean hasGate() {
        if (mRow != null && mRow.extraJson != null)
            return mRow.extraJson.hasGate;

        return false;
    }

    public LessonCover getFirstLesson()
    {
        LessonCover lessonCover = null ;
        // Reads the cached field directly, so this returns null until getCactegories or
        // setCactegory has filled it.
        if(mCategories != null && mCategories.size()> 0)
        {
            Category category = mCategories.get(0);
            if (category.lessonCovers.size() > 0) {
                lessonCover =  category.lessonCovers.get(0) ;
            }
        }
        return lessonCover;

    }
    public LessonCover getLessonByLessonId(String lessonId)
    {
        // Uses the same cache-only read as getFirstLesson and returns the first cover whose lesson
        // id equals lessonId.
        if(mCategories != null && mCategories.size()> 0) {
            for(Category category :mCategories)
            {
                if (category.lessonCovers.size() > 0) {
                    for (LessonCover lessonCover : category.lessonCovers) {
                        if (lessonId.equals(lessonCover.getLessonId()))
                            return lessonCover;
                    }
                }
            }
        }
        return null ;
    }


    public eVoiceAssessType getVoiceAssessType()
    {
        if (mRow != null)
            return mRow.getVoiceAssess();

        return null;
    }

    public eFolderType getFolderType()
    {
        if (mRow != null)
            return mRow.folderType;

        return null;
    }

    public int getLessonCount()
    {
        // Reads the count stored in the row's extra JSON, not the number of loaded covers; returns
        // 0 when there is no extra JSON.
        if (mRow.extraJson != null)
            return mRow.extraJson.lessonCount;

        return 0;
    }

    public eOpenType getOpenType() {
        if (mRow != null)
            return mRow.openType;

        return null;
    }

    public String getPaidBookType()
    {
        if (mRow != null)
            return mRow.paidBookType;

        return null;
    }

    public eContentType getContentType() {
        if (mRow != null)
            return mRow.contentType;

        return null;
    }

    public boolean showCopyright() {
        if (mRow != null)
            return mRow.showCopyright;

        return false;
    }

    public String getShareUserName() {
        if (mRow != null)
            return mRow.shareUser;

        return "";
    }
}
