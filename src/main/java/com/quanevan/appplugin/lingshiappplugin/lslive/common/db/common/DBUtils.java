/*
 * Maps between objects and SQLite rows by reflection over public fields, using each field name as
 * the column name. toContentValues turns an object into ContentValues for writing, and fromCursor
 * and fromContentValues fill an object back from a cursor row or ContentValues. Both read paths
 * end in setFieldValue, which converts a raw column value with the per-type handlers from
 * getFiledMap. Enums are stored either by name or by ordinal, and a field named extraJson is
 * written as Gson JSON and read back by its own handler.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValue;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueBoolean;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueByte;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueCharacter;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueDouble;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueFloat;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueInteger;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueLong;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueShort;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.FiledValueString;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField.JsonExtraValuteString;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DBUtils {
    /**
     * A field with this name is JSON-encoded on write and, unless it is a String, parsed by
     * JsonExtraValuteString on read.
     */
    public static final String COL_EXTRA_JGON = "extraJson";

    /**
     * Writes one field into cv under the field's name, choosing the stored form by the field's
     * declared type; any reflection failure is printed and the field is left out.
     */
    public static void setContentValuesFromFiled(Object object, Field field, ContentValues cv, boolean enumAsString){
        // Type checks compare the generic type's text, which reads "class java.lang.String" for a
        // reference type and "int" for a primitive.
        String tpstr = field.getGenericType().toString();
        try {
            if (field.getType().isEnum()) {
                if (enumAsString){
                    Object value = field.get(object);
                    cv.put(field.getName(), String.valueOf(value));
                    return;
                }

                // Without enumAsString the constant's ordinal is stored, e.g. the third constant
                // of an enum is written as 2; a null value matches no constant and writes nothing.
                Object[] objs = field.getType().getEnumConstants();
                Object value = field.get(object);
                for (int i = 0 ; i < objs.length ; i++) {
                    if (objs[i].equals(value)) {
                        cv.put(field.getName(), i);
                        break;
                    }
                }
            } else if (tpstr.equals("class java.lang.String")) {
                Object value = field.get(object);
                if (value != null) {
                    cv.put(field.getName(), String.valueOf(value));
                } else {
                    // A null String is written as empty text rather than NULL.
                    cv.put(field.getName(), "");
                }
            } else if (tpstr.equals("class java.lang.Integer") || tpstr.equals("int")) {
                cv.put(field.getName(), (Integer) field.get(object));
            } else if (tpstr.equals("long") || tpstr.equals("class java.lang.Long")) {
                cv.put(field.getName(), (Long) field.get(object));
            } else if (tpstr.equals("class java.lang.Boolean") || tpstr.equals("boolean")) {
                cv.put(field.getName(), (Boolean) field.get(object));
            }else if (field.getName().equals(COL_EXTRA_JGON)){
                Object value = field.get(object);
                if (value != null) {
                    Gson gson = new Gson();
                    cv.put(field.getName(), gson.toJson(value));
                }
            }else{
                // Every remaining type, such as float, double or char, is stored as its
                // String.valueOf text, so null becomes "null".
                cv.put(field.getName(), String.valueOf(field.get(object)));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes cv's value for the field name, or null when the key is absent, to setFieldValue.
     */
    public static void setFiledFromContentValues(Object object, Field field, ContentValues cv){
        Object value = cv.get(field.getName());
        setFieldValue(object, field, value);
    }

    /**
     * Fills one field from the cursor's current row, so the cursor must already be positioned; a
     * field with no same-named column is left untouched.
     */
    public static void setFieldFromCursor(Object object, Field field, Cursor cursor){
        int index = cursor.getColumnIndex(field.getName());
        if (index >= 0){
            int type = cursor.getType(index);
            switch (type) {
                case Cursor.FIELD_TYPE_INTEGER:
                    // SQLite integers are read as long only for long fields; other fields,
                    // including enums stored by ordinal, receive an int.
                    if (field.getType() == long.class || field.getType() == Long.class)
                        setFieldValue(object, field, cursor.getLong(index));
                    else
                        setFieldValue(object, field, cursor.getInt(index));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    // Reals follow the same rule: double fields get a double, anything else a
                    // float.
                    if (field.getType() == double.class || field.getType() == Double.class)
                        setFieldValue(object, field, cursor.getDouble(index));
                    else
                        setFieldValue(object, field, cursor.getFloat(index));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    setFieldValue(object, field, cursor.getString(index));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    byte[] src = cursor.getBlob(index);
                    if(src ==null) {
                        setFieldDefaultValue(object, field);
                    } else {
                        // Blob bytes are decoded as text in the platform default charset before
                        // conversion.
                        setFieldValue(object, field, new String(src));
                    }
                    break;
                case Cursor.FIELD_TYPE_NULL:
                    // A NULL column is handed to the type handler's setDefault; types with no
                    // handler are left as they are.
                    setFieldDefaultValue(object, field);
                    break;
            }
        }
    }

    /**
     * Converts a raw value to the field's type and stores it. Enums are resolved here, other types
     * go through the handler chosen by type name, and types with no handler are skipped silently.
     */
    private static void setFieldValue(Object object, Field field, Object value){
        Class<?> filedTypeClass = field.getType();
        try {
            if (filedTypeClass.isEnum()){
                Object[] objs = filedTypeClass.getEnumConstants();
                int index = -1;
                // Accepts an ordinal either as an Integer or as text that parses as one, e.g. a
                // Long 1 from fromCursor(ContentValues) is read via "1" and selects the second
                // constant.
                if (value instanceof Integer){
                    index = (int)value;
                }else{
                    try{
                        index = Integer.valueOf(String.valueOf(value));
                    }catch (Exception e){
                        index = -1;
                    }
                }
                // A text such as "RED" fails to parse, leaves index -1 and falls to the name match
                // below; an out-of-range number like 7 also falls through, matches no name and
                // leaves the field unchanged.
                if (index >= 0 && index < objs.length)
                    field.set(object, objs[index]);
                else {
                    // not an ordinal: match by the enum constant's name
                    for (Object enm : objs) {
                        if (enm.toString().equals(value)) {
                            field.set(object, enm);
                            break;
                        }
                    }
                }
            }else{
                // A String extraJson is stored as its own text, so only other types are parsed.
                if (field.getName().equals(COL_EXTRA_JGON) && filedTypeClass != String.class) {
                    // Keyed by the field name rather than the type name, since this field's
                    // declared type varies.
                    FiledValue filed = getFiledMap().get(field.getName());
                    if (filed != null)
                        filed.setValue(object, field, value);
                }else{
                    FiledValue filed = getFiledMap().get(filedTypeClass.getName());
                    if (filed != null)
                        filed.setValue(object, field, value);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh map on every call from type names, as given by Class.getName, to the handler
     * that converts and assigns values of that type. Boxed and primitive names share a handler
     * class, and extraJson is the only key that is a field name.
     */
    public static Map<String, FiledValue> getFiledMap() {
        Map<String, FiledValue> fileds = new HashMap<>();
        fileds.put("byte", new FiledValueByte());
        fileds.put("java.lang.Byte", new FiledValueByte());

        fileds.put("short", new FiledValueShort());
        fileds.put("java.lang.Short", new FiledValueShort());

        fileds.put("int", new FiledValueInteger());
        fileds.put("java.lang.Integer", new FiledValueInteger());

        fileds.put("long", new FiledValueLong());
        fileds.put("java.lang.Long", new FiledValueLong());

        fileds.put("boolean", new FiledValueBoolean());
        fileds.put("java.lang.Boolean", new FiledValueBoolean());

        fileds.put("char", new FiledValueCharacter());
        fileds.put("java.lang.Character", new FiledValueCharacter());

        fileds.put("float", new FiledValueFloat());
        fileds.put("java.lang.Float", new FiledValueFloat());

        fileds.put("double", new FiledValueDouble());
        fileds.put("java.lang.Double", new FiledValueDouble());

        fileds.put("java.lang.String", new FiledValueString());

        fileds.put(COL_EXTRA_JGON, new JsonExtraValuteString());

        return fileds;
    }

    /**
     * Looks the handler up by type name only, so a NULL column on a non-String extraJson field
     * gets no default unless its type has a handler.
     */
    private static void setFieldDefaultValue(Object object, Field field){
        DBUtils utils = new DBUtils();
        Map<String, FiledValue> filedMap = utils.getFiledMap();
        Class<?> filedTypeClass = field.getType();
        try{
            FiledValue filed = filedMap.get(filedTypeClass.getName());
            if (filed != null) {
                filed.setDefault(object, field);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every public field, inherited ones included, from cv; unlike toContentValues it does
     * not skip static or transient fields.
     */
    public static void fromContentValues(Object object, ContentValues cv){
        Field[] fields = object.getClass().getFields();
        for (Field filed : fields){
            int modfier = filed.getModifiers();
            if (Modifier.isPublic(modfier)) {
                setFiledFromContentValues(object, filed, cv);
            }
        }
    }

    /**
     * Builds ContentValues from the object's public, non-static, non-transient fields;
     * enumAsString picks name or ordinal storage for enum fields.
     */
    public static ContentValues toContentValues(Object object, boolean enumAsString){
        ContentValues cv = new ContentValues();
        Field[] fields = object.getClass().getFields();
        for (Field filed : fields){
            int modfier = filed.getModifiers();
            if (Modifier.isPublic(modfier) && !Modifier.isStatic(modfier)&& !Modifier.isTransient(modfier)) {
                setContentValuesFromFiled(object, filed, cv, enumAsString);
            }
        }

        return cv;
    }

    /**
     * Copies every column of the current row into cv by column name: integers as Long, reals as
     * Float, text as String and non-null blobs as bytes. NULL columns are not added, so cv.get
     * later returns null for them.
     */
    public static void fromCursor(ContentValues cv, Cursor cursor){
        for (int i = 0 ; i < cursor.getColumnCount(); i++){
            int type = cursor.getType(i);
            switch (type){
                case Cursor.FIELD_TYPE_INTEGER:
                    cv.put(cursor.getColumnName(i), cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    cv.put(cursor.getColumnName(i), cursor.getFloat(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    cv.put(cursor.getColumnName(i), cursor.getString(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    byte[] src = cursor.getBlob(i);
                    if(src !=null) {
                        cv.put(cursor.getColumnName(i), src);
                    }
                    break;
            }
        }
    }

    /**
     * Fills the object's public fields, inherited ones included, from the cursor's current row,
     * matching columns by field name.
     */
    public static void fromCursor(Object object, Cursor cursor){
        Field[] fields = object.getClass().getFields();
        for (Field filed : fields){
            int modfier = filed.getModifiers();
            if (Modifier.isPublic(modfier)) {
                setFieldFromCursor(object, filed, cursor);
            }
        }

    }

    /**
     * Logs each key and value at verbose level under the tag TableRowUtils.
     */
    public static void logContentValues(ContentValues cv){
        for(String key: cv.keySet()) {
            Log.v("TableRowUtils", String.format("key = %s, Value = %s", key, cv.get(key).toString()));
        }
    }
}
