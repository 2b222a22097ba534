/*
 * Builds the shop component from an app component and injects both order fragments. It does so by
 * handing their members injectors the app component's launchRepository method as the source of the
 * repository.
 */
package app.diagnose.shop;

import com.evratix.thinksnsplus.base.AppComponent;
import com.renvenix.diagnose.activity.shop.OrderFragment;

import app.diagnose.reset.OrderFragmentMembersInjector;
import app.diagnose.reset.OrderPagerFragment;
import app.diagnose.reset.OrderPagerFragmentMembersInjector;

/**
 * The shop component, written in the form Dagger generates: the app component's order repository,
 * injected through the members injectors.
 */
public final class DaggerShopComponent implements ShopComponent {
    private final AppComponent appComponent;

    private DaggerShopComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(OrderPagerFragment fragment) {
        // The method reference is formed at each call, so if the builder was given no app
        // component, inject throws NullPointerException.
        OrderPagerFragmentMembersInjector.create(appComponent::launchRepository).injectMembers(fragment);
    }

    @Override
    public void inject(OrderFragment fragment) {
        OrderFragmentMembersInjector.create(appComponent::launchRepository).injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public ShopComponent build() {
            // build does not check that appComponent was set.
            return new DaggerShopComponent(appComponent);
        }
    }
}
