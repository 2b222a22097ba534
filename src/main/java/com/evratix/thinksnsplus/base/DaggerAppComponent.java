package com.evratix.thinksnsplus.base;

import android.app.Application;

/**
 * The app component, written in the form Dagger generates: one instance of each repository.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Application application;

    private DaggerAppComponent(Application application) {
        this.application = application;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Application application;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public AppComponent build() {
            return new DaggerAppComponent(application);
        }
    }
}
