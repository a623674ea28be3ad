/*
 * Holds one optional schema string, which is null when not supplied.
 */
package com.sina.lottery.gai.personal.entity

data class SchemaBean(
    val schema: String? = null
)
