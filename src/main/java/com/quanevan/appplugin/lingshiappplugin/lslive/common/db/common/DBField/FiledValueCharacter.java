/*
 * Writes a char field from a number's char code or a string's first character, so "xyz" stores 'x'
 * and an empty string throws StringIndexOutOfBoundsException; a missing value stores '\0'.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueCharacter extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        // Narrows through int, so 65 stores 'A' and 200 stores char 0x00C8.
        field.setChar(object, (char)value.intValue() );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        field.setChar(object, value.charAt(0) );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setChar(object, '\0');
    }
}
