/*
 * Part of the stand-in for the app's server (see StandInServer): the home page and news — the
 * home modules in the server's order, the news channels, a channel's stories page by page (a
 * channel lists its sub-tags' stories too), one story, and comments on a story — and the signed-in
 * user's messages: channels with their unread counts, marking read, deleting, and the count of
 * unread messages.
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
    static final int MESSAGE_PAGE_SIZE = 20;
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

        // The user's channels that still hold messages, each with its unread count and last message.
        server.on("/message/channels", call -> {
            if (call.user == null) return StandInServer.unauthorized();
            JsonArray channels = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("messageChannels")) {
                JsonObject channel = e.getAsJsonObject().deepCopy();
                JsonArray mine = messages(state, call, channel.get("channelId").getAsString());
                if (mine.size() == 0) continue;
                int unread = 0;
                for (JsonElement m : mine) if (!m.getAsJsonObject().get("read").getAsBoolean()) unread++;
                channel.addProperty("count", unread);
                channel.add("lastMsg", mine.get(0));
                channels.add(channel);
            }
            return ok(channels);
        });

        // action "read" marks the channel's messages up to lastMsgId read; "delete" removes them.
        server.on("/message/channelAction", call -> {
            if (call.user == null) return StandInServer.unauthorized();
            long upTo = call.param("lastMsgId").isEmpty() ? Long.MAX_VALUE : Long.parseLong(call.param("lastMsgId"));
            String action = call.param("action");
            if (!action.equals("read") && !action.equals("delete")) return status(1, "unknown action", null);
            JsonArray all = state.getAsJsonArray("messages");
            for (JsonElement m : messages(state, call, call.param("channelId"))) {
                if (m.getAsJsonObject().get("id").getAsLong() > upTo) continue;
                if (action.equals("read")) m.getAsJsonObject().addProperty("read", true);
                else all.remove(m);
            }
            return ok(null);
        });

        // A channel's messages, newest first, MESSAGE_PAGE_SIZE a page; reading them marks them read.
        server.on("/message/list", call -> {
            if (call.user == null) return StandInServer.unauthorized();
            JsonArray shown = page(messages(state, call, call.param("channelId")), call.intParam("page", 1), MESSAGE_PAGE_SIZE);
            JsonArray answer = new JsonArray();
            for (JsonElement m : shown) {
                answer.add(m.deepCopy());
                m.getAsJsonObject().addProperty("read", true);
            }
            return ok(answer);
        });

        server.on("/message/delete", call -> {
            if (call.user == null) return StandInServer.unauthorized();
            for (JsonElement m : messages(state, call, call.param("channelId"))) {
                if (m.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                    state.getAsJsonArray("messages").remove(m);
                    return ok(null);
                }
            }
            return status(404, "消息不存在", null);
        });

        server.on("/message/newCount", call -> {
            if (call.user == null) return StandInServer.unauthorized();
            int unread = 0;
            for (JsonElement m : state.getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                if (message.get("uid").getAsString().equals(call.user.get("uid").getAsString())
                        && !message.get("read").getAsBoolean()) unread++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", unread);
            return ok(answer);
        });
    }

    /** The caller's messages of a channel, newest (highest id) first. */
    private static JsonArray messages(JsonObject state, StandInServer.Call call, String channelId) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("uid").getAsString().equals(call.user.get("uid").getAsString())
                    && m.get("channelId").getAsString().equals(channelId)) list.add(e);
        }
        list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("id").getAsLong(), a.getAsJsonObject().get("id").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(e);
        return out;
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
