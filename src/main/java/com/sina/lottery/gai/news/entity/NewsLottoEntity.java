package com.sina.lottery.gai.news.entity;

import java.util.List;

/**
 * The home lotto-expert module: the recommended experts, each with the line shown under the name.
 */
public class NewsLottoEntity {
    private List<RecommondExpertBean> recommondExpert;

    public List<RecommondExpertBean> getRecommondExpert() {
        return recommondExpert;
    }

    public static class RecommondExpertBean {
        private String expertId;
        private String expertName;
        private String subTitle;

        public String getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}
