/*
 * Checks that InfosWrapper.rate opens the store's web page in a browser when no activity handles
 * the store's own link scheme.
 */
package com.selravo.reversi.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilInfosTest {

    @Test
    public void marketLinkFallsBackToTheWebPageWhenNoAppTakesTheMarketScheme() {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.selravo.reversi"));
        final ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets an activity that resolves it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With this on, Robolectric throws ActivityNotFoundException for an intent that nothing
        // resolves, so the store-scheme attempt fails as it would on a device without the store.
        shadowOf(app).checkActivities(true);
        InfosWrapper.rate(app);
        // The started activity must be the web page, compared by its data.
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
