/*
 * Holds order-screen state as LiveData fields and runs order operations on OrderRepository inside
 * viewModelScope. Each public method launches a coroutine and passes its arguments to the matching
 * repository call. That call's callback unwraps the Result and writes it to one LiveData field the
 * UI observes. The repository is created lazily and shared by every call.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renvenix.data.beans.DeviceListNewBean
import com.renvenix.data.beans.ExpenseInfo
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.thinksnsplus.data.beans.NewOderInfo
import com.evratix.thinksnsplus.data.beans.OrderDetailInfo
import com.evratix.thinksnsplus.data.beans.PayInfoBean
import com.evratix.thinksnsplus.data.beans.PhysicalInfo
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo
import com.evratix.thinksnsplus.data.beans.order.ProductDetail
import com.evratix.thinksnsplus.data.source.newRepository.OrderRepository

import kotlinx.coroutines.launch

open class NewOrderViewModel : BaseViewModel() {
    /**
     * Created on the first method call and reused by all later calls, including those from
     * subclasses.
     */
    val orderRepository: OrderRepository by lazy { OrderRepository() }
    // 订单列表
    val orderListLiveData = MutableLiveData<NewOderInfo>()

    // 订单删除
    val delOrder = MutableLiveData<Boolean>()

    // 支付信息
    val payInfo = MutableLiveData<PayInfoBean>()

    // 订单支付信息
    val oderPayInfoLiveData = MutableLiveData<ExpenseInfo>()

    val physicalLiveData = MutableLiveData<PhysicalInfo>()

    // 订单详情
    val oderDetailInfoLiveData = MutableLiveData<OrderDetailInfo>()

    // 下单成功
    val createOrderLiveData = MutableLiveData<PayInfoBean>()

    // 下单失败
    val createOrderErrorLiveData = MutableLiveData<PayInfoBean>()

    // 下单sn列表
    val snListLiveData = MutableLiveData<DeviceListNewBean>()

    // 商品详情
    val productLiveData = MutableLiveData<ProductDetail>()

    // 获取订单列表
    fun getOderList(device_sn: String, channel: String, page: Int) {
        viewModelScope.launch {
            orderRepository.getOderList(device_sn, channel, page) {
                // getOrThrow rethrows a failed Result's exception inside the coroutine instead of
                // posting anything, so observers only ever receive successful values.
                orderListLiveData.value = it.getOrThrow()
            }
        }
    }

    // 订单删除
    fun delOrder(id: Int) {
        viewModelScope.launch {
            orderRepository.delOrder(id) {
                // The Boolean from the repository is posted unchanged; observers decide what false
                // means for the list.
                delOrder.value = it.getOrThrow()
            }
        }
    }

    // 支付信息
    fun payOrder(id : Int, pay_type : Int){
        viewModelScope.launch {
            orderRepository.payOrder(id, pay_type){
                payInfo.value = it.getOrThrow()
            }
        }
    }

    //获取订单支付信息
    fun getOderPayInfo(body: SubmitPayInfo) {
        viewModelScope.launch {
            orderRepository.getOderPayInfo(body) {
                oderPayInfoLiveData.value = it.getOrThrow()
            }
        }
    }

    //下单
    fun createOrder(body: SubmitPayInfo) {
        // Both repository calls run in order inside one coroutine with the same body.
        // createOrder's result goes to createOrderLiveData, then createOrderNoResult's goes to
        // createOrderErrorLiveData, so one submission can update both fields.
        viewModelScope.launch {
            orderRepository.createOrder(body) {
                createOrderLiveData.value = it.getOrThrow()
            }
            orderRepository.createOrderNoResult(body){
                createOrderErrorLiveData.value = it.getOrThrow()
            }
        }
    }

    //订单详情
    fun getOderInfo(id: Int) {
        viewModelScope.launch {
            orderRepository.getOderInfo(id) {
                oderDetailInfoLiveData.value = it.getOrThrow()
            }
        }
    }

    //商品详情
    fun getProductDetail(vin: String, device_sn: String, type: Int, soft_package_id: String) {
        viewModelScope.launch {
            // The repository takes soft_package_id first, so the arguments are reordered from this
            // method's signature. vin, device_sn and soft_package_id are all Strings, so swapping
            // them would still compile but would send the wrong values.
            orderRepository.getProductDetail(soft_package_id, vin, device_sn, type) {
                productLiveData.value = it.getOrThrow()
            }
        }
    }


    // 获取sn列表
    fun getSnList(){
        viewModelScope.launch {
            // No filter is passed, so the list posted to snListLiveData is whatever the repository
            // returns.
            orderRepository.getSnList(){
                snListLiveData.value = it.getOrThrow()
            }
        }
    }
}
