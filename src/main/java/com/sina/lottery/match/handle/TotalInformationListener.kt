/*
 * Receives a match's intelligence once it has loaded, or a notice that loading failed.
 */
package com.sina.lottery.match.handle

import com.sina.lottery.match.entity.TotalInformationBean

interface TotalInformationListener {
    fun onSuccess(information: TotalInformationBean)
    fun onFail()
}
