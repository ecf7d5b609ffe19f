package com.dravovex.ipl;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Fixtures section: the API's matches with a banner slot, the Results tab and the team/venue filters
@RunWith(RobolectricTestRunner.class)
public class FixturesTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openFixtures() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        activity.setNav(1);
        TestSupport.settle();
        // The list belongs to the Fixtures fragment, so it is looked up only after setNav(1) has
        // settled.
        list = activity.findViewById(R.id.list);
    }

    @Test
    public void listsAllMatchesWithBannerAndResultsTabLatestFirst() {
        // 12 matches, the banner slot after the 8th
        assertEquals(asList("1", "2", "3", "4", "5", "6", "7", "8", "ad", "9", "10", "11", "12"), rows(list));
        // Child 9 is match 9, the first upcoming one, because child 8 is the banner slot.
        View played = list.getChildAt(0), upcoming = list.getChildAt(9);
        assertEquals("Mumbai\nIndians ", text(played, R.id.tv_team1));
        assertEquals("165/4", text(played, R.id.tv_score1));
        assertEquals("Overs: 19.5", text(played, R.id.tv_over2));
        assertEquals("CSK won by 1 wicket", text(played, R.id.tv_time_desc));
        assertEquals(View.GONE, upcoming.findViewById(R.id.tv_score1).getVisibility());

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Results keeps the played matches 1 to 7, latest first, and seven rows give no banner
        // slot.
        assertEquals(asList("7", "6", "5", "4", "3", "2", "1"), rows(list));
    }

    @Test
    public void teamVenueAndStatusFiltersApplyTogether() {
        pick(activity.findViewById(R.id.spinner_team), 5); // Mumbai Indians (50)
        assertEquals(asList("1", "7", "9"), rows(list));
        pick(activity.findViewById(R.id.spinner_venue), 2); // Wankhede Stadium (2)
        assertEquals(asList("1", "9"), rows(list));
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select(); // Results
        assertEquals(asList("1"), rows(list));
        pick(activity.findViewById(R.id.spinner_venue), 5); // Eden Gardens: MI played none there
        // A filter that matches nothing still leaves an adapter, with zero items.
        assertEquals(0, list.getAdapter().getItemCount());
        pick(activity.findViewById(R.id.spinner_venue), 0); // All venues, still MI results
        // Resetting the venue filter keeps the team and status filters.
        assertEquals(asList("7", "1"), rows(list));
    }

    // Selects the item at index as a tap on the spinner's popup list does (the list leaves out the selected item)
    private static void pick(MaterialSpinner spinner, int index) {
        // Example: with 2 selected, picking 5 clicks popup position 4 and picking 0 clicks
        // position 0.
        int position = index < spinner.getSelectedIndex() ? index : index - 1;
        spinner.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lays the list out tall enough for every row; match rows give their number, banner slots "ad"
    private static List<String> rows(RecyclerView rv) {
        // Exact specs 100000 px tall make the RecyclerView bind every row, not only those on
        // screen. The count check below fails if a row is missing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Banner rows have no tv_match_num, so findViewById returns null for them.
            TextView num = rv.getChildAt(i).findViewById(R.id.tv_match_num);
            rows.add(num == null ? "ad" : num.getText().toString());
        }
        assertEquals(rv.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
