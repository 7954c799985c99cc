/*
 * Robolectric tests for the options menu of AddDetails: each test picks one toolbar item and
 * checks the intent the activity then starts. The about-us and more-apps intents are also run to
 * check the opened screen's text. Rate-us is checked with and without a resolvable store intent.
 * Share and contact-us are read from inside a chooser, and the up arrow must finish the activity.
 */
package com.raldera.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddDetailsMenuTest {

    private AddDetails activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AddDetails.class).setup().get();
        // Runs main-looper tasks due within the next second, so work AddDetails posts during setup
        // is done before any item is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks an item of the options menu that the activity inflated into its toolbar. */
    private Intent select(int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The toolbar sits three levels down: the content's first child is a ScrollView, its first
        // child a LinearLayout, whose first child is the Toolbar, as HomePageTest also checks.
        Toolbar toolbar = (Toolbar) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
        toolbar.getMenu().performIdentifierAction(id, 0);
        // Returns the intent the item passed to startActivity, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String textOf(Class<? extends Activity> screen, Intent intent) {
        ViewGroup content = Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void aboutUsAndMoreAppsOpenTheirScreens() {
        Intent about = select(R.id.action_aboutus);
        assertEquals(About_us.class.getName(), about.getComponent().getClassName());
        assertTrue(textOf(About_us.class, about).contains("questions and answers"));

        Intent more = select(R.id.action_moreapps);
        assertEquals(Moreapps.class.getName(), more.getComponent().getClassName());
        assertTrue(textOf(Moreapps.class, more).startsWith("More apps"));
    }

    @Test
    public void rateUsOpensTheStore() {
        Intent rate = select(R.id.action_rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.raldera.scrapbook", rate.getDataString());
    }

    @Test
    public void rateUsFallsBackToTheWebPageWithoutAStoreApp() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.scrapbook"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves throws; only the web
        // intent is registered, so the store intent fails and the test expects the web page to be
        // started instead.
        shadowOf(activity.getApplication()).checkActivities(true);

        assertEquals(web.getDataString(), select(R.id.action_rateus).getDataString());
    }

    @Test
    public void shareOffersTheShareText() {
        Intent chooser = select(R.id.action_Share);
        // The chooser wraps the real intent in EXTRA_INTENT, so the share and contact-us checks
        // unwrap it first.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.raldera.scrapbook"));
    }

    @Test
    public void contactUsWritesToSupportWithTheDevice() {
        Intent chooser = select(R.id.action_contactus);
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("support@mail.example", email.getData().getSchemeSpecificPart());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Device Model:" + Build.MODEL));
    }

    @Test
    public void upArrowFinishes() {
        // Sends the up arrow as a selected home menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
