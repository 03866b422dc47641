/*
 * Writes a byte field, narrowing numbers with byteValue so 200 becomes -56, and parsing strings
 * with Byte.valueOf, which throws NumberFormatException for text like "abc" or an out-of-range
 * "200".
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueByte extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        field.setByte(object, value.byteValue() );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        field.setByte(object, Byte.valueOf(value) );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setByte(object, (byte) 0);
    }
}
