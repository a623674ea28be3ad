package com.sina.lottery.match.entity;

import java.util.List;

/**
 * A section of the intelligence tabs; the one of type "match" lists the sports of the match centre.
 */
public class IntelligentTabEntity {
    private String type;
    private List<MatchTabEntity> subTab;

    public String getType() {
        return type;
    }

    public List<MatchTabEntity> getSubTab() {
        return subTab;
    }
}
