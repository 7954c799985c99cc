/*
 * Starts from the launcher intent the package manager resolves for the app, clicks the first view
 * of that screen's layout, and checks that the click opens AddDetails, whose title, background,
 * toolbar position and first button text are then asserted.
 */
package com.raldera.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void launcherOpensAddDetails() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.raldera.scrapbook");
        // The launcher target's class name is loaded by reflection; asSubclass throws if it is not
        // an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(start, launch).setup().get();

        ViewGroup homeContent = home.findViewById(android.R.id.content);
        ((ViewGroup) homeContent.getChildAt(0)).getChildAt(0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AddDetails.class.getName(), started.getComponent().getClassName());

        AddDetails add = Robolectric.buildActivity(AddDetails.class, started).setup().get();
        assertEquals("Scrapbook", add.getSupportActionBar().getTitle());
        ScrollView scrollView = (ScrollView) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric records which resource id a drawable was made from, so the ScrollView's
        // background is compared by id, not by pixels.
        assertEquals(R.drawable.scover4, shadowOf(scrollView.getBackground()).getCreatedFromResId());
        LinearLayout layout = (LinearLayout) scrollView.getChildAt(0);
        // The Toolbar must stay the layout's first child, because AddDetailsMenuTest finds it by
        // that position.
        assertEquals(Toolbar.class, layout.getChildAt(0).getClass());
        assertEquals("Click to add questions", ((Button) layout.getChildAt(1)).getText().toString());
    }
}
