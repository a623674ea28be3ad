/*
 * Stand-in for the maker's article SDK, written from the app's calls only. It keeps the config
 * and the context it is started with; the app's article page reads the config.
 */
package com.sina.news.article;

import android.content.Context;

public class ArticleSDK {
    private static final ArticleSDK INSTANCE = new ArticleSDK();

    private ArticleSDKConfig sdkConfig = new ArticleSDKConfig();
    private Context context;

    public static ArticleSDK getInstance() {
        return INSTANCE;
    }

    public ArticleSDKConfig getSdkConfig() {
        return sdkConfig;
    }

    public void initialize(Context context, ArticleSDKConfig config) {
        this.context = context.getApplicationContext();
        sdkConfig = config;
    }

    /** Whether article pages offer sharing and load pictures from the network. */
    public static class ArticleSDKConfig {
        boolean isShowShare = true;
        boolean isLoadNetPic = true;

        public void setIsShowShare(boolean isShowShare) {
            this.isShowShare = isShowShare;
        }

        public void setIsLoadNetPic(boolean isLoadNetPic) {
            this.isLoadNetPic = isLoadNetPic;
        }

        public boolean isShowShare() {
            return isShowShare;
        }

        public boolean isLoadNetPic() {
            return isLoadNetPic;
        }
    }
}
