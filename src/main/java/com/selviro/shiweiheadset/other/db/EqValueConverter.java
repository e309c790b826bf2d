package com.selviro.shiweiheadset.other.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the float values as a JSON array, e.g. [1.5,-2.0]. Null or empty lists become an empty
 * string.
 */
public class EqValueConverter implements PropertyConverter<List<Float>, String> {

    @Override
    public List<Float> convertToEntityProperty(String databaseValue) {
        // A null column, or the empty string stored for an empty list, reads back as an empty
        // list, though EqInfoDao checks for NULL before calling.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList<>();
        }
        TypeToken<List<Float>> token = new TypeToken<List<Float>>() {
        };
        return new Gson().fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Float> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
