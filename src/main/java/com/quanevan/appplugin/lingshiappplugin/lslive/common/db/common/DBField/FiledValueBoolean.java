/*
 * Writes a boolean field: a number is true when its int part is nonzero, so 0.5 gives false and -2
 * gives true, and a string is true only for "true" in any letter case.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueBoolean extends FiledValue {
    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        field.setBoolean(object, Boolean.valueOf( String.valueOf(value)) );
    }

    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        field.setBoolean(object, value.intValue() !=0 );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setBoolean(object, false);
    }
}
