/*
 * Holds the ranking tabs per sport, parsed from the ranking response. Either list is null when the
 * response lacks it.
 */
package com.sina.lottery.gai.expert.entity;

import java.util.ArrayList;

/** The rankings of the prediction-ranking page, per sport. */
public class RankingListTab {
    private ArrayList<ItemRankingListTab> football;
    private ArrayList<ItemRankingListTab> basketball;

    public ArrayList<ItemRankingListTab> getFootball() {
        return football;
    }

    public ArrayList<ItemRankingListTab> getBasketball() {
        return basketball;
    }
}
