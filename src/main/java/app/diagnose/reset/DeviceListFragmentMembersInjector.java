/*
 * Puts a LaunchRepository from a Provider into a DeviceListFragment's mLaunchRepository field.
 * create wraps the provider, and injectMembers pulls one value per call after checking the target.
 * The static helper does the same assignment from a provider the caller passes in.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.DeviceListFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DeviceListFragmentMembersInjector implements MembersInjector<DeviceListFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public DeviceListFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<DeviceListFragment> create(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new DeviceListFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(DeviceListFragment instance) {
        // A null fragment stops here with this message, before the provider is asked for a value.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mLaunchRepository = launchRepositoryProvider.get();
    }

    /**
     * There is no null check here. Java evaluates the right side first, so get() runs before a
     * null instance fails on the field write.
     */
    public static void injectLaunchRepository(DeviceListFragment instance, Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.mLaunchRepository = mLaunchRepositoryProvider.get();
    }

}
