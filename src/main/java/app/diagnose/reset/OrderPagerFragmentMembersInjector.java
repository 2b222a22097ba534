/*
 * Injects an OrderPagerFragment's public repository field from a LaunchRepository provider.
 * injectMembers checks the target for null and then calls get() once. The static helper does the
 * same from a provider given by the caller.
 */
package app.diagnose.reset;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderPagerFragmentMembersInjector implements MembersInjector<OrderPagerFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public OrderPagerFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<OrderPagerFragment> create(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new OrderPagerFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(OrderPagerFragment instance) {
        // A null target fails here with this message, before any repository is obtained.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.repository = launchRepositoryProvider.get();
    }

    /**
     * Uses the passed provider instead of the stored one and has no null guard, so get() still
     * runs before a null instance fails.
     */
    public static void injectLaunchRepository(OrderPagerFragment instance,
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.repository = mLaunchRepositoryProvider.get();
    }

}
