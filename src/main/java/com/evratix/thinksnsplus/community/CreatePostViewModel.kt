/*
 * Backs the post-creation screen. Each request method runs a community repository call through the
 * inherited launch builder inside viewModelScope and posts the result to a one-shot EventLiveData
 * for the UI to observe. The screen's choices (topic, label, picked media, share data) are held in
 * plain mutable fields. Local helpers resolve a picked media file's path, enforce a 300 MB size
 * limit, and save a bitmap as a JPEG.
 */
package com.evratix.thinksnsplus.community

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.share.activity.ShareReportBean
import com.evratix.thinksnsplus.community.list.CommunitySearchViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import app.common.utils.file.FileSizeHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

class CreatePostViewModel : CommunitySearchViewModel() {

    val mCreatePost = EventLiveData<Boolean>()

    val mCreateTopics = EventLiveData<TopLabelBean>()

    val mTopicsLiveData = EventLiveData<List<TopLabelBean>>()

    val mTopicsLoadMoreLiveData = EventLiveData<List<TopLabelBean>>()
    /**
     * Fed by both getLabel and getLabelShowDialog, so an observer cannot tell which call produced
     * a given list.
     */
    val mLabelLiveData = EventLiveData<List<TopLabelBean>>()

    var selectTopic: TopLabelBean? = null

    var listLocalMedia: MutableList<LocalMedia> = mutableListOf()

    var reportPath: String = ""
    var share: PostsBean? = null

    var bitmap: Bitmap? = null
    var report: ShareReportBean? = null

    var selectLabel: TopLabelBean? = null
    var labelData: List<TopLabelBean>? = null;
    fun createPost(context: Context, content: String) {
        // Only createPost and createTopics show loading; the lookup methods below do not.
        showLoading("")
        viewModelScope.launch {
            // The builder block's parameter `it` is handed to the repository call. onSuccess
            // forwards the result to mCreatePost, and onError shows it as a toast.
            this@CreatePostViewModel.launch<Boolean> {
                onSuccess {
                    mCreatePost.postValue(it)
                }
                onError {
                    toastError(it)
                }
                communityRepository.createPost(context, content, it)
            }
        }
    }

    fun createTopics(name: String) {
        showLoading("")
        viewModelScope.launch {
            this@CreatePostViewModel.launch<TopLabelBean> {
                onSuccess {
                    mCreateTopics.postValue(it)
                }
                onError {
                    toastError(it)
                }
                communityRepository.createTopics(name, it)
            }
        }
    }

    fun getTopics(name: String) {
        viewModelScope.launch {
            // No onError is registered here, so a failed lookup posts nothing and shows no toast.
            this@CreatePostViewModel.launch<List<TopLabelBean>> {
                onSuccess {
                    mTopicsLiveData.postValue(it)
                }
                communityRepository.getTopics(name, it)
            }
        }
    }

    fun getLabelShowDialog(type: Int) {
        viewModelScope.launch {
            this@CreatePostViewModel.launch<List<TopLabelBean>> {
                onSuccess {
                    mLabelLiveData.postValue(it)
                }
                communityRepository.getLabelShowDialog(type, it)
            }
        }
    }


    fun getLabel(type: Int) {
        viewModelScope.launch {
            this@CreatePostViewModel.launch<List<TopLabelBean>> {
                onSuccess {
                    mLabelLiveData.postValue(it)
                }
                communityRepository.getLabel(type, it)
            }
        }
    }

    fun getMoreTopics(name: String) {
        viewModelScope.launch {
            // Results go to a different LiveData than getTopics, so the two results reach separate
            // observers.
            this@CreatePostViewModel.launch<List<TopLabelBean>> {
                onSuccess {
                    mTopicsLoadMoreLiveData.postValue(it)
                }
                communityRepository.getMoreTopics(name, it)
            }
        }
    }

    /**
     * Fails when the path is null, empty, or missing on disk. Otherwise it passes unless the file
     * exceeds 300 MB; a 250 MB video that exists returns true.
     */
    fun isFileSizeValid(localMedia: LocalMedia): Boolean {

        val isVideo = localMedia.mimeType.contains("video")

        var path: String? = getMediaPath(localMedia)

        // For videos, androidQToPath replaces the path from getMediaPath, so a video's cut or
        // compress paths are never checked.
        if (isVideo) {
            path = localMedia.androidQToPath
        }

        if (path == null) {
            return false
        }
        val file = File(path)

        if (!TextUtils.isEmpty(path) && file.exists()) {
            return !FileSizeHelper.isOverSize(path, "MB", 300)
        } else {
            return false
        }
    }

    fun isVideo(item: LocalMedia): Boolean {
        val pictureType = item.mimeType
        return pictureType.contains("video")
    }


    fun getMediaPath(item: LocalMedia): String {
        // A path that is cut but not compressed uses cutPath. Any compressed item uses
        // compressPath, whether or not it was cut. Everything else uses the original path.
        var path: String = if (item.isCut && !item.isCompressed) {
            item.cutPath
        } else if (item.isCompressed || item.isCut && item.isCompressed) {
            // 裁剪过,也压缩过,以最终压缩过路径为准
            item.compressPath
        } else {
            item.path
        }
        if (path.startsWith("content://") && !item.isCut && !item.isCompressed) {
            return Uri.parse(path).toString()
        }
        return path

    }

    /**
     * 保存方法
     */
    fun saveBitmap(context: Context, mybitmap: Bitmap, name: String): Boolean {
        // Returns true only if the JPEG was written and the scan broadcast was sent. IO failures
        // are printed and yield false.
        var isSuccess = false

        val path = "${context.getExternalFilesDir("ShareImg")}" + "/"
        val dir = File(path)
        if (!dir.exists()) {
            // mkdir creates only the last directory level.
            dir.mkdir()
        }
        val f = File("$path${name}.jpg")
        // Deleting first means a second save under the same name replaces the old image.
        if (f.exists()) {
            f.delete()
        }
        try {
            FileOutputStream(f).use { out ->
                mybitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            // The media scanner broadcast makes the new file visible to gallery apps.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            val uri = Uri.fromFile(f);
            intent.data = uri;
            context.sendBroadcast(intent);
            isSuccess = true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return isSuccess
    }
}
