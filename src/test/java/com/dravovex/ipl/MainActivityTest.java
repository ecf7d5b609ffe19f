/*
 * Robolectric tests of MainActivity's navigation, the Fixtures list's banner slot and live score
 * pushes to the Home slider, each run against the API server that launch() starts before the
 * activity. NAV and SECTIONS are parallel arrays: drawer item NAV[i] and setNav(i) must both show
 * SECTIONS[i], and assertSection checks the fragment in the container and the checked drawer item
 * together. A push is delivered by starting MyFirebaseMessagingService with the push's fields as
 * extras and then settling, so its broadcast reaches the Home screen before the card is read.
 */
package com.dravovex.ipl;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravovex.ipl.fragments.PointsFragment;
import com.dravovex.ipl.fragments.champions.ChampionsFragment;
import com.dravovex.ipl.fragments.fixture.FixturesFragment;
import com.dravovex.ipl.fragments.home.HomeFragment;
import com.dravovex.ipl.fragments.standings.StandingsFragment;
import com.dravovex.ipl.fragments.teams.TeamsFragment;
import com.dravovex.ipl.fragments.venues.VenuesFragment;
import com.dravovex.ipl.utils.wcviewpager.ObjectAtPositionPagerAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index order matters: setNav(i) is expected to open the same section as NAV[i], 0 being Home.
     */
    private static final int[] NAV = {R.id.nav_home, R.id.nav_fixture, R.id.nav_teams, R.id.nav_venues,
            R.id.nav_points, R.id.nav_standings, R.id.nav_champions};
    private static final Class<?>[] SECTIONS = {HomeFragment.class, FixturesFragment.class, TeamsFragment.class,
            VenuesFragment.class, PointsFragment.class, StandingsFragment.class, ChampionsFragment.class};

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(); // settings (ad_frequency 3) and home page answered
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void assertSection(int i, Menu menu) {
        // assertSame on the class, so each drawer entry must show exactly the expected fragment
        // type.
        assertSame("section " + i, SECTIONS[i], shown().getClass());
        assertTrue("drawer item " + i + " checked", menu.findItem(NAV[i]).isChecked());
    }

    // Start on Home; each drawer item, then setNav(i), opens its section. 14 section changes cross
    // ad_frequency (3) several times: the interstitial never loads and navigation goes on.
    @Test
    public void startsOnHomeAndDrawerAndSetNavOpenEachSection() throws Exception {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals("IPL", activity.getTitle().toString());
        assertSection(0, menu);
        for (int i = 0; i < NAV.length; i++) {
            // performIdentifierAction returns true only when the item was handled by the menu.
            assertTrue(menu.performIdentifierAction(NAV[i], 0));
            TestSupport.settle();
            assertSection(i, menu);
        }
        // The backward pass starts by reselecting the section already shown (index 6) and then
        // steps down to Home.
        for (int i = NAV.length - 1; i >= 0; i--) {
            activity.setNav(i);
            TestSupport.settle();
            assertSection(i, menu);
        }
    }

    // No banner fills: Fixtures keeps all 12 matches and a banner slot after every 8 rows
    @Test
    public void fixturesListKeepsBannerSlotAndAllMatchesWhenNoAdFills() throws Exception {
        activity.setNav(1);
        TestSupport.settle();
        RecyclerView list = shown().getView().findViewById(R.id.list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // 12 matches plus one banner slot give 13 items, and the slot is the only item of view
        // type 1, at index 8.
        assertEquals(13, adapter.getItemCount());
        for (int i = 0; i < 13; i++)
            assertEquals("view type at " + i, i == 8 ? 1 : 0, adapter.getItemViewType(i));
        // Binding the slot must still place an AdView as the FrameLayout's first child even though
        // no ad fills.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(holder, 8);
        assertTrue(((FrameLayout) holder.itemView).getChildAt(0) instanceof AdView);
    }

    // A live score push newer than the match's timestamp (1523637000) updates the Home slider card; an older one doesn't
    @Test
    public void livePushUpdatesSliderCardOnlyWhenNewer() throws Exception {
        // 1523636000 is older than the match's timestamp 1523637000, so the card keeps the API's
        // 175/5.
        push("1523636000", "190/3 (20.0,9.50)");
        assertEquals("175/5", cardText(R.id.tv_score1));
        // 1523637600 is newer, so the push is applied: "180/6 (20.0,9.00)" is split into the score
        // 180/6 and the run rate 9.00, and "150/3 (17.0,8.82)" gives 150/3 and the overs 17.0.
        push("1523637600", "180/6 (20.0,9.00)");
        assertEquals("180/6", cardText(R.id.tv_score1));
        assertEquals("RR : 9.00", cardText(R.id.tv_rr1));
        assertEquals("150/3", cardText(R.id.tv_score2));
        assertEquals("Ovr : 17.0", cardText(R.id.tv_over2));
        assertEquals("KXIP need 26 from 18 balls", cardText(R.id.tv_desc));
    }

    private void push(String time, String score1) throws Exception {
        // Match 108 is the live match shown on the Home card.
        Intent push = new Intent().putExtra("match_id", "108").putExtra("score_1", score1)
                .putExtra("score_2", "150/3 (17.0,8.82)").putExtra("description", "KXIP need 26 from 18 balls")
                .putExtra("time", time);
        // Starts the service with the push Intent, passing flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        TestSupport.settle();
    }

    private String cardText(int id) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Asserted on every read, so a push that rebuilt the slider into more cards would fail.
        assertEquals(1, pager.getAdapter().getCount());
        View card = (View) ((ObjectAtPositionPagerAdapter) pager.getAdapter()).getObjectAtPosition(0);
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
