/*
 * The two request methods RequestHelper.Builder.method accepts; GET is the default.
 */
package com.sina.lottery.base.http;

public enum HttpMethod {
    GET,
    POST
}
