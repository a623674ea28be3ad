/*
 * Part of the stand-in for the app's server (see StandInServer): the home page and news — the
 * home modules in the server's order, the news channels, a channel's stories page by page (a
 * channel lists its sub-tags' stories too), one story, and comments on a story.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.status;

class NewsEndpoints {
    static final int PAGE_SIZE = 10;
    /** The code the app reads as "your comment was refused" (one of 21314-21319). */
    static final int COMMENT_REFUSED = 21314;

    static void register(StandInServer server) {
        server.seed("news.json");
        JsonObject state = server.state;

        // The home page: each module the order names, the news module with its channels.
        server.on("/news/main", call -> {
            JsonObject home = state.getAsJsonObject("newsHome").deepCopy();
            JsonObject news = home.getAsJsonObject("news");
            JsonArray tabs = new JsonArray();
            for (JsonElement lid : news.getAsJsonArray("lids")) {
                JsonObject channel = channel(state, lid.getAsString());
                if (channel != null) tabs.add(channel);
            }
            news.remove("lids");
            news.add("data", tabs);
            return ok(home);
        });

        server.on("/news/menu", call -> ok(state.getAsJsonArray("newsChannels")));

        // Newest first, PAGE_SIZE a page; an unknown channel has no stories.
        server.on("/news/list", call -> {
            String lid = call.param("lid");
            JsonArray stories = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("newsStories")) {
                JsonObject story = e.getAsJsonObject();
                if (inChannel(state, story.get("lid").getAsString(), lid)) stories.add(listItem(story));
            }
            return ok(page(stories, call.intParam("page", 1), PAGE_SIZE));
        });

        server.on("/news/content", call -> {
            JsonObject story = story(state, call.param("newsId"));
            if (story == null) return status(404, "资讯不存在", null);
            JsonObject content = story.deepCopy();
            content.addProperty("newsId", story.get("docid").getAsString());
            return ok(content);
        });

        // A signed-in user's comment; empty text and banned words are refused.
        server.on("/news/comment", call -> {
            if (call.user == null) return StandInServer.unauthorized();
            if (story(state, call.param("newsId")) == null) return status(404, "资讯不存在", null);
            String content = call.param("content").trim();
            if (content.isEmpty()) return status(1, "评论内容为空", null);
            for (JsonElement word : state.getAsJsonArray("newsBannedWords")) {
                if (content.contains(word.getAsString())) return status(COMMENT_REFUSED, "评论含敏感词", null);
            }
            JsonArray comments = state.getAsJsonArray("newsComments");
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", "c" + (comments.size() + 1));
            comment.addProperty("newsId", call.param("newsId"));
            comment.addProperty("uid", call.user.get("uid").getAsString());
            comment.addProperty("content", content);
            comments.add(comment);
            return ok(comment);
        });
    }

    private static JsonObject channel(JsonObject state, String lid) {
        for (JsonElement e : state.getAsJsonArray("newsChannels")) {
            if (e.getAsJsonObject().get("lid").getAsString().equals(lid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A story of storyLid is in channel lid when it is that channel or one of its sub-tags. */
    private static boolean inChannel(JsonObject state, String storyLid, String lid) {
        if (storyLid.equals(lid)) return true;
        JsonObject channel = channel(state, lid);
        if (channel == null || !channel.has("children")) return false;
        for (JsonElement child : channel.getAsJsonArray("children")) {
            if (child.getAsJsonObject().get("lid").getAsString().equals(storyLid)) return true;
        }
        return false;
    }

    private static JsonObject story(JsonObject state, String newsId) {
        for (JsonElement e : state.getAsJsonArray("newsStories")) {
            if (e.getAsJsonObject().get("docid").getAsString().equals(newsId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject listItem(JsonObject story) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"docid", "title", "stitle", "imgUrl", "ctime"}) {
            item.add(key, story.get(key));
        }
        return item;
    }
}
