/*
 * Implements AppComponent by hand. Each repository is created once, when build runs, and that same
 * object goes to every fragment it injects, so whatever state they keep is shared across screens.
 * UserInfoCache and AuthRepository need the Application, so the constructor creates them; the rest
 * need no arguments and are set where declared. Callers go through Builder: application stores the
 * Application and build passes it to the private constructor.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckFragmentMembersInjector;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;
import com.renvenix.data.source.manager.DiagDataManager;

import app.base.data.repository.LaunchRepository;
import lib.car.data.api.shop.CarPresenter;
import lib.car.data.api.shop.CarRepository;
import lib.social.app.data.source.cache.UserInfoCache;
import lib.social.app.data.source.repository.AuthRepository;
import lib.social.app.data.source.repository.TopicRepository;

/**
 * The app component, written in the form Dagger generates: one instance of each repository.
 */
public final class DaggerAppComponent implements AppComponent {
    private final UserInfoCache userInfoCache;
    private final TopicRepository topicRepository = new TopicRepository();
    private final AuthRepository authRepository;
    private final DiagDataManager diagDataManager = new DiagDataManager();
    private final CarRepository carRepository = new CarRepository();
    private final LaunchRepository launchRepository = new LaunchRepository();

    private DaggerAppComponent(Application application) {
        userInfoCache = new UserInfoCache(application);
        authRepository = new AuthRepository(application);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public LaunchRepository launchRepository() {
        return launchRepository;
    }

    @Override
    public void inject(DiagnoseFragment fragment) {
        // These fragment fields are assigned directly, so they must not be private in
        // DiagnoseFragment.
        fragment.userInfoRepository = userInfoCache;
        fragment.topicRepository = topicRepository;
        // The same AuthRepository object serves as the fragment's login status checker.
        fragment.loginStatusChecker = authRepository;
    }

    @Override
    public void inject(DiagnoseCheckFragment fragment) {
        // Goes through the members injector with a provider that returns the one diagDataManager
        // every time, so every DiagnoseCheckFragment gets the same instance.
        DiagnoseCheckFragmentMembersInjector.create(() -> diagDataManager).injectMembers(fragment);
    }

    @Override
    public void inject(ShopMainFragment fragment) {
        // Unlike the repositories, each injection builds a new CarPresenter, though all of them
        // wrap the one carRepository.
        fragment.presenter = new CarPresenter(carRepository);
    }

    public static final class Builder {
        private Application application;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public AppComponent build() {
            // Each build call makes a new component with its own repositories, so AppApplication
            // builds it once and keeps it in AppComponentHolder.
            return new DaggerAppComponent(application);
        }
    }
}
