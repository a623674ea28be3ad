/*
 * Plain data holder for an expert news block: a title, a list of expert documents and a list of
 * expert tabs. Each tab carries its own title, an API URL and the experts for that tab. Fields are
 * set through setters and read back unchanged, except the tab id, which is computed on every call.
 */
package com.sina.lottery.gai.news.entity;

import com.sina.lottery.base.utils.digest.DigestUtils;
import com.sina.lottery.common.entity.ItemExpertDocEntity;
import com.sina.lottery.common.entity.ItemExpertEntity;

import java.util.List;

public class NewsExpertEntity {
    private List<ItemExpertDocEntity> docList;
    private List<ExpertListUrl> expertList;
    private String title;

    public List<ItemExpertDocEntity> getDocList() {
        return docList;
    }

    public List<ExpertListUrl> getExpertList() {
        return expertList;
    }

    public String getTitle() {
        return title;
    }

    public void setDocList(List<ItemExpertDocEntity> docList) {
        this.docList = docList;
    }

    public void setExpertList(List<ExpertListUrl> expertList) {
        this.expertList = expertList;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * ExpertListUrl is a non-static inner class, so each instance keeps a reference to an
     * enclosing NewsExpertEntity, and creating one needs such an instance.
     */
    public class ExpertListUrl {
        private List<ItemExpertEntity> expertEntities;
        private String apiUrl;
        private String title;
        private String tabId;

        public String getApiUrl() {
            return apiUrl;
        }

        public List<ItemExpertEntity> getExpertEntities() {
            return expertEntities;
        }

        // the tab id is derived from the api url
        public String getTabId() {
            // Nothing caches the result, so each call digests the current apiUrl again, and
            // calling setApiUrl changes the id returned.
            return DigestUtils.digest(apiUrl);
        }

        public String getTitle() {
            return title;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public void setExpertEntities(List<ItemExpertEntity> expertEntities) {
            this.expertEntities = expertEntities;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }

}
