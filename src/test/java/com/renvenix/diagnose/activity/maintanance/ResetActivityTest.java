/*
 * Tests the reset software screen. open() seeds the reset example data, starts HomeActivity so
 * CarIconLogic loads the stored software, and waits for its LOADED state. Only then is
 * ResetActivity built. Row helpers read a list entry's text and the resource its badge background
 * was created from. The tests check rows, keyword highlighting, opening a software's detail,
 * download bookkeeping and the icon filter in ResetAdapterService.
 */
package com.renvenix.diagnose.activity.maintanance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkcar.R;
import com.us.thinkcar.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.diagnose.reset.ResetAdapterService;
import lib.car.logic.CarIconLogic;
import social.base.net.SearchKeyHolder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ResetActivityTest {
    private ResetActivity activity;

    @After
    public void noKeyword() {
        SearchKeyHolder.keyword = null;
    }

    /** The store stores the device's software, then the reset screen opens. */
    private void open() {
        try {
            TestApp.data(new String(Files.readAllBytes(Paths.get("examples/reset.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // HomeActivity must run first. Without the LOADED wait, the reset screen would be built
        // before its software list exists.
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestApp.waitFor(() -> CarIconLogic.getInstance().state == CarIconLogic.LOADED);
        activity = Robolectric.buildActivity(ResetActivity.class).setup().get();
        TestApp.pass();
    }

    private View row(int position) {
        // Only on-screen rows have a view holder; for any other position this throws.
        return ((RecyclerView) activity.findViewById(R.id.rv_reset_soft)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row, int id) {
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsTheStoredSoftwareWithBadgeHotMarkExpiryAndSize() {
        open();
        // The example data yields five entries.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rv_reset_soft)).getAdapter().getItemCount());
        View eobd = row(0);
        assertEquals("EOBD2", text(eobd, R.id.name));
        // The badge shows a letter from the name, E for EOBD2. A row without an expiry hides it,
        // while the hot mark and download button are invisible but keep their space.
        assertEquals("E", text(eobd, R.id.icon_name));
        assertEquals(View.GONE, eobd.findViewById(R.id.free_time).getVisibility());
        assertEquals(View.INVISIBLE, eobd.findViewById(R.id.iv_hot).getVisibility());
        assertEquals(View.INVISIBLE, eobd.findViewById(R.id.tCarDownload).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.free_time).getVisibility());
        View oil = row(2);
        // An entry with an expiry shows it after the Expires prefix, and its size is formatted to
        // two decimals next to the version.
        assertEquals("Expires:2027-06-30", text(oil, R.id.free_time));
        assertEquals(View.VISIBLE, oil.findViewById(R.id.free_time).getVisibility());
        assertEquals(View.VISIBLE, oil.findViewById(R.id.iv_hot).getVisibility());
        assertEquals("V2.00 | 1.00MB", text(oil, R.id.version_code));
        // Badge backgrounds run red, orange, blue and then red again at row 3, so the fourth row
        // reuses the first colour.
        assertEquals(Arrays.asList(R.drawable.bg_red, R.drawable.bg_orange, R.drawable.bg_blue, R.drawable.bg_red),
                Arrays.asList(background(row(0), R.id.icon_name), background(row(1), R.id.icon_name),
                        background(row(2), R.id.icon_name), background(row(3), R.id.icon_name)));
    }

    @Test
    public void aKeywordIsHighlightedInTheName() {
        SearchKeyHolder.keyword = "brake";
        open();
        Spanned name = (Spanned) ((TextView) row(3).findViewById(R.id.name)).getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The keyword brake is matched inside row 3's name at index 8, with exactly one span in
        // the theme color.
        assertEquals(8, name.getSpanStart(spans[0]));
        assertEquals(activity.getColor(R.color.themeColor), spans[0].getForegroundColor());
    }

    @Test
    public void aRowOrItsButtonOpensTheSoftwaresDetail() {
        open();
        // A row click and its download button both open SoftDetailActivity with that row's package
        // id.
        row(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RESET_OIL", detail.getStringExtra("softPackageId"));
        row(3).findViewById(R.id.tCarDownload).performClick();
        assertEquals("RESET_EPB", shadowOf(activity).getNextStartedActivity().getStringExtra("softPackageId"));
    }

    @Test
    public void listingDropsOldListenersAndRestoresTheDownloads() {
        // A listener added before the screen opens must be gone afterwards. A finished download
        // record in DownloadManager must come back as a task in OkDownload's task map.
        OkDownload.getInstance().addListener(progress -> { });
        DownloadManager.getInstance().replace(new Progress("RESET_OIL", Progress.FINISH));
        open();
        assertEquals(0, OkDownload.getInstance().getListenerCount());
        assertTrue(OkDownload.getInstance().getTaskMap().containsKey("RESET_OIL"));
    }

    @Test
    public void validIconsLeaveOutDemoEobd2ItsChildrenAndExpiredOnes() {
        Gson gson = new Gson();
        List<CarIcon> icons = new ArrayList<>();
        for (String json : new String[]{"{'softPackageId': 'DEMO'}", "{'softPackageId': 'EOBD2'}",
                "{'softPackageId': 'EOBD2_FORD', 'psoftPackageId': 'EOBD2'}", "{'softPackageId': 'RESET_SAS', 'expired': true}",
                "{'softPackageId': 'RESET_OIL'}"}) {
            // Gson parses JSON written with single quotes once they are swapped for double quotes.
            icons.add(gson.fromJson(json.replace('\'', '"'), CarIcon.class));
        }
        // Of five icons only RESET_OIL survives. DEMO, EOBD2, a child whose parent is EOBD2, and
        // an expired one are all dropped, while the input list keeps all five.
        List<CarIcon> valid = new ResetAdapterService().filterValidIcons(icons);
        assertEquals(1, valid.size());
        assertEquals("RESET_OIL", valid.get(0).getSoftPackageId());
        assertEquals(5, icons.size());
    }
}
