/*
 * Keeps the user's books in sync between the server, a local database of BookRow and
 * LessonCoverRow records, and two in-memory maps keyed by "serverId_mediaId". bookRowMap holds
 * every known row and is loaded from the database on first use, while bookMap holds only fully
 * prepared Book objects with their lesson categories. Paged list requests fetch media from the
 * server, merge each item into its stored row and write it back; an offline variant lists only
 * stored books that can open without a network. Opening a book runs prepareBookForOpen, which
 * either reuses the cache or asks the server for the current version, and then downloadBook
 * rebuilds the lesson covers and waits, through WaitAllFinishHelper, for the first lesson's
 * resources and a refresh of shows, scores and lessons. Version checks are throttled per book by
 * timestamps in mBookVersionCheckTime, and initBookManager must run before anything reads bookMap
 * or the context.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.ActivityStack;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.PermissionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.TimeTrackerGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.SwitchServiceUtilsV2;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceUrls;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ContentInfoParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.GetMediaResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MediasResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SScore;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShow;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ScoresResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ShowListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMediaPermission;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eMyMediaQueryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.BookLoadingProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.LoadingDialog.LoadDataDialogListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Book;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Category;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.CategoryList;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonCover;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonDB;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.datarequester.MyBookDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iLoadDataListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.BookRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.LessonCoverRow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookManager implements iCacheListener {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Settings keys for the last viewed lesson and media ids; the save, get and clearViewHistory
     * methods near the end all go through Global.setting with these keys.
     */
    public static String HAIMA_LAST_VIEW_LESSON_ID = "HAIMA_LAST_VIEW_LESSON_ID";
    public static String HAIMA_LAST_VIEW_MEDIA_ID = "HAIMA_LAST_VIEW_MEDIA_ID";
    /**
     * Set by initBookManager; getMedia passes it to ServiceUtils.checkServiceResponse when judging
     * a list response.
     */
    private Context context;
    /**
     * Time of the last successful version check per book id, written by versionChecked and removed
     * per book by checkBookVersionNextTime or all at once by resetVersionCheck; a missing entry
     * makes needCheckVersion return true in online mode.
     */
    private Map<String, Date> mBookVersionCheckTime = new HashMap<>();

    /**
     * Fully prepared books, keyed by getKey(serverId, parentId) and filled by addBook,
     * prepareBookForOpen and lessonLogic; getBookByParentId looks here before bookRowMap. Null
     * until initBookManager runs.
     */
    private Map<String, Book> bookMap;
    /**
     * Null means not loaded yet; getBookRowMap fills it from BookRow.queryAllBooks on first use,
     * so every read and write goes through that getter.
     */
    private Map<String, BookRow> bookRowMap;
    /**
     * Filled by getMedia and tranPaper2Books; deleteMedia uses it to turn a child media id into
     * its parent before building the cache key.
     */
    private Map<String, String> mBookIdMap = new HashMap<>(); //key=mediaId，value=主绘本id

    /**
     * Starts bookMap empty and marks bookRowMap unloaded so the next getBookRowMap re-reads the
     * database; mBookIdMap and the version check times are left as they were.
     */
    public void initBookManager(Context context) {
        this.bookMap = new HashMap<String, Book>();
        this.bookRowMap = null;
        this.context = context;
    }


    /**
     * Builds a new Book for every stored row, in HashMap iteration order, so no order is
     * guaranteed and the results are not the objects held in bookMap; each row's own mediaId is
     * the Book's id.
     */
    public ArrayList<Book> allBooks() {
        ArrayList<Book> books = new ArrayList<>();
        for (BookRow row : getBookRowMap().values()) {
            Book b = new Book(row, row.mediaId);
            books.add(b);
        }
        return books;
    }

    /**
     * Returns the live map itself, so changes made by a caller affect the id lookup in
     * deleteMedia.
     */
    public Map<String, String> getBookIdMap() {
        return mBookIdMap;
    }

    /**
     * Builds the story-book view for a shared item. For a lesson share the cover comes from the
     * share, and when the lesson is already stored with a video it also gets the video url, vid
     * and audio and picture flags. For any other content the parent book is looked up through the
     * global manager, or a temporary row is filled from the share for the current user without
     * being saved, and its first lesson becomes the cover.
     */
    public static BVStoryBook getBVStoryBook(SShare shareLesson) {
        ServiceParam serviceParam = BookUtils.getSafeServiceParam(shareLesson.domain, shareLesson.serverId);
        ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(serviceParam, shareLesson.mediaId);
        LessonCover lessonCover;
        if (shareLesson.contentType == eContentType.EduLesson) {
            Lesson lesson = Global.lessonManager.getLesson(serviceParam.serverId, shareLesson.lessonId);
            lessonCover = new LessonCover(shareLesson);
            if (lesson != null && lesson.getLessonDb() != null && lesson.getLessonDb().video != null) {
                lessonCover.setVideoUrl(lesson.getLessonDb().video.fileUrl);
                lessonCover.updateContent(lesson.hasAudio(), lesson.hasPictures());
                lessonCover.setVideoVid(lesson.getVideoVid());
            }
        } else {
            Book book = Global.bookManager.getBookByParentId(contentInfoParam);
            if (book == null) {
                BookRow bookRow = new BookRow(serviceParam.serverId);
                bookRow.fromSShare(shareLesson);
                bookRow.userId = Global.user.profile.userId;
                book = new Book(bookRow, shareLesson.mediaId);
            }
            lessonCover = book.getFirstLesson();
        }
        BVStoryBook storyBook = new BVStoryBook(serviceParam, lessonCover, true);
        return storyBook;
    }

    /**
     * Queries the database only once; an empty table still leaves a non-null empty map, so no
     * further query runs until initBookManager resets the field. If two rows share a server and
     * media id, the later one in the query result wins.
     */
    public Map<String, BookRow> getBookRowMap() {
        if (this.bookRowMap == null) {
            this.bookRowMap = new HashMap<String, BookRow>();
            List<BookRow> list = BookRow.queryAllBooks();
            for (BookRow item : list) {
                String key = getKey(item.serverId, item.mediaId);
                this.bookRowMap.put(key, item);
            }
        }
        return this.bookRowMap;
    }


    /**
     * Composite cache key, for example server "s1" and media "m9" give "s1_m9"; with %s formatting
     * a null part becomes the text "null" instead of throwing.
     */
    public String getKey(String serverid, String mediaId) {
        return String.format("%s_%s", serverid, mediaId);
    }

    /**
     * Creates a paged requester of 20 items per page whose pages come from getMedia, with the
     * listener wrapped by LoadDataDialogListener.create. The search flag passed to the requester
     * is true only when a searchKey object exists and currently returns a non-null key, and the
     * key is read again on every page request.
     */
    public MyBookDataRequester getMyBookRequest(ServiceParam serviceParam, Context context, iLoadDataListener dataListener,eBookType bookType,
                                                eMyMediaQueryType queryType, iSearchKey searchKey){
        dataListener = LoadDataDialogListener.create(context, dataListener);
        MyBookDataRequester.MyBookParam myBookParam = new MyBookDataRequester.MyBookParam();
        myBookParam.bookType = bookType;
        myBookParam.queryType = queryType;
        MyBookDataRequester request = new MyBookDataRequester(myBookParam, 20, searchKey != null && searchKey.getSearchKey()!=null, dataListener, new iPageDataRequester<BVBook>() {
            @Override
            public void onRequesterData(int fromIndex, int toIndex, iArrayDataReceiver<BVBook> receiver) {
                // bookType and queryType are read from myBookParam at request time rather than
                // from the original arguments, and the index range passes through unchanged as
                // startPos and endPos.
                getMedia(serviceParam,myBookParam.bookType, myBookParam.queryType, searchKey == null ? null : searchKey.getSearchKey(), fromIndex, toIndex, null, receiver);
            }
        });

        return request;
    }

    /**
     * Same merge as in getMedia but for Paper items: each row is found or created, marked for a
     * version recheck when a known nonzero version differs, overwritten from the paper, given
     * consecutive order values starting at openOrder, saved and put back in the row cache. The
     * paper's contentId is used directly as the book id, so mBookIdMap maps it to itself. Returns
     * null when papers is null.
     */
    private ArrayList<Book> tranPaper2Books(List<Paper> papers, int openOrder) {
        ArrayList<Book> bookArrayList = null;
        if (papers != null) {
            bookArrayList = new ArrayList<Book>(papers.size());
            for (Paper paper : papers) {
                String m_BookID = paper.contentId;
                ServiceParam serviceParam = BookUtils.getSafeServiceParam(paper.domain, paper.serverId);
                String key = getKey(serviceParam.serverId, m_BookID);
                BookRow bookRow = getBookRowMap().get(key);
                if (bookRow == null) {
                    bookRow = new BookRow(serviceParam.serverId);
                } else {
                    // A stored version of 0 counts as not yet known, so only a change between two
                    // known versions clears the check time.
                    if (bookRow.book_version != 0 && bookRow.book_version != paper.bookVersion) {//之前已经存在，版本更新，则下次重新检查版本
                        checkBookVersionNextTime(m_BookID);
                    }
                }
                mBookIdMap.put(paper.contentId, m_BookID);
                bookRow.fromPaper(paper);
                bookRow.userId = Global.user.profile.userId;
                // openOrder is a local copy; for example openOrder 40 with three papers gives
                // orders 40, 41 and 42.
                bookRow.order_on_server = openOrder++;
                bookRow.booktype = paper.bookType;
                bookRow.saveToDB();
                getBookRowMap().put(key, bookRow);
                Book book = new Book(bookRow, paper.contentId);
                bookArrayList.add(book);
            }
        }
        return bookArrayList;
    }

    /**
     * Offline variant: the first page returns every stored book that canOpenOffline and is neither
     * video nor dubbing_video, each wrapped with defaultServiceParam. The search flag here depends
     * only on whether a searchKey object was given, and the key itself is never used for
     * filtering.
     */
    public MyBookDataRequester getMyBookRequestOffLine(ServiceParam defaultServiceParam, Context context, iLoadDataListener dataListener, eBookType bookType,
                                                eMyMediaQueryType queryType, iSearchKey searchKey){
        dataListener = LoadDataDialogListener.create(context, dataListener);
        MyBookDataRequester.MyBookParam myBookParam = new MyBookDataRequester.MyBookParam();
        myBookParam.bookType = bookType;
        myBookParam.queryType = queryType;
        MyBookDataRequester request = new MyBookDataRequester(myBookParam, 20, searchKey!=null, dataListener, new iPageDataRequester<BVBook>() {
            @Override
            public void onRequesterData(int fromIndex, int toIndex, iArrayDataReceiver<BVBook> receiver) {
                ArrayList<Book> books = null;
                ArrayList<BVBook> bkS = new ArrayList<>();
                // Only the page starting at index 0 carries data; every later page hands the
                // receiver an empty list rather than null.
                if (fromIndex == 0){
                    books = allBooks();
                    for (Book book : books){
                        if (book.canOpenOffline()){
                            if (book.getBookType() != eBookType.dubbing_video && book.getBookType() != eBookType.video ){
                                BVBook bkk = new BVBook(defaultServiceParam,book);
                                bkS.add(bkk);
                            }
                        }
                    }
                }
                receiver.receiveArray(bkS,null);
            }
        });

        return request;
    }

    /**
     * Fetches one page of the user's media after SwitchServiceUtilsV2.setParam has prepared the
     * service for serviceParam. On success each item is merged into its BookRow keyed by parent
     * id, saved to the database and row cache, and wrapped as a BVBook; the receiver gets the
     * list, or null when the response carried no media list. On failure the receiver gets null
     * plus an LSError built from the response and exception.
     */
    public void getMedia(ServiceParam serviceParam, eBookType bookType, eMyMediaQueryType queryType, String searchKey, int startPos, int endPos, eMediaPermission permission, iArrayDataReceiver<BVBook> receiver) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls urls) {
                DCPService.mediaService.getMyMedia(serviceParam, bookType, queryType, startPos, endPos, searchKey, permission, new onServiceListener<MediasResponse>() {
                    @Override
                    public void onFinish(MediasResponse resp, Exception e) {
                        // Only the boolean from checkServiceResponse decides the branch; it is
                        // given the manager's context and a localized message.
                        if (ServiceUtils.checkServiceResponse(context, resp, e, SkinResourcesUtils.getString(R.string.message_tst_get_book))) {
                            ArrayList<BVBook> bookArrayList = null;
                            String serverId = serviceParam.serverId;
                            if (resp.medias != null) {
                                // Order values continue from the page start, so a page starting at
                                // 20 numbers its rows 20, 21 and so on, and rows from different
                                // pages get distinct increasing values.
                                int openOrder = startPos;
                                bookArrayList = new ArrayList<>(resp.medias.size());
                                for (SMedia item : resp.medias) {
                                    // For example parentId "0" with mediaId "m5" keys the row by
                                    // m5, while parentId "p1" keys it by p1; parentId must be
                                    // non-null here since equals is called on it.
                                    String m_BookID = item.parentId.equals("0") ? item.mediaId : item.parentId;//parentId为"0"表示本身就是主绘本id
                                    String key = getKey(serverId, m_BookID);
                                    BookRow bookRow = getBookRowMap().get(key);
                                    if (bookRow == null) {
                                        bookRow = new BookRow(serverId);
                                    } else {
                                        if (bookRow.book_version != 0 && bookRow.book_version != item.bookVersion) {//之前已经存在，版本更新，则下次重新检查版本
                                            checkBookVersionNextTime(m_BookID);
                                        }
                                    }
                                    // Records child-to-parent so deleteMedia can resolve a child
                                    // id later; a top-level item maps to itself.
                                    mBookIdMap.put(item.mediaId, m_BookID);
                                    bookRow.fromSMedia(item);
                                    bookRow.userId = Global.user.profile.userId;
                                    bookRow.order_on_server = openOrder++;
                                    bookRow.booktype = item.bookType;
                                    bookRow.saveToDB();
                                    getBookRowMap().put(key, bookRow);
                                    // The Book keeps the item's own mediaId while its row is keyed
                                    // by the parent, so children of the same parent on one page
                                    // share and overwrite a single row.
                                    Book book = new Book(bookRow, item.mediaId);
                                    BVBook sBook = new BVBook(serviceParam, book);
                                    bookArrayList.add(sBook);
                                }
                            }
                            receiver.receiveArray(bookArrayList, null);
                        } else {
                            LSError error = new LSError(resp, e);
                            receiver.receiveArray(null, error);
                        }
                    }
                });
            }
        });

    }

    /**
     * Returns the prepared Book from bookMap when present; otherwise wraps the stored row in a new
     * Book on each call, so repeated calls give different objects for the same key. Returns null
     * when neither map has the key, and treats contentId as the parent id.
     */
    public Book getBookByParentId(ContentInfoParam param) {
        String key = getKey(param.serviceParam.serverId, param.contentId);
        Book book = this.bookMap.get(key);
        if (book != null) {
            return book;
        }
        BookRow row = getBookRowMap().get(key);

        if (row == null) {
            return null;
        }

        return new Book(row, param.contentId);
    }

    /**
     * Saves every lesson cover of every category, registers the book in both maps under its parent
     * id, then saves the row. getCactegories must not return null, because the cover loop runs
     * before anything is stored.
     */
    public void addBook(Book book) {
        ArrayList<Category> categories = book.getCactegories();
        String key = getKey(book.getRow().serverId, book.getParentId());
        for (Category category : categories) {
            for (LessonCover lessonCover : category.lessonCovers) {
                lessonCover.saveToDB();
            }
        }
        bookMap.put(key, book);
        getBookRowMap().put(key, book.getRow());

        book.getRow().saveToDB();
    }

    /**
     * Clears local data through deleteMedia, which then calls the pending listener, and only that
     * listener asks the server to delete the media; the caller receives the server's success flag,
     * or false when the call threw. With needDeleteLocal true, deleteMedia returns early and the
     * server is never called.
     */
    public void removeBook(ServiceParam serviceParam, String m_BookID, boolean needDeleteLocal, boolean deleteDownloadedFiles, iLoadingFinishListener<ServiceResponse> onLoadingFinishListener) {
        iAsyncCallListener listener = new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                DCPService.mediaService.deleteMedia(serviceParam, m_BookID, new onServiceListener<ServiceResponse>() {
                    @Override
                    public void onFinish(ServiceResponse resp, Exception e) {
                        // With an exception the response passed on may be null, so the caller must
                        // not rely on it.
                        if (e == null) {
                            onLoadingFinishListener.onFinish(resp.isSucess(), resp);
                        } else {
                            onLoadingFinishListener.onFinish(false, resp);
                        }
                    }
                });
            }
        };
        deleteMedia(serviceParam, m_BookID, needDeleteLocal, deleteDownloadedFiles, onLoadingFinishListener, listener);
    }

    /**
     * 取消收藏接口
     */
    public void deleteFav(ServiceParam serviceParam, String m_BookID, boolean needDeleteLocal, boolean deleteDownloadedFiles, iLoadingFinishListener<ServiceResponse> onLoadingFinishListener) {
        iAsyncCallListener listener = new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                DCPService.mediaService.deleteFav(serviceParam, m_BookID, new onServiceListener<ServiceResponse>() {
                    @Override
                    public void onFinish(ServiceResponse resp, Exception e) {
                        if (e == null) {
                            onLoadingFinishListener.onFinish(resp.isSucess(), resp);
                        } else {
                            onLoadingFinishListener.onFinish(false, resp);
                        }
                    }
                });
            }
        };
        deleteMedia(serviceParam, m_BookID, needDeleteLocal, deleteDownloadedFiles, onLoadingFinishListener, listener);
    }

    /**
     * @param needDeleteLocal 表示只是在本地删除。notice：bookMap和数据库的数据需要清除的时候，设置为false！！
     */
    public void deleteMedia(ServiceParam serviceParam, String m_BookID, boolean needDeleteLocal, boolean deleteDownloadedFiles, iLoadingFinishListener<ServiceResponse> onLoadingFinishListener, iAsyncCallListener pendingListener) {
        String realM_BookID = mBookIdMap.get(m_BookID);
        if (realM_BookID != null) {
            m_BookID = realM_BookID;
        }
        String serviceId = serviceParam.serverId;
        String key = getKey(serviceId, m_BookID);
        BookRow bookRow = getBookRowMap().get(key);
        if (bookRow != null) {
            // Cover files are only reachable through a prepared book; a row with no entry in
            // bookMap just has its lesson-cover rows deleted.
            Book book = this.bookMap.get(key);
            ArrayList<Category> categories = null;
            if (book != null) {
                categories = book.getCactegories();
            }
            //如果删除时，有缓存的lesson，则删除下载的音视频文件缓存
            if (categories != null) {
                for (Category category : categories) {
                    for (LessonCover lessonCover : category.lessonCovers) {
                        if (deleteDownloadedFiles) {
                            Global.lessonManager.removeLesson(serviceId, lessonCover.getLessonId(), null);
                        }
                        Global.downloadedFileManager.removeFile(lessonCover.getCoverUrl());
                    }
                }
            }
            //lessonCover删除本地缓存
            LessonCover.deleteLessonsInDB(m_BookID);
        }
        if (needDeleteLocal) {
            onLoadingFinishListener.onFinish(true, null);
            return;
        }
        // pendingListener runs synchronously after the database delete, so in removeBook and
        // deleteFav the server call starts only once local state is gone.
        getBookRowMap().remove(key);
        bookMap.remove(key);
        BookRow.deleteBookInDB(serviceId, m_BookID);
        pendingListener.onFinish(true);
    }

    /**
     * 缓存的书有效且无需检查版本时返回缓存，否则返回null
     */
    public Book getCacheBook(ServiceParam serviceParam,String mediaId) {
        ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(serviceParam, mediaId);
        Book book = Global.bookManager.getBookByParentId(contentInfoParam);
        if (book != null && !needCheckVersion(mediaId) && book.isAllCoverValid()){
            return book;
        }
        return null;
    }

    /**
     * Overload that passes downloadForView as false.
     */
    public void prepareBookForOpen(ServiceParam serviceParam, Book book, boolean readCache, BaseActivity context, iLoadingFinishListener<Book> onFinish) {
        prepareBookForOpen(serviceParam, book, readCache, context, false, onFinish);
    }


    /**
     * 打开前先查询媒体信息，检查版本是否更新；有更新或缓存无效时下载绘本。
     */
    public void prepareBookForOpen(final ServiceParam serviceParam, final Book book, boolean useCache, final BaseActivity activity, final boolean downloadForView, final iLoadingFinishListener<Book> onFinish) {
        final String key = getKey(serviceParam.serverId, book.getParentId());

        if (useCache && !needCheckVersion(book.getParentId()) && book.isAllCoverValid() && !Global.isAliCatApp()) {
            LSLogUtils.dTag(TAG, String.format("%s -> use cache asset : ", book.getParentId()));
            book.needDownload = false;
            onFinish.onFinish(true, book);
            return;
        }
        // One tracker group is shared by the media request and any download that follows, so both
        // report under the "preparebookforopen" group.
        final TimeTrackerGroup timeTrackerGroup = new TimeTrackerGroup(this, "preparebookforopen", 40000);

        activity.showLoadingView();
        DCPService.mediaService.getMedia(serviceParam, book.getParentId(), timeTrackerGroup, new onServiceListener<GetMediaResponse>() {
            @Override
            public void onFinish(GetMediaResponse resp, Exception e) {
                LSLogUtils.dTag(TAG, String.format("%s -> get media onFinish : resp=%s , ex=%s", book.getParentId(), resp == null ? "null" : resp.isSucess(), e != null ? e : "null"));
                boolean hasNewVersion = false;
                // bookVersion stays 0 when the request fails, and lessonLogic only writes versions
                // above 0, so a failed check never overwrites the stored version.
                int bookVersion = 0;
                // A failed request is not fatal: hasNewVersion stays false and the book is judged
                // on cover validity alone; versionChecked is skipped, so the next open checks
                // again.
                if (e == null && resp != null && resp.isSucess()) {
                    bookVersion = resp.media.bookVersion;
                    LSLogUtils.dTag(TAG, String.format("%s -> get media onFinish success : oldVersion=%s , newVersion=%s", book.getParentId(), book.getVersion(), resp.media.bookVersion));
                    // Only a strictly greater server version counts as new: a stored 3 against
                    // server 3 keeps valid covers, while server 4 forces a download.
                    if (resp.media.bookVersion > book.getVersion()) {
                        hasNewVersion = true;
                    }
                    book.fromSMedia(resp.media);
                    versionChecked(book.getParentId());
                    // The row save runs on the thread pool, so this callback continues without
                    // waiting for the database write.
                    Global.var.threadPool.execute(() -> book.getRow().saveToDB());

                }
                final String m_Key = getKey(serviceParam.serverId, book.getParentId());
                // downloadForView skips both the version and cover checks and hands the book back
                // as it is.
                if (downloadForView) {
                    bookMap.put(m_Key, book);
                    activity.dismissLoadingView();
                    onFinish.onFinish(true, book);
                } else if (!book.isAllCoverValid() || hasNewVersion) {
                    activity.dismissLoadingView();
                    final int finalBookVersion = bookVersion;
                    // The loading view is dismissed before the permission check; a refused
                    // permission finishes with false and null.
                    PermissionUtils.inst.checkReadWriteStoragePermissions(activity, new iAsyncCallListener() {
                        @Override
                        public void onFinish(boolean isOk) {
                            if (isOk) {
                                BookLoadingProgress progressDialog = new BookLoadingProgress(activity);
                                progressDialog.show();
                                // finalBookVersion is the server version from the reply above, or
                                // 0 when that request failed.
                                downloadBook(serviceParam, book, finalBookVersion, timeTrackerGroup, progressDialog.getProgressListener(), new iLoadingFinishListener<Book>() {
                                    @Override
                                    public void onFinish(boolean isOk, Book value) {
                                        LSLogUtils.dTag(TAG, String.format("%s -> get media onFinish downloadbook finish : ", book.getParentId()));
                                        progressDialog.dismiss();
                                        onFinish.onFinish(isOk, value);
                                    }
                                });
                            } else {
                                onFinish.onFinish(false, null);
                            }
                        }
                    });
                } else {
                    bookMap.put(m_Key, book);
                    // resp is checked for null again because this branch is also reached after a
                    // failed request.
                    if (resp != null && resp.media != null && resp.media.voiceAssess != null) {
                        // Passing false makes the refresh fetch the lesson list itself; its result
                        // is ignored and the book is reported ready either way.
                        checkAndRefreshBookStatus(serviceParam, book.getParentId(), timeTrackerGroup, resp.media.voiceAssess, false, new iAsyncCallListener() {

                            @Override
                            public void onFinish(boolean isOk) {
                                LSLogUtils.dTag(TAG, String.format("%s -> get media onFinish refresh book : ", book.getParentId()));
                                activity.dismissLoadingView();
                                onFinish.onFinish(true, book);
                            }
                        });
                    } else {
                        LSLogUtils.dTag(TAG, String.format("%s -> get media onFinish use cache asset : ", book.getParentId()));
                        activity.dismissLoadingView();
                        onFinish.onFinish(true, book);
                    }

                }
            }
        });

    }

    /**
     * Fetches the simple lesson list for the book's parent id. An exception, a missing or
     * unsuccessful response, or a null lesson list finishes with false and null on the service
     * callback's thread; otherwise lessonLogic runs on the thread pool and posts its result to the
     * main thread.
     */
    public void downloadBook(ServiceParam serviceParam, Book book, int bookVersion, iTimeTrackerCreator timeTrackerCreator, iGroupProgressListener progressListener, iLoadingFinishListener<Book> onFinish) {
        String m_BookID = book.getParentId();
        DCPService.lessonService.SimplelessonsOfMedia(serviceParam, m_BookID, timeTrackerCreator, new onServiceListener<SimpleLessonResponse>() {
            @Override
            public void onFinish(final SimpleLessonResponse resp, Exception e) {
                LSLogUtils.dTag(TAG, String.format("%s -> downloadBook onFinish : resp=%s , ex=%s", book.getParentId(), resp == null ? "null" : resp.isSucess(), e != null ? e : "null"));

                if (e != null || resp == null || !resp.isSucess() || resp.simpleLessons == null) {
                    onFinish.onFinish(false, null);
                    return;
                }
                Global.var.threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        lessonLogic(serviceParam, resp, book, bookVersion, timeTrackerCreator, progressListener, onFinish);
                    }
                });


            }
        });
    }


    /**
     * Wipes both tables and both in-memory maps but keeps the version check times and mBookIdMap.
     * bookRowMap is only cleared when already loaded, since a null field is reloaded, now from an
     * empty table, on next use.
     */
    @Override
    public void clearCache() {
        BookRow.deleteAll();
        LessonCoverRow.deleteAll();

        bookMap.clear();
        if (bookRowMap != null) {
            bookRowMap.clear();
        }
    }

    /**
     * Removing the entry makes needCheckVersion return true on the next call in online mode; a
     * null id is ignored.
     */
    public void checkBookVersionNextTime(String m_BookId) {
        if (m_BookId != null) {
            mBookVersionCheckTime.remove(m_BookId);
        }
    }

    /**
     * Rebuilds the book's lesson covers from the server list: deletes the stored covers for the
     * book, then for each lesson syncs or invalidates the local LessonDB, updates lock flags,
     * saves a new cover and groups it by category. Two waits are then registered on a
     * WaitAllFinishHelper, one for the first lesson's resources (audio, slide and video books
     * only) and one for a status refresh that skips the lesson request. When all finish, success
     * stores the categories, version and row and registers the book, and either outcome is posted
     * to the main thread.
     */
    private void lessonLogic(ServiceParam serviceParam, SimpleLessonResponse resp, Book book, int bookVersion, iTimeTrackerCreator timeTrackerCreator, iGroupProgressListener progressListener, iLoadingFinishListener<Book> onFinish) {
        String m_BookID = book.getParentId();
        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper("downloadBook");

        // 音频、幻灯片、视频类绘本需要预先下载第一节课的资源
        boolean downloadFirstLessonResource = false;
        eBookType bookType = book.getBookType();
        if (bookType == eBookType.audio || bookType == eBookType.slide || bookType == eBookType.video) {
            downloadFirstLessonResource = true;
        }

        CategoryList categoryList = new CategoryList();

        SSimpleLesson resourceLesson = null;
        String serverId = serviceParam.serverId;
        // Old covers are deleted before the new ones are written, so lessons no longer on the
        // server do not remain.
        LessonCoverRow.delLessonInBook(serverId,m_BookID);

        LSLogUtils.dTag(TAG, String.format("%s -> downloadBook lessonLogic : delLessonInBook", book.getParentId()));
        for (int i = 0; i < resp.simpleLessons.size(); i++) {
            SSimpleLesson simpleLesson = resp.simpleLessons.get(i);
            Category category = categoryList.getCategory(simpleLesson.category);


            LessonDB lessonDB = null;
            // When Global.isAliCatApp() is true the local lesson is never looked up, so no
            // LessonDB is patched or invalidated.
            if (!Global.isAliCatApp()) {
                lessonDB = Global.lessonManager.getLessonDB(serverId, simpleLesson.lessonId, simpleLesson.getContentType(), 0);
            }

            if (lessonDB != null) {
                // A stored lessonVersion of 0 counts as unknown; a change between two known
                // versions invalidates the stored lesson instead of patching its fields.
                if (lessonDB.lessonVersion != 0 && lessonDB.lessonVersion != simpleLesson.lessonVersion) {
                    Global.lessonManager.invalidlesson(serverId, simpleLesson.lessonId, eContentType.EduLesson);
                } else {
                    // 保存VideoId/VoiceAssess/ReadPoint/Exam/Office/LinkUrl到lessonDB中，有变化时才写库
                    boolean isVideoIdChanged = lessonDB.setVideoId(simpleLesson.videoId);
                    boolean isVoiceAssessChanged = lessonDB.setVoiceAssessType(simpleLesson.voiceAssess);
                    boolean isReadPointStateChanged = lessonDB.setReadPointState(simpleLesson.pointRead);
                    boolean isExamUrlChanged = lessonDB.setExamUrl(simpleLesson.examUrl);
                    boolean isOfficeUrlChanged = lessonDB.setOfficeUrl(simpleLesson.officerUrl);
                    boolean isLinkUrlChanged = lessonDB.setLinkUrl(simpleLesson.linkUrl);
                    if (isVideoIdChanged || isVoiceAssessChanged || isOfficeUrlChanged || isExamUrlChanged || isReadPointStateChanged || isLinkUrlChanged) {
                        lessonDB.saveToDB();
                    }
                }
            }
            // Lock and related flags are updated for every lesson, whether or not a LessonDB was
            // found.
            Global.lessonManager.updateLessonAll(simpleLesson.lessonId, simpleLesson.isLock, simpleLesson.isRelatedLock, simpleLesson.hasRelated, simpleLesson.hasGuideReading);//更新Lesson的锁定信息
            LessonCoverRow row = new LessonCoverRow(serverId, simpleLesson, book.getParentId());
            // Lesson-level voice assessment is kept only when the book's own type is ok; otherwise
            // each cover is forced to none.
            if (book.getVoiceAssessType() != eVoiceAssessType.ok) {
                row.voiceAssess = eVoiceAssessType.none;
            }
            row.video_id = simpleLesson.videoId;
            row.hasGate = simpleLesson.hasGate;
            row.has_exam = simpleLesson.hasExam;
            row.has_office = simpleLesson.hasOffice;
            LessonCover newLesson = new LessonCover(row);
            // Each cover is saved as it is built, before the waits finish, so the new cover rows
            // are in the database even if the download later fails.
            newLesson.saveToDB();


            category.addLesson(newLesson);
            // The first lesson placed in a category supplies the category title.
            if (category.title == null) {
                category.title = newLesson.getCategoryTitle();
            }


            // resourceLesson ends up as the first lesson in server order, the one whose resources
            // are predownloaded below.
            if (resourceLesson == null) {
                resourceLesson = simpleLesson;
            }
        }
        LSLogUtils.dTag(TAG, String.format("%s -> downloadBook lessonLogic : foreachSave2DB", book.getParentId()));

        if (downloadFirstLessonResource && resourceLesson != null) {
            SSimpleLesson finalResourceLesson = resourceLesson;
            // This wait forwards the lesson's own result, unlike the status wait below, which
            // always reports true.
            iAsyncCallListener waitlesson = waitAllFinishHelper.newWaitingObj("waitlesson");
            Global.lessonManager.prepareOpenLesson(serviceParam, finalResourceLesson.lessonId, finalResourceLesson.lessonVersion, timeTrackerCreator, progressListener, new iLoadingFinishListener<Lesson>() {
                @Override
                public void onFinish(boolean isOk, Lesson value) {
                    LSLogUtils.dTag(TAG, String.format("%s -> downloadBook lessonLogic : prepareOpenLesson", book.getParentId()));
                    waitlesson.onFinish(isOk);
                }
            });
        }

        iAsyncCallListener waitBookStatus = waitAllFinishHelper.newWaitingObj("waitBookStatus");
        // The refresh result is ignored: its wait always finishes with true, and true for
        // callInSimpleLessonsOfMedia skips a second fetch of the lesson list just processed.
        Global.bookManager.checkAndRefreshBookStatus(serviceParam, m_BookID, timeTrackerCreator, book.getVoiceAssessType(), true, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isOk) {
                LSLogUtils.dTag(TAG, String.format("%s -> downloadBook lessonLogic : checkAndRefreshBookStatus", book.getParentId()));
                waitBookStatus.onFinish(true);
            }
        });
        // The finish listener is attached after both waits have been created; on success both maps
        // receive the book before the callback is posted.
        waitAllFinishHelper.setOnFinishListener(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isOk) {
                LSLogUtils.dTag(TAG, String.format("%s -> downloadBook lessonLogic : allFinish", book.getParentId()));
                if (isOk) {
                    book.setCactegory(categoryList.categories);
                    // A version of 0 means the earlier media request failed or none was made, so
                    // the stored version is left as it was.
                    if (bookVersion > 0) {
                        book.getRow().book_version = bookVersion;
                    }

                    // When Global.isAliCatApp() is true the row is not saved to the database, but
                    // it still goes into both in-memory maps.
                    if (!Global.isAliCatApp()) {
                        book.getRow().saveToDB();
                    }
                    String key = getKey(serviceParam.serverId, book.getParentId());
                    bookMap.put(key, book);
                    getBookRowMap().put(key, book.getRow());

                    Global.var.mainthreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinish.onFinish(isOk, book);
                        }
                    });
                } else {
                    Global.var.mainthreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinish.onFinish(false, null);
                        }
                    });
                }


            }
        });
    }

    /**
     * Outside online mode versions are never checked. Otherwise a check is due when no time is
     * recorded (including a null id) or more than Global.var.versionCheckInterval milliseconds
     * have passed; with an interval of 600000, a check 600001 ms ago is due while one 599999 ms
     * ago is not.
     */
    private boolean needCheckVersion(String m_BookId) {
        if (!Global.common.isOnlineMode()) {
            return false;
        }
        Date lastCheckTime = null;
        if (m_BookId != null) {
            lastCheckTime = mBookVersionCheckTime.get(m_BookId);
        }

        if (lastCheckTime == null || (new Date().getTime() - lastCheckTime.getTime()) > Global.var.versionCheckInterval) {
            return true;
        }
        return false;
    }

    /**
     * Called after a successful media request in prepareBookForOpen, which starts the throttle
     * window for that book.
     */
    private void versionChecked(String m_BookId) {
        mBookVersionCheckTime.put(m_BookId, new Date());
    }

    /**
     * Removes the check time and the stored row of this media for the current user only; both
     * in-memory maps keep their entries.
     */
    public void clearCache(ServiceParam serviceParam, String mediaId) {
        mBookVersionCheckTime.remove(mediaId);
        BookRow.deleteBookDBInUser(serviceParam.serverId, mediaId, Global.user.profile.userId);
    }

    /**
     * Makes every book check its version again on its next open in online mode.
     */
    public void resetVersionCheck() {
        mBookVersionCheckTime.clear();
    }

    /**
     * 检查数据库存储空间后刷新绘本的作品、课程和成绩状态。
     *
     * @param callInSimpleLessonsOfMedia 为true时表示已获取过课程列表，跳过重复请求
     */
    public void checkAndRefreshBookStatus(final ServiceParam serviceParam, final String m_BookID, final iTimeTrackerCreator timeTrackerCreator, eVoiceAssessType voiceAssessType, boolean callInSimpleLessonsOfMedia, iAsyncCallListener listener) {
        BaseActivity topActivity = CommonGlobal.sInst.activityStack.topActivity();
        if (topActivity == null || !ActivityStack.isActivityActive(topActivity)) {
            //未获取到可用的Activity，记日志后直接刷新
            LSLogUtils.eAli("checkAndRefreshBookStatus-尝试检查手机剩余空间时未获取到Activity，剩余空间为：" + KidsUtils.getAvailableBytes(Global.var.dbRoot));
            refreshBookStatus(serviceParam, m_BookID, timeTrackerCreator, voiceAssessType, callInSimpleLessonsOfMedia, listener);
            return;
        }
        KidsUtils.runOnCheckDatabaseStorageCapacity(topActivity, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean isOk) {
                if (isOk) {
                    refreshBookStatus(serviceParam, m_BookID, timeTrackerCreator, voiceAssessType, callInSimpleLessonsOfMedia, listener);
                } else {
                    listener.onFinish(false);
                }
            }
        });

    }

    /**
     * Runs up to three server requests at once (shows, scores and, unless the lesson list is
     * already known, simple lessons), each tied to its own wait on one WaitAllFinishHelper;
     * database work for each reply runs on the thread pool. The combined result is posted to the
     * main thread for listener. voiceAssessType is the book's type and decides whether lessons
     * keep their own voice assessment.
     */
    public void refreshBookStatus(final ServiceParam serviceParam, final String m_BookID, final iTimeTrackerCreator timeTrackerCreator, eVoiceAssessType voiceAssessType, boolean callInSimpleLessonsOfMedia, iAsyncCallListener listener) {

        WaitAllFinishHelper waitAllFinishHelper = new WaitAllFinishHelper(timeTrackerCreator);
        iAsyncCallListener waitShows = waitAllFinishHelper.newWaitingObj("waitShows");
        iAsyncCallListener waitLessons = waitAllFinishHelper.newWaitingObj("waitLessons");
        iAsyncCallListener waitScores = waitAllFinishHelper.newWaitingObj("waitScores");

        DCPService.mediaService.getShowsInBook(serviceParam, m_BookID, new onServiceListener<ShowListResponse>() {
            @Override
            public void onFinish(final ShowListResponse resp, Exception e) {
                LSLogUtils.dTag(TAG, String.format("%s -> getShowsInBook onFinish : resp=%s , ex=%s", m_BookID, resp == null ? "null" : resp.isSucess(), e == null ? "null" : e));
                // An exception with a null response also lands here and fails the shows wait.
                if (resp == null || !resp.isSucess()) {
                    waitShows.onFinish(false);
                    return;
                }

                Global.var.threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (resp.shows != null) {
                            for (SShow item : resp.shows) {
                                Global.lessonManager.updateLatestShowOfLesson(item.lessonId, item.id);
                            }

                        }
                        waitShows.onFinish(true);
                    }
                });

            }
        });

        getScoreOfBooks(serviceParam, m_BookID, waitScores);

        // When lessonLogic calls this, the lesson list was just processed, so this wait is
        // finished at once.
        if (callInSimpleLessonsOfMedia) {
            waitLessons.onFinish(true);
        } else {
            DCPService.lessonService.SimplelessonsOfMedia(serviceParam, m_BookID, timeTrackerCreator, new onServiceListener<SimpleLessonResponse>() {
                @Override
                public void onFinish(final SimpleLessonResponse resp, Exception e) {
                    LSLogUtils.dTag(TAG, String.format("%s -> SimplelessonsOfMedia onFinish : resp=%s , ex=%s", m_BookID, resp == null ? "null" : resp.isSucess(), e == null ? "null" : e));
                    if (resp == null || !resp.isSucess()) {
                        // A failed lesson list clears the check time so the next open checks the
                        // version again.
                        checkBookVersionNextTime(m_BookID);
                        waitLessons.onFinish(false);
                        return;
                    }

                    Global.var.threadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (resp.simpleLessons != null) {
                                for (SSimpleLesson item : resp.simpleLessons) {
                                    // Each lesson is passed with its own mediaId, so the in-memory
                                    // book patched is the one stored under that id.
                                    updateSimpleLessonOfBook(serviceParam,item.mediaId, voiceAssessType, item);
                                }
                            }
                            waitLessons.onFinish(true);
                        }
                    });

                }
            });
        }


        waitAllFinishHelper.setOnFinishListener(new iAsyncCallListener() {
            @Override
            public void onFinish(final boolean isOk) {
                Global.var.mainthreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(isOk);
                    }
                });

            }
        });


    }

    /**
     * Fetches scores for the book and, on the thread pool, turns each count into a flag on its
     * lesson, where above 0 means done: read 2 becomes true and read 0 false. A missing or failed
     * reply reports false on the service callback's thread; success reports true from the pool
     * thread.
     */
    public void getScoreOfBooks(final ServiceParam serviceParam, final String m_BookID, iAsyncCallListener listener) {
        DCPService.scoreService.getScoresOfBook(serviceParam, m_BookID, new onServiceListener<ScoresResponse>() {
            @Override
            public void onFinish(final ScoresResponse resp, Exception e) {
                LSLogUtils.dTag(TAG, String.format("%s -> getScoreOfBooks onFinish : resp=%s , ex=%s", m_BookID, resp == null ? "null" : resp.isSucess(), e == null ? "null" : e));
                if (resp == null || !resp.isSucess()) {
                    listener.onFinish(false);
                    return;
                }

                Global.var.threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (resp.scores != null) {
                            String serverId = serviceParam.serverId;
                            for (SScore item : resp.scores) {
                                Global.lessonManager.updateScoreOfLesson(item.lessonId, item.read > 0, item.record > 0, item.exam > 0, item.dubbing > 0, item.donePractice > 0, item.wordRead > 0, item.wordExercise > 0, item.agcId);
                            }
                        }
                        listener.onFinish(true);
                    }
                });

            }
        });
    }

    /**
     * Copies the server's lesson fields into the stored cover row if one exists, updates the
     * lesson through lessonManager, then patches the matching covers of the prepared book in
     * bookMap. The stored row takes the lesson's voiceAssess as is, while an in-memory cover takes
     * it only when voiceAssessType is ok and none otherwise. lessonDetails is stored as Gson JSON,
     * where a null value becomes the text "null".
     */
    private void updateSimpleLessonOfBook(ServiceParam serviceParam,String mediaId, eVoiceAssessType voiceAssessType, SSimpleLesson simpleLesson) {
        // Null mediaId or lesson is ignored before any database access.
        if (mediaId == null || simpleLesson == null) {
            return;
        }
        String serverId = serviceParam.serverId;
        LessonCoverRow lessonCoverRow = LessonCoverRow.queryLesson(serverId, simpleLesson.lessonId);
        if (lessonCoverRow != null) {
            lessonCoverRow.video_id = simpleLesson.videoId;
            lessonCoverRow.voiceAssess = simpleLesson.voiceAssess;
            lessonCoverRow.hasGate = simpleLesson.hasGate;
            lessonCoverRow.has_exam = simpleLesson.hasExam;
            lessonCoverRow.has_office = simpleLesson.hasOffice;
            lessonCoverRow.canShareOutside = simpleLesson.canShareOutside;
            lessonCoverRow.validDate = simpleLesson.validDate;
            lessonCoverRow.progress = simpleLesson.progress;
            lessonCoverRow.lastPlayDate = simpleLesson.lastPlayDate;
            lessonCoverRow.lessonDetails = new Gson().toJson(simpleLesson.lessonDetails);
            lessonCoverRow.hasLessonDetails = simpleLesson.hasLessonDetails;
            lessonCoverRow.saveToDB();
        }

        Global.lessonManager.updateLesson(serverId,simpleLesson );
        Global.lessonManager.updateLessonAll(simpleLesson.lessonId, simpleLesson.isLock, simpleLesson.isRelatedLock, simpleLesson.hasRelated, simpleLesson.hasGuideReading);

        //因为这些更新不会更新数据库
        String key = getKey(serverId, mediaId);
        Book book = this.bookMap.get(key);
        if (book != null) {
            ArrayList<Category> categories = book.getCactegories();
            for (Category category : categories) {
                for (LessonCover lessonCover : category.lessonCovers) {
                    // Matching is by lessonId across every category, so each matching cover in the
                    // book is patched.
                    if (lessonCover.getLessonId().equals(simpleLesson.lessonId)) {
                        lessonCover.setVideoVid(simpleLesson.videoId);
                        if (voiceAssessType == eVoiceAssessType.ok) {
                            lessonCover.setVoiceAssessType(simpleLesson.voiceAssess);
                        } else {
                            lessonCover.setVoiceAssessType(eVoiceAssessType.none);
                        }
                        lessonCover.getRow().has_exam = simpleLesson.hasExam;
                        lessonCover.getRow().has_office = simpleLesson.hasOffice;
                        lessonCover.setHasGate(simpleLesson.hasGate);
                        lessonCover.getRow().canShareOutside = simpleLesson.canShareOutside;
                        lessonCover.getRow().progress = simpleLesson.progress;
                        lessonCover.getRow().lastPlayDate = simpleLesson.lastPlayDate;
                        lessonCover.getRow().validDate = simpleLesson.validDate;
                        lessonCover.getRow().hasLessonDetails = simpleLesson.hasLessonDetails;
                        lessonCover.getRow().lessonDetails = new Gson().toJson(simpleLesson.lessonDetails);
                    }
                }
            }
        }
    }

    /**
     * Decides whether a share offers play. It is true for a lesson, or a slide book with at most
     * one lesson, that is downloaded and has video; for an audio, video or dubbing_video book with
     * at most one lesson, with no download needed; and for a lesson whose book type is dubbing,
     * video or audio. A two-lesson audio book gets false.
     */
    public static boolean showPlay(SShare item, BVStoryBook storyBook) {
        if (((item.contentType == eContentType.EduLesson) || (item.contentType == eContentType.EduBook && item.lessonCount <= 1 && item.bookType == eBookType.slide)) && storyBook.isDownloaded() && storyBook.hasVideo()) {
            return true;
        } else if ((item.contentType == eContentType.EduBook) && item.lessonCount <= 1 && (item.bookType == eBookType.audio || item.bookType == eBookType.video || item.bookType == eBookType.dubbing_video)) {
            return true;
        } else if ((item.contentType == eContentType.EduLesson) && (item.isBookTypeDubbing() || item.isBookTypeVideo() || item.isBookTypeAudio())) {
            return true;
        }
        return false;
    }

    /**
     * Same shape as showPlay but for dubbing: a downloaded lesson or single-lesson slide book that
     * has dubbing, a dubbing_video book with at most one lesson, or a lesson of dubbing book type.
     * A one-lesson video book gets false.
     */
    public static boolean showDubbing(SShare item, BVStoryBook storyBook) {
        if ((item.contentType == eContentType.EduLesson || (item.contentType == eContentType.EduBook && item.lessonCount <= 1 && item.bookType == eBookType.slide)) && storyBook.isDownloaded() && storyBook.hasDubbing()) {
            return true;
        } else if ((item.contentType == eContentType.EduBook) && item.lessonCount <= 1 && item.bookType == eBookType.dubbing_video) {
            return true;
        } else if ((item.contentType == eContentType.EduLesson) && (item.isBookTypeDubbing())) {
            return true;
        }
        return false;
    }

    /**
     * Writes the progress to the stored cover row and to the matching covers of the prepared book;
     * null ids are ignored, and a book not in bookMap only gets the database update. The row
     * lookup uses the server and lesson ids, not bookId.
     */
    public void updateSimpleLessonProgress(ServiceParam serviceParam, String bookId, String lessonId, int process) {
        if (bookId == null || lessonId == null) {
            return;
        }
        String serverId = serviceParam.serverId;
        LessonCoverRow lessonCoverRow = LessonCoverRow.queryLesson(serverId, lessonId);
        if (lessonCoverRow != null) {
            lessonCoverRow.progress = process;
            lessonCoverRow.saveToDB();
        }

        //因为这些更新不会更新数据库
        Book book = this.bookMap.get(getKey(serverId, bookId));
        if (book != null) {
            ArrayList<Category> categories = book.getCactegories();
            for (Category category : categories) {
                for (LessonCover lessonCover : category.lessonCovers) {
                    if (lessonCover.getLessonId().equals(lessonId)) {
                        lessonCover.getRow().progress = process;
                    }
                }
            }
        }
    }

    /**
     * 保存最近查看的mediaId
     */
    public void saveHaiMaLastMediaId(String mediaId) {
        // Overwrites any earlier value; getHaiMaLastViewMediaId reads it back.
        Global.setting.saveByKey(HAIMA_LAST_VIEW_MEDIA_ID, mediaId);
    }

    public void saveHaiMaLastLessonId(String lessonId) {
        Global.setting.saveByKey(HAIMA_LAST_VIEW_LESSON_ID, lessonId);
    }

    public String getHaiMaLastViewMediaId() {
        return Global.setting.getStringValueByKey(HAIMA_LAST_VIEW_MEDIA_ID);
    }

    public String getHaiMaLastViewLessonId() {
        return Global.setting.getStringValueByKey(HAIMA_LAST_VIEW_LESSON_ID);
    }

    /**
     * Overwrites both keys with empty strings instead of removing them.
     */
    public void clearViewHistory() {
        Global.setting.saveByKey(BookManager.HAIMA_LAST_VIEW_MEDIA_ID, "");
        Global.setting.saveByKey(BookManager.HAIMA_LAST_VIEW_LESSON_ID, "");
    }

    /**
     * 依据mediaId更新并打开绘本，失败时提示下载失败
     */
    public void updateAndOpenBookByMedia(ServiceParam serviceParam, BaseActivity activity, String mediaId, iLoadingFinishListener<Book> resultLsn) {

        // The Paper only carries the ids and useCache false, which makes prepareBookForOpen always
        // ask the server for the media.
        Paper paper = new Paper();
        paper.contentId = mediaId;
        paper.mediaId = mediaId;
        paper.contentType = eContentType.EduBook;
        paper.useCache = false;
        ContentInfoParam contentInfoParam = ContentInfoParam.getBookContentInfoParam(serviceParam, paper.mediaId);
        Book book = getBookByParentId(contentInfoParam);
        // With no stored or prepared book, a new row for the current user and this media is built
        // in memory only; it reaches the database if the open path saves it.
        if (book == null) {
            BookRow row = new BookRow(serviceParam.serverId);
            row.userId = Global.user.profile.userId;
            row.mediaId = mediaId;
            book = new Book(row, mediaId);
        }
        // Goes through Global.bookManager rather than this instance, and the overload used passes
        // downloadForView false.
        Global.bookManager.prepareBookForOpen(serviceParam, book, paper.useCache, activity, new iLoadingFinishListener<Book>() {
            @Override
            public void onFinish(final boolean isOk, final Book value) {
                // The result is moved to the UI thread; a failure shows the long download-failed
                // toast before resultLsn is called.
                activity.runOnUiThread(() -> {
                    if (!isOk) {
                        ToastUtils.makeText(activity, SkinResourcesUtils.getString(R.string.message_tst_download_book_fail_again), Toast.LENGTH_LONG).show();
                    }
                    resultLsn.onFinish(isOk, value);
                });

            }
        });
    }


}
