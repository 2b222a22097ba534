/*
 * Shows the first step of a remote diagnosis guide. initData fills the two tip texts, the toolbar
 * shows the remote diagnosis title, and tapping the start view opens RemoteStartActivity unless
 * FastClickUtil reports a fast click.
 */
package com.renvenix.diagnose.activity.remote.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.activity.remote.start.RemoteStartActivity;
import com.us.thinkcar.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;

public class RemoteGuideFragment extends TSFragment {
    @BindView(R.id.remote_guide_start_tips_two_step1)
    public TextView mTvTips1;
    @BindView(R.id.remote_guide_start_tips_two_step2)
    public TextView mTvTips2;

    /**
     * The bundle is attached as the fragment's arguments, so it survives recreation by the
     * framework.
     */
    public static RemoteGuideFragment newInstance(Bundle bundle) {
        RemoteGuideFragment fragment = new RemoteGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty because this screen uses no presenter.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void initData() {
        super.initData();
        // The text comes from the video module's string resources, while the layout and ids come
        // from this module's R.
        mTvTips1.setText(com.zycx.video.R.string.remote_diagnose_start_tips_two_step1);
        mTvTips2.setText(com.zycx.video.R.string.remote_diagnose_start_tips_two_step2);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @OnClick({R.id.remote_diagnose_guide_start})
    public void onClick(View view) {
        if (view.getId() == R.id.remote_diagnose_guide_start) {
            // When FastClickUtil.isFastClick returns true, the tap is ignored and no activity is
            // started.
            if (FastClickUtil.isFastClick()) return;
            startActivity(new Intent(getActivity(), RemoteStartActivity.class));
        }
    }

    @Override
    public String setCenterTitle() {
        return getString(com.zycx.video.R.string.remote_diagnose_title);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.remote_guide_fragment;
    }
}
