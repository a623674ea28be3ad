/*
 * Builds a signature from a parameter map: values are ordered by their keys, trimmed, joined with
 * "|" and hashed with HashUtil.hash. Keys are not included in the hashed text.
 */
package com.sina.lottery.base.http;

import android.text.SpannableStringBuilder;

import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.hash.HashUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtil {
    public static String sign(final HashMap<String, String> requestParams){
        List<Map.Entry<String, String>> list = new ArrayList<>(requestParams.entrySet());
        List<String> keyList = new ArrayList<>();
        // String.compareTo is case-sensitive, so uppercase keys sort first: {b=2, a=1, C=3} orders
        // as C, a, b and hashes "3|1|2".
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry m1, Map.Entry m2) {
                return m1.getKey().toString().compareTo(m2.getKey().toString());
            }
        });

        for(Map.Entry<String, String> e : list){
            keyList.add(requestParams.get(e.getKey()));

        }
        return hashParams(keyList);
    }

    public static String hashParams(List<String> params){
        // No separator is added after the last value, so an empty list hashes "" and ["x", null, "
        // y "] hashes "x||y".
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        for (int j = 0; j < params.size(); j++) {
            // 如果value为空的话，把空字符串计入哈希运算中
            String insertStr = params.get(j) == null ? "" : params.get(j).trim();
            builder.append(insertStr);
            if (j != params.size() - 1) {
                builder.append("|");
            }
        }
        Logger.error("xyz", builder.toString());
        return HashUtil.hash(builder.toString());
    }
}
