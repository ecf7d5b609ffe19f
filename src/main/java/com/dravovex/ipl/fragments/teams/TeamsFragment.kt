/*
 * Shows the team list with banner ads placed between the teams, in one column or a grid depending
 * on a column count passed through the fragment arguments. newInstance stores that count, onCreate
 * reads it back, and onViewCreated picks the layout manager, registers the swipe listener and runs
 * a first refresh. Every refresh goes through loadData. It fills the hard-coded teams once,
 * inserts ad views once, starts loading the ads one after another and attaches a new adapter.
 * mRecyclerViewItems is the shared state: it keeps teams and ads across refreshes for the life of
 * this fragment instance and is the same list the adapter reads. The host activity must implement
 * OnListFragmentInteractionListener, or attaching throws.
 */
package com.dravovex.ipl.fragments.teams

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
import com.dravovex.ipl.utils.Team
import kotlinx.android.synthetic.main.fragment_team_list.*

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [TeamsFragment.OnListFragmentInteractionListener] interface.
 */
class TeamsFragment:Fragment(), SwipeRefreshLayout.OnRefreshListener{
    private var mListener: OnListFragmentInteractionListener? = null
    private var mColumnCount = 1
    private var mRecyclerViewItems = ArrayList<Any>()
    // Spacing between ad slots in mRecyclerViewItems; used both to insert ads and to step from one
    // ad to the next while loading.
    val ITEMS_PER_AD = 5

    companion object{
        private val ARG_COLUMN_COUNT = "column-count"
        /**
         * Puts the column count into the arguments Bundle so onCreate can read it back.
         */
        fun newInstance(columnCount:Int):TeamsFragment{
            val fragment = TeamsFragment()
            var args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            fragment.arguments = args
            return fragment
        }
    }

