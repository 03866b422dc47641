/*
 * Holds one row of the Book table, filled from a cursor through DBUtils.fromCursor and written
 * back through the table operator's saveToDB. Static helpers query and delete rows filtered by
 * serverId, mediaId and userId. fromPaper, fromSMedia and fromSShare fill a row from three server
 * models, each deriving serverId through BookUtils and replacing extraJson with a new BookExtra.
 * Every static goes through getTable, which reads the shared Global.db.tableBook.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.database.Cursor;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eFolderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;

import java.util.ArrayList;

public class BookRow extends TableRowBase {

    public String serverId;         //服务器domain
    public String mediaId;
    public String lessonId;         //若为共享内容，lessonId为话题Id，mediaId为绘本Id
    public String title;
    public String age;
    public String cover_url;
    public int book_version = 0;//书的版本号
    public int order_on_server; //服务器上的最新顺序。
    public String userId;           //本地appserver用户Id
    public eBookType booktype;
    public String paidBookType;
    /**
     * Private so that reads go through getVoiceAssess, which can override the stored value.
     */
    private eVoiceAssessType voiceAssess;

    public BookExtra extraJson;

    /**
     * Starts as "none", the same value BookTable.upgradeTable passes when it adds the pointRead
     * column.
     */
    public String pointRead = "none";

    /**
     * 绘本所在文件夹类型
     * 用来区分是否是公开课
     */
    public eFolderType folderType;

    public boolean hasBookDetails;
    public String bookDetails;       //可配置的book详情在bookDetails中
    public String srcCode;

    public String desc;  //课程描述
    public eContentType contentType;     //内容类型
    public boolean isActive = false;    //版本状态
    public String validDate;       //有效期
    public eOpenType openType;          //公开类型
    public boolean showCopyright;     //是否显示版权页
    public boolean isRelatedActive = false;         //是否已关联激活码
    public String relatedValidDate = "";             //关联激活码时间
    public String shareUser;    //分享人

    public BookRow(Cursor cursor) {
        // Reads the row the cursor currently points at; the queries in this class position the
        // cursor before calling.
        DBUtils.fromCursor(this, cursor);
    }

    public BookRow(String serverId) {
        // Creates a row holding only its server id, ready to be filled by one of the from* methods
        // and saved.
        this.serverId = serverId;
    }

    public static ArrayList<BookRow> queryAllBooks() {
        // Filters by selectionWithServerId() and the userId in Global.user.profile; a null cursor
        // yields an empty list, and an empty result leaves isAfterLast true at once, so the loop
        // adds nothing.
        Cursor cursor = getTable().query(null, selectionWithServerId().addParameter(BookTable.COL_USER_ID, Global.user.profile.userId), null);
        ArrayList<BookRow> results = new ArrayList<BookRow>();

        if (cursor == null)
            return results;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            results.add(new BookRow(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return results;
    }

    /**
     * 删除数据库中绘本信息
     *
     * @param serverId 要删除的绘本信息serverId
     * @param bookId 要删除的绘本信息bookId
     */
    public static void deleteBookInDB(String serverId, String bookId) {
        // Matches serverId and mediaId only, so the book is removed for every userId on that
        // server; deleteBookDBInUser narrows this to one user.
        getTable().delete(selectionWithServerId(serverId).addParameter(BookTable.COL_MEDIA_ID, bookId));
    }

    /**
     * 删除数据库中绘本信息
     *
     * @param serverId 要删除的绘本信息serverId
     * @param bookId 要删除的绘本信息bookId
     * @param userId 要删除的绘本信息
     */
    public static void deleteBookDBInUser(String serverId, String bookId, String userId) {
        getTable().delete(selectionWithServerId(serverId).addParameter(BookTable.COL_MEDIA_ID, bookId).addParameter(BookTable.COL_USER_ID, userId));
    }

    /**
     * 查询绘本信息
     *
     * @param bookId
     * @return
     */
    public static BookRow queryBookById(String serverId, String bookId) {
        // Not filtered by user; only the first matching row is returned, the cursor is closed on
        // both paths, and null means either no cursor or no match.
        Cursor cursor = getTable().query(null, selectionWithServerId(serverId).addParameter(BookTable.COL_MEDIA_ID, bookId), null);
        if (cursor == null) return null;
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            BookRow row = new BookRow(cursor);
            cursor.close();
            return row;
        }
        cursor.close();
        return null;
    }

    /**
     * 根据分享内容转成book数据
     *
     * @param share
     */
    public void fromPaper(Paper share) {
        // serverId comes from BookUtils.getSafeServiceParam applied to the share's domain and
        // serverId, not from the share fields directly.
        this.serverId = BookUtils.getSafeServiceParam(share.domain, share.serverId).serverId;

        //预编绘本或课程进入
        if (share.contentType == eContentType.EduLesson) {
            this.mediaId = share.mediaId;
            this.lessonId = share.lessonId;
        } else {
            this.mediaId = share.contentId;
        }
        //mediaId获取到0，取contentId
        if(this.mediaId.equals("0")){
            this.mediaId = share.contentId;
        }
        this.cover_url = share.snapshotUrl;
        this.title = share.title;
        this.age = share.ageDesc;
        this.booktype = share.bookType;
        this.paidBookType = share.paidBookType;
        this.voiceAssess = share.voiceAssess;
        // A new BookExtra replaces any previous one, so extra values not set here, such as
        // hasGate, are not carried over.
        this.extraJson = new BookExtra();
        this.extraJson.lessonCount = share.lessonCount;
        this.extraJson.hasExam = share.hasExam;
        this.pointRead = share.pointRead;
        this.folderType = share.folderType;
        this.hasBookDetails = share.hasBookDetails;
        // bookDetails is stored as the JSON string Gson produces from the share's object.
        this.bookDetails = new Gson().toJson(share.bookDetails);
        this.srcCode = share.srcCode;
        this.desc = share.desc;
        this.contentType = share.contentType;
        if(share.shareUser!=null){
            this.shareUser = share.shareUser.nickname;
        }
    }

    /**
     * 根据媒体内容转成book数据
     *
     * @param media
     */
    public void fromSMedia(SMedia media) {
        // Unlike fromPaper, serverId is always the default service's, never derived from the
        // media.
        this.serverId = BookUtils.getDefaultServiceParam().serverId;
        this.mediaId = media.parentId;
        //课程进入，获取到0，取mediaId
        if(this.mediaId.equals("0")){
            this.mediaId = media.mediaId;
        }
        this.cover_url = media.snapshotUrl;
        this.title = media.title;
        this.age = media.ageDesc;
        this.booktype = media.bookType;
        this.paidBookType = media.paidBookType;
        this.voiceAssess = media.voiceAssess;
        this.extraJson = new BookExtra();
        this.extraJson.lessonCount = media.lessonCount;
        this.extraJson.hasExam = media.hasExam;
        this.extraJson.hasGate = media.hasGate;
        this.pointRead = media.pointRead;
        this.isActive = media.isActive;
        this.validDate = media.validDate;
        this.openType = media.openType;
        this.showCopyright = media.showCopyright;
        this.isRelatedActive = media.isRelatedActive;
        this.relatedValidDate = media.relatedValidDate;
        this.hasBookDetails = media.hasBookDetails;
        this.bookDetails = new Gson().toJson(media.bookDetails);
        this.srcCode = media.srcCode;
        this.desc = media.desc;
        this.contentType = media.contentType;
        if(media.shareUser!=null){
            this.shareUser = media.shareUser.nickname;
        }
    }

    public void fromSShare(SShare share) {
        // Fills only the subset of fields SShare carries; fields it skips, such as pointRead,
        // folderType, lessonId and bookDetails, keep whatever this row already held.
        this.serverId = BookUtils.getSafeServiceParam(share.domain, share.serverId).serverId;
        this.title = share.title;
        this.mediaId = share.mediaId;
        this.cover_url = share.snapshotUrl;
        this.age = share.ageDesc;
        this.booktype = share.bookType;
        this.paidBookType = share.paidBookType;
        this.voiceAssess = share.voiceAssess;
        this.extraJson = new BookExtra();
        this.extraJson.lessonCount = share.lessonCount;
        this.extraJson.hasExam = share.hasExam;
        this.contentType = share.contentType;
        if(share.shareUser!=null){
            this.shareUser = share.shareUser.nickname;
        }
    }

    public static void deleteAll() {
        // No selection is passed, so the delete applies no serverId or user filter.
        getTable().delete(null, null);
    }

    public long saveToDB() {
        try {
            // Returns whatever the operator's saveToDB returns; on any exception it prints the
            // trace, logs the table's file status and returns -1 instead.
            return getTable().saveToDB(this);
        } catch (Exception e) {
            e.printStackTrace();
            LSLogUtils.e(getTable().getFileStatusInfo());
        }
        return -1;
    }

    protected static SQLLiteOpertator getTable() {
        // Every static in this class uses this one operator from Global.db.
        return Global.db.tableBook;
    }

    public eVoiceAssessType getVoiceAssess() {
        // When the subject config has AI Chinese, voice assessment is reported as none whatever
        // value was stored.
        if (Global.subjectConfig.hasAiChinese()) {
            return eVoiceAssessType.none;
        }
        return voiceAssess;
    }
}
