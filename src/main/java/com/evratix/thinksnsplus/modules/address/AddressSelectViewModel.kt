/*
 * Loads the signed-in user's addresses from the cloud off the main thread and publishes them on
 * the main thread, both in a plain field for direct reads and in LiveData for observers.
 */
package com.evratix.thinksnsplus.modules.address

import androidx.lifecycle.MutableLiveData
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.thinksnsplus.base.AppApplication
import com.renvenix.data.beans.AddressBean
import com.us.thinkcar.standin.CloudServer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in user's delivery addresses, from the cloud.
 */
class AddressSelectViewModel : BaseViewModel() {
    companion object {
        /** How many addresses a user can keep. */
        const val maxAddressCount = 10
    }

    var addresses: List<AddressBean> = emptyList()
    val addressesLiveData = MutableLiveData<List<AddressBean>?>()

    fun loadAddresses(showLoading: Boolean) {
        if (showLoading) {
            showLoading("")
        }
        // The query runs on an io thread and the result arrives on the main thread, where setting
        // LiveData.value is allowed; the subscription is handed to addSubscrebe.
        addSubscrebe(Observable.fromCallable {
            // Filters on user_id equal to the id as text; when getMyUserId cannot parse a stored
            // id, the query is for "0".
            CloudServer.find("addresses", "user_id", AppApplication.getMyUserId().toString(), AddressBean::class.java)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // hideLoading runs even when showLoading was false and no indicator was shown.
                hideLoading()
                addresses = it
                addressesLiveData.value = it
            }, {
                hideLoading()
                // On failure, addresses and the LiveData keep their previous values.
                requestError(it.message)
            }))
    }
}
