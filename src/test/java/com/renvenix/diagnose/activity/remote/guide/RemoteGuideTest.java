/*
 * Checks the remote guide screen's title and its two tip texts. Then it checks that a first tap on
 * the start button opens RemoteStartActivity and a second tap right after it starts nothing.
 */
package com.renvenix.diagnose.activity.remote.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renvenix.diagnose.activity.remote.start.RemoteStartActivity;
import com.us.thinkcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteGuideTest {

    @Test
    public void showsTipsAndOpensRemoteStartOncePerFastDoubleTap() {
        RemoteGuideActivity activity = Robolectric.buildActivity(RemoteGuideActivity.class).setup().get();
        assertEquals("Remote diagnosis", ((TextView) activity.findViewById(R.id.tv_toolbar_center)).getText().toString());
        assertEquals(activity.getString(R.string.remote_diagnose_start_tips_two_step1),
                ((TextView) activity.findViewById(R.id.remote_guide_start_tips_two_step1)).getText().toString());
        assertEquals(activity.getString(R.string.remote_diagnose_start_tips_two_step2),
                ((TextView) activity.findViewById(R.id.remote_guide_start_tips_two_step2)).getText().toString());

        activity.findViewById(R.id.remote_diagnose_guide_start).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoteStartActivity.class.getName(), started.getComponent().getClassName());

        // Even with the main looper idled before and after, a second tap this soon after the first
        // must start no activity.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.remote_diagnose_guide_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
