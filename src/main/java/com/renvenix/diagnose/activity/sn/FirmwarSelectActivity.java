/*
 * Activity whose content is the firmware selection fragment, built from the launching intent's
 * extras, which are null when started without any.
 */
package com.renvenix.diagnose.activity.sn;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the firmware repair choice.
 */
public class FirmwarSelectActivity extends TSActivity {

    @Override
    protected Fragment getFragment() {
        return FirmwarSelectFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {

    }
}
