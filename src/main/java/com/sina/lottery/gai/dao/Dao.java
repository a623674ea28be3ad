package com.sina.lottery.gai.dao;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sina.lottery.gai.news.entity.CommentResultEntity;
import com.sina.lottery.gai.news.entity.NewsEntity;
import com.sina.lottery.gai.profit.entity.ProfitDetailResultNew;
import com.sina.lottery.gai.push.PushEntity;
import com.sina.lottery.gai.shop.entity.MarketInfoEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Entities from the JSON that the server and the push channel send. A server answer is
 * {"result":{"status":{...},"data":...}}. Each method returns null for JSON that does not parse.
 */
public class Dao {
    private static final Gson GSON = new Gson();

    private static <T> T parse(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /** The "data" of a server answer. */
    private static <T> T data(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement result = JsonParser.parseString(json).getAsJsonObject().get("result");
            JsonElement data = result != null && result.isJsonObject() ? ((JsonObject) result).get("data") : null;
            return data == null ? null : GSON.fromJson(data, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static List<NewsEntity> getNewsList(String json) {
        return data(json, new TypeToken<List<NewsEntity>>() {}.getType());
    }

    public static CommentResultEntity getCommentResultEntity(String json) {
        return parse(json, CommentResultEntity.class);
    }

    public static ProfitDetailResultNew getProfitDetailResultNew(String json) {
        return data(json, ProfitDetailResultNew.class);
    }

    /** A push message's payload is the entity itself. */
    public static PushEntity getPushEntity(String json) {
        return parse(json, PushEntity.class);
    }

    /**
     * The product that a market H5 page describes (the params of its getProductInfo call); null
     * also when it names a market page kind the app does not know.
     */
    public static MarketInfoEntity getMarketInfoEntity(String json) {
        MarketInfoEntity entity = parse(json, MarketInfoEntity.class);
        return entity == null || entity.getType() == null ? null : entity;
    }
}
