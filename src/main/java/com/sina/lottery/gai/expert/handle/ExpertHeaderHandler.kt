package com.sina.lottery.gai.expert.handle

import android.content.Context
import android.view.LayoutInflater

/** Builds one part of an expert home's head. */
abstract class ExpertHeaderHandler(private val context: Context) {
    fun getInflater(): LayoutInflater = LayoutInflater.from(context)
}
