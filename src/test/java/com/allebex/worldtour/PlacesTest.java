/*
 * Exercises the places list for a category. It checks paging against the server's page size,
 * retrying a page after a network failure, the related-categories list, and the extras and ad
 * banner chosen when a row is tapped. Scrolling by a very large offset reaches the end of the
 * list, which is what triggers the next page request. The number of info-list/get requests on the
 * server shows how many pages were fetched.
 */
package com.allebex.worldtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.allebex.worldtour.Activity.New.Places_Activity;
import com.allebex.worldtour.Activity.New.Places_Details_Activity;
import com.allebex.worldtour.Utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import travelserver.TravelServer;

public class PlacesTest extends ServerTestCase {

    /**
     * Starts the list with the extras a category row sends.
     */
    private Places_Activity open(String categoryId, String name) {
        Intent intent = new Intent().putExtra("Category_id", categoryId).putExtra("name", name);
        return Robolectric.buildActivity(Places_Activity.class, intent).setup().get();
    }

    @Test
    public void categoryOfTwelvePagesTwiceThenStopsWithoutFooter() {
        Places_Activity places = open("1", "Temples");
        RecyclerView list = waitForRows(places, R.id.recycler_innfolist, 11);
        // Each large scroll reaches the bottom, and waitUntil with a condition that always holds
        // simply drains the main looper once.
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 100000);
            waitUntil(() -> true);
        }
        // Category 1 has 12 places: the first page shows 11 and the second adds 1, for two
        // requests in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 12 && server.requestsTo("info-list/get").size() == 2);
        // Scrolling away and back after the last page sends no third request, because the short
        // page ended paging.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitUntil(() -> true);
        assertEquals(2, server.requestsTo("info-list/get").size());
        assertEquals("Mangeshi Temple", rowText(list, 11, R.id.title));
    }

    @Test
    public void failedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        Places_Activity places = open("1", "Temples");
        RecyclerView list = waitForRows(places, R.id.recycler_innfolist, 11);
        // With the server down, the next-page request fails and the screen shows a dialog, so the
        // scroll is repeated until one appears.
        server.stop();
        waitUntil(() -> {
            list.scrollBy(0, 100000);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().dismiss();
        // The field is reassigned so that the base class's after-test step stops this new server.
        server = new TravelServer();
        server.start();
        // After the failure, a fresh scroll to the bottom asks for the same page again until row
        // 12 arrives.
        waitUntil(() -> {
            list.scrollBy(0, -100000);
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 12;
        });
        assertEquals("Mangeshi Temple", rowText(list, 11, R.id.title));
    }

    @Test
    public void relatedCategoryOpensThatCategory() {
        Places_Activity places = open("1", "Temples");
        // Two related categories are listed under a visible heading; row 1 is Forts, with id 3.
        RecyclerView related = waitForRows(places, R.id.recycler_moreCategory, 2);
        assertEquals(View.VISIBLE, places.findViewById(R.id.txt_more).getVisibility());
        clickRow(related, 1);
        Intent intent = started(places);
        assertEquals(Places_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("Category_id"));
        assertEquals("Forts", intent.getStringExtra("name"));
    }

    @Test
    public void placeTapOpensDetailsWithFacebookOrAdMobAds() {
        // Each pair gives the stored app_ads value and the banner view class expected for it.
        String[][] settings = {{"fb", "com.facebook.ads.AdView"}, {"admob", "com.google.android.gms.ads.AdView"}};
        for (String[] setting : settings) {
            PreferenceHelper.putString("app_ads", setting[0]);
            Places_Activity places = open("3", "Forts");
            LinearLayout banner = places.findViewById(R.id.adView);
            // The banner container's first child is the ad view made for the current app_ads
            // setting.
            assertEquals(setting[1], banner.getChildAt(0).getClass().getName());
            clickRow(waitForRows(places, R.id.recycler_innfolist, 1), 0);
            Intent details = started(places);
            assertEquals(Places_Details_Activity.class.getName(), details.getComponent().getClassName());
            assertEquals("15", details.getStringExtra("Info_id"));
            assertEquals("Amber Fort", details.getStringExtra("Name"));
            // Forts has one place, id 15, and its image URL is built from that id.
            assertTrue(details.getStringExtra("Image").endsWith("/images/15.png"));
        }
    }
}
