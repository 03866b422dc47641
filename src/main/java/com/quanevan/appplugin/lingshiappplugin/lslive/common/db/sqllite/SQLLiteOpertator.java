/*
 * Wraps one table's reads and writes on a shared SQLiteOpenHelper and also acts as that table's
 * creator, passing create, upgrade and downgrade calls on to the TableBase. setOpenHelper must run
 * before any database call, because each one uses mOpenHelper directly. Every database access
 * takes a static lock shared by all instances, so work on different tables is serialized as well.
 * Most read and write methods first ask the DBListener and return null or -1, or do nothing, when
 * it is missing or refuses; checkDB, queryByCol, deleteByCol and updateInt skip that check.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.iTableCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.File;

public class SQLLiteOpertator implements iTableCreator {

    /**
     * Static, so one monitor guards every operator in the process, not just this table.
     */
    private static Object sLock = new Object();
    private TableBase mTable;
    private SQLLiteDB.DBListener mDBListener;
    private SQLiteOpenHelper mOpenHelper = null;

    public SQLLiteOpertator(TableBase table, SQLLiteDB.DBListener listener) {
        mTable = table;
        mDBListener = listener;
    }

    public String tableName() { return mTable.TABLE_NAME;}
    public void setOpenHelper(SQLiteOpenHelper openHelper){
        mOpenHelper = openHelper;
    }

    /**
     * Opens the writable database right away, so the helper's create or upgrade step runs now if
     * one is due; the version is read only to force that open, and the value is discarded.
     */
    public void checkDB(){
        synchronized(sLock){
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            db.getVersion();
        }
    }

    /**
     * Returns null when permission is refused or the query throws; the fallback ordering relies on
     * the table having an _id column.
     */
    public Cursor query( final String[] projection,
                         final String selection, final String[] selectionArg,
                         String sortOrder ) {

        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return null;

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(mTable.TABLE_NAME);
        // If no sort order is specified use the default
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = "_id ASC";
        }

        Cursor cc = null;
        synchronized(sLock){
            try {
                // A disk I/O error shows a low-storage toast; any other failure, including one
                // thrown while showing that toast, is swallowed by the outer catch and leaves cc
                // null.
                try {
                    cc = qb.query(mOpenHelper.getReadableDatabase(), projection, selection, selectionArg,
                        null, null, sortOrder);
                }
                catch (SQLiteDiskIOException exception) {
                    ToastUtils.toastShort(CommonGlobal.sInst.appContext, SkinResourcesUtils.getString(R.string.message_tst_phone_has_no_storage_release_restart));
                }
            }
            catch (Throwable e){

            }
        }

        return cc;
    }

    /**
     * A null selection passes no where clause, so every row is returned.
     */
    public Cursor query(final String[] projection, final DBSelection selection, final String sortOrder) {
        Cursor cursor = null;
        if (selection != null) {
            cursor = query(projection, selection.getSelection(), selection.getSelectionArg(), sortOrder);
        } else {
            cursor = query(projection, null, null, sortOrder);
        }
        return cursor;
    }

    /**
     * Unlike query, this skips the permission check and lets SQLite exceptions propagate. Names
     * and values are paired up to the length of the shorter array, so three names with two values
     * yield two conditions.
     */
    public Cursor queryByCol( final String[] projection,
                              final String[] whereName, final String[] whereVal, String sortOrder ) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(mTable.TABLE_NAME);
        // If no sort order is specified use the default
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = "_id ASC";
        }

        String selection = null;
        // These defaults stand unless both arrays are given; with a null selection the query is
        // not filtered.
        String[] selectionArg = whereVal;
        if ( whereName != null && whereVal != null ){
            DBSelection dbselection = new DBSelection();
            int count = (whereName.length > whereVal.length ) ? whereVal.length : whereName.length ;
            for ( int i = 0; i < count; ++i){
                dbselection.addParameter(whereName[i], whereVal[i]);
            }
            selection = dbselection.getSelection();
            selectionArg = dbselection.getSelectionArg();
        }

        Cursor cc = null;
        synchronized(sLock){
            cc = qb.query(mOpenHelper.getReadableDatabase(), projection, selection, selectionArg,
                null, null, sortOrder);
        }

        return cc;
    }

    /**
     * Looks up an existing row through the table's queryId. A negative result inserts and returns
     * the new row id, or -1 if the insert fails. Otherwise the row with that _id is updated and
     * its id is returned, not a row count.
     */
    public long update(ContentValues values) {
        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return -1;

        long count = -1;
        synchronized ( sLock ) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            count = mTable.queryId(db, values);
            if ( count < 0 ) {
                count = db.insert(mTable.TABLE_NAME, null, values);
            } else {
                String whereClause = "_id=?";
                String[] whereArgs = new String[]{String.valueOf(count)};
                // Re-enters sLock, which Java allows for the thread already holding it, and
                // repeats the permission check.
                update(values, whereClause, whereArgs);
            }
        }
        return count;
    }

    /**
     * Flattens the object into ContentValues with DBUtils, then takes the row id from those values
     * or, failing that, from a lookup for a matching row. The id is removed only after both
     * lookups, which are handed the full values. Returns the new or existing id, or -1 when the
     * call is refused or the database cannot be opened; other SQLite exceptions propagate.
     */
    public long saveToDB(Object object) {
        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return -1;

        ContentValues values = DBUtils.toContentValues(object, mTable.getEnumAsString());
        long count = -1;
        SQLiteDatabase db = null;
        synchronized (sLock) {
            try {
                db = mOpenHelper.getWritableDatabase();
                count = mTable.getId(values);
                
                if (count < 0) {
                    // 查询是否已存在相同记录
                    count = mTable.queryId(db, values);
                }
                
                // 移除ID字段
                mTable.removeID(values);
                
                if (count < 0) {
                    // 如果不存在，则插入新记录
                    count = db.insert(mTable.TABLE_NAME, null, values);
                } else {
                    // 如果存在，则更新记录
                    String whereClause = "_id=?";
                    String[] whereArgs = new String[] { String.valueOf(count) };
                    update(values, whereClause, whereArgs);
                }
            } catch (SQLiteCantOpenDatabaseException e) {
                // 数据库打开失败，记录日志
                Log.e("SQLLiteOpertator", "Failed to open database: " + e.getMessage());
                // 尝试获取数据库文件信息
                String dbPath = getDBPath();
                File dbFile = new File(dbPath);
                // Extra detail is logged only when the file is absent or unreadable; either way
                // the result is -1.
                if (!dbFile.exists() || !dbFile.canRead()) {
                    Log.e("SQLLiteOpertator", "Database file does not exist or is not readable: " + dbFile.getAbsolutePath());
                }
                count = -1; // 返回-1表示操作失败
            }
        }

        return count;
    }

    /**
     * A null selection passes a null where clause, which deletes every row; returns the number of
     * rows removed, and exceptions are not caught.
     */
    public int delete(final DBSelection selection) {
        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return -1;

        synchronized(sLock){
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            return db.delete(mTable.TABLE_NAME, (selection != null) ? selection.getSelection() : null, (selection != null) ? selection.getSelectionArg() : null);
        }
    }

    /**
     * Any exception is logged at info level and yields -1, so a refused call and a failed delete
     * look the same to the caller.
     */
    public int delete(String whereClause, String[] whereArgs) {
        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return -1;

        synchronized(sLock){
            try {
                try {
                    SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                    return db.delete(mTable.TABLE_NAME, whereClause, whereArgs);
                }catch (Exception e){
                    Log.i("SQLLiteOpertator",e.toString());
                }
            }catch (Throwable throwable){

            }
        }
        return -1;
    }

    /**
     * No permission check and no exception handling; names and values are paired as in queryByCol,
     * and if either array is null the selection stays null and every row in the table is deleted.
     */
    public int deleteByCol(final String[] whereName, final String[] whereVal) {
        synchronized(sLock){
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            String selection = null;
            String[] selectionArg = whereVal;
            if ( whereName != null && whereVal != null ){
                DBSelection dbselection = new DBSelection();
                int count = (whereName.length > whereVal.length ) ? whereVal.length : whereName.length ;
                for ( int i = 0; i < count; ++i){
                    dbselection.addParameter(whereName[i], whereVal[i]);
                }
                selection = dbselection.getSelection();
                selectionArg = dbselection.getSelectionArg();
            }

            return db.delete(mTable.TABLE_NAME, selection, selectionArg);
        }
    }

    /**
     * The selection must not be null here, since it is dereferenced directly, unlike in delete;
     * returns the number of rows changed.
     */
    public int update( ContentValues values, DBSelection selection) {
        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return -1;

        synchronized(sLock){
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            return db.update(mTable.TABLE_NAME, values, selection.getSelection(), selection.getSelectionArg());
        }
    }

    public int update( ContentValues values, String whereClause, String[] whereArgs) {
        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return -1;

        synchronized(sLock){
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            return db.update(mTable.TABLE_NAME, values, whereClause, whereArgs);
        }
    }

    /**
     * Only the value is bound, while the column name and where clause are formatted into the SQL
     * text. With column "name", clause "uid=?" and args ["5"], it runs "UPDATE t SET name = ?
     * where uid=?" bound to [value, "5"]. A null columnValue is stored as the text "null" by
     * String.valueOf, and the selection must not be null.
     */
    public void updateString(String columnName, String columnValue, DBSelection selection ) {
        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return ;

        String sql = String.format("UPDATE %s SET %s = ? where %s", mTable.TABLE_NAME, columnName, selection.getSelection() );
        String[] whereArgs = selection.getSelectionArg();
        // The value is bound as the first argument, followed by the where arguments
        Object[] bindArgs = new Object[whereArgs != null ? whereArgs.length + 1 : 1];
        bindArgs[0] = String.valueOf(columnValue);
        if (whereArgs != null) {
            System.arraycopy(whereArgs, 0, bindArgs, 1, whereArgs.length);
        }
        synchronized(sLock){
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            db.execSQL(sql, bindArgs);
        }
    }

    /**
     * Same binding as the DBSelection overload, with the clause passed as text; a null whereArgs
     * leaves a one-element array holding just the value.
     */
    public void updateString(String columnName, String columnValue, String whereClause, String[] whereArgs){
        if ( mDBListener == null || !mDBListener.permissionAllowed() )
            return ;

        String sql = String.format("UPDATE %s SET %s = ? where %s", mTable.TABLE_NAME, columnName, whereClause );
        // The value is bound as the first argument, followed by the where arguments
        Object[] bindArgs = new Object[whereArgs != null ? whereArgs.length + 1 : 1];
        bindArgs[0] = String.valueOf(columnValue);
        if (whereArgs != null) {
            System.arraycopy(whereArgs, 0, bindArgs, 1, whereArgs.length);
        }
        synchronized(sLock){
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            db.execSQL(sql, bindArgs);
        }
    }

    /**
     * The integer goes straight into the SQL text, so 7 yields "SET col = 7", and whereArgs fill
     * only the placeholders in the clause.
     */
    public void updateInt(String columnName, int columnValue, String whereClause, String[] whereArgs) {
        String sql = String.format("UPDATE %s SET %s = %d where %s", mTable.TABLE_NAME, columnName, columnValue, whereClause );
        synchronized(sLock){
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            db.execSQL(sql, whereArgs);
        }
    }

    /**
     * These iTableCreator callbacks forward the schema work to the table unchanged.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        mTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        mTable.upgradeTable(db, oldV, newV);
    }

    @Override
    public void onDownGrade(SQLiteDatabase db, int oldV, int newV) {
        mTable.downgradeTable( db, oldV, newV);
    }
    
    /**
     * 获取数据库文件路径
     * @return 数据库文件路径
     */
    private String getDBPath() {
        return mOpenHelper.getDatabaseName();
    }
    
    /**
     * 获取数据库文件信息和状态
     * @return 文件信息提示字符串，包括文件是否存在、是否可写、是否可读等
     */
    public String getFileStatusInfo() {
        // Reports read and write access only when the file exists, and needs the helper to be set,
        // since the path comes from mOpenHelper.
        String dbPath = getDBPath();
        File dbFile = new File(dbPath);
        StringBuilder sb = new StringBuilder();
        sb.append("数据库文件提示信息；");
        
        if (dbFile.exists()) {
            sb.append("文件").append(dbFile.getAbsolutePath()).append("存在；");
            if (dbFile.canWrite()) {
                sb.append("可写；");
            } else {
                sb.append("不可写；");
            }
            if (dbFile.canRead()) {
                sb.append("可读；");
            } else {
                sb.append("不可读；");
            }
        } else {
            sb.append("文件").append(dbFile.getAbsolutePath()).append("不存在；");
        }
        
        return sb.toString();
    }
}
