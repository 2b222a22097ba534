/*
 * Sends a member payment request through the inherited request helper and publishes the returned
 * pay data to observers through an event LiveData. Server rejections and request failures are both
 * shown as error tips instead of reaching the LiveData.
 */
package com.renvenix.diagnose.activity.member

import com.renvenix.data.beans.MemberPaymentBean
import com.evratix.baseproject.baselib.base.viewmodel.request
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.bean.MemberPayBean
import com.evratix.thinksnsplus.data.beans.order.ProductDetail
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderViewModel

class CashierDeskViewModel:NewOrderViewModel() {
    private var mProductBean: ProductDetail.ProductBean? = null
    private var payType=0
    val CREDITCARD_REQUEST_CODE = 1001
    val PAYPAL_REQUEST_CODE = 1002

    var result= EventLiveData<MemberPayBean>()


    fun requestPay(paymentBean: MemberPaymentBean) {
        request({
            requestPayCall(
                paymentBean
            )
        }, {
            // A response code of 0 is the only success case; only then does the payload go to
            // result, otherwise the server message is shown and result keeps its old value.
            if (it.code == 0) {
                result.value=it.data
            } else {
                showErrorTips(it.message)
            }
        }, {
            showErrorTips(it.errorMsg)
        }, isShowToast = true)
    }

}
