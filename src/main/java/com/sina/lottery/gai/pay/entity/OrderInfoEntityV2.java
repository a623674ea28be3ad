package com.sina.lottery.gai.pay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order the server created for products (cat1 payOrder): what is bought, its price, the part
 * the wallet can't cover (otherPay), and the user's wallet.
 */
public class OrderInfoEntityV2 implements Serializable {
    private String orderNo;
    private String orderName;
    private String orderDesc;
    private double salePrice;
    private String sourcePrice;
    private double otherPay;
    private boolean walletEnabled;
    public boolean couponEnabled;
    /** "2": only the recharged money (deposit) may pay; otherwise the whole balance. */
    public String balanceType;
    private String balanceTitle;
    private Boolean detailShow;
    private List<MatchScheduleEntity> detail;
    public UserWallet userWallet;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSourcePrice() {
        return sourcePrice;
    }

    public double getOtherPay() {
        return otherPay;
    }

    public boolean getWalletEnabled() {
        return walletEnabled;
    }

    public String getBalanceTitle() {
        return balanceTitle;
    }

    public Boolean getDetailShow() {
        return detailShow;
    }

    public List<MatchScheduleEntity> getDetail() {
        return detail;
    }

    public boolean onlyCanUseRecharge() {
        return "2".equals(balanceType);
    }

    /** The user's wallet in yuan, as text: the whole balance and its recharged part. */
    public static class UserWallet implements Serializable {
        private String balance;
        private String deposit;

        public String getBalance() {
            return balance;
        }

        public String getDeposit() {
            return deposit;
        }
    }
}
