package com.us.thinkcar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.config.ApplicationConfig;
import com.renvenix.diagmode.DiagModeManager;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.thinkcar.standin.Analytics;
import com.us.thinkcar.standin.Billing;
import com.us.thinkcar.standin.SignIn;
import com.us.thinkcar.standin.StandInData;
import com.us.thinkcar.standin.Vci;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lib.car.logic.CarIconLogic;

/**
 * Test helpers: the stand-ins' data (signed in again from it), a clean app state, and waiting
 * for work that the app does off the main thread.
 */
public final class TestApp {
    private TestApp() {
    }

    /** Starts the app's state afresh on the given stand-in data (JSON, single quotes allowed). */
    public static void data(String json) {
        try {
            File file = File.createTempFile("thinkcar", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            System.setProperty("thinkcar.data", file.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        StandInData.reset();
        SignIn.restore(RuntimeEnvironment.getApplication());
        DiagnoseConstants.driviceConnStatus = false;
        DiagnoseConstants.IS_RESET = false;
        DiagModeManager.getInstance().curMode = 105;
        CarIconLogic.getInstance().state = 0;
        ApplicationConfig.isDemo = false;
        ApplicationConfig.isTpms = false;
        Analytics.RECORDS.clear();
        Billing.acceptPaymentsForTest(false);
        Billing.setCarBoughtForTest(false);
        Vci.disconnect();
        Vci.setFlashlight(false);
        try {
            Field lastClick = FastClickUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, -10_000);
            // a test that ends right after a tap leaves ButterKnife's tap guard closed
            Field tapsEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            tapsEnabled.setAccessible(true);
            tapsEnabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        pass();
    }

    /** Lets the fast-click window pass and runs what is due on the main thread. */
    public static void pass() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a text view under the view shows text containing the given text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main thread (and its clock) until the condition holds, for work done on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
