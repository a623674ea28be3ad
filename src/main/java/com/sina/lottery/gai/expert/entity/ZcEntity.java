package com.sina.lottery.gai.expert.entity;

import com.sina.lottery.common.entity.ExpertMatchEntity;

import java.util.List;

/** One 足彩 issue with its matches, as the zc match list answers it. */
public class ZcEntity {
    private String issueNo;
    private String endTime;
    private List<ExpertMatchEntity> matches;

    public String getIssueNo() {
        return issueNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<ExpertMatchEntity> getMatches() {
        return matches;
    }
}