    // A swipe gesture and the initial load in onViewCreated both end up in loadData.
    override fun onRefresh() {
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null){
            // getInt returns 0 when the key is missing, and 0 falls into the single-column branch
            // of onViewCreated.
            mColumnCount = arguments!!.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_team_list, container, false)
        (activity as MainActivity).setTitle("Teams")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // A count of 1 or less gives a vertical list; any larger count gives a grid with that many
        // columns.
        if (mColumnCount <= 1) {
            list.layoutManager = LinearLayoutManager(context)
        } else {
            list.layoutManager = GridLayoutManager(context, mColumnCount)
        }
        swipelayout.setOnRefreshListener(this)
        onRefresh()
    }

    fun loadData(){
        // The data is built locally and synchronously, so the swipe spinner is switched off at
        // once instead of after a load.
        if(swipelayout.isRefreshing){
            swipelayout.isRefreshing = false
        }
        // Teams are added only while the list is empty, so later refreshes do not duplicate them.
        if(mRecyclerViewItems.isEmpty()){
            mRecyclerViewItems.add(Team(46, "Chennai Super Kings", "Chennai Super Kings Cricket ltd", "Stephen Fleming", "M. A. Chidambaram Stadium", "MS Dhoni", "2010, 2011", "A", "0", R.drawable.ic_csk, R.drawable.csk, R.drawable.chennai_super_kings, R.color.colorCsk, R.color.colorCskBg, R.drawable.chennai_super_kings_squad))
            mRecyclerViewItems.add(Team(47, "Delhi Daredevils", "GMR Sports Pvt Ltd", "Ricky Ponting", "Feroz Shah Kotla Ground", "Gautam Gambhir", "", "A", "0", R.drawable.ic_dd, R.drawable.dd, R.drawable.delhi_daredevils, R.color.colorDd, R.color.colorDdBg, R.drawable.delhi_daredevils_squad))
            mRecyclerViewItems.add(Team(48, "Kings XI Punjab", "KPH Dream Cricket Private Limited", "Virender Sehwag", "IS Bindra Stadium", "Ravichandran Ashwin", "", "A", "0", R.drawable.ic_kxip, R.drawable.kx1p, R.drawable.kings_x1_punjab, R.color.colorKx, R.color.colorKxBg, R.drawable.kings_x1_punjab_squad))
            mRecyclerViewItems.add(Team(49, "Kolkata Knight Riders", "Knight Riders Sports Private Ltd", "Jacques Kallis", "Eden Gardens", "Dinesh Karthik", "2012, 2014", "A","0",  R.drawable.ic_kkr, R.drawable.kkr, R.drawable.kolkata_knight_riders, R.color.colorKk, R.color.colorKkBg, R.drawable.kolkata_knight_riders_squad))
            mRecyclerViewItems.add(Team(50, "Mumbai Indians", "Indiawin Sports Pvt. Ltd", "Mahela Jayawardene", "Wankhede Stadium", "Rohit Sharma", "2013, 2015, 2017", "A","0",  R.drawable.ic_mi, R.drawable.mi, R.drawable.mumbai_indians, R.color.colorMi, R.color.colorMiBg, R.drawable.mumbai_indians_squad))
            mRecyclerViewItems.add(Team(51, "Rajasthan Royals", "Royal Multisport Pvt. Ltd", "", "Sawai Mansingh Stadium", "Ajinkya Rahane", "2008", "A","0", R.drawable.ic_rr, R.drawable.rr, R.drawable.rajasthan_royals, R.color.colorRr, R.color.colorRrBg, R.drawable.rajasthan_royals_squad))
            mRecyclerViewItems.add(Team(52, "Royal Challengers Bangalore", "Royal Challengers Sports Private Ltd", "Daniel Vettori", "M. Chinnaswamy Stadium", "Virat Kohli", "", "A", "0", R.drawable.ic_rcb, R.drawable.rcb, R.drawable.royal_challengers_bangalore, R.color.colorRc, R.color.colorRcBg, R.drawable.royal_challengers_bangalore_squad))
            mRecyclerViewItems.add(Team(53, "Sunrisers Hyderabad", "SUN TV Network", "Tom Moody", "Rajiv Gandhi Intl. Cricket Stadium", "Kane Williamson", "2016", "A","0",  R.drawable.ic_srh, R.drawable.srh, R.drawable.sunrisers_hyderabad, R.color.colorSh, R.color.colorShBg, R.drawable.sunrisers_hyderabad_squad))


        }
        if (mRecyclerViewItems.size > 0) {
            // Ads are inserted only once; later refreshes reuse them
            if (mRecyclerViewItems.none { it is AdView }) {
                addBannerAds()
            }
            loadBannerAds()

            // A new adapter is built on each refresh over the same list, with the listener held at
            // this moment.
            list.adapter = TeamRecyclerViewAdapter(mRecyclerViewItems, mListener, activity)

        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that is not a listener is rejected immediately; a null context makes the !! throw
        // instead.
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnListFragmentInteractionListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Adapters built by a later loadData receive a null listener, and their clicks then do
        // nothing.
        mListener = null
    }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: Team)
    }

    private fun addBannerAds() {

        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        var i = ITEMS_PER_AD
        // Each insert shifts later items, and the bound is re-checked against the growing size;
        // with 8 teams, i=5 ≤ 8 inserts an ad at index 5 (size 9), then i=10 > 9 stops, leaving
        // one ad.
        while (i <= mRecyclerViewItems.size) {
            // Needs the fragment attached, since activity!! throws otherwise.
            val adView = AdView(activity!!)
            adView.setAdSize(AdSize.LARGE_BANNER)
            adView.setAdUnitId(activity!!.getString(R.string.banner_ad_unit))
            mRecyclerViewItems.add(i, adView)
            i += ITEMS_PER_AD
        }
    }

    private fun loadBannerAds() {

        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence.
        if (mRecyclerViewItems.size - 1 >= ITEMS_PER_AD) {
            loadBannerAd(ITEMS_PER_AD)
        }
    }

    private fun loadBannerAd(index:Int) {

        // Ends the chain once the next ad index runs past the list.
        if (index >= mRecyclerViewItems.size) {
            return
        }

        // Indices step by ITEMS_PER_AD to match where addBannerAds inserted ads; a non-ad element
        // at the index throws ClassCastException.
        val item = mRecyclerViewItems[index]
        val adView = item as? AdView
                ?: throw ClassCastException("Expected item at index $index to be a banner ad ad.")

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(object : AdListener() {
            // The next ad is requested only after this one finishes, so at most one request from
            // this chain is in flight.
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD)

            }

            // A failure also advances to the next ad, so one failed ad does not stop the later
            // ones from loading.
            override fun onAdFailedToLoad(errorCode: Int) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to" + " load the next banner ad in the items list.")
                loadBannerAd(index + ITEMS_PER_AD)
            }
        })

        // Load the banner ad.
        adView.loadAd(AdRequest.Builder().build())
    }

    // Each resume marks the teams entry in the host's navigation and sets the toolbar background
    // to white.
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setNavState(R.id.nav_teams)
        (activity as MainActivity).setToolBarBgColor(R.color.colorWhite)
    }
}
