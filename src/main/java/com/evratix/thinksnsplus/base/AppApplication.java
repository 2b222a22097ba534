package com.evratix.thinksnsplus.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.ActivityHandler;
import com.us.thinkcar.standin.SignIn;

import app.diagnose.reset.ResetRouteGroup;
import lib.core.data.prefs.SpHelper;

/**
 * The app: builds the app component and restores the signed-in session.
 */
public class AppApplication extends BaseApplication {
    /** True until the store page has been shown once. */
    public static boolean shopFirstVisit = true;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationConfig.context = this;
        registerActivityLifecycleCallbacks(ActivityHandler.getInstance());
        AppComponentHolder.setAppComponent(DaggerAppComponent.builder().application(this).build());
        SignIn.restore(this);
        ARouter.init(this);
        // the routes as ARouter's compiler writes them from @Route, handed to the router
        ARouter.getInstance().addRouteGroup(new ResetRouteGroup());
    }

    /** The signed-in user's id, 0 when signed out. */
    public static long getMyUserId() {
        try {
            return Long.parseLong(SpHelper.getInstance(getContext()).getString("user_id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class AppComponentHolder {
        private static AppComponent appComponent;

        public static AppComponent getAppComponent() {
            return appComponent;
        }

        public static void setAppComponent(AppComponent component) {
            appComponent = component;
        }
    }
}
