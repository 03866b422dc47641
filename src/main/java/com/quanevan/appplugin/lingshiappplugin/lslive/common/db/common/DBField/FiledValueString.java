/*
 * Writes a String field: numbers become their text form, so 12 stores "12", the literal string
 * "null" stores a real null, and a missing value stores an empty string.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueString extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        field.set(object, String.valueOf(value) );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        if ( value.equals("null") )
            field.set(object, null );
        else
            field.set(object, value );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.set(object, "");
    }
}
