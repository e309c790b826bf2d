/*
 * Converts a frequency list to Gson JSON text for the FREQ column and back, so that EqInfoDao can
 * keep the list in one text column.
 */
package com.selviro.shiweiheadset.other.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class EqFreqConverter implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        // A null column, or the empty string stored for an empty list, reads back as an empty list.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList<>();
        }
        TypeToken<List<Integer>> token = new TypeToken<List<Integer>>() {
        };
        return new Gson().fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        // Null and empty lists both become an empty string; for example, [31, 62] becomes
        // "[31,62]", and the empty string reads back as an empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
