/*
 * Supplies the intro fragment, passing the launching intent's extras to it as they are;
 * componentInject does nothing.
 */
package com.renvenix.diagnose.activity.remote.guide;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the remote diagnosis intro.
 */
public class RemoteGuideActivity extends TSActivity {

    @Override
    protected Fragment getFragment() {
        return RemoteGuideFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {

    }
}
