package com.dalretro.lanlinghui.ext

import android.app.Activity
import com.alipay.sdk.app.PayTask
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Pays an order with Alipay. [orderInfo] is the signed order string from the backend. The Alipay
 * SDK runs off the main thread; [result] gets its answer on the main thread (resultStatus "9000"
 * paid, "6001" cancelled by the user, anything else failed). Disposing the returned handle drops
 * a result that has not arrived yet.
 */
fun payAli(activity: Activity, orderInfo: String?, result: (PayResult) -> Unit): Disposable {
    return Flowable.fromCallable {
        val map = PayTask(activity).payV2(orderInfo ?: "", true)
        PayResult(map["resultStatus"], map["result"], map["memo"])
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { result(it) },
            { result(PayResult(resultStatus = "4000", memo = it.message)) }
        )
}
