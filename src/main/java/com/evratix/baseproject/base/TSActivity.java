/*
 * Runs the subclass's injection before the layout and the fragment exist. On first creation it
 * adds the fragment from getFragment() synchronously; after recreation it picks up the fragment
 * that the fragment manager restored.
 */
package com.evratix.baseproject.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evratix.baseproject.R;

/**
 * Host of one screen fragment: injects, then shows getFragment() full screen.
 */
public abstract class TSActivity extends AppCompatActivity {
    protected Fragment mContanierFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentInject();
        setContentView(R.layout.activity_ts);
        // Adding again after recreation would stack a second fragment on the restored one;
        // commitNow makes the fragment present before onCreate returns.
        if (savedInstanceState == null) {
            mContanierFragment = getFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, mContanierFragment)
                    .commitNow();
        } else {
            mContanierFragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        }
    }

    protected abstract Fragment getFragment();

    protected abstract void componentInject();
}
