/*
 * Fetches the store's ads and product list through the car presenter and reports each to a
 * listener. Each request runs on the IO scheduler and delivers on the main thread. The listener
 * receives the subscription's Disposable through onSubscribe, so the caller holds what cancels the
 * request. Success passes the response's data, and failure passes the error message, or "" when it
 * has none, with code -1. getAdvertingByType then narrows the fetched ads to one type.
 */
package com.evratix.thinksnsplus.utils

import com.renvenix.data.beans.AdBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import lib.car.data.api.shop.CarPresenter

/**
 * Loads the store's ads and device products.
 */
object AdAndProductHelper {

    interface AdConfigListener<T> {
        fun onSuccess(nodeBean: T?)
        fun onFail(msg: String, code: Int)
        fun onSubscribe(disposable: Disposable)
    }

    interface ProductListener {
        fun onSuccess(list: List<AdBean.Product>?)
        fun onFail(msg: String, code: Int)
        fun onSubscribe(disposable: Disposable)
    }

    fun getRefreshAll(presenter: CarPresenter, isRefresh: Boolean, listener: AdConfigListener<AdBean>) {
        listener.onSubscribe(presenter.getAdvertising()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(it.data) }, { listener.onFail(it.message ?: "", -1) }))
    }

    /** The ads of one type, null without ads. */
    fun getAdvertingByType(type: Int, list: List<AdBean.Advertising>?): List<AdBean.Advertising>? {
        // A null list gives null, but a list with no match gives an empty list, not null. For
        // example, types [1, 4, 1] with type 1 give the two type-1 ads.
        return list?.filter { it.type == type }
    }

    /**
     * Follows the same flow as getRefreshAll, with the product list as the data passed on.
     */
    fun getProductList(presenter: CarPresenter, listener: ProductListener) {
        listener.onSubscribe(presenter.getProducts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(it.data) }, { listener.onFail(it.message ?: "", -1) }))
    }
}
