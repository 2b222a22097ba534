/*
 * Backs the feedback screen by keeping the chosen photos, their uploaded URLs and a feedback type,
 * and running the history load and the submission on viewModelScope so they stop when the view
 * model is cleared. Each request goes through requestNetwork; on success the result is pushed into
 * a LiveData the screen reaches through its getter, otherwise the server message, if any, is
 * shown. submitFeedback sends photoUrls as they stand, so the caller must fill photoUrls before
 * calling it.
 */
package com.evratix.thinksnsplus.modules.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.thinksnsplus.data.beans.FeedbackHistoryBean
import com.evratix.thinksnsplus.data.source.newRepository.HelpRepository
import com.evratix.thinksnsplus.data.source.newRepository.UploadRepository
import kotlinx.coroutines.launch

class FeedBackViewModel : BaseViewModel() {

    private val helpRepository: HelpRepository by lazy { HelpRepository() }
    private val uploadRepository: UploadRepository by lazy { UploadRepository() }

    var originPhotos: List<LocalMedia> = ArrayList()
    var photoUrls: List<String> = ArrayList()
    var feedbackType: Int? = null

    private val feedbackHistoriesLiveData = MutableLiveData<List<FeedbackHistoryBean>>()
    private val feedbackSubmitLiveData = MutableLiveData<Boolean>()

    fun getFeedbackHistoriesLiveData(): MutableLiveData<List<FeedbackHistoryBean>> = feedbackHistoriesLiveData

    fun getFeedbackSubmitLiveData(): MutableLiveData<Boolean> = feedbackSubmitLiveData

    fun getFeedbackHistories() {
        viewModelScope.launch {
            val response = requestNetwork {
                helpRepository.getFeedbackHistories()
            }
            // A failure with no message leaves the LiveData untouched and shows nothing.
            if (response.isRequestSuccess()) {
                feedbackHistoriesLiveData.value = response.data
            } else {
                response.msg?.let { showErrorTip(it) }
            }
        }
    }

    /** Picks the cropped, compressed or original path of a chosen photo. */
    fun getPhotoPath(item: LocalMedia): String {
        // Cropped but not compressed returns cutPath; compressed, whether cropped or not, returns
        // compressPath; neither returns the original path.
        return if (item.isCut && !item.isCompressed) {
            item.cutPath
        } else {
            if (item.isCompressed || item.isCut && item.isCompressed) {
                item.compressPath
            } else {
                item.path
            }
        }
    }

    private fun getPhotoPaths(): List<String> {
        val list = ArrayList<String>()
        // Yields one path per photo in originPhotos order; no photos give an empty list.
        originPhotos.forEach { list.add(getPhotoPath(it)) }
        return list
    }

    fun submitFeedback(desc: String, contact: String? = null) {
        viewModelScope.launch {
            val response = requestNetwork {
                helpRepository.submitFeedback(desc, photoUrls, contact)
            }
            if (response.isRequestSuccess()) {
                // Only true is ever posted, so observers react to success alone.
                feedbackSubmitLiveData.value = true
            } else {
                response.msg?.let { showErrorTip(it) }
            }
        }
    }
}
