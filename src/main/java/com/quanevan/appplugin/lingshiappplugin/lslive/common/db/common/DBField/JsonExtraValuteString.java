package com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBField;

import com.google.gson.Gson;

import java.lang.reflect.Field;

public class JsonExtraValuteString extends FiledValue {
    /**
     * Numbers are ignored and the field keeps its previous value.
     */
    @Override
    void setNumber(Object object, Field field, Number value) throws IllegalAccessException {

    }

    @Override
    void setString(Object object, Field field, String value) throws IllegalAccessException {
        if ( value.equals("null") )
            field.set(object, null );
        else {
            // The JSON is parsed as the declared type of this field, so the field can accept
            // the resulting instance.
            Class<?> cls = field.getType();
            Gson gson = new Gson();
            field.set(object,  gson.fromJson(value,cls) );
        }
    }

    @Override
    public void setDefault(Object object, Field field) throws IllegalAccessException {
        field.set(object, "");
    }
}
