/*
 * Assigns a SelectAddressFragment's mLaunchRepository from a LaunchRepository provider. The
 * instance method uses the provider captured by create or the constructor. The static method takes
 * one per call, so both paths end in the same field write.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.SelectAddressFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SelectAddressFragmentMembersInjector implements MembersInjector<SelectAddressFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public SelectAddressFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<SelectAddressFragment> create(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new SelectAddressFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(SelectAddressFragment instance) {
        // The check runs first, so a null target never triggers get() on the stored provider.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mLaunchRepository = launchRepositoryProvider.get();
    }

    /**
     * With no guard here, a null instance throws a plain NullPointerException after get() has
     * already returned.
     */
    public static void injectLaunchRepository(SelectAddressFragment instance,
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.mLaunchRepository = mLaunchRepositoryProvider.get();
    }

}
