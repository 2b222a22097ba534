/*
 * Drives a multi-step registration screen: public entry methods store input, show loading where
 * needed and launch the matching request in viewModelScope, and results reach the view as one-shot
 * EventLiveData events. The verify-code button state is an Int code in verifyCodeEnableLiveData: 0
 * when an email request starts, 2 whenever onCleared runs, and 1 when the countdown finishes.
 * startCountDown and postAction both call onCleared first, so the ViewModel holds at most one
 * CountDownTimer and resets the button code before each new countdown or action.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.main.core.data.source.local.UserInfoBeanGreenDao
import app.main.core.data.source.repository.VerifyCodeRepository
import app.main.core.modules.register.config.RegisterConfig.Companion.REGISTER_INVITE
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository
import com.evratix.thinksnsplus.data.source.newRepository.PasswordRepository
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import com.zycx.video.R
import kotlinx.coroutines.launch

class RegisterViewModel : BaseViewModel() {
    val userInfoRepository: UserInfoRepository by lazy { UserInfoRepository() }
    val authRepository: AuthRepository by lazy { AuthRepository() }
    val verifyCodeRepository: VerifyCodeRepository by lazy { VerifyCodeRepository() }
    /**
     * Built eagerly when the ViewModel is created, unlike the lazy repositories; the cast fails if
     * the base context is not an Application.
     */
    val userInfoBeanGreenDao = UserInfoBeanGreenDao(BaseApplication.getContext() as Application)
    val passwordRepository: PasswordRepository by lazy { PasswordRepository() }

    var countDownTimer: CountDownTimer? = null
    val actionLiveData = EventLiveData<Int>()
    val inviteCheckLiveData = EventLiveData<Int>()
    val registerResultLiveData = EventLiveData<Int>()
    val codeStateLiveData = EventLiveData<Int>()
    val checkUserNameLiveData = EventLiveData<Int>()
    val codeStatusLiveData = EventLiveData<Int>()
    val hindLiveData = EventLiveData<Boolean>()

    val verifyCodeEnableLiveData = EventLiveData<Int>()

    val verifyCodeTextLiveData = EventLiveData<String>()

    val userExistsLiveData = EventLiveData<Boolean>()
    val userChangeExistsLiveData = EventLiveData<Boolean>()

    var currentPage = REGISTER_INVITE

    var userName = ""
    var password = ""

    var invite: String = ""
    var sex: Int = 1
    var type: Int = 1

    val secondToMillisSpacing = 1000L
    /**
     * 60 * 1000 gives a 60000 ms countdown that ticks once per 1000 ms.
     */
    var snsTime: Long = (60 * secondToMillisSpacing)

    /**
     * 获取邮箱的验证码
     *
     */
    fun requestVerifyCodeByEmail(email: String) {
        // An invalid email returns before the button code changes, so the button keeps its current
        // state.
        if (!checkEmail(email)) {
            return
        }
        // The button is disabled before the request is launched, so it cannot be pressed again
        // while the request is running.
        verifyCodeEnableLiveData.value = 0
        viewModelScope.launch { getVerifyCodeByEmail(email) }
    }

    /**
     * Maps a server status code to a localized message; any code not listed here, such as 500,
     * gets the generic register_fail text.
     */
    private fun getFailMessage(status: Int): String {
        return when (status) {
            30006 -> {
                ApplicationConfig.context.getString(R.string.register_fail_prompt_30006)
            }
            1024 -> {
                ApplicationConfig.context.getString(R.string.register_fail_prompt_1024)
            }
            1025 -> {
                ApplicationConfig.context.getString(R.string.register_fail_prompt_1025)
            }
            30001 -> {
                ApplicationConfig.context.getString(R.string.register_fail_prompt_30001)
            }
            30009 -> {
                ApplicationConfig.context.getString(R.string.register_fail_prompt_30009)
            }
            else -> {
                ApplicationConfig.context.getString(R.string.register_fail)
            }
        }
    }

    fun postAction(action: Int) {
        onCleared()
        actionLiveData.value = action
    }

    fun register(invite: String, email: String, verifyCode: String) {
        viewModelScope.launch { registerUser(email, verifyCode, invite) }
    }

    fun startCountDown() {
        onCleared()
        countDownTimer = createTimer().apply { start() }
    }

    private fun createTimer(): CountDownTimer {
        return object : CountDownTimer(snsTime, secondToMillisSpacing) {
            override fun onFinish() {
                verifyCodeEnableLiveData.value = 1
            }
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59800 ms left shows as "59s".
                verifyCodeTextLiveData.value = "${millisUntilFinished / secondToMillisSpacing}s"
            }
        }
    }

    fun submitChangeInfo() {
        showLoading("")
        viewModelScope.launch {
            changeInfo()
        }
    }

    fun checkInvite(inviteCode: String) {
        showLoading("")
        viewModelScope.launch { checkInviteCode(inviteCode) }
    }

    fun checkUserName(userName: String) {
        showLoading("")
        viewModelScope.launch { checkUserNameRequest(userName) }
    }

    fun checkUserNameWithCode(userName: String, code: String) {
        showLoading("")
        // The code is stored before the coroutine launches, so the request it starts can read
        // invite.
        invite = code
        viewModelScope.launch { checkUserNameWithCodeRequest(userName) }
    }

    /**
     * The button code is set to 2 before the timer is cancelled, and cancel does not fire
     * onFinish, so the code stays 2 until a later countdown finishes. Clearing the reference lets
     * startCountDown create a fresh timer.
     */
    override fun onCleared() {
        verifyCodeEnableLiveData.value = 2
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
