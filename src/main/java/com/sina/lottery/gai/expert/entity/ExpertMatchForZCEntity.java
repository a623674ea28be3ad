package com.sina.lottery.gai.expert.entity;

import com.sina.lottery.common.entity.ExpertMatchEntity;

/** A match row of the 足彩 expert match list. */
public class ExpertMatchForZCEntity extends ExpertMatchEntity {
}
