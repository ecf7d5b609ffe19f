/*
 * Shows tournament statistics: a header for the top run scorer, a header for the top wicket taker,
 * and an expandable list of seven leaderboards. onCreateView binds the views and calls onRefresh,
 * which runs getStandings. getStandings enqueues a Retrofit request whose callback runs
 * setGroupParents on success. setGroupParents fills both headers, builds new parent and child
 * lists and a new adapter on every load, and then registers the expand and click listeners.
 * Pull-to-refresh works only while the list is at its top, and a banner ad sits in the list
 * footer, visible only once it has loaded.
 */
package com.dravovex.ipl.fragments.standings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.dravovex.ipl.MainActivity;
import com.dravovex.ipl.R;
import com.dravovex.ipl.pojo.standings.BestBowlingItem;
import com.dravovex.ipl.pojo.standings.HighestScoreItem;
import com.dravovex.ipl.pojo.standings.HighestTotalItem;
import com.dravovex.ipl.pojo.standings.MostCatchesItem;
import com.dravovex.ipl.pojo.standings.MostRunsItem;
import com.dravovex.ipl.pojo.standings.MostSixesItem;
import com.dravovex.ipl.pojo.standings.MostWicketsItem;
import com.dravovex.ipl.pojo.standings.ResponseStandings;
import com.dravovex.ipl.rest.ApiClient;
import com.dravovex.ipl.rest.ApiInterface;
import com.dravovex.ipl.utils.ChildItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StandingsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private String mParam1;
    private String mParam2;
    SwipeRefreshLayout swipeLayout;
    private TextView tv_orange_firstname;
    private TextView tv_orange_lastname;
    private TextView tv_purple_firstname;
    private TextView tv_purple_lastname;
    private ImageView imv_orange_cap_team_logo;
    private ImageView imv_purple_cap_team_logo;
    private TextView tv_runs;
    private TextView tv_wickets;
    private ProgressBar progressBar;
    private ExpandableListView expandableList;

    private ArrayList<JsonArray> childItemJsonArrays = new ArrayList<>();
    private ArrayList<String> parentItems = new ArrayList<>();
    /**
     * Each element is the ArrayList<ChildItem> for the group at the same index in parentItems.
     * setGroupParents replaces both lists on every successful load.
     */
    private ArrayList<Object> childItems = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public StandingsFragment() {
    }

    /**
     * Both strings go into the fragment's arguments Bundle and are read back in onCreate.
     */
    public static StandingsFragment newInstance(String param1, String param2) {
        StandingsFragment fragment = new StandingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ((MainActivity) getActivity()).setTitle("Statistics");
        View v = inflater.inflate(R.layout.fragment_standings, container, false);

        swipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        expandableList = (ExpandableListView) v.findViewById(R.id.expandableListView);
        tv_orange_firstname = (TextView) v.findViewById(R.id.tv_firstname_orange);
        tv_orange_lastname = (TextView) v.findViewById(R.id.tv_lastname_orange);
        tv_purple_firstname = (TextView) v.findViewById(R.id.tv_firstname_purple);
        tv_purple_lastname = (TextView) v.findViewById(R.id.tv_lastname_purple);
        imv_orange_cap_team_logo = (ImageView) v.findViewById(R.id.imv_orange_cap_team_logo);
        imv_purple_cap_team_logo = (ImageView) v.findViewById(R.id.imv_purple_cap_team_logo);
        tv_runs = (TextView) v.findViewById(R.id.tv_runs);
        tv_wickets = (TextView) v.findViewById(R.id.tv_wickets);

        // The group indicator is removed because each group row shows its state through the toggle
        // button the adapter sets.
        expandableList.setScrollingCacheEnabled(false);
        expandableList.setSmoothScrollbarEnabled(true);
        expandableList.setGroupIndicator(null);
        expandableList.setClickable(true);

        swipeLayout.setOnRefreshListener(this);
        // Calling onRefresh directly does not show the spinner, so it is switched on here for the
        // first load. getStandings turns it off on response or failure.
        swipeLayout.setRefreshing(true);
        // The request is asynchronous, so its callback runs after onCreateView has returned, by
        // which time the scroll listener and footer are in place.
        onRefresh();

        expandableList.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Swipe-to-refresh is enabled only while the first visible item is at position 0.
                // With firstVisibleItem 3 it is disabled, so a downward drag scrolls the list
                // instead of starting a refresh.
                if(firstVisibleItem == 0)
                {
                    swipeLayout.setEnabled(true);
                }
                else
                {
                    swipeLayout.setEnabled(false);
                }
            }
        });
        // Banner ad shown as the list footer once it has loaded.
        final AdView adView = new AdView(getActivity());
        // The ad starts GONE so the footer takes no space until onAdLoaded shows it; onAdClosed
        // hides it again.
        adView.setVisibility(View.GONE);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getActivity().getString(R.string.banner_ad_unit));
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("failed","failed");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        expandableList.addFooterView(adView);

        return v;
    }

    private void getStandings() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseStandings> call = apiInterface.getStandings();
        call.enqueue(new Callback<ResponseStandings>() {
            @Override
            public void onResponse(Call<ResponseStandings> call, Response<ResponseStandings> response) {
                // isAdded skips UI work once the fragment is detached, when getActivity() would
                // return null inside setGroupParents. A null response or body leaves the current
                // list in place but still stops the spinner.
                if (isAdded()) {
                    if(response != null && response.body() != null)
                    {
                        setGroupParents(response.body());
                    }
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseStandings> call, Throwable t) {
                // On failure the spinner stops and whatever was shown before stays on screen.
                Log.e("responsestandings", t.toString());
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    public void setGroupParents(ResponseStandings standings) {

        if(standings.getMostRuns().size() > 0)
        {
            MostRunsItem item = standings.getMostRuns().get(0);
            String firstname = "";
            String lastname = "";
            // The first space-separated token becomes the first name, and every later token is
            // appended with a trailing space. "A B C" gives first name "A" and last name "B C ",
            // while a one-word name leaves the last name empty.
            String[] nameArray = item.getPlayer().split(" ");

            for(String s:nameArray)
            {
                if(firstname.isEmpty())
                {
                    firstname = s;
                }
                else
                {
                    lastname += (s + " ");
                }
            }

            tv_orange_firstname.setText(firstname);
            tv_orange_lastname.setText(lastname);
            tv_runs.setText(item.getRuns());
            imv_orange_cap_team_logo.setImageResource(getActivity().getResources().getIdentifier(item.getTeamLogo(), "drawable", getActivity().getPackageName()));
        }

        if(standings.getMostWickets().size() > 0)
        {
            MostWicketsItem item = standings.getMostWickets().get(0);
            String firstname = "";
            String lastname = "";
            String[] nameArray = item.getPlayer().split(" ");

            for(String s:nameArray)
            {
                if(firstname.isEmpty())
                {
                    firstname = s;
                }
                else
                {
                    lastname += (s + " ");
                }
            }

            tv_purple_firstname.setText(firstname);
            tv_purple_lastname.setText(lastname);
            tv_wickets.setText(item.getWickets());
            imv_purple_cap_team_logo.setImageResource(getActivity().getResources().getIdentifier(item.getTeamLogo(), "drawable", getActivity().getPackageName()));
        }

        // Titles are paired with childItems by index, so this order must match the order the seven
        // child lists are added below.
        parentItems = new ArrayList<>();
        parentItems.add("Most Runs");
        parentItems.add("Highest Scores");
        parentItems.add("Highest Total");
        parentItems.add("Most Sixes");
        parentItems.add("Most Wickets");
        parentItems.add("Best Bowling");
        parentItems.add("Most Catches");

        childItems = new ArrayList<>();

        // The index is advanced inside each loop body, giving 1-based rank labels.
        ArrayList<ChildItem> childItem1 = new ArrayList<ChildItem>();

        for(int i = 0;i<standings.getMostRuns().size();)
        {
            MostRunsItem item = standings.getMostRuns().get(i);
            childItem1.add(new ChildItem(item.getTeamLogo(), ++i + "." + item.getPlayer(), item.getTeam(), item.getMatches(), "Runs", item.getRuns()));
        }
        childItems.add(childItem1);

        ArrayList<ChildItem> childItem2 = new ArrayList<ChildItem>();

        for(int i = 0;i<standings.getHighestScore().size();)
        {
            HighestScoreItem item = standings.getHighestScore().get(i);
            childItem2.add(new ChildItem(item.getTeamLogo(), ++i + "." + item.getPlayer(), item.getTeam(), item.getBalls(), "Score", item.getRuns()));
        }
        childItems.add(childItem2);

        ArrayList<ChildItem> childItem3 = new ArrayList<ChildItem>();

        for(int i = 0;i<standings.getHighestTotal().size();)
        {
            HighestTotalItem item = standings.getHighestTotal().get(i);
            // Team totals have no player, so the team name fills the label, the team line is
            // empty, and the score is the value.
            childItem3.add(new ChildItem(item.getTeamLogo(), ++i + "." + item.getTeam(), "", item.getScore(), "Total", item.getScore()));
        }
        childItems.add(childItem3);

        ArrayList<ChildItem> childItem4 = new ArrayList<ChildItem>();

        for(int i = 0;i<standings.getMostSixes().size();)
        {
            MostSixesItem item = standings.getMostSixes().get(i);
            childItem4.add(new ChildItem(item.getTeamLogo(), ++i + "." + item.getPlayer(), item.getTeam(), item.getMatches(), "Sixes", item.getSixes()));
        }
        childItems.add(childItem4);

        ArrayList<ChildItem> childItem5 = new ArrayList<ChildItem>();

        for(int i = 0;i<standings.getMostWickets().size();)
        {
            MostWicketsItem item = standings.getMostWickets().get(i);
            childItem5.add(new ChildItem(item.getTeamLogo(), ++i + "." + item.getPlayer(), item.getTeam(), item.getMatches(), "Wickets", item.getWickets()));
        }
        childItems.add(childItem5);

        ArrayList<ChildItem> childItem6 = new ArrayList<ChildItem>();

        for(int i = 0;i<standings.getBestBowling().size();)
        {
            BestBowlingItem item = standings.getBestBowling().get(i);
            // The value is runs then wickets, so 12 runs and 4 wickets show as "12/4".
            childItem6.add(new ChildItem(item.getTeamLogo(), ++i + "." + item.getPlayer(), item.getTeam(), item.getOvers(), "Bowling", item.getRuns() + "/" + item.getWickets()));
        }
        childItems.add(childItem6);

        ArrayList<ChildItem> childItem7 = new ArrayList<ChildItem>();

        for(int i = 0;i<standings.getMostCatches().size();)
        {
            MostCatchesItem item = standings.getMostCatches().get(i);
            childItem7.add(new ChildItem(item.getTeamLogo(), ++i + "." + item.getPlayer(), item.getTeam(), item.getMatches(), "Catches", item.getCatches()));
        }
        childItems.add(childItem7);


      // A fresh adapter is built per load, and setInflater must run before setAdapter because the
      // adapter inflates every row through that inflater.
      StandingsExpandableAdapter mAdapter = new StandingsExpandableAdapter(parentItems, childItems);

        mAdapter.setInflater((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE), getActivity());
        expandableList.setChildDivider(ContextCompat.getDrawable(getActivity(),R.drawable.child_divider));
        expandableList.setAdapter(mAdapter);

        // previousGroup starts at -1, and each expansion collapses the group expanded before it,
        // so only one group stays open. Expanding 2 then 5 collapses 2 and leaves previousGroup at
        // 5; re-expanding the same group skips the collapse. Each load registers a new listener,
        // which resets this to -1.
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition)
            {
                if(groupPosition != previousGroup)
                    expandableList.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        // After a 100 ms delay, the clicked group is scrolled to the top of the list. Returning
        // false lets the list still perform its own expand or collapse for the click.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, View v, final int groupPosition, long id) {
                //Handler to wait untill list collapse the items
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parent.smoothScrollToPositionFromTop(groupPosition, 0);
                    }
                }, 100);

                return false;
            }
        });
    }

    private void populateFixtures(JsonArray arr)
    {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner if a request is still pending when the fragment is destroyed.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the navigation selection and toolbar colour are restored
        // whenever this screen becomes visible again.
        super.onResume();
        ((MainActivity) getActivity()).setNavState(R.id.nav_standings);
        ((MainActivity) getActivity()).setToolBarBg(R.color.colorWhite);
    }

    @Override
    public void onRefresh() {
        // Each pull enqueues a new request, and any successful response rebuilds the headers and
        // the list.
        getStandings();
    }
}
