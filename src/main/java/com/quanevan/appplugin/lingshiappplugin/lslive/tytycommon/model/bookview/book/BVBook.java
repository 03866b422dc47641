/*
 * Adapts a stored Book into the book-view model of iBVBook. The constructor first copies the
 * book's title, description, sharing user name and voice assessment type. It then turns the book's
 * categories into BVCategoryBook entries, each holding one story per lesson cover. In online mode
 * every category is copied as is; otherwise only lessons already downloaded are kept, and
 * categories left empty are dropped. The remaining getters either read those copies or pass
 * straight through to the wrapped Book and its BookRow.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.eBookViewType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.iBVCategory;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookRow;

import java.util.ArrayList;
import java.util.List;

public class BVBook implements iBVBook {
    /**
     * Built once in the constructor. In offline mode it can hold fewer entries than the book's own
     * category list, so its indices need not match Book.getCactegories().
     */
    private ArrayList<BVCategoryBook> mCategories = new ArrayList<>();

    private Book mBook;
    private ServiceParam mServiceParam;

    private String mTitle;
    private String mDesc;
    private String mShareUserName;
    private eVoiceAssessType mVoiceAssessType;


    public BVBook(ServiceParam servParam, Book book) {
        mServiceParam = servParam;
        mBook = book;

        mTitle = book.getTitle();
        mDesc = book.getDesc();
        mShareUserName = book.getShareUserName();
        mVoiceAssessType = book.getVoiceAssessType();

        // The mode is read only here, so a later mode change does not rebuild mCategories.
        if (Global.common.isOnlineMode())
            createOnlineBook(book);
        else
            createOfflineBook(book);
    }

    private void createOnlineBook(Book book) {
        // getCactegories loads the categories from the lesson cover table on first use, and each
        // category's cover list is passed on unfiltered.
        for (Category category : book.getCactegories()) {
            mCategories.add(new BVCategoryBook(mServiceParam, category.title, category.lessonCovers));
        }
    }

    private void createOfflineBook(Book book) {
        for (Category category : book.getCactegories()) {
            ArrayList<LessonCover> lessonCovers = new ArrayList<>();
            if (category.lessonCovers != null && category.lessonCovers.size() > 0) {
                for (LessonCover lessonCover: category.lessonCovers) {
                    // A cover counts only if the lesson manager has a lesson for its server id and
                    // lesson id and reports it downloaded.
                    Lesson lesson = Global.lessonManager.getLesson(lessonCover.getRow().serverId, lessonCover.getLessonId());
                    if (lesson != null && lesson.isDownloaded()) {
                        lessonCovers.add(lessonCover);
                    }
                }
            }
            // Skips categories with nothing downloaded. A book with category A of three covers
            // (one downloaded) and category B of two (none downloaded) yields one BVCategoryBook
            // with a single story.
            if (!lessonCovers.isEmpty()) {
                mCategories.add(new BVCategoryBook(mServiceParam, category.title, lessonCovers));
            }
        }
    }

    @Override
    public eBookViewType getBookViewType() {
        return eBookViewType.book;
    }

    @Override
    public int getCategoryCount() {
        return mCategories.size();
    }

    public List<BVCategoryBook> getCategories() {
        return mCategories;
    }

    @Override
    public iBVCategory getCategoryByIndex(int index) {
        // Out-of-range indices, including negatives, give null instead of throwing.
        if (index >= 0 && index < mCategories.size())
            return mCategories.get(index);

        return null;
    }

    @Override
    public void refreshBookStatus() {

    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    @Override
    public String getShareUserName() {
        return mShareUserName;
    }

    @Override
    public eVoiceAssessType getVoiceAssessType() {
        return mVoiceAssessType;
    }

    @Override
    public eBookType getBookType() {
        if (mBook != null)
            return mBook.getBookType();

        return null;
    }

    @Override
    public String getPaidBookType() {
        return mBook.getPaidBookType();
    }

    @Override
    public boolean showCopyright() {
        return mBook.showCopyright();
    }

    @Override
    public String getValidDate() {
        // Books without a row report an empty valid date rather than null.
        if (mBook.getRow() == null)
            return "";
        return mBook.getRow().validDate;
    }

    @Override
    public boolean hasGate() {
        return mBook.hasGate();
    }

    public Book getBook() {
        return mBook;
    }

    public BookRow getRow() {
        return mBook.getRow();
    }

    @Override
    public ServiceParam getServiceParam() {
        return mServiceParam;
    }
}
