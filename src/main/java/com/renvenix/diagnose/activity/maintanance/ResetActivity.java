/*
 * Gets the list service by its router path and lets it fill the RecyclerView. A tapped package is
 * opened through the same service, and the back icon closes the screen.
 */
package com.renvenix.diagnose.activity.maintanance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenix.diagnose.Activity.diagnose.adapter.IDownLoadAdapterService;
import com.us.thinkcar.R;

/**
 * The reset (maintenance) software of the device, listed by the "/reset/adapter" service; a row
 * opens the software's detail.
 */
public class ResetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        findViewById(R.id.iv_reset_back).setOnClickListener(v -> finish());
        // A provider must be registered at this path as an IDownLoadAdapterService; otherwise the
        // cast or the calls below throw.
        IDownLoadAdapterService service = (IDownLoadAdapterService) ARouter.getInstance().build("/reset/adapter").navigation();
        RecyclerView list = findViewById(R.id.rv_reset_soft);
        // The click lambda captures this activity as the context given to openSoft, along with the
        // tapped package's id.
        service.initList(this, list, icon -> service.openSoft(this, icon.getSoftPackageId()));
    }
}
