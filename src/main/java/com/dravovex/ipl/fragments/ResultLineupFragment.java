package com.dravovex.ipl.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dravovex.ipl.R;
import com.dravovex.ipl.fragments.commonadapters.ResultLineupRecyclerAdapter;
import com.dravovex.ipl.pojo.Player;
import com.dravovex.ipl.pojo.matchdetails.ResponseMatchDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one team's lineup at a time, switched by two tabs. Banner AdViews are mixed into the item
 * list. Data arrives through parseData.
 */
public class ResultLineupFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int ITEMS_PER_AD = 8;

    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerView;
    /**
     * Static, so all instances share it, and each onCreate replaces it. Keys are team ids as
     * strings.
     */
    public static Map<String, Integer> team_squad_icons;
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private TabLayout tabLayout;
    private TabLayout.Tab tab_team1, tab_team2;
    private List<Player> team1_squad, team2_squad = new ArrayList<>();

    public ResultLineupFragment() {
    }

    public static ResultLineupFragment newInstance(String param1, String param2) {
        ResultLineupFragment fragment = new ResultLineupFragment();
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

        team_squad_icons = new HashMap<>();
        team_squad_icons.put("46", R.drawable.chennai_super_kings_squad);
        team_squad_icons.put("47", R.drawable.delhi_daredevils_squad);
        team_squad_icons.put("48", R.drawable.kings_x1_punjab_squad);
        team_squad_icons.put("49", R.drawable.kolkata_knight_riders_squad);
        team_squad_icons.put("50", R.drawable.mumbai_indians_squad);
        team_squad_icons.put("51", R.drawable.rajasthan_royals_squad);
        team_squad_icons.put("52", R.drawable.royal_challengers_bangalore_squad);
        team_squad_icons.put("53", R.drawable.sunrisers_hyderabad_squad);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_result_lineup, container, false);
        tabLayout = view.findViewById(R.id.tabs);
        tab_team1 = tabLayout.getTabAt(0);
        tab_team2 = tabLayout.getTabAt(1);
        tab_team1.setText("Team1");
        tab_team2.setText("Team2");
        mRecyclerView = view.findViewById(R.id.recyclerView);
        initRecyclerView();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (team1_squad != null && team1_squad.size() > 0) {
                            // Team ids come from the arguments under "team1id" and "team2id", not
                            // from the ARG_PARAM keys.
                            populateSquad(team1_squad, getArguments().getString("team1id"));
                        }
                        break;
                    case 1:
                        if (team2_squad != null && team2_squad.size() > 0) {
                            populateSquad(team2_squad, getArguments().getString("team2id"));
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void populateSquad(List<Player> squad, String teamId) {
        // The list is rebuilt on every tab switch, so the previous team's ads are dropped and
        // fresh AdViews are created.
        mRecyclerViewItems.clear();
        for (Player player : squad) {
            mRecyclerViewItems.add(player);
        }
        addBannerAds();
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically in sequence).
        loadBannerAds();
        ResultLineupRecyclerAdapter resultLineupRecyclerAdapter = new ResultLineupRecyclerAdapter(getActivity(), mRecyclerViewItems, teamId);
        mRecyclerView.setAdapter(resultLineupRecyclerAdapter);
    }

    private void addBannerAds() {
        // Each insert grows the list and shifts later items, so ads end up every ITEMS_PER_AD
        // slots. Example: 20 players give ads at indexes 8 and 16 and a size of 22. With exactly 8
        // players the ad is appended at the end.
        for (int i = ITEMS_PER_AD; i <= mRecyclerViewItems.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getActivity().getString(R.string.banner_ad_unit));
            mRecyclerViewItems.add(i, adView);
        }
    }

    /**
     * Sets up and loads the first banner ad in the items list. The first banner ad is loaded
     * asynchronously and will automatically load the next ad when the ad is loaded successfully.
     * If an ad fails to load, the ad immediately following the failed ad is loaded automatically.
     */
    private void loadBannerAds() {
        // Load the first ad in the items list.
        if (mRecyclerViewItems.size() - 1 >= ITEMS_PER_AD) {
            loadBannerAd(ITEMS_PER_AD);
        }
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // The stride of ITEMS_PER_AD matches the spacing from addBannerAds, so index +
        // ITEMS_PER_AD is always the next ad. Any other item there throws, so both methods must
        // change together. The chain ends once past the list.
        if (index >= mRecyclerViewItems.size()) {
            return;
        }
        Object item = mRecyclerViewItems.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Ignored when the fragment is not attached. Lineup index 0 is team 1 and index 1 is team 2.
     * Team 2 is only shown once its tab is selected.
     */
    public void parseData(ResponseMatchDetails squadDetails) {
        if (isAdded()) {
            String team1Name = squadDetails.getTeam1().getTeam();
            String team2Name = squadDetails.getTeam2().getTeam();
            tab_team1.setText(team1Name);
            tab_team2.setText(team2Name);
            if (squadDetails.getLineup().size() > 0) {
                team1_squad = squadDetails.getLineup().get(0);
                // If tab 0 is already selected, select() only reports a reselect, so the explicit
                // populateSquad call is what fills the list in that case.
                tabLayout.getTabAt(0).select();
                populateSquad(team1_squad, getArguments().getString("team1id"));
            }
            if (squadDetails.getLineup().size() > 1) {
                team2_squad = squadDetails.getLineup().get(1);
            }
        }
    }
}
