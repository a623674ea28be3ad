package com.sina.lottery.gai.expert.entity;

import com.sina.lottery.common.entity.ExpertMatchEntity;

import java.util.List;

/**
 * One 足彩 issue with its matches, as the zc match list answers it, or with its doc count, as the
 * current issue answers it.
 */
public class ZcEntity {
    private String issueNo;
    private String endTime;
    private String count;
    private List<ExpertMatchEntity> matches;

    public String getIssueNo() {
        return issueNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCount() {
        return count;
    }

    public List<ExpertMatchEntity> getMatches() {
        return matches;
    }
}
