/*
 * Writes a LaunchRepository into a ShopCartFragment's mLaunchRepository. The constructor stores
 * the provider, and injectMembers checks the fragment and then pulls one value. The static variant
 * performs the assignment from a provider passed per call.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.ShopCartFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShopCartFragmentMembersInjector implements MembersInjector<ShopCartFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public ShopCartFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<ShopCartFragment> create(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new ShopCartFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(ShopCartFragment instance) {
        // A null fragment throws NullPointerException with this message, before the provider is
        // used.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mLaunchRepository = launchRepositoryProvider.get();
    }

    /**
     * The caller's provider replaces the stored one. A null instance is caught only at the field
     * write, after get().
     */
    public static void injectLaunchRepository(ShopCartFragment instance,
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.mLaunchRepository = mLaunchRepositoryProvider.get();
    }

}
