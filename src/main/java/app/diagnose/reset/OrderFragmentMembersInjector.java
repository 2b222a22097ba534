/*
 * Supplies an OrderFragment with its LaunchRepository. The stored provider is read on each
 * injectMembers call, and the static method writes the field from whichever provider it receives.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.OrderFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderFragmentMembersInjector implements MembersInjector<OrderFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public OrderFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<OrderFragment> create(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new OrderFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(OrderFragment instance) {
        // Rejects a null fragment with a NullPointerException carrying this message, before get()
        // is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mLaunchRepository = launchRepositoryProvider.get();
    }

    /**
     * Bypasses both the stored provider and the null check. A null instance throws only after
     * get() has run.
     */
    public static void injectLaunchRepository(OrderFragment instance,
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.mLaunchRepository = mLaunchRepositoryProvider.get();
    }

}
