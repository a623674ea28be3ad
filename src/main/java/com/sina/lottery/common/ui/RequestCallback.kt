/*
 * Callback interface with one method for a request's success and one for its failure.
 */
package com.sina.lottery.common.ui

interface RequestCallback {
    fun onSuccess()

    fun onFailure()
}
