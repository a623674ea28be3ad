package com.sina.lottery.gai.vip.entity.lotto;

import java.util.ArrayList;
import java.util.List;

/**
 * The lotto VIP offer: the memberships on sale.
 */
public class LottoVipConfigBean {
    private List<LottoVipPdtInfo> pdtInfos;

    public List<LottoVipPdtInfo> getPdtInfos() {
        return pdtInfos == null ? new ArrayList<>() : pdtInfos;
    }
}
