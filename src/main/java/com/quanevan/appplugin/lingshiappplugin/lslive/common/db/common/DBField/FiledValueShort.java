/*
 * Writes a short field: shortValue keeps only the low 16 bits, so 70000 stores 4464, and
 * Short.valueOf throws NumberFormatException for strings that are not numeric or fall outside
 * -32768 to 32767.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueShort extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        field.setShort(object, value.shortValue() );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        field.setShort(object, Short.valueOf(value) );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setShort(object, (short)0);
    }
}
