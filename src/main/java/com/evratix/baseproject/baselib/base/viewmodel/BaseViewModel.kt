/*
 * Android ViewModel base that gathers RxJava subscriptions so they are disposed when the ViewModel
 * is cleared, and sends UI events (loading dialog, request errors, success and error messages)
 * through EventLiveData fields in loadingChange for a view to observe. Subclasses call the show
 * and hide helpers, and checkEmail turns a failed check into an error message.
 */
package com.evratix.baseproject.baselib.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.evratix.baseproject.R
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.RegexUtils
import com.evratix.common.utils.StringUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel() {
    val TAG: String = this::class.java.simpleName


    private var mCompositeSubscription: CompositeDisposable? = null


    val loadingChange by lazy { UiLoadingChange() }

    /**
     * The composite is created on first add, and the same one is kept after unSubscribe.
     */
    open fun addSubscrebe(subscription: Disposable?) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = CompositeDisposable()
        }
        mCompositeSubscription?.add(subscription)
    }

    override fun onCleared() {
        super.onCleared()
        unSubscribe()
    }

    open fun unSubscribe() {
        //取消订阅
        if (mCompositeSubscription != null) {

            mCompositeSubscription?.dispose()
        }
    }


    /**
     * 显示正常提示
     */
    fun showSuccessTips(message: String) {
        loadingChange.snackSuccessMessageLiveData.value = message
    }

    /**
     * 显示错误提示
     */
    fun showErrorTips(s: String?) {
        // A null message is posted as an empty string.
        loadingChange.snackErrorMessageLiveData.postValue(s ?: "")

    }

    /**
     * 显示错误提示
     */
    fun showErrorTips(@StringRes i: Int) {
        // The string resource is resolved through the application context.
        showErrorTips(ApplicationConfig.context.getString(i))
    }


    /**
     * 显示加载框
     */
    fun showLoading(message: String) {
        loadingChange.showDialog.value = message
    }

    fun hideLoading() {
        loadingChange.dismissDialog.value = true
    }

    fun requestError(s: String?) {
        loadingChange.requestErrorLiveData.value = s
    }


    /**
     * 检查邮箱是否符合规则
     */
    fun checkEmail(email: String): Boolean {
        val errorTip = getErrorEmailTips(email)
        // Zero means the email passed; any other value is a string resource id to show, so the
        // check returns false.
        if (errorTip != 0) {
            showErrorTips(errorTip)
            return false
        }
        return true
    }


    /**
     * 检查邮箱是否符合规则
     */
    private fun getErrorEmailTips(email: String): Int {
        // Emptiness is checked before the regex, so an empty email gets the empty-address message,
        // not the format hint.
        return when {
            StringUtils.isEmpty(email) -> R.string.email_address_is_empty
            !RegexUtils.isEmail(email) -> R.string.email_address_toast_hint
            else -> 0
        }
    }

    /**
     * Each event field is created on its first access.
     */
    inner class UiLoadingChange {
        val showDialog by lazy { EventLiveData<String>() }
        val dismissDialog by lazy { EventLiveData<Boolean>() }
        val requestErrorLiveData by lazy { EventLiveData<String>() }
        val snackSuccessMessageLiveData by lazy { EventLiveData<String>() }
        val snackErrorMessageLiveData by lazy { EventLiveData<String>() }
    }
}
