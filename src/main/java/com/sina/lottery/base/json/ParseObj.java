/*
 * Parses the server's JSON envelope with Gson. result() extracts the "result" object and data()
 * the "data" member inside it. The public readers bind one of these, or the raw string, to the
 * requested type. Every reader catches Gson's runtime errors, so bad JSON gives null, or an empty
 * list or map from getList and getMapForStringKey, rather than an exception.
 */
package com.sina.lottery.base.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the answers of the app's server, which all have the form
 * {"result": {"status": {"code": 0, "msg": ""}, "data": ..., "timestamp": ...}}.
 * A part that is missing or can't be read gives null (an empty list or map for lists and maps).
 */
public class ParseObj {
    private static final Gson GSON = new Gson();

    private static JsonObject result(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            // Returns the "result" object only when the root is an object and "result" is itself
            // an object; a string, array, missing member or unparsable text gives null.
            if (root.isJsonObject() && root.getAsJsonObject().get("result") instanceof JsonObject) {
                return root.getAsJsonObject().getAsJsonObject("result");
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    private static JsonElement data(String json) {
        JsonObject result = result(json);
        return result == null ? null : result.get("data");
    }

    public static ResultEntity.StatusBean getStatus(String json) {
        JsonObject result = result(json);
        try {
            return result == null ? null : GSON.fromJson(result.get("status"), ResultEntity.StatusBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T getObj(String json, Class<T> clazz) {
        try {
            // A missing "data" or "result" gives a null element, which Gson reads as null.
            return GSON.fromJson(data(json), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> getList(String json, Class<T> clazz) {
        try {
            // The parameterized List type makes Gson build elements of clazz rather than generic
            // maps; a null or unreadable "data" gives a new empty list.
            List<T> list = GSON.fromJson(data(json), TypeToken.getParameterized(List.class, clazz).getType());
            if (list != null) return list;
        } catch (RuntimeException ignored) {
        }
        return new ArrayList<>();
    }

    public static <T> Map<String, T> getMapForStringKey(String json, Class<T> clazz) {
        try {
            // Keys are read as strings and values as clazz; a missing or unreadable "data" gives a
            // new empty HashMap.
            Map<String, T> map = GSON.fromJson(data(json), TypeToken.getParameterized(Map.class, String.class, clazz).getType());
            if (map != null) return map;
        } catch (RuntimeException ignored) {
        }
        return new HashMap<>();
    }

    /** The whole "result" read as clazz. */
    public static <T> T getResult(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(result(json), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> ResultEntity<T> getResultObj(String json, Class<T> clazz) {
        return resultOf(json, TypeToken.getParameterized(ResultEntity.class, clazz).getType());
    }

    /**
     * Raw return type because the value is a ResultEntity of List of clazz, which the declared
     * parameter cannot express.
     */
    @SuppressWarnings("rawtypes")
    public static <T> ResultEntity getResultList(String json, Class<T> clazz) {
        return resultOf(json, TypeToken.getParameterized(ResultEntity.class,
                TypeToken.getParameterized(List.class, clazz).getType()).getType());
    }

    private static <T> ResultEntity<T> resultOf(String json, Type type) {
        try {
            return GSON.fromJson(result(json), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getResultString(String json) {
        JsonObject result = result(json);
        return result == null ? null : result.toString();
    }

    public static String getTimestamp(String json) {
        JsonObject result = result(json);
        JsonElement timestamp = result == null ? null : result.get("timestamp");
        // A JSON null or missing timestamp gives null; a number comes back as its text.
        return timestamp == null || timestamp.isJsonNull() ? null : timestamp.getAsString();
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        try {
            // Reads the whole string as clazz, for JSON that is not wrapped in the envelope.
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
