/*
 * Sets up a two-page ViewPager with one adapter and picks the opening page from the intent extra.
 */
package com.evratix.thinksnsplus.modules.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.base.TSViewPagerAdapter;
import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;
import com.us.thinkcar.R;

import java.util.Arrays;

/**
 * The launcher: pages between the diagnosis home page and the store (extra page "1" opens on
 * the store).
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ViewPager pager = findViewById(R.id.vp_home);
        TSViewPagerAdapter adapter = new TSViewPagerAdapter(getSupportFragmentManager());
        // This list order sets the page indices: 0 is DiagnoseFragment and 1 is ShopMainFragment.
        adapter.bindData(Arrays.<Fragment>asList(new DiagnoseFragment(), new ShopMainFragment()));
        pager.setAdapter(adapter);
        // Only the exact string "1" opens the store; a missing extra or any other value, such as
        // "2", opens page 0. Calling equals on the literal keeps a null extra from throwing.
        pager.setCurrentItem("1".equals(getIntent().getStringExtra("page")) ? 1 : 0);
    }
}
