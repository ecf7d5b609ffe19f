/*
 * Robolectric tests of the Home section that MainActivity shows first, each run against the API
 * server that launch() starts before the activity. The tests read the slider card, the fixtures
 * list under the Upcoming/Recent tabs, the cap and figure panels, the quick links, the card's
 * share button and the map link. homeWithoutLiveOrNextListShowsRecentResults fetches the server's
 * home answer itself, edits it and makes the API return the edited copy for one refresh. Tabs are
 * selected before their list is counted, and the shared views are read only after
 * TestSupport.settle.
 */
package com.dravovex.ipl;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravovex.ipl.fragments.fixture.FixturesFragment;
import com.dravovex.ipl.fragments.home.HomeFragment;
import com.dravovex.ipl.fragments.standings.StandingsFragment;
import com.dravovex.ipl.fragments.teams.TeamsFragment;
import com.dravovex.ipl.fragments.venues.VenuesFragment;
import com.dravovex.ipl.rest.ApiClient;
import com.dravovex.ipl.utils.wcviewpager.ObjectAtPositionPagerAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // The server starts before the activity is built, and settle follows, so every test reads
        // views that already hold the API's answers.
        TestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
    }

    private static String text(View root, int id) {
        // Newlines become spaces and the ends are trimmed, so a two-line name such as
        // "Mumbai\nIndians " compares as "Mumbai Indians".
        return ((TextView) root.findViewById(id)).getText().toString().replace('\n', ' ').trim();
    }

    private View card() {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The card is taken from the adapter's object at position 0 rather than from the pager's
        // children, so it does not depend on which page the pager has attached.
        return (View) ((ObjectAtPositionPagerAdapter) pager.getAdapter()).getObjectAtPosition(0);
    }

    private int listCount() {
        return ((RecyclerView) activity.findViewById(R.id.rv_fixtures)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsSliderListsCapsAndFiguresFromApi() {
        // With a live match in the answer the slider holds exactly this one card.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        View card = card();
        assertEquals("Live Match", text(card, R.id.tv_next_label));
        assertEquals("Royal Challengers Bangalore", text(card, R.id.tv_team1));
        assertEquals("Kings XI Punjab", text(card, R.id.tv_team2));
        assertEquals("175/5", text(card, R.id.tv_score1));
        assertEquals("Ovr : 20.0", text(card, R.id.tv_over1));
        assertEquals("RR : 8.75", text(card, R.id.tv_rr1));
        assertEquals("136/2", text(card, R.id.tv_score2));
        assertEquals("KXIP need 40 from 24 balls", text(card, R.id.tv_desc));

        // Tab 0 shows 4 rows and tab 1 shows 7; selecting tab 0 again must bring the 4 back, so
        // the tab change swaps the list's contents in both directions.
        assertEquals(4, listCount());
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(7, listCount());
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        assertEquals(4, listCount());

        // Parallel arrays: ids[i] is the text expected in views[i], so both must keep the same
        // length and order.
        String[] ids = {"KL", "Rahul", "358", "Andrew", "Tye", "14", "12", "7", "312", "111m", "421", "152.3 km/h"};
        int[] views = {R.id.tv_firstname_orange, R.id.tv_lastname_orange, R.id.tv_runs, R.id.tv_firstname_purple,
                R.id.tv_lastname_purple, R.id.tv_wickets, R.id.tv_total_matches, R.id.tv_matches_played,
                R.id.tv_total_sixes, R.id.tv_longest_six, R.id.tv_total_wickets, R.id.tv_fastest_ball};
        String[] shown = new String[views.length];
        for (int i = 0; i < views.length; i++)
            shown[i] = text(activity.getWindow().getDecorView(), views[i]);
        assertArrayEquals(ids, shown);
    }

    @Test
    public void homeWithoutLiveOrNextListShowsRecentResults() throws Throwable {
        // The URL is the property's value with "home" appended, so that value must end in a slash,
        // as ApiClient's default does.
        JsonObject home = new JsonParser().parse(new InputStreamReader(
                new URL(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "home").openStream())).getAsJsonObject();
        // Without a live or next match the slider falls back to the recent results, 7 cards here,
        // the same count as the Recent tab.
        home.remove("live_matches");
        home.remove("next_match");
        home.getAsJsonArray("recent_results").get(1).getAsJsonObject().addProperty("score_2", ""); // no score yet
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The refresh and the settle both run inside the lambda, so the refresh receives the
        // edited JSON with status 200.
        TestSupport.withApiAnswering(200, home.toString(), () -> {
            fragment.onRefresh();
            TestSupport.settle();
        });
        assertEquals(7, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_container)).isRefreshing());

        // a Recent row recycled for the match with no second score keeps no overs of the one before
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView list = activity.findViewById(R.id.rv_fixtures);
        // One holder is bound to position 0 and then to position 1, as RecyclerView does when it
        // recycles a row; the second bind must clear the overs the first one set.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(text(row.itemView, R.id.tv_over2).startsWith("Overs: "));
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.tv_over2));
    }

    @Test
    public void quickLinksOpenSections() throws Exception {
        // Parallel arrays: tapping links[i] must open sections[i].
        int[] links = {R.id.btn_view_all, R.id.rl_view_teams, R.id.rl_view_venues, R.id.rl_orange_cap};
        Class<?>[] sections = {FixturesFragment.class, TeamsFragment.class, VenuesFragment.class, StandingsFragment.class};
        for (int i = 0; i < links.length; i++) {
            // The links live on Home, so every link after the first is reached by first switching
            // back to section 0.
            if (i > 0) {
                activity.setNav(0);
                TestSupport.settle();
            }
            assertTrue(activity.findViewById(links[i]).performClick());
            TestSupport.settle();
            // assertSame on the class, so a subclass of the expected fragment would fail.
            assertSame(sections[i], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }

    @Test
    public void shareCardWithPermissionSavesPictureAndStartsChooser() throws Exception {
        // Granted first, so the tap goes straight to saving the picture instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View card = card();
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
        card.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hash_football.jpg");
        // Longer than 8 bytes, so the file holds more than a bare header.
        assertTrue(file.length() > 8);
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(3, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, head); // JPEG, as its name and type say

        // The chooser carries the actual send Intent in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the share_message string, a newline and the app's store page, written
        // out here in full.
        assertEquals(activity.getString(R.string.share_message) + "\n"
                + "https://play.google.com/store/apps/details?id=com.dravovex.ipl", send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream extra must point at the picture just saved in the public Pictures folder.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Pictures/hash_football.jpg"));
    }

    @Test
    public void shareCardWithoutPermissionRequestsIt() {
        // No permission is granted in this test, so the share must request it.
        card().findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Every started activity is drained, and none of them may be a chooser.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
    }

    @Test
    public void mapLinkOpensMapsWithAllNineVenues() throws Exception {
        activity.findViewById(R.id.rl_view_map_locations).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        // The "all" extra set to true asks MapsActivity for every venue rather than a single one.
        assertTrue(intent.getBooleanExtra("all", false));

        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // In this setup the map fragment's view is a TextView listing one marker per line; nine
        // lines are expected, and the first and last are checked by prefix.
        String markers = ((TextView) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        String[] lines = markers.trim().split("\n");
        assertEquals(9, lines.length);
        assertTrue(lines[0].startsWith("M. A. Chidambaram Stadium"));
        assertTrue(lines[8].startsWith("Holkar Cricket Stadium"));
    }
}
