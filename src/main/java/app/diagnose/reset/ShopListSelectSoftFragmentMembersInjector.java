/*
 * Provides a ShopListSelectSoftFragment with its LaunchRepository. create and the constructor
 * capture a provider. injectMembers validates the fragment and assigns one value from that
 * provider. The static injectLaunchRepository does the same write with its own provider argument
 * and no validation.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.ShopListSelectSoftFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShopListSelectSoftFragmentMembersInjector implements MembersInjector<ShopListSelectSoftFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public ShopListSelectSoftFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<ShopListSelectSoftFragment> create(
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new ShopListSelectSoftFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(ShopListSelectSoftFragment instance) {
        // A null fragment is refused here, so the stored provider is never read for it.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mLaunchRepository = launchRepositoryProvider.get();
    }

    /**
     * Without the guard, the passed provider's get() completes before a null instance triggers
     * NullPointerException on assignment.
     */
    public static void injectLaunchRepository(ShopListSelectSoftFragment instance,
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.mLaunchRepository = mLaunchRepositoryProvider.get();
    }

}
