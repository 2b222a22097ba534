package app.diagnose.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evratix.common.config.ApplicationConfig;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.us.thinkcar.TestApp;
import com.us.thinkcar.standin.DiagnoseEngine;
import com.us.thinkcar.standin.Translator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.diagnose.core.module.diag.manager.DiagnoseManager;
import lib.core.data.prefs.SpHelper;

/**
 * The tall qualifier gives the list room to lay out every row as a child, and rows() and tapRow()
 * can only reach rows that have been laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MenuFragmentTest {
    /**
     * Five entries in single-quoted JSON, spliced into the items array of menu(); tests append to
     * them or rename a title to change which rows exist.
     */
    private static final String FIVE = "{'id': '00000301', 'title': 'Read Fault Code'}, {'id': '00000302', 'title': 'Clear Fault Code'}, "
            + "{'id': '00000303', 'title': 'Read Data Stream'}, {'id': '00000304', 'title': 'Actuation Test'}, "
            + "{'id': '00000305', 'title': 'Version Information'}";
    /**
     * Kept so that a test can rotate the same activity with configurationChange instead of
     * building a new one.
     */
    private ActivityController<DiagnoseActivity> controller;
    /**
     * Reassigned on every open and after rotation, so the helpers always read the newest screen.
     */
    private DiagnoseActivity activity;

    /**
     * Tests change the default locale and the static reset flags, and these outlive a single test,
     * so they are set back here after every test.
     */
    @After
    public void restore() {
        Locale.setDefault(Locale.US);
        DiagnoseConstants.IS_RESET = false;
        DiagnoseConstants.RESET_PACKAGE_ID = "";
    }

    /**
     * Builds engine data for serial 989260001234 with one EOBD2 menu of the given menuType and
     * status. The translations map holds the German titles that the translation test expects for
     * the five entries of FIVE and for nothing else.
     */
    private static String menu(String type, int status, String items) {
        return "{'serialNo': '989260001234', 'menus': {'EOBD2': {'menuType': '" + type + "', 'title': 'EOBD2 V1.00', "
                + "'help': 'How to read codes', 'status': " + status + ", 'firstItem': 0, 'firstItemForDiag': 0, 'items': [" + items + "]}}, "
                + "'translations': {'Read Fault Code': 'Fehlercode lesen', 'Clear Fault Code': 'Fehlercode loeschen', "
                + "'Read Data Stream': 'Datenstrom lesen', 'Actuation Test': 'Stellgliedtest', 'Version Information': 'Version'}}";
    }

    private void open(String data, String... settings) {
        TestApp.data(data);
        launch(settings);
    }

    /** Opens the diagnosis on the data in use, with the given settings. */
    private void launch(String... settings) {
        // Cleared first so that lastFeedback() and the REQUESTS count only see what this launch
        // causes.
        DiagnoseEngine.FEEDBACK.clear();
        Translator.REQUESTS.clear();
        SpHelper sp = SpHelper.getInstance(RuntimeEnvironment.getApplication());
        for (String setting : settings) {
            // Each setting must contain '=': without one, pair[1] throws. A value that itself
            // contains '=' is cut at the second '='. For example, "grid_menu=true" is stored as a
            // boolean and "back_mode=confirm" as a string.
            String[] pair = setting.split("=");
            if (pair[1].equals("true") || pair[1].equals("false")) {
                sp.putBoolean(pair[0], Boolean.parseBoolean(pair[1]));
            } else {
                sp.putString(pair[0], pair[1]);
            }
        }
        // The soft_data bundle names the EOBD2 package, the same key as the menu in menu().
        Bundle soft = new Bundle();
        soft.putString("diagnose_id", "thinkcar_obd");
        soft.putString("diag_model", "0");
        soft.putString("soft_p_id", "EOBD2");
        controller = Robolectric.buildActivity(DiagnoseActivity.class, new Intent().putExtra("soft_data", soft)).setup();
        activity = controller.get();
    }

    private MenuFragment menu() {
        return (MenuFragment) activity.getSupportFragmentManager().findFragmentById(com.us.thinkcar.R.id.fl_diagnose);
    }

    private ListView list() {
        return activity.findViewById(R.id.gridview_menu);
    }

    /**
     * Returns the title text of each laid-out row in order, including the "[n]" prefix when
     * numbering is on.
     */
    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            titles.add(((TextView) list().getChildAt(i).findViewById(R.id.tv_menu_title)).getText().toString());
        }
        return titles;
    }

    private void tapRow(int index) {
        // Idling the main looper runs the work the click posts, so the assertions that follow see
        // its result.
        list().getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a bar button by its visible text and throws an AssertionError naming the text when no
     * button matches.
     */
    private Button button(String text) {
        LinearLayout bar = activity.findViewById(R.id.ll_menu_buttons);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((Button) bar.getChildAt(i)).getText().toString().equals(text)) {
                return (Button) bar.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so an interrupt during the wait is not lost.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns the newest recorded feedback; with an empty list the index is -1 and get throws.
     */
    private String[] lastFeedback() {
        return DiagnoseEngine.FEEDBACK.get(DiagnoseEngine.FEEDBACK.size() - 1);
    }

    @Test
    public void showsTheEnginesMenuNumberedWithTitleAndHelp() {
        // menuType 310 with status 1. The expected result is numbered rows, the fixed title
        // "Diagnosis menu" in place of the menu title, a visible Help button and a hidden
        // Translate button.
        open(menu("310", 1, FIVE));
        assertEquals("[1]Read Fault Code", rows().get(0));
        assertEquals(5, rows().size());
        assertEquals("Diagnosis menu", ((TextView) activity.findViewById(R.id.tv_menu_title)).getText().toString());
        assertEquals(View.VISIBLE, button("Help").getVisibility());
        assertEquals(View.GONE, button("Translate").getVisibility());
        button("Help").performClick();
        assertEquals("How to read codes", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());

        // Second half: a car icon record for this serial points package EOBD2 at an existing
        // folder. Numbering is turned off, and the activity is opened with only soft_p_id. The
        // expected result is unnumbered rows, the menu's own title and a hidden Help button.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "EOBD2");
        folder.mkdirs();
        TestApp.data(menu("330", 1, FIVE));
        app.diagnose.data.db.DBManager.getInstance(RuntimeEnvironment.getApplication()).saveCarIcons("989260001234",
                java.util.Collections.singletonList(new com.google.gson.Gson().fromJson(
                        "{\"softPackageId\": \"EOBD2\", \"vehiclePath\": \"" + folder.getPath() + "\"}", com.renvenix.diagnose.module.icon.CarIcon.class)));
        SpHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("menu_number", false);
        activity = Robolectric.buildActivity(DiagnoseActivity.class, new Intent().putExtra("soft_p_id", "EOBD2")).setup().get();
        assertEquals("Read Fault Code", rows().get(0));
        assertEquals("EOBD2 V1.00", ((TextView) activity.findViewById(R.id.tv_menu_title)).getText().toString());
        assertEquals(View.GONE, button("Help").getVisibility());
    }

    @Test
    public void choosingAnEntrySendsItsFeedbackByMenuTypeAndStatus() throws Exception {
        // The first tap arrives before the 600 ms wait and records nothing. After the wait,
        // tapping row 2 at status 1 sends {"menu_list","2","17"} and stores 2 as the selected
        // index. A further tap on row 3 adds no entry, so the count stays 1.
        open(menu("300", 1, FIVE));
        tapRow(2);
        assertTrue(DiagnoseEngine.FEEDBACK.isEmpty());
        sleep(600);
        TestApp.pass();
        tapRow(2);
        assertArrayEquals(new String[]{"menu_list", "2", "17"}, lastFeedback());
        assertEquals(2, activity.getDiagnoseInfo().getMenuSelectIndex());
        tapRow(3);
        assertEquals(1, DiagnoseEngine.FEEDBACK.size());

        // Status 2 sends the row's id "00030000" for row 3 rather than its index. The last line of
        // the diagnosis log holds the command as escaped JSON inside a string, hence the
        // backslashes.
        open(menu("300", 2, FIVE));
        sleep(600);
        TestApp.pass();
        tapRow(3);
        assertArrayEquals(new String[]{"menu_list", "00030000", "3"}, lastFeedback());
        List<String> log = Files.readAllLines(DiagLogUtils.getInstance().getLogFile().toPath());
        assertTrue(log.get(log.size() - 1).contains("\\\"command\\\":\\\"3\\\""));

        // menuType 340 at status 2 sends a different array for row 4, so feedback depends on both
        // type and status.
        open(menu("340", 2, FIVE));
        sleep(600);
        TestApp.pass();
        tapRow(4);
        assertArrayEquals(new String[]{"78", "00400", "3"}, lastFeedback());
    }

    @Test
    public void turningTheDeviceKeepsTheNumberingAndTheStatus() {
        // After rotation the numbering prefix remains, and a status 2 tap still sends the same
        // id-based feedback as before the turn.
        open(menu("300", 2, FIVE));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity = controller.configurationChange(landscape).get();
        assertEquals("[1]Read Fault Code", rows().get(0));
        sleep(600);
        TestApp.pass();
        tapRow(3);
        assertArrayEquals(new String[]{"menu_list", "00030000", "3"}, lastFeedback());
    }

    @Test
    public void gridMenuReplacesTheListWhenEveryBasicTitleIsThere() {
        // Nine entries in all: the five of FIVE at indices 0 to 4, then Coding at 5, Adaptation at
        // 6, Battery at 7 and Brake at 8.
        String extras = ", {'id': '1', 'title': 'Coding'}, {'id': '2', 'title': 'Adaptation'}, {'id': '3', 'title': 'Battery'}, {'id': '4', 'title': 'Brake'}";
        open(menu("300", 1, FIVE + extras), "grid_menu=true", "menu_number=false");
        assertEquals(View.GONE, list().getVisibility());
        LinearLayout grid = activity.findViewById(R.id.grap_menu);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_version_information).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_special_function).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_read_freeze_frame).getVisibility());
        // The grid is expected to have 9 children. The last child shows Brake in its first cell
        // and has its second icon invisible.
        assertEquals(7 + 2, grid.getChildCount());
        View lastRow = grid.getChildAt(8);
        assertEquals("Brake", ((TextView) lastRow.findViewById(R.id.tv_first)).getText().toString());
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.iv_second).getVisibility());
        // The Clear Fault Code cell sends index 1, its position in the items.
        activity.findViewById(R.id.ll_clear_dtc).performClick();
        assertArrayEquals(new String[]{"menu_list", "1", "17"}, lastFeedback());

        open(menu("300", 1, FIVE + extras), "grid_menu=true", "menu_number=true");
        ((LinearLayout) activity.findViewById(R.id.grap_menu)).getChildAt(8).findViewById(R.id.ll_first).performClick();
        assertArrayEquals(new String[]{"menu_list", "8", "17"}, lastFeedback());

        // Renaming "Actuation Test" to "Actuation" removes one of the titles the grid needs, so
        // the list stays visible even with grid_menu on.
        open(menu("300", 1, FIVE.replace("Actuation Test", "Actuation")), "grid_menu=true");
        assertEquals(View.VISIBLE, list().getVisibility());
    }

    @Test
    public void backKeyWaitsForTheMenuThenGoesBackOrAsksTheEngine() {
        // Back is consumed but does nothing before the 600 ms wait. After the wait it still does
        // nothing while a data stream is being recorded, and it finishes the activity once
        // recording is off.
        open(menu("300", 1, FIVE));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.isFinishing());
        sleep(600);
        activity.getDiagnoseInfo().setDatastreamRecord(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.isFinishing());
        activity.getDiagnoseInfo().setDatastreamRecord(false);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.isFinishing());

        // With back_mode=confirm a plain press sends nothing. Once DiagnoseManager has a pending
        // back, the press sends {null,null,"5"} and clears the pending flag.
        open(menu("300", 1, FIVE), "back_mode=confirm");
        sleep(600);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(DiagnoseEngine.FEEDBACK.isEmpty());
        DiagnoseManager.getInstance().setPendingBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertArrayEquals(new String[]{null, null, "5"}, lastFeedback());
        assertFalse(DiagnoseManager.getInstance().isPendingBack());

        // With back_mode=engine at status 2 the press goes straight to the engine, and the
        // activity stays open.
        open(menu("300", 2, FIVE), "back_mode=engine");
        sleep(600);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertArrayEquals(new String[]{null, null, "5"}, lastFeedback());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetModeKeepsThePackagesEntriesAndSendsTheirOriginalIndex() {
        // A header entry followed by three brand entries. In reset mode for package BMW only the
        // header row and 寶馬 remain, yet a tap on the second visible row sends 寶馬's original index
        // 2.
        String items = "{'id': '00000300', 'title': 'Brands'}, {'id': '1', 'title': 'AUDI'}, {'id': '2', 'title': '寶馬'}, {'id': '3', 'title': 'FORD'}";
        TestApp.data(menu("300", 1, items));
        DiagnoseConstants.IS_RESET = true;
        DiagnoseConstants.RESET_PACKAGE_ID = "BMW";
        // launch is called here rather than open, because the reset flags must be set after the
        // data is swapped and before the activity starts.
        launch("menu_number=false");
        assertEquals(java.util.Arrays.asList("Brands", "寶馬"), rows());
        sleep(600);
        TestApp.pass();
        tapRow(1);
        assertArrayEquals(new String[]{"menu_list", "2", "17"}, lastFeedback());

        // RESET_PACKAGE_ID still holds BMW from above, and no entry now matches it. The expected
        // result is the not-supported dialog, whose button finishes the activity.
        TestApp.data(menu("300", 1, items.replace("寶馬", "VW")));
        DiagnoseConstants.IS_RESET = true;
        launch();
        Dialog notSupported = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.diagnose_software_not_support),
                ((TextView) notSupported.findViewById(R.id.tv_dialog_message)).getText().toString());
        notSupported.findViewById(R.id.tv_dialog_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void translationShowsTheTitlesTranslatedTogglesAndReusesTheMap() {
        // The Translate button appears only when the setting is on and the default locale is
        // German. The last two opens of this test show that a false setting or a US locale hides
        // it.
        Locale.setDefault(Locale.GERMANY);
        open(menu("300", 2, FIVE), "is_provides_translation=true", "menu_number=false");
        Button translate = button("Translate");
        assertEquals(View.VISIBLE, translate.getVisibility());
        // The first toggle shows a wait dialog and sends five requests, one per title. Switching
        // back and then forward again reuses the translations, so the request count stays at 5.
        translate.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestApp.waitFor(() -> rows().get(0).equals("Fehlercode lesen"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, Translator.REQUESTS.size());
        translate.performClick();
        TestApp.pass();
        assertEquals("Read Fault Code", rows().get(0));
        translate.performClick();
        TestApp.pass();
        assertEquals("Fehlercode lesen", rows().get(0));
        assertEquals(5, Translator.REQUESTS.size());

        // "Coding" has no entry in the translations map. The expected result is a failure toast
        // with the Translate button left unselected.
        open(menu("300", 2, FIVE.replace("Actuation Test", "Coding")), "is_provides_translation=true", "menu_number=false");
        button("Translate").performClick();
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.translation_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(button("Translate").isSelected());

        open(menu("300", 2, FIVE), "is_provides_translation=true", "menu_number=true");
        button("Translate").performClick();
        // With numbering on, the "[1]" prefix is put in front of the translated title.
        TestApp.waitFor(() -> rows().get(0).equals("[1]Fehlercode lesen"));

        open(menu("300", 2, FIVE), "is_provides_translation=false");
        assertEquals(View.GONE, button("Translate").getVisibility());
        Locale.setDefault(Locale.US);
        open(menu("300", 2, FIVE), "is_provides_translation=true");
        assertEquals(View.GONE, button("Translate").getVisibility());
    }

    @Test
    public void demoSessionsGiveBackTheSavedSerialAndLogin() {
        // Empty data is loaded first. StandInMenus then swaps in the real menu without going
        // through TestApp.data.
        TestApp.data("{}");
        ApplicationConfig.isDemo = true;
        SpHelper sp = SpHelper.getInstance(RuntimeEnvironment.getApplication());
        // In a demo session, opening the diagnosis is expected to copy tpms_save_sn into serialNo,
        // login_token into token and login_cc into user_id, and to clear isDemo. token and user_id
        // are the keys AuthRepository.isLogin checks.
        sp.putString("tpms_save_sn", "989260001234");
        sp.putString("login_token", "session-42");
        sp.putString("login_cc", "42");
        sp.putString("serialNo", "DEMO");
        StandInMenus.open(menu("300", 1, FIVE));
        assertEquals("989260001234", sp.getString("serialNo"));
        assertEquals("session-42", sp.getString("token"));
        assertEquals("42", sp.getString("user_id"));
        assertFalse(ApplicationConfig.isDemo);
    }

    /** Opens the diagnosis on data without starting the app's state afresh. */
    private static final class StandInMenus {
        /**
         * Writes the data to a temporary file with single quotes turned into double quotes, points
         * thinkcar.data at that file and resets StandInData before building the activity. An
         * earlier thinkcar.data value is put back afterwards, but when none existed the property
         * keeps the temporary path. A write failure is rethrown as IllegalStateException.
         */
        static void open(String data) {
            String saved = System.getProperty("thinkcar.data");
            try {
                File file = File.createTempFile("menu", ".json");
                Files.write(file.toPath(), data.replace('\'', '"').getBytes(java.nio.charset.StandardCharsets.UTF_8));
                System.setProperty("thinkcar.data", file.getPath());
                com.us.thinkcar.standin.StandInData.reset();
                Robolectric.buildActivity(DiagnoseActivity.class, new Intent().putExtra("soft_p_id", "EOBD2")).setup();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            } finally {
                if (saved != null) {
                    System.setProperty("thinkcar.data", saved);
                }
            }
        }
    }
}
