package com.sina.lottery.gai.expert.entity;

import java.util.List;

/** A doc-list tab (game type and title, with its menu), or a league tab of the match list. */
public class ExpertListTabEntity {
    private String gameType;
    private String title;
    private String leagueType;
    private List<ExpertListTabEntity> menu;
    private transient boolean selected;

    public String getGameType() {
        return gameType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    public List<ExpertListTabEntity> getMenu() {
        return menu;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
