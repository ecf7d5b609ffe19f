/*
 * Robolectric tests of ResultActivity, the match centre, mostly opened the way a user reaches it:
 * openFromFixtures launches MainActivity, opens Fixtures, taps a row and builds ResultActivity
 * from the Intent that tap started. Views are read through text, which joins the texts of the
 * given ids, and texts, which walks a whole page, so expected values are written as "|"-separated
 * strings. page finds a page by fragment class, and layOut sizes a list so every row exists as a
 * child before it is read. One test builds ResultSummaryRecyclerAdapter directly to check row
 * recycling, and two deliver live pushes through MyFirebaseMessagingService.
 */
package com.dravovex.ipl;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravovex.ipl.fragments.ResultLineupFragment;
import com.dravovex.ipl.fragments.ResultScorecardFragment;
import com.dravovex.ipl.fragments.ResultSummaryFragment;
import com.dravovex.ipl.fragments.commonadapters.ResultSummaryRecyclerAdapter;
import com.dravovex.ipl.pojo.matchdetails.ResponseMatchDetails;
import com.dravovex.ipl.rest.ApiClient;
import com.dravovex.ipl.rest.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Match centre: opened from a fixture row, header and the Summary / Scorecard / Line Up pages, live pushes
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void playedMatchFromFixtureRowShowsHeaderAndPages() throws Exception {
        // Row 0 of Fixtures is match 101, already played.
        ResultActivity a = openFromFixtures(0, "101");
        assertEquals("Mumbai\nIndians |Chennai\nSuper Kings |IPL T20 League 2018, Match 1|",
                text(a, R.id.tv_team1, R.id.tv_team2, R.id.tv_match_number));
        // Only the end is compared, because the date part is formatted in the device's local time
        // zone.
        assertTrue(text(a, R.id.tv_date_venue).endsWith(", Wankhede Stadium, Mumbai"));
        // The run rates match the scores: 165 runs in 20.0 overs is 8.25, and 169 runs in 19.5
        // overs, that is 119 balls, is 169 × 6 / 119 ≈ 8.52.
        assertEquals("165/4|Ovr : 20.0|RR : 8.25|169/9|Ovr : 19.5|RR : 8.52|CSK won by 1 wicket|", text(a, R.id.tv_score1,
                R.id.tv_over1, R.id.tv_rr1, R.id.tv_score2, R.id.tv_over2, R.id.tv_rr2, R.id.tv_desc));

        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("Summary|Scorecard|Line Up", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|"
                + tabs.getTabAt(2).getText());
        // Summary: top 3 batsmen and top 2 bowlers of each innings
        String summary = texts(page(a, ResultSummaryFragment.class));
        assertTrue(summary, summary.contains("|Mumbai Indians Innings|") && summary.contains("|Rohit Sharma|54|51|2|4|105.88|")
                && summary.contains("Total : 169/9")
                && summary.contains("|Jasprit Bumrah|"));
        // Pollard's 19 and Jadeja's figures do appear on the Scorecard below, so their absence
        // here shows that the Summary trims the lists rather than lacking the data.
        assertFalse(summary, summary.contains("Kieron Pollard|19") || summary.contains("Ravindra Jadeja"));

        tabs.getTabAt(1).select();
        // Idling lets the pager attach the Scorecard page before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String card = texts(page(a, ResultScorecardFragment.class));
        // On the Scorecard the dismissal follows the batsman's name on a second line of the same
        // cell.
        assertTrue(card, card.contains("|Kieron Pollard\nrun out (Shane Watson)|19|14|")
                && card.contains("|MS Dhoni\nrun out (Kieron Pollard)|") && card.contains("|Ravindra Jadeja|4.0|0|34|1|8.50|"));

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View lineup = page(a, ResultLineupFragment.class);
        TabLayout teams = lineup.findViewById(R.id.tabs);
        assertEquals("Mumbai Indians", teams.getTabAt(0).getText());
        RecyclerView players = lineup.findViewById(R.id.recyclerView);
        // Laid out first, because only rows that have been laid out exist as children of the list.
        assertTrue(texts(layOut(players)).startsWith("|Rohit Sharma |Suryakumar Yadav |"));
        assertEquals(7, players.getAdapter().getItemCount());
        // The same RecyclerView is read again after the inner team tab changes, so the team switch
        // must refill this list in place.
        teams.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(layOut(players)).startsWith("|Ambati Rayudu |Suresh Raina |MS Dhoni |"));
    }

    @Test
    public void inningsTotalWithoutOversShowsOnSummaryAndScorecard() throws Exception {
        ResultActivity a = openFromFixtures(0, "101");
        // Fetches match 101 synchronously on the shared client, edits the first innings' totals to
        // carry no overs, and feeds the result straight to each page's parseData.
        ResponseMatchDetails details = ApiClient.getClient().create(ApiInterface.class).getMatchDetails("101").execute().body();
        details.getSummary().get(0).setTotal("165/4");
        details.getFullScoreCard().get(0).setTotal("165/4");
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof ResultSummaryFragment) ((ResultSummaryFragment) f).parseData(details);
            else if (f instanceof ResultScorecardFragment) ((ResultScorecardFragment) f).parseData(details);
        // A total without an over count must still show, as "Total : 165/4 " with its trailing
        // space.
        assertTrue(texts(page(a, ResultSummaryFragment.class)).contains("|Total : 165/4 |"));
        assertTrue(texts(page(a, ResultScorecardFragment.class)).contains("|Total : 165/4 |"));
    }

    @Test
    public void summaryRowRecycledAcrossTheDivideShowsItsOwnSide() {
        // Four plain string items with the divide at 2; binding row 3 and then row 0 must leave
        // tv_time1 visible, and binding row 2 must show tv_event2, so each bind has to set the
        // visibility that the previous position changed.
        ResultSummaryRecyclerAdapter adapter = new ResultSummaryRecyclerAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<Object>(Arrays.asList("a", "b", "c", "d")), 2);
        // The FrameLayout serves only as the parent for inflating the row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 3);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_time1).getVisibility());
        adapter.bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_event2).getVisibility());
    }

    @Test
    public void upcomingMatchShowsCountdownAndNoScores() throws Exception {
        ResultActivity a = openFromFixtures(9, "109"); // row 8 is the banner slot
        assertTrue(a.findViewById(R.id.ll_counter).isShown() && !a.findViewById(R.id.ll_score).isShown());
        assertTrue(Integer.parseInt(text(a, R.id.tv_days)) > 1000); // April 2030
        // Each of these fields must be exactly two digits, so the counter pads values below 10.
        for (int id : new int[]{R.id.tv_hours, R.id.tv_minutes, R.id.tv_seconds})
            assertTrue(text(a, id).matches("\\d\\d"));
        // Three empty texts joined by "|", so none of the score views is filled.
        assertEquals("|||", text(a, R.id.tv_score1, R.id.tv_over1, R.id.tv_score2));
        assertEquals("IPL T20 League 2018, Match 9", text(a, R.id.tv_match_number));
    }

    @Test
    public void livePushUpdatesHeaderOnlyWhenNewer() throws Exception {
        ResultActivity a = openFromFixtures(7, "108"); // timestamp 1523637000
        assertEquals("175/5", text(a, R.id.tv_score1));
        // 1523636000 is older than the match's 1523637000, so both the score and the description
        // stay unchanged.
        push("1523636000", "100/1 (10.0,10.00)", "Old news"); // older than the match's answer
        assertEquals("175/5|KXIP need 40 from 24 balls|", text(a, R.id.tv_score1, R.id.tv_desc));
        // A newer push replaces the whole header: "190/3 (18.2,10.36)" is split into the score,
        // the overs and the run rate, and "150/2 (17.0,8.82)" gives 150/2 and 17.0.
        push("1523637600", "190/3 (18.2,10.36)", "KXIP need 20 from 10 balls");
        assertEquals("190/3|Ovr : 18.2|RR : 10.36|150/2|Ovr : 17.0|KXIP need 20 from 10 balls|", text(a,
                R.id.tv_score1, R.id.tv_over1, R.id.tv_rr1, R.id.tv_score2, R.id.tv_over2, R.id.tv_desc));
    }

    @Test
    public void unknownMatchLeavesScreenEmpty() throws Exception {
        TestSupport.startServer();
        Intent intent = new Intent().putExtra("matchid", "999"); // the API answers 404
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        TestSupport.settle();
        // A 404 must still stop the spinner, leave the six header texts empty and give the Summary
        // page no text at all.
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.swipeLayout)).isRefreshing());
        assertEquals("||||||", text(a, R.id.tv_team1, R.id.tv_team2, R.id.tv_match_number, R.id.tv_date_venue,
                R.id.tv_score1, R.id.tv_desc));
        assertEquals("", texts(page(a, ResultSummaryFragment.class)));
    }

    // Opens Fixtures, taps the row at position and starts the Intent the row started
    private static ResultActivity openFromFixtures(int position, String matchId) throws Exception {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        main.setNav(1);
        TestSupport.settle();
        // The position counts the banner slot, so the match in row 9 is reached at position 9.
        layOut((RecyclerView) main.findViewById(R.id.list)).getChildAt(position).performClick();
        // The next started activity is the one the tap on the row started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(matchId, intent.getStringExtra("matchid"));
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    private static void push(String time, String score1, String description) {
        // Match 108 is the live match that openFromFixtures(7, "108") shows.
        Intent push = new Intent().putExtra("match_id", "108").putExtra("score_1", score1)
                .putExtra("score_2", "150/2 (17.0,8.82)").putExtra("description", description).putExtra("time", time);
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // Only the main looper is idled, enough for the local broadcast to reach the open screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(ResultActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type; with no such fragment the test
        // fails with an AssertionError.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    // Lays a list out tall enough for every row
    private static <T extends View> T layOut(T list) {
        // 100000 pixels is tall enough for every row to be laid out at a width of 1080.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    // The views' texts; several are each followed by "|"
    private static String text(ResultActivity a, int... ids) {
        StringBuilder out = new StringBuilder();
        // The separator is added only when several ids are given, so a single id returns its plain
        // text.
        for (int id : ids)
            out.append(((TextView) a.findViewById(id)).getText()).append(ids.length > 1 ? "|" : "");
        return out.toString();
    }

    // Non-empty texts under view in order, each followed by "|", the whole starting with "|"
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // The leading "|" brackets every text with "|" on both sides, so contains("|Rohit
        // Sharma|54|") matches whole cells only; an empty page gives "".
        return out.length() == 0 ? "" : "|" + out;
    }

    private static void collect(View view, StringBuilder out) {
        // There is no visibility check, so texts of hidden views count too; views are visited
        // depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
