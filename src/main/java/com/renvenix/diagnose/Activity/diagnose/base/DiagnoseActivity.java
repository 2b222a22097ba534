/*
 * Hosts one diagnosis run and is the controller that the menu fragments call back into. onCreate
 * finds the package id and points the diagnosis library path at that package's vehicle folder for
 * the saved serial number. It then starts the engine and turns the engine's JSON menu into a
 * MenuFragment inside fl_diagnose. After that, key presses go first to that fragment, fragment
 * feedback goes to the engine, and goBack closes the screen.
 */
package com.renvenix.diagnose.Activity.diagnose.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.us.thinkcar.standin.DiagnoseEngine;

import java.util.ArrayList;

import app.diagnose.core.module.diag.DiagnoseController;
import app.diagnose.core.module.diag.DiagnoseInfo;
import app.diagnose.menu.BaseMenuFragment;
import app.diagnose.menu.MenuFragment;
import lib.core.data.prefs.SpHelper;

/**
 * Runs a diagnosis of the package in the soft_data bundle (or the same extras given directly):
 * starts the diagnosis engine for it and shows the menu the engine answers with. Closes on the
 * exit broadcast ("com.renvenix.diagnose.exit").
 */
public class DiagnoseActivity extends AppCompatActivity implements DiagnoseController {
    /**
     * Shared with the fragments through getDiagnoseInfo; its status comes from the engine's first
     * menu.
     */
    private final DiagnoseInfo diagnoseInfo = new DiagnoseInfo();
    private int menuState;
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose);
        // Registered as not exported, so other apps cannot close the screen with this action. It
        // is unregistered in onDestroy, and the two calls must stay paired.
        ContextCompat.registerReceiver(this, exitReceiver, new IntentFilter("com.renvenix.diagnose.exit"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        Bundle soft = getIntent().getBundleExtra("soft_data");
        // Reads the package id from the soft_data bundle when present, otherwise from a top-level
        // extra; DemoTpmsUtils passes the bundle with "DEMO".
        String softPackageId = soft != null ? soft.getString("soft_p_id") : getIntent().getStringExtra("soft_p_id");
        CarIcon icon = CarIconManager.getInstance(this).getCarIcon(SpHelper.getInstance(this).getString("serialNo"), softPackageId);
        // A static set before the engine starts; when no icon is found for the serial number and
        // package, the path becomes an empty string.
        DiagnoseConstants.DIAGNOSE_LIB_PATH = icon == null ? "" : icon.getVehiclePath();
        JsonObject menu = DiagnoseEngine.start(softPackageId);
        // On recreation the engine is started again, but no second MenuFragment is added over the
        // one the fragment manager restores; a null menu leaves the screen empty.
        if (menu == null || savedInstanceState != null) {
            return;
        }
        // The status falls back to 1 when the engine leaves it out.
        diagnoseInfo.setDiagnoseStatue(menu.has("status") ? menu.get("status").getAsInt() : 1);
        ArrayList<BasicMenuBean> items = new ArrayList<>();
        // Unlike the optional keys below, "items" and "menuType" must be present, and each item
        // needs a string "id" and "title"; a missing one makes onCreate throw.
        for (JsonElement item : menu.getAsJsonArray("items")) {
            // Each item maps by its fields, so {"id":"1","title":"Engine"} becomes
            // BasicMenuBean("1", "Engine").
            items.add(new BasicMenuBean(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject().get("title").getAsString()));
        }
        Bundle args = new Bundle();
        // Passed as the ArrayList itself, which is Serializable.
        args.putSerializable("MenuList", items);
        args.putString("MenuType", menu.get("menuType").getAsString());
        // Missing optional keys fall back to "" for text and 0 for the first-item indexes, so a
        // menu without "firstItem" starts at 0.
        args.putString("MenuTitle", menu.has("title") ? menu.get("title").getAsString() : "");
        args.putString("MenuHelp", menu.has("help") ? menu.get("help").getAsString() : "");
        args.putInt("FirstItem", menu.has("firstItem") ? menu.get("firstItem").getAsInt() : 0);
        args.putInt("FirstItemForDiag", menu.has("firstItemForDiag") ? menu.get("firstItemForDiag").getAsInt() : 0);
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so it already sits in fl_diagnose when
        // onCreate returns and onKeyDown can find it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_diagnose, fragment).commitNow();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, before the base class tears the activity down.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_diagnose);
        // A BaseMenuFragment that returns true consumes the key; otherwise, or with any other
        // fragment, default handling runs, such as Back finishing the activity.
        if (fragment instanceof BaseMenuFragment && ((BaseMenuFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public DiagnoseInfo getDiagnoseInfo() {
        return diagnoseInfo;
    }

    @Override
    public void sendFeedback(String type, String data, int code) {
        // Forwards fragment feedback to the engine unchanged.
        DiagnoseEngine.feedback(type, data, code);
    }

    @Override
    public void setMenuState(int state) {
        // Keeps the latest state reported by a fragment.
        menuState = state;
    }

    /** Leaves the diagnosis. */
    @Override
    public void goBack(int level) {
        // The level is not looked at: every level closes the whole screen.
        finish();
    }
}
