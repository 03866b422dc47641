/*
 * Writes an int field: numbers are cut with intValue, so 3.9 stores 3, while strings must be whole
 * numbers because Integer.valueOf("3.9") throws NumberFormatException.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueInteger extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        field.setInt(object, value.intValue() );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        field.setInt(object, Integer.valueOf(value) );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setInt(object, 0);
    }
}
