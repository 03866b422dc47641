/*
 * Writes a double field from any Number via doubleValue or from text via Double.valueOf, so "1e3"
 * stores 1000.0 and non-numeric text throws NumberFormatException; a missing value stores 0.0.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueDouble extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        field.setDouble(object, value.doubleValue() );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        field.setDouble(object, Double.valueOf(value) );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setDouble(object, (double)0);
    }
}
