/*
 * Fills the repository field of a SendCommentFragment. create captures a provider, and
 * injectMembers validates the fragment and reads the provider once. The static
 * injectLaunchRepository repeats the write with an explicitly passed provider.
 */
package app.diagnose.reset;

import com.renvenix.diagnose.activity.shop.SendCommentFragment;

import app.base.data.repository.LaunchRepository;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SendCommentFragmentMembersInjector implements MembersInjector<SendCommentFragment> {

    private final Provider<LaunchRepository> launchRepositoryProvider;

    public SendCommentFragmentMembersInjector(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        launchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<SendCommentFragment> create(Provider<LaunchRepository> mLaunchRepositoryProvider) {
        return new SendCommentFragmentMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(SendCommentFragment instance) {
        // Null input is refused up front with this message, before any repository is obtained.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mLaunchRepository = launchRepositoryProvider.get();
    }

    /**
     * Here get() on the passed provider runs even when instance is null, and the
     * NullPointerException comes at the field write.
     */
    public static void injectLaunchRepository(SendCommentFragment instance,
            Provider<LaunchRepository> mLaunchRepositoryProvider) {
        instance.mLaunchRepository = mLaunchRepositoryProvider.get();
    }

}
