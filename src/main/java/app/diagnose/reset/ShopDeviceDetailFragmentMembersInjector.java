/*
 * Sets the mLaunchRepository field of a ShopDeviceDetailFragment from a Provider. injectMembers
 * rejects a null target and then calls get() on the provider kept since construction.
 * injectLaunchRepository does one unchecked write from a provider supplied with the call.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.ShopDeviceDetailFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShopDeviceDetailFragmentMembersInjector implements MembersInjector<ShopDeviceDetailFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public ShopDeviceDetailFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<ShopDeviceDetailFragment> create(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new ShopDeviceDetailFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(ShopDeviceDetailFragment instance) {
        // This check stops a null fragment with the given message before the provider is asked for
        // anything.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mLaunchRepository = launchRepositoryProvider.get();
    }

    /**
     * get() is evaluated first, so with a null instance the repository is fetched and then the
     * write throws NullPointerException.
     */
    public static void injectLaunchRepository(ShopDeviceDetailFragment instance,
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.mLaunchRepository = mLaunchRepositoryProvider.get();
    }

}
