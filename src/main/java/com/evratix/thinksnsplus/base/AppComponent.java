/*
 * Declares what the app component exposes: the shared LaunchRepository, which the order detail
 * screen reads, and field injection for three fragments, all filled in by DaggerAppComponent.
 */
package com.evratix.thinksnsplus.base;

import app.base.data.repository.LaunchRepository;

import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;

/**
 * The app-wide component: the repositories and the screens it injects.
 */
public interface AppComponent {
    LaunchRepository launchRepository();

    void inject(DiagnoseFragment fragment);

    void inject(DiagnoseCheckFragment fragment);

    void inject(ShopMainFragment fragment);
}
