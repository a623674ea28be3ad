/*
 * Holds one wallet log record as AccountRecyclerAdapter reads it. Amounts and times stay strings,
 * and no field is parsed here.
 */
package com.sina.lottery.gai.personal.entity;

import com.sina.lottery.common.entity.BaseEntity;

public class AccountListEntity extends BaseEntity {
    /**
     * The flag is boxed so it can also be null, which the adapter renders as an amount with no
     * sign wording and the default color.
     */
    private Boolean amountFlag;// 资金流入标志（true:收入,false:支出）

    /**
     * The adapter expects the yyyy-MM-dd HH:mm:ss pattern.
     */
    private String createTime;// 插入时间
    private String happenAmount;// 变化金额
    private String transType;// 流入流出订单类型

    private String walletLogNo;// 日志订单号

    /**
     * This field is public and has no accessors; the adapter reads it directly and shows a single
     * space when it is empty.
     */
    public String transTypeCn;//钱包资金流水类型的汉字释意

    public Boolean getAmountFlag() {
        return amountFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHappenAmount() {
        return happenAmount;
    }

    public String getTransType() {
        return transType;
    }

    public String getWalletLogNo() {
        return walletLogNo;
    }

    public void setAmountFlag(Boolean amountFlag) {
        this.amountFlag = amountFlag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHappenAmount(String happenAmount) {
        this.happenAmount = happenAmount;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setWalletLogNo(String walletLogNo) {
        this.walletLogNo = walletLogNo;
    }
}
