/*
 * Stores a List<Integer> field as a JSON text column with Gson and rebuilds it on read, so [1, 2,
 * 3] is saved as "[1,2,3]".
 */
package com.example.blesdk.database.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class InterConverter implements PropertyConverter<List<Integer>, String> {//@Convert(converter = InterConverter.class, columnType = String.class)注解中修饰才有作用。
    private final Gson mGson = new Gson();

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        // The TypeToken makes Gson build Integer elements instead of its default Double for
        // untyped numbers.
        Type listType = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        return (ArrayList<Integer>) mGson.fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
