/*
 * Gathers table operators, then builds one DatabaseHelper from them and hands that helper to each
 * operator. Tables must be added with addTable before initDB, because initDB is where the helper
 * receives the creator list and each operator receives the helper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DatabaseHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.iTableCreator;

import java.util.ArrayList;
import java.util.List;

public class SQLLiteDB {
    private static final String TAG = "SQLLiteDB";

    public interface DBListener {
        public boolean permissionAllowed();
    }

    protected Context mContext;
    public int mDBVersion = 0;
    public String mDBName = "quanevan.db";

    private List<SQLLiteOpertator> mDBOperators = new ArrayList<>();
    private DatabaseHelper mOpenHelper;
    private List<iTableCreator> mTableCreator = new ArrayList<iTableCreator>();

    public SQLLiteDB(Context context, String databaseName, int version) {
        mContext = context;
        mDBVersion = version;
        mDBName = databaseName;
    }

    /**
     * The same operator goes into both lists: one is given to the helper as a table creator, and
     * the other receives the helper in initDB.
     */
    protected SQLLiteOpertator addTable(SQLLiteTabbleBase table, DBListener listener) {
        SQLLiteOpertator op = new SQLLiteOpertator(table, listener);
        mTableCreator.add(op);

        mDBOperators.add(op);
        return op;
    }

    /**
     * Calling it again builds a new helper and re-points every registered operator at it; the
     * result is always true.
     */
    public boolean initDB(){
        mOpenHelper = new DatabaseHelper(mContext, mTableCreator, mDBName, mDBVersion);
        for ( SQLLiteOpertator sqlOP : mDBOperators ){
            sqlOP.setOpenHelper(mOpenHelper);
        }

        return true;
    }

    public DatabaseHelper getOpenHelper() { return mOpenHelper;}

    public List<String> tables() {
        List<String> tableNames = new ArrayList<>();
        for ( SQLLiteOpertator sqlOP : mDBOperators ){
            tableNames.add( sqlOP.tableName() );
        }
        return tableNames;
    }

    /**
     * Needs initDB first, since mOpenHelper is null until then; IF EXISTS makes an unknown table
     * name a no-op.
     */
    public void dropTable(String tableName){
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
