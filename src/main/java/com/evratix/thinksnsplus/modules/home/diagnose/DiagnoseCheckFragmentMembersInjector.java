/*
 * Sets DiagnoseCheckFragment's diagDataManager field; DaggerAppComponent creates one of these for
 * each injection, with a provider that returns its single DiagDataManager.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import com.renvenix.data.source.manager.DiagDataManager;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects DiagnoseCheckFragment's diagDataManager from the provider.
 */
public final class DiagnoseCheckFragmentMembersInjector implements MembersInjector<DiagnoseCheckFragment> {

    private final Provider<DiagDataManager> diagDataManagerProvider;

    public DiagnoseCheckFragmentMembersInjector(Provider<DiagDataManager> diagDataManagerProvider) {
        this.diagDataManagerProvider = diagDataManagerProvider;
    }

    public static MembersInjector<DiagnoseCheckFragment> create(Provider<DiagDataManager> diagDataManagerProvider) {
        return new DiagnoseCheckFragmentMembersInjector(diagDataManagerProvider);
    }

    @Override
    public void injectMembers(DiagnoseCheckFragment instance) {
        // A null fragment fails here with this message instead of a bare NullPointerException on
        // the field write.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // get runs on every injection, so whether fragments share an instance depends only on the
        // provider.
        instance.diagDataManager = diagDataManagerProvider.get();
    }
}
