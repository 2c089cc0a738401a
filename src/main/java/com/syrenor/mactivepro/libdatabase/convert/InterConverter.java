/*
 * Stores a list of integers in a greenDAO text column as a JSON array and reads it back through
 * one shared Gson; for example [1, 2, 3] becomes "[1,2,3]".
 */
package com.syrenor.mactivepro.libdatabase.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class InterConverter implements PropertyConverter<List<Integer>, String> {

    private final Gson mGson = new Gson();
    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the Integer element type, so Gson does not produce doubles.
        Type type = new TypeToken<ArrayList<Integer>>(){}.getType();
        ArrayList<Integer> result = mGson.fromJson(databaseValue, type);
        return result;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
