/*
 * Stand-in for RxPermissions (not served): tells whether a permission is granted and asks the
 * system for it, answering with the grant state once the request has been made.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String permission) {
        return Observable.fromCallable(() -> {
            if (!isGranted(permission)) {
                fragment.requestPermissions(new String[]{permission}, 42);
            }
            return isGranted(permission);
        });
    }
}
