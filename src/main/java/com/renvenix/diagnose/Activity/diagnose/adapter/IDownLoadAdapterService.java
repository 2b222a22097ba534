/*
 * An ARouter provider contract, looked up by path as ResetActivity does with "/reset/adapter". It
 * fills a RecyclerView with software packages and reports taps and finished downloads through the
 * two callbacks. It can also open a package by its id.
 */
package com.renvenix.diagnose.Activity.diagnose.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.renvenix.diagnose.module.icon.CarIcon;

/**
 * A router service that fills a list of software packages and opens them.
 */
public interface IDownLoadAdapterService extends IProvider {
    /**
     * Receives the tapped package; ResetActivity opens it through openSoft with the package's id.
     */
    interface ItemClickCallback {
        void onItemClick(CarIcon icon);
    }

    interface DownloadCallback {
        void onDownloadFinished(CarIcon icon);
    }

    void openSoft(Context context, String softId);

    void openSoftPackage(String softId, Activity activity);

    void notifyDownState(boolean updateView);

    void initDownloadList(Context context, RecyclerView recyclerView, DownloadCallback downloadCallback);

    void loadData(Context context);

    void initList(Context context, RecyclerView recyclerView, ItemClickCallback callback);

    void destroy();
}
