/*
 * Filters a match list down to one league, returning a new list and leaving the input unchanged.
 */
package com.sina.lottery.gai.expert.handle;

import android.text.TextUtils;

import com.sina.lottery.common.entity.ExpertMatchEntity;

import java.util.ArrayList;
import java.util.List;

/** Picks the matches of one league out of an expert match list. */
public class ExpertMatchFilter {
    public static List<ExpertMatchEntity> filterByLeague(List<ExpertMatchEntity> matches, String league) {
        List<ExpertMatchEntity> out = new ArrayList<>();
        if (matches == null) {
            return out;
        }
        for (ExpertMatchEntity match : matches) {
            // TextUtils.equals is null-safe, so a null league keeps the matches that have no
            // league. A null input gives an empty list.
            if (TextUtils.equals(league, match.getLeague())) {
                out.add(match);
            }
        }
        return out;
    }
}
