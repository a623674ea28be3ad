package com.sina.lottery.gai.pay.view;

/**
 * The page that hosts a tab's discount dialog: tells whether it is hidden behind another tab.
 */
public interface DiscountsHost {
    boolean isHiddenCompat();
}
