package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import java.lang.reflect.Field;

public class FiledValueCharacter extends FiledValue {
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {
        // Narrows through byte, so 65 stores 'A', but 200 becomes -56 and then char 0xFFC8.
        field.setChar(object, (char)value.byteValue() );
    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        // Keeps only the first character; an empty string throws StringIndexOutOfBoundsException.
        field.setChar(object, value.charAt(0) );
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.setChar(object, '\0');
    }
}
