/*
 * Shows a fixed list of season results in a swipe-to-refresh RecyclerView, with banner ads
 * inserted between the rows. onViewCreated chooses a linear or grid layout from the column-count
 * argument and starts the first load. Each refresh runs loadData, which fills the item list once,
 * inserts AdView slots once, starts loading the ads one after another, and attaches a new adapter
 * over the same list. The host must be a MainActivity that also implements
 * OnListFragmentInteractionListener, and that listener is passed on to the adapter.
 */
package com.dravovex.ipl.fragments.champions

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dravovex.ipl.MainActivity
import com.dravovex.ipl.R
import com.dravovex.ipl.fragments.champions.dummy.DummyContent
import com.dravovex.ipl.utils.Champion
import kotlinx.android.synthetic.main.fragment_champion_list.*

/**
 * A fragment representing a list of Items.
 *
 *
 * Activities containing this fragment MUST implement the [OnListFragmentInteractionListener]
 * interface.
 */
class ChampionsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    // Both the swipe gesture and onViewCreated call this, so the first load and every later
    // refresh take the same path.
    override fun onRefresh() {
        loadData()
    }

    // Read from the arguments bundle in onCreate; a value of 1 or less gives a single-column list.
    private var mColumnCount = 1
    private var mListener: OnListFragmentInteractionListener? = null
    // Holds Champion and AdView objects side by side, hence the Any type; it belongs to the
    // fragment instance, so it keeps its contents across refreshes and view recreation.
    private val mRecyclerViewItems : ArrayList<Any> = arrayListOf()
    // Spacing of the ad slots: ads go at indices 5, 10, and so on of the combined list, and ad
    // loading steps by the same amount.
    val ITEMS_PER_AD: Int = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mColumnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout. fragment_champion_list, container, false)
        (activity as MainActivity).title = "Champions"

        return view
    }

    // The synthetic list and swipelayout properties resolve against the inflated view, so they can
    // only be used from this point on.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the layout manager
        val context = view.context
        if (mColumnCount <= 1)
            list.layoutManager = LinearLayoutManager(context)
        else
            list.layoutManager = GridLayoutManager(context, mColumnCount)

        swipelayout.setOnRefreshListener(this)
        // Runs the first load without waiting for a swipe.
        onRefresh()
    }

    fun loadData(){
        // Loading here finishes synchronously, so the refresh spinner is turned off right away.
        if (swipelayout.isRefreshing)
            swipelayout.isRefreshing = false

        // The list is filled only while it is empty, so repeated refreshes do not append duplicate
        // rows.
        if (mRecyclerViewItems.isEmpty()){
            mRecyclerViewItems.add(Champion(
                    "2008",
                    "RR",
                    "CSK",
                    R.drawable.ic_rr,
                    "164/7",
                    "163/5",
                    "20 ovr",
                    "20 ovr",
                    "RR won by 3 wickets",
                    "Player of series: Shane Watson"
            ));
            mRecyclerViewItems.add(Champion(
                    "2009",
                    "DC",
                    "RCB",
                    R.drawable.ic_dc,
                    "143/6",
                    "137/9",
                    "20 ovr",
                    "20 ovr",
                    "DC won by 6 runs",
                    "Player of series: Adam Gilchrist"
            ));
            mRecyclerViewItems.add(Champion(
                    "2010",
                    "CSK",
                    "MI",
                    R.drawable.ic_csk,
                    "168/5",
                    "146/9",
                    "20 ovr",
                    "20 ovr",
                    "CSK won by 22 runs",
                    "Player of series: Sachin Tendulkar"
            ));
            mRecyclerViewItems.add(Champion(
                    "2011",
                    "CSK",
                    "RCB",
                    R.drawable.ic_csk,
                    "205/5",
                    "147/8",
                    "20 ovr",
                    "20 ovr",
                    "CSK won by 58 runs",
                    "Player of series: Chris Gayle"
            ));
            mRecyclerViewItems.add(Champion(
                    "2012",
                    "KKR",
                    "CSK",
                    R.drawable.ic_kkr,
                    "192/5",
                    "190/3",
                    "19.4 ovr",
                    "20 ovr",
                    "KKR won by 5 wickets",
                    "Player of series: Sunil Narine"
            ));
            mRecyclerViewItems.add(Champion(
                    "2013",
                    "MI",
                    "CSK",
                    R.drawable.ic_mi,
                    "148/9",
                    "125/9",
                    "20 ovr",
                    "20 ovr",
                    "MI won by 23 runs",
                    "Player of series: Shane Watson"
            ));
            mRecyclerViewItems.add(Champion(
                    "2014",
                    "KKR",
                    "KX1P",
                    R.drawable.ic_kkr,
                    "200/7",
                    "199/4",
                    "20 ovr",
                    "20 ovr",
                    "KKR won by 3 wickets",
                    "Player of series: Glenn Maxwell"
            ));
            mRecyclerViewItems.add(Champion(
                    "2015",
                    "MI",
                    "CSK",
                    R.drawable.ic_mi,
                    "202/5",
                    "161/8",
                    "20 ovr",
                    "20 ovr",
                    "MI won by 41 runs",
                    "Player of series: Andre Russell"
            ));
            mRecyclerViewItems.add(Champion(
                    "2016",
                    "SRH",
                    "RCB",
                    R.drawable.ic_srh,
                    "208/7",
                    "200/7",
                    "20 ovr",
                    "20 ovr",
                    "SRH won by 8 runs",
                    "Player of series: Virat Kohli"
            ));
            mRecyclerViewItems.add(Champion(
                    "2017",
                    "MI",
                    "RPS",
                    R.drawable.ic_mi,
                    "129/8",
                    "128/6",
                    "20 ovr",
                    "20 ovr",
                    "MI won by 1 runs",
                    "Player of series: Ben Stokes"
            ));
        }
        // Ads are inserted only on the first pass, while no AdView is in the list; ad requests and
        // the adapter are redone on every refresh.
        if (mRecyclerViewItems != null && mRecyclerViewItems.size > 0){
            if (mRecyclerViewItems.none { it is AdView }) addBannerAds()
            loadBannerAds()
            // Each refresh creates a new adapter over the same list instance.
            list.adapter = ChampionRecyclerViewAdapter(mRecyclerViewItems, mListener)
        }

    }

    // Throws when the host does not implement the listener; a null context fails earlier on the !!
    // with NullPointerException.
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                    context!!.toString() + " must implement OnListFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so the fragment no longer holds it after detaching.
        mListener = null
    }

    // With 10 champions: i=5 inserts at index 5 (size 11), i=10 inserts at index 10 (size 12), and
    // i=15 exceeds 12, so the loop stops. The bound grows as ads are added, and positions 5 and 10
    // become ads. activity!! throws if the fragment is not attached.
    private fun addBannerAds(){
        var i = ITEMS_PER_AD

        while (i <= mRecyclerViewItems.size){
            val adView = AdView(activity!!)
            adView.adSize = AdSize.LARGE_BANNER
            adView.adUnitId = activity!!.getString(R.string.banner_ad_unit)
            mRecyclerViewItems.add(i, adView)
            i += ITEMS_PER_AD
        }
    }

    private fun loadBannerAds(){
        // Starts only when an item exists at index ITEMS_PER_AD, which means a list size of at
        // least 6.
        if (mRecyclerViewItems.size - 1 >= ITEMS_PER_AD){
            loadBannerAd(ITEMS_PER_AD)
        }
    }

    // Loads ads one at a time: each ad's listener requests the next slot, i + ITEMS_PER_AD,
    // whether this ad loads or fails. The chain ends once the index reaches the list size, so with
    // 12 items it requests 5, then 10, then stops at 15.
    private fun loadBannerAd(i: Int) {

        if (i >= mRecyclerViewItems.size){
            return
        }

        val itemAtIndex = mRecyclerViewItems[i]
        // Slot indices must match those used by addBannerAds; a Champion at a slot index throws
        // here.
        val adView = itemAtIndex as? AdView ?: throw ClassCastException("Expected item at index " + i + " to be a banner ad ad.")

        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()

                loadBannerAd(i + ITEMS_PER_AD)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e(
                    "MainActivity",
                    "The previous banner ad failed to load. Attempting to" + " load the next banner ad in the items list."
                )
                loadBannerAd(i + ITEMS_PER_AD)
            }
        }

        adView.loadAd(AdRequest.Builder().build())
    }

    // Casts the host to MainActivity to mark the champions navigation entry and set a white
    // toolbar background; any other host type throws ClassCastException.
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setNavState(R.id.nav_champions)
        (activity as MainActivity).setToolBarBgColor(R.color.colorWhite)
    }


    // onAttach checks that the host activity implements this, and the reference is handed to the
    // adapter.
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: DummyContent.DummyItem)
    }

    companion object {

        private val ARG_COLUMN_COUNT = "column-count"

        /**
         * Stores the column count in the arguments bundle, which onCreate reads back; the
         * framework keeps arguments when it recreates the fragment.
         */
        fun newInstance(columnCount: Int): ChampionsFragment {
            val fragment = ChampionsFragment()
            val args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            fragment.arguments = args
            return fragment
        }
    }
}
