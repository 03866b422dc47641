/*
 * Writes a float field, so a long or double may lose precision through floatValue, and strings are
 * parsed with Float.valueOf, where "2.5" stores 2.5f and "abc" throws NumberFormatException.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueFloat extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        field.setFloat(object, value.floatValue() );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        field.setFloat(object, Float.valueOf(value) );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setFloat(object, (float)0);
    }
}
