/*
 * Wraps the subclass's body layout in a common screen with a toolbar, then binds views, sets up
 * the optional loading dialog, permissions and event bus, and calls initView and then initData.
 * Subclasses turn features on by overriding the boolean hooks. onDestroyView undoes what
 * onCreateView set up, clearing the subscriptions gathered through addSubscrebe and unbinding
 * views. The presenter is only stored for subclasses, and snack messages need the fragment to be
 * attached.
 */
package com.evratix.baseproject.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.dialog.LoadingDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxFragment;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.simple.eventbus.EventBus;

/**
 * Base of every screen fragment: a toolbar (left image, centre title, divider) above the body
 * layout, ButterKnife binding, the centre loading dialog, snack messages, permissions and the
 * event bus for fragments that ask for them.
 */
public abstract class TSFragment<P> extends RxFragment {
    protected P mPresenter;
    protected Activity mActivity;
    protected View mRootView;
    protected LoadingDialog mCenterLoadingDialog;
    protected RxPermissions mRxPermissions;
    protected TextView mToolbarCenter;
    protected ImageView mToolbarLeft;
    private Unbinder mUnbinder;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; for any other context this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_ts, container, false);
        View toolbar = mRootView.findViewById(R.id.rl_toolbar);
        toolbar.setVisibility(showToolbar() ? View.VISIBLE : View.GONE);
        // The divider shows only when both the toolbar hook and the divider hook allow it.
        mRootView.findViewById(R.id.v_toolbar_divider).setVisibility(showToolbar() && showToolBarDivider() ? View.VISIBLE : View.GONE);
        mToolbarCenter = mRootView.findViewById(R.id.tv_toolbar_center);
        mToolbarLeft = mRootView.findViewById(R.id.iv_toolbar_left);
        if (showToolbar()) {
            mToolbarCenter.setText(setCenterTitle());
            // A left image of 0 hides the left view, so no back click is wired.
            if (setLeftImg() != 0) {
                mToolbarLeft.setImageResource(setLeftImg());
                mToolbarLeft.setOnClickListener(v -> setLeftClick());
            } else {
                mToolbarLeft.setVisibility(View.GONE);
            }
        }
        FrameLayout body = mRootView.findViewById(R.id.fl_body);
        // The body is inflated before ButterKnife binds, so fields bound to body views are found
        // in mRootView.
        body.addView(inflater.inflate(getBodyLayoutId(), body, false));
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (needCenterLoadingDialog()) {
            // a page inside another screen's pager shares that screen's dialog: either one's hide closes it
            mCenterLoadingDialog = getParentFragment() instanceof TSFragment<?> parent && parent.mCenterLoadingDialog != null
                    ? parent.mCenterLoadingDialog : new LoadingDialog(mActivity);
        }
        if (usePermisson()) {
            // RxPermissions is built only when asked for, so mRxPermissions stays null otherwise.
            mRxPermissions = new RxPermissions(this);
        }
        if (useEventBus()) {
            // useEventBus must give the same answer in onDestroyView, where this registration is
            // undone.
            EventBus.getDefault().register(this);
        }
        // initView sees the bound fields and, when requested, the dialog and permissions; initData
        // runs later, from onViewCreated.
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Closing the dialog here keeps it from outliving the view.
        hideCenterLoading();
        if (mCompositeDisposable != null) {
            // Disposes the requests gathered through addSubscrebe, so their results stop arriving
            // once the view is gone. Nulling the field lets a later view start a fresh container,
            // since RxJava disposes anything added to an already disposed CompositeDisposable.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mUnbinder != null) {
            // Unbinding clears the bound view fields, so they must not be used after this.
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    protected abstract int getBodyLayoutId();

    protected void initView(View rootView) {
    }

    protected void initData() {
    }

    protected boolean showToolbar() {
        return true;
    }

    protected boolean showToolBarDivider() {
        return true;
    }

    protected String setCenterTitle() {
        return "";
    }

    protected int setLeftImg() {
        // Default back image; return 0 to hide the left view.
        return R.mipmap.topbar_back_white;
    }

    protected void setLeftClick() {
        // By default the left click finishes the host activity.
        mActivity.finish();
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean needCenterLoadingDialog() {
        return false;
    }

    protected boolean usePermisson() {
        return false;
    }

    protected boolean setUseStatusView() {
        return false;
    }

    protected boolean setUseSatusbar() {
        return true;
    }

    protected boolean setStatusbarGrey() {
        return false;
    }

    protected boolean isImmersion() {
        return false;
    }

    protected boolean setStatusBarTextDarkMode() {
        return true;
    }

    protected int getColor(int colorRes) {
        // Resolves the colour against the current theme; requireContext throws if the fragment is
        // not attached.
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    protected int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension and answers 0 when the platform has
        // none.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    protected void addSubscrebe(Disposable disposable) {
        // Created lazily, and created again after onDestroyView has cleared it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void showCenterLoading(String message) {
        // Does nothing unless needCenterLoadingDialog returned true when the view was created.
        if (mCenterLoadingDialog != null) {
            // This form is never cancelable; use the resource form to choose.
            mCenterLoadingDialog.showStateIng(message, false);
        }
    }

    protected void showCenterLoading(@StringRes int message, boolean cancelable) {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.showStateIng(getString(message), cancelable);
        }
    }

    protected void hideCenterLoading() {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog.dismiss();
        }
    }

    protected void showSnackSuccessMessage(String message) {
        showSnackMessage(message, Prompt.SUCCESS, null);
    }

    protected void showSnackErrorMessage(String message) {
        showSnackMessage(message, Prompt.ERROR, null);
    }

    protected void showSnackMessage(String message, Prompt prompt, DialogInterface.OnDismissListener onDismissListener) {
        // There is no activity before attach, so the message is dropped instead of failing.
        if (mActivity == null) {
            return;
        }
        // Anchored to the activity's content view; the dismiss listener may be null.
        TSnackbar.make(mActivity.findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT)
                .setPromptThemBackground(prompt)
                .setOnDismissListener(onDismissListener)
                .show();
    }
}
