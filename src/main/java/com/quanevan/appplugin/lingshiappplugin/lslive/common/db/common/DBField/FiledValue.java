/*
 * Routes a raw value to the matching reflective write: null goes to setDefault, a Number to
 * setNumber and a String to setString, and each subclass decides how that value lands in its field
 * type.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public abstract class FiledValue {

    public void setValue(Object object, Field field, Object value) throws IllegalAccessException {
        if ( value == null ) {
            setDefault(object, field);
            return;
        }

        if ( value instanceof Number ){
            setNumber(object, field, (Number) value);
            return;
        }

        if ( value instanceof String ){
            setString(object, field, (String) value);
            return;
        }

        // Any other type, such as a Boolean or a byte array, also falls back to the default
        // instead of failing.
        setDefault(object,field);
    }

    abstract void setNumber(Object object, Field field, Number value) throws IllegalAccessException;
    abstract void setString(Object object, Field field, String value) throws IllegalAccessException;
    public abstract void setDefault(Object object, Field field) throws IllegalAccessException;
}
