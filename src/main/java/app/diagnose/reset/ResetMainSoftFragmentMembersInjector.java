/*
 * Gives a ResetMainSoftFragment its launchRepository from a Provider. Each injectMembers call
 * checks the fragment and pulls a fresh value from the stored provider. The static method performs
 * that single field write using a provider handed in by the caller.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.ResetMainSoftFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ResetMainSoftFragmentMembersInjector implements MembersInjector<ResetMainSoftFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public ResetMainSoftFragmentMembersInjector(Provider<LaunchRepository> launchRepositoryProvider) {
        this.launchRepositoryProvider = launchRepositoryProvider;
    }

    public static MembersInjector<ResetMainSoftFragment> create(Provider<LaunchRepository> launchRepositoryProvider) {
        return new ResetMainSoftFragmentMembersInjector(launchRepositoryProvider);
    }

    @Override
    public void injectMembers(ResetMainSoftFragment instance) {
        // A null fragment throws NullPointerException with this message, so the provider is never
        // queried for it.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.launchRepository = launchRepositoryProvider.get();
    }

    /**
     * This path skips the null check, and the caller's provider is queried before a null instance
     * fails on assignment.
     */
    public static void injectLaunchRepository(ResetMainSoftFragment instance,
            Provider<LaunchRepository> launchRepositoryProvider) {
        instance.launchRepository = launchRepositoryProvider.get();
    }

}
