/*
 * Drives MainActivity through each drawer section against the local API server that TestSupport
 * starts, follows taps into the detail screens through the intents they start, and checks what is
 * drawn against the JSON resources under /apiserver/. open, selectTab and clickGroup each end with
 * TestSupport.settle so network answers and posted work land before any assertion. row, clickGroup
 * and texts lay lists out at 1080 × 30000 so every row is bound and readable, and text flattens
 * line breaks so names compare on one line.
 */
package com.dravovex.ipl;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dravovex.ipl.fragments.SquadFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The drawer's sections as the app shows them: Teams and Venues with their detail screens, Points, Statistics, Champions
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Test
    public void teamTapOpensDetailWithItsMatchesAndSquad() throws Throwable {
        // Section 2 is Teams.
        MainActivity main = open(2);
        // One of the nine adapter slots is an ad banner, not a team.
        assertEquals("8 teams, 1 banner", 9, ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount());
        // a swipe refresh reuses the banner slot
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        // The refresh answer comes back asynchronously, so the count is read only after it is
        // delivered.
        TestSupport.settle();
        RecyclerView teams = main.findViewById(R.id.list);
        assertEquals(9, teams.getAdapter().getItemCount());
        View row = row(teams, 0);
        assertEquals("Chennai Super Kings", text(row, R.id.tv_team));
        // Robolectric records the started activity instead of launching it; getNextStartedActivity
        // hands back that intent.
        row.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), intent.getComponent().getClassName());
        // teamid "46" is the key later used for the squad JSON and for team_1/team_2 in the
        // matches JSON.
        assertEquals(asList("46", "Chennai Super Kings", "2010, 2011", "Chennai Super Kings Cricket ltd",
                "M. A. Chidambaram Stadium", "Stephen Fleming", "MS Dhoni"), asList(intent.getStringExtra("teamid"),
                intent.getStringExtra("name"), intent.getStringExtra("winyears"), intent.getStringExtra("owner"),
                intent.getStringExtra("venue"), intent.getStringExtra("coach"), intent.getStringExtra("captain")));
        assertEquals(asList(R.drawable.chennai_super_kings, R.color.colorCskBg, R.drawable.chennai_super_kings_squad),
                asList(intent.getIntExtra("image", 0), intent.getIntExtra("bg", 0), intent.getIntExtra("squadimage", 0)));

        // The detail screen is built from the captured intent, so it sees exactly the extras
        // asserted above.
        TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        View root = detail.getWindow().getDecorView();
        // The title and team label both carry the name; owner and captain get a label prefix.
        assertEquals(asList("Chennai Super Kings", "Chennai Super Kings", "Owner : Chennai Super Kings Cricket ltd",
                "Captain : MS Dhoni"), asList(text(root, R.id.tv_title), text(root, R.id.tv_team),
                text(root, R.id.tv_owner), text(root, R.id.tv_captain)));
        RecyclerView matches = detail.findViewById(R.id.list);
        // A team plays every match where it is team_1 or team_2, so both counts summed give the
        // expected row count.
        assertEquals(matchCount("team_1", "46") + matchCount("team_2", "46"), matches.getAdapter().getItemCount());
        for (int i = 0; i < matches.getAdapter().getItemCount(); i++)
            assertTrue(asList(text(row(matches, i), R.id.tv_team1), text(row(matches, i), R.id.tv_team2))
                    .contains("Chennai Super Kings"));

        selectTab(root, 1); // Squad
        RecyclerView squad = detail.findViewById(R.id.recyclerView);
        int players = 0;
        // Squad rows must follow the JSON order for key "46"; the overseas marker is visible
        // exactly when type is "overseas".
        for (JsonElement p : data("squads").getAsJsonObject().getAsJsonArray("46")) {
            View r = row(squad, players++);
            String name = p.getAsJsonObject().get("player").getAsString();
            assertEquals(name, text(r, R.id.tv_name));
            assertEquals(name, p.getAsJsonObject().get("type").getAsString().equals("overseas"),
                    r.findViewById(R.id.imv_overseas).getVisibility() == View.VISIBLE);
        }
        // Checked after the loop so the list holds no rows beyond the JSON squad.
        assertEquals(players, squad.getAdapter().getItemCount());

        // a refresh the API answers with an error leaves an empty squad and stops the indicator
        SquadFragment squadPage = (SquadFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SquadFragment).findFirst().get();
        TestSupport.withApiAnswering(500, "", () -> {
            squadPage.onRefresh();
            TestSupport.settle();
        });
        // Fetched again after the failed refresh rather than reusing the earlier reference.
        RecyclerView emptied = detail.findViewById(R.id.recyclerView);
        assertEquals(0, emptied.getAdapter().getItemCount());
        // The indicator must stop on the error path too, not only when data arrives.
        assertFalse(((SwipeRefreshLayout) squadPage.getView().findViewById(R.id.swipe_container)).isRefreshing());
    }

    @Test
    public void venueTapOpensDetailMapAndItsMatches() throws Exception {
        // Section 3 is Venues.
        MainActivity main = open(3);
        RecyclerView venues = main.findViewById(R.id.list);
        // Banners sit among the venues, so adapter positions run ahead of venue numbers.
        assertEquals("9 venues, 2 banners", 11, venues.getAdapter().getItemCount());
        View row = row(venues, 7); // venue 7, after the banner at 5
        assertEquals("Rajiv Gandhi Intl. Cricket Stadium", text(row, R.id.tv_stadium));
        row.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), intent.getComponent().getClassName());
        // venueid travels as an int here, while teamid travelled as a string.
        assertEquals(asList(7, R.drawable.rajiv_gandhi_international_cricket_stadium,
                R.drawable.rajiv_gandhi_international_cricket_stadium_view), asList(intent.getIntExtra("venueid", 0),
                intent.getIntExtra("image", 0), intent.getIntExtra("stadium_layout", 0)));
        // The name extra holds a line break; the row text matched above only because text()
        // collapses whitespace.
        assertEquals(asList("Rajiv Gandhi Intl.\nCricket Stadium", "Uppal, Hyderabad, Telangana 500039",
                "Sunrisers Hyderabad", "Hyderabad", "39,408"), asList(intent.getStringExtra("name"),
                intent.getStringExtra("address"), intent.getStringExtra("team"), intent.getStringExtra("location"),
                intent.getStringExtra("capacity")));

        VenueDetailActivity detail = Robolectric.buildActivity(VenueDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        View root = detail.getWindow().getDecorView();
        assertEquals(asList("Rajiv Gandhi Intl. Cricket Stadium", "Team : Sunrisers Hyderabad", "Location : Hyderabad",
                "Capacity : 39,408", "Address : Uppal, Hyderabad, Telangana 500039"), asList(text(root, R.id.tv_venue),
                text(root, R.id.tv_team), text(root, R.id.tv_location), text(root, R.id.tv_capacity), text(root, R.id.address)));

        // The map button passes the same venueid on to MapsActivity.
        detail.findViewById(R.id.btn_map_view).performClick();
        Intent mapIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), mapIntent.getComponent().getClassName());
        assertEquals(7, mapIntent.getIntExtra("venueid", 0));
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, mapIntent).setup().get();
        TestSupport.settle();
        // The map fragment's view is a TextView that lists each marker title on its own line, so
        // splitting counts markers.
        String[] markers = ((TextView) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView())
                .getText().toString().split("\n");
        assertEquals(1, markers.length);
        assertTrue(markers[0], markers[0].startsWith("Rajiv Gandhi International Cricket Stadium: Uppal, Hyderabad"));

        selectTab(root, 1); // Matches
        RecyclerView matches = detail.findViewById(R.id.list);
        // A match belongs to this venue when its venue field is "7".
        assertEquals(matchCount("venue", "7"), matches.getAdapter().getItemCount());
        for (int i = 0; i < matches.getAdapter().getItemCount(); i++)
            assertEquals("Rajiv Gandhi International Cricket Stadium,Hyderabad", text(row(matches, i), R.id.tv_venue));
    }

    @Test
    public void pointsTableShowsEveryTeamRow() throws Exception {
        // Section 4 is Points.
        MainActivity main = open(4);
        TableLayout table = main.findViewById(R.id.table_layout1);
        assertEquals("header and 8 team rows", 9, table.getChildCount());
        // Child 2 is the second team row; its eight cells are compared in layout order.
        assertEquals(asList("2", "CSK", "7", "5", "0", "2", "+0.230", "10"), texts(table.getChildAt(2)));
        // a swipe refresh replaces the team rows and keeps the header
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        TestSupport.settle();
        // Still nine children, so the refresh replaced the team rows instead of appending to them.
        assertEquals(9, table.getChildCount());
        assertEquals("#", texts(table.getChildAt(0)).get(0));
        assertEquals("SRH", texts(table.getChildAt(1)).get(1));
    }

    @Test
    public void statisticsShowCapLeadersAndOneCategoryAtATime() throws Exception {
        // Section 5 is Statistics; the cap leaders' names are split into first and last name
        // fields.
        MainActivity main = open(5);
        View root = main.getWindow().getDecorView();
        assertEquals(asList("KL", "Rahul", "358", "Andrew", "Tye", "14"), asList(text(root, R.id.tv_firstname_orange),
                text(root, R.id.tv_lastname_orange), text(root, R.id.tv_runs), text(root, R.id.tv_firstname_purple),
                text(root, R.id.tv_lastname_purple), text(root, R.id.tv_wickets)));

        ExpandableListView list = main.findViewById(R.id.expandableListView);
        assertEquals(7, list.getExpandableListAdapter().getGroupCount());
        clickGroup(list, 0);
        assertTrue(list.isGroupExpanded(0));
        // Opening group 4 must collapse group 0, leaving one category open.
        clickGroup(list, 4);
        for (int g = 0; g < 7; g++)
            assertEquals("group " + g, g == 4, list.isGroupExpanded(g));
        // Skipping the four collapsed headers before it, the texts run: group 4's header, four
        // rows of rank and name, team, label and value, then the next header, 4 + 1 + 16 + 1 = 22.
        assertEquals(asList("Most Wickets", "1.Andrew Tye", "Kings XI Punjab", "Wickets", "14",
                "2.Rashid Khan", "Sunrisers Hyderabad", "Wickets", "11", "3.Jasprit Bumrah", "Mumbai Indians", "Wickets", "10",
                "4.Jofra Archer", "Rajasthan Royals", "Wickets", "9", "Best Bowling"), texts(list).subList(4, 22));
    }

    @Test
    public void championsListsWinnersFrom2008To2017() throws Exception {
        // Section 6 is Champions.
        MainActivity main = open(6);
        RecyclerView list = main.findViewById(R.id.list);
        assertEquals("10 champions and 2 banner slots", 12, list.getAdapter().getItemCount());
        List<String> years = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            View row = row(list, i);
            // Banner rows have no year view, so only champion rows are collected.
            if (row.findViewById(R.id.tv_year) != null)
                years.add(text(row, R.id.tv_year) + " " + text(row, R.id.tv_team1));
        }
        assertEquals(asList("2008 RR", "2009 DC", "2010 CSK", "2011 CSK", "2012 KKR", "2013 MI", "2014 KKR",
                "2015 MI", "2016 SRH", "2017 MI"), years);
    }

    private static MainActivity open(int section) throws InterruptedException {
        // Starts the server only once per JVM; it runs before the activity is built so the app's
        // first calls already reach it.
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Section numbers follow the tests: 2 Teams, 3 Venues, 4 Points, 5 Statistics, 6
        // Champions.
        main.setNav(section);
        TestSupport.settle();
        return main;
    }

    private static void selectTab(View root, int index) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        TestSupport.settle();
    }

    // Lays the whole list out and gives the row view at position
    private static View row(RecyclerView list, int position) {
        layOut(list);
        // findViewHolderForAdapterPosition gives null for a position that is not bound, which the
        // full layout prevents.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // A TextView's text on one line (the app breaks names over lines)
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().replaceAll("\\s+", " ").trim();
    }

    private static int matchCount(String field, String id) {
        // Counts entries in the matches array whose field equals id, e.g. team_1 equal to "46".
        int n = 0;
        for (JsonElement m : data("matches").getAsJsonObject().getAsJsonArray("matches"))
            n += id.equals(((JsonObject) m).get(field).getAsString()) ? 1 : 0;
        return n;
    }

    private static JsonElement data(String name) {
        // Parses the resource afresh on each call, so callers may walk the result freely.
        return new JsonParser().parse(new InputStreamReader(SectionsTest.class.getResourceAsStream("/apiserver/" + name + ".json")));
    }

    // Clicks a category's header row as a tap on the list would
    private static void clickGroup(ExpandableListView list, int group) throws InterruptedException {
        layOut(list);
        // The flat position counts expanded children, and getChildAt is indexed from the first
        // visible row, hence the subtraction.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
        TestSupport.settle();
        // Laid out again so the newly expanded children are bound before anything reads them.
        layOut(list);
    }

    private static void layOut(View list) {
        // 30000 px is tall enough that every list here fits, so no row is left unbound by
        // scrolling.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(30000, EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }

    // Non-empty texts of the visible TextViews (not toggles) under view, in layout order
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views and toggles are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE || view instanceof CompoundButton)
            return out;
        // Whitespace-only text is dropped; buttons count too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0)
            out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
