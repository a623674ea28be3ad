package com.sina.lottery.common.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's follow and push-subscription state of experts (expertId to "1" or "0"), for sports
 * experts and for lotto experts.
 */
public class FollowAndSubscribeBean {
    private HashMap<String, String> expertFollowStatus = new HashMap<>();
    public HashMap<String, String> expertSubscribePushStatus = new HashMap<>();
    public HashMap<String, String> lottoExpertFollowStatus = new HashMap<>();
    public HashMap<String, String> lottoExpertSubscribePushStatus = new HashMap<>();

    public Map<String, String> getExpertFolllowStatus() {
        return expertFollowStatus;
    }
}
