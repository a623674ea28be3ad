/*
 * Declares a type with no fields or methods, so it carries no data.
 */
package com.sina.lottery.gai.personal.entity;

public class EmptyEntity {
}
