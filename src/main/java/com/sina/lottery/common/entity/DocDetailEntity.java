package com.sina.lottery.common.entity;

/**
 * A doc's page: the doc, and its text, which the server sends only when the doc is free or the
 * signed-in user has bought it.
 */
public class DocDetailEntity extends ItemExpertDocEntity {
    public String content;
    public boolean purchased;
}
