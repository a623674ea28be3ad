package com.sina.lottery.common.entity;

import java.io.Serializable;

/**
 * Base of the app's server entities.
 */
public class BaseEntity implements Serializable {
}
