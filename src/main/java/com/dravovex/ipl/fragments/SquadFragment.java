/*
 * Shows a team's players in a two-column grid, fetched through Retrofit using the "teamid" string
 * from the fragment's arguments. A successful response replaces the item list and installs a new
 * SquadRecyclerAdapter, passing the "squadimage" argument or a default player drawable.
 * Pull-to-refresh repeats the request. The swipe spinner is switched on when the view is created
 * and off when a request returns or fails. The banner helpers expect AdView objects already placed
 * every eight positions in the list.
 */
package com.dravovex.ipl.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dravovex.ipl.R;
import com.dravovex.ipl.fragments.commonadapters.SquadRecyclerAdapter;
import com.dravovex.ipl.pojo.Player;
import com.dravovex.ipl.rest.ApiClient;
import com.dravovex.ipl.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own refresh listener, so a pull gesture on the swipe layout calls onRefresh.
 */
public class SquadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView mRecyclerView ;
    /**
     * Typed as Object so Player entries and banner AdViews can share one list; cleared and
     * refilled on each successful response.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Spacing of banner slots in the item list: the first at index 8, then 16, 24 and so on.
     */
    public static final int ITEMS_PER_AD = 8;
    private String mParam1;
    private String mParam2;
    private SwipeRefreshLayout swipeLayout;

    public SquadFragment() {
        // Required empty public constructor
    }


    public static SquadFragment newInstance(String param1, String param2) {
        SquadFragment fragment = new SquadFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view= inflater.inflate(R.layout.fragment_squad, container, false);
         mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
          initRecyclerView();
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        // Shows the spinner before loading. onRefresh and the getSquad call below each enqueue a
        // request, and each callback turns the spinner off.
        swipeLayout.setRefreshing(true);
        onRefresh();
        getSquad();
        return view;
    }
    private void getSquad(){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);

        // getArguments must be non-null here, so the fragment needs a Bundle with "teamid" set
        // before its view is created.
        String teamitem=getArguments().getString("teamid");

        Call<List<Player>> call=apiInterface.getTeamSquad(teamitem);
        call.enqueue(new Callback<List<Player>>() {
            @Override
            public void onResponse(Call<List<Player>> call, Response<List<Player>> response) {
                // Callbacks can arrive after the fragment has detached; isAdded guards the
                // getActivity and getArguments calls below.
                if(isAdded()) {
                    mRecyclerViewItems.clear();

                    // A null body, as Retrofit gives for an error status, leaves the list empty,
                    // so the grid shows nothing.
                    if (response.body() != null)
                    for (Player q : response.body()) {

                        mRecyclerViewItems.add(q);



                    }

                    // A fresh adapter is set on every response instead of notifying the previous
                    // one of changes.
                    SquadRecyclerAdapter adapter=new SquadRecyclerAdapter(getActivity(),mRecyclerViewItems,getArguments().getInt("squadimage",R.drawable.player));
                    mRecyclerView.setAdapter(adapter);
                    swipeLayout.setRefreshing(false);

                }

            }

            @Override
            public void onFailure(Call<List<Player>> call, Throwable t) {
                // Network or conversion failures only log and stop the spinner; items already
                // shown stay on screen.
                Log.e("Retro",t.toString());
                swipeLayout.setRefreshing(false);
            }
        });
    }
    private void initRecyclerView() {
        // Tells RecyclerView that item changes never alter its own size, so it can skip a full
        // relayout.
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }


    private void loadBannerAds() {
        // Starts the chain only when the list reaches past the first slot; with 10 items, 10 - 1 =
        // 9 > 8, so loading begins at index 8.
        if (mRecyclerViewItems.size() - 1 > ITEMS_PER_AD) {
            loadBannerAd(ITEMS_PER_AD);
        }
    }
    private void addBannerAds() {
    }

    /**
     * Shows & loads an ad if ads are available at the banner's index.
     *
     * @param index the index of the banner ad in the items list.
     */
    private void loadBannerAd(final int index) {

        // Ends the chain once the index runs past the last item.
        if (index >= mRecyclerViewItems.size()) {

            return;
        }

        Object item = mRecyclerViewItems.get(index);
        // Every slot must already hold an AdView; any other type at that position stops the chain
        // with an exception.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad"
                    + " ad.");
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

    @Override
    public void onRefresh() {
        getSquad();
    }
}
