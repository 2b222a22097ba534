/*
 * Hands a ShopAddressFragment the LaunchRepository held behind a Provider. injectMembers reads the
 * provider given at construction, after rejecting a null fragment. The static helper writes the
 * same field from a caller-chosen provider.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.ShopAddressFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShopAddressFragmentMembersInjector implements MembersInjector<ShopAddressFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public ShopAddressFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<ShopAddressFragment> create(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new ShopAddressFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(ShopAddressFragment instance) {
        // The null check comes before get(), so a bad call fails without requesting a repository.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mLaunchRepository = launchRepositoryProvider.get();
    }

    /**
     * This helper has no null guard, so get() has run before a null instance throws.
     */
    public static void injectLaunchRepository(ShopAddressFragment instance,
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.mLaunchRepository = mLaunchRepositoryProvider.get();
    }

}
