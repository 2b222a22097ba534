/*
 * Gives each screen a shared toolbar layout with its own layout inflated into the content frame, a
 * title from setTitle and a back button that finishes the activity. onCreate then resolves the
 * view model class from the type argument and builds the optional loading dialog. It calls
 * inflateId, init and setObserver in that order, so init can already use mViewModel. setObserver
 * turns the view model's loading, tip and request error events into dialog changes and snackbars.
 */
package com.evratix.baseproject.baselib.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evratix.baseproject.R
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.widget.dialog.LoadingDialog
import com.trycatch.mysnackbar.Prompt
import com.trycatch.mysnackbar.TSnackbar
import java.lang.reflect.ParameterizedType

/**
 * A screen with a toolbar title over its layout and a view model (the type argument) as
 * mViewModel, whose loading, tips and request errors it shows.
 */
abstract class BaseToolBarActivity<VM : BaseViewModel>(private val layoutId: Int) : AppCompatActivity() {
    lateinit var mViewModel: VM
    private var loadingDialog: LoadingDialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_toolbar)
        layoutInflater.inflate(layoutId, findViewById<FrameLayout>(R.id.fl_toolbar_content), true)
        findViewById<TextView>(R.id.tv_toolbar_title).text = setTitle()
        findViewById<View>(R.id.iv_toolbar_back).setOnClickListener { finish() }
        // The concrete class must extend this one directly with a concrete view model type, as the
        // first type argument of the direct superclass is read and cast to a Class.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        // ViewModelProvider returns the same instance across configuration changes of this
        // activity.
        mViewModel = ViewModelProvider(this)[type]
        // Created before setObserver; when it stays null, the show and dismiss events are ignored
        // through the safe calls.
        if (needCenterLoadingDialog()) {
            loadingDialog = LoadingDialog(this)
        }
        inflateId()
        init()
        setObserver()
    }

    open fun needCenterLoadingDialog(): Boolean = false

    open fun inflateId() {}

    abstract fun init()

    abstract fun setTitle(): String

    open fun setObserver() {
        mViewModel.loadingChange.showDialog.observe(this) { loadingDialog?.showStateIng(it, false) }
        mViewModel.loadingChange.dismissDialog.observe(this) { loadingDialog?.dismiss() }
        mViewModel.loadingChange.snackSuccessMessageLiveData.observe(this) { showSnack(it, Prompt.SUCCESS) }
        mViewModel.loadingChange.snackErrorMessageLiveData.observe(this) { showSnack(it, Prompt.ERROR) }
        mViewModel.loadingChange.requestErrorLiveData.observe(this) { onRequestError(it) }
    }

    /** A request of the view model failed. */
    open fun onRequestError(message: String?) {
        // A null message still shows an error snackbar, with empty text.
        showSnack(message ?: "", Prompt.ERROR)
    }

    private fun showSnack(message: String, prompt: Prompt) {
        TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT)
            .setPromptThemBackground(prompt).show()
    }

    /** The screen's "nothing here" view. */
    fun setEmptyViewVisiable(visible: Boolean) {
        findViewById<View>(R.id.tv_toolbar_empty).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
