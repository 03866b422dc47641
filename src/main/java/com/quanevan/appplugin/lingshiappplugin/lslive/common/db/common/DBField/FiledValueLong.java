/*
 * Writes a long field through longValue for numbers, so 2.7 stores 2, and Long.valueOf for
 * strings, which rejects decimals and text with NumberFormatException; a missing value stores 0L.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueLong extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        field.setLong(object, value.longValue() );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        field.setLong(object, Long.valueOf(value) );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setLong(object, 0L);
    }
}
