/*
 * Base for one SQLite table. Subclasses register their columns with addColun, and the CREATE TABLE
 * text is built from that list after an _id INTEGER PRIMARY KEY column. createTable drops and
 * rebuilds the table, while upgradeTable and downgradeTable only create it when it is missing.
 * alterAddCol and recreateTable change an existing table's shape, and subclasses supply queryId to
 * find a row's id from its values.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;

public abstract class TableBase implements BaseColumns {

    public final String TABLE_NAME;
    /**
     * 默认的排序方式
     */
    public final String DEFAULT_SORT_ORDER = _ID + " ASC";

    private ArrayList<Column> mColumns;
    /**
     * Set at construction and returned by getEnumAsString; the same flag in
     * DBUtils.toContentValues picks name versus ordinal storage for enums.
     */
    protected boolean mEnumAsString = false;

    public TableBase(String tabkeName, boolean enumAsString){
        mColumns =new ArrayList<>();
        TABLE_NAME = tabkeName;
        mEnumAsString = enumAsString;
    }

    abstract public long queryId(SQLiteDatabase db, ContentValues cv);

    public boolean getEnumAsString(){
        return mEnumAsString;
    }

    public void createTable(SQLiteDatabase db) {
        // Dropping first discards all existing rows, then the table is rebuilt from the current
        // column list.
        dropTable(db);
        createTableIfNotExist(db);
    }

    public void dropTable(SQLiteDatabase dbInstance) {
        dbInstance.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
    private void createTableIfNotExist(SQLiteDatabase dbInstance) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS " + TABLE_NAME +" ("
                + _ID + " INTEGER PRIMARY KEY ");

        for (Column col : mColumns) {
            builder.append(", ");
            builder.append(col.col_name);
            builder.append(" ");
            builder.append(col.col_type);
            // Example: a non-null text column "name" adds ", name TEXT NOT NULL ", and a nullable
            // number column "age" adds ", age INTEGER DEFAULT 0 ".
            if (col.canBeNull) {
                builder.append(" DEFAULT "+ col.defaultValue +" ");
            } else {
                builder.append(" NOT NULL ");
            }
        }
        builder.append(");");

        dbInstance.execSQL(builder.toString());
    }

    public void addColun(String name, Column.EType eType, boolean canBeNull){
        mColumns.add(new Column(name, eType, canBeNull));
    }

    //在升级数据的时候，需要考虑数据的兼容问题
    public void upgradeTable(SQLiteDatabase dbInstance, int oldVersion, int newVersion) {
        // Only creates a missing table; an existing table keeps its old columns, so new columns
        // need alterAddCol or recreateTable.
        createTableIfNotExist(dbInstance);
    }

    public void downgradeTable(SQLiteDatabase dbInstance, int oldVersion, int newVersion) {
        createTableIfNotExist(dbInstance);
    }

    protected void alterAddCol(SQLiteDatabase dbInstance, String name, int defValue) {
        Column column = new Column(name, Column.EType.number, true);
        // The default is written as a plain number, e.g. name "level" and 3 give "ALTER TABLE T
        // ADD level INTEGER DEFAULT 3"; SQL errors such as an existing column are printed and
        // ignored.
        String strSql = String.format("ALTER TABLE %s ADD %s %s DEFAULT %d", TABLE_NAME, column.col_name, column.col_type, defValue);
        try {
            dbInstance.execSQL(strSql);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    protected void alterAddCol(SQLiteDatabase dbInstance, String name, String defValue) {
        Column column = new Column(name, Column.EType.text, defValue!=null);
        String strSql = String.format("ALTER TABLE %s ADD %s %s ", TABLE_NAME, column.col_name, column.col_type);
        if (defValue != null) {
            if (defValue.isEmpty()){
                strSql += "DEFAULT NULL ";
            }else{
                // The text is placed into the SQL verbatim, so a string default must already carry
                // its own quotes; null or empty gives DEFAULT NULL.
                strSql += "DEFAULT " + defValue + " ";
            }
        }
        else
            strSql += "DEFAULT NULL ";
        try {
            dbInstance.execSQL(strSql);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the _id value from cv, or -1 when the key is absent or cannot be read as a long.
     */
    public long getId(ContentValues cv) {
        Long lv = cv.getAsLong(_ID);
        if (lv != null)
            return  lv;

        return -1;
    }

    public void removeID(ContentValues cv) {
        cv.remove(_ID);
    }

    /**
     * Each pair maps a new-table column (first) to a select expression over the old table
     * (second); pairs (a,x) and (b,y) give "insert into T (a,b) select x,y from T_tmp". Without
     * pairs every old column is copied with *, which needs matching column counts. Any exception
     * is printed and the remaining steps are skipped.
     */
    public void recreateTable(SQLiteDatabase dbInstance, ArrayList<Pair<String, String>> iteams) {
        try {
            //先将原表重命名,创建新表后,再插入数据,成功后,再删除原表
            String strSql = String.format("alter table %s rename  to %s_tmp", TABLE_NAME, TABLE_NAME);
            dbInstance.execSQL(strSql);

            createTableIfNotExist(dbInstance);

            //按给定的字段对应关系从旧表拷贝数据,未给定时拷贝全部字段
            StringBuilder names = new StringBuilder();
            StringBuilder values = new StringBuilder();

            if (iteams!=null && iteams.size() > 0) {
                Pair<String, String> pair = iteams.get(0);
                names.append("(");
                names.append(pair.first);
                values.append(pair.second);

                for (int i = 1; i < iteams.size(); i++) {
                    pair = iteams.get(i);
                    names.append(String.format(",%s", pair.first));
                    values.append(String.format(",%s", pair.second));
                }
                names.append(")");
            }else{
                names.append("");
                values.append("*");
            }

            strSql = String.format("insert into %s %s select %s from %s_tmp", TABLE_NAME, names.toString(), values.toString(), TABLE_NAME);
            Log.i("TableBase", strSql);
            dbInstance.execSQL(strSql);
            strSql = String.format("drop table %s_tmp", TABLE_NAME);
            dbInstance.execSQL(strSql);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
