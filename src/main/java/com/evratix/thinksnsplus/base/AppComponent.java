package com.evratix.thinksnsplus.base;

/**
 * The app-wide component: the repositories and the screens it injects.
 */
public interface AppComponent {
}
