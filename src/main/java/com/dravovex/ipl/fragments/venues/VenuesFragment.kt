/*
 * Builds a fixed list of nine Venue entries, inserts banner AdViews into it at steps of
 * ITEMS_PER_AD, and shows the result in a RecyclerView with pull-to-refresh. onViewCreated chooses
 * a linear or grid layout from the column count, registers this fragment as the refresh listener
 * and calls onRefresh once. Each refresh runs loadData, which fills the list only when it is
 * empty, inserts ads only when none are present, restarts the ad load chain and sets a new adapter
 * over the same list. Ads load one at a time, with each ad's listener starting the next. Row taps
 * reach the host through OnListFragmentInteractionListener, which onAttach requires.
 */
package com.dravovex.ipl.fragments.venues

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import com.dravovex.ipl.utils.Venue

import java.util.ArrayList

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [VenuesFragment.OnListFragmentInteractionListener] interface.
 */
class VenuesFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * A value of 1 or less gives a single-column list, and anything larger gives a grid with that
     * many columns.
     */
    private var mColumnCount = 1

    /**
     * Both pull-to-refresh and the first display go through loadData.
     */
    override fun onRefresh() {
        loadData()
    }

    private var mListener: OnListFragmentInteractionListener? = null
    /**
     * Lives as long as the fragment instance, not its view, so the emptiness check in loadData
     * stops a refresh from adding the venues twice.
     */
    private var mRecyclerViewItems: ArrayList<Any> = ArrayList()

    /**
     * The first ad is inserted at this index, and ad loading steps through the list by this
     * amount.
     */
    val ITEMS_PER_AD: Int = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 for a missing key, and the layout choice treats 0 the same as 1.
            mColumnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_venue_list, container, false)
        (activity as MainActivity).setTitle("Venues")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the layout manager
        val context = view.context
        // Only the layout manager differs between the two branches; both branches look up the same
        // RecyclerView.
        if (mColumnCount <= 1) {
            val rv_list: RecyclerView = view!!.findViewById(R.id.list)
            rv_list.layoutManager = LinearLayoutManager(context)
        } else {
            val rv_list: RecyclerView = view!!.findViewById(R.id.list)
            rv_list.layoutManager = GridLayoutManager(context, mColumnCount)
        }
        // The refresh listener is registered before the first load, so later swipes reach
        // onRefresh.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipelayout).setOnRefreshListener(this)
        // The first load is started directly, so the refresh spinner never appears for it.
        onRefresh()
    }

    fun loadData() {
        // Loading is synchronous, so the spinner is stopped at once rather than after the data
        // arrives.
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.swipelayout)!!.isRefreshing()) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipelayout)!!.setRefreshing(false)
        }
        // Runs only on the first load; later refreshes keep the existing venues and ads.
        if(mRecyclerViewItems.isNullOrEmpty()) {
            mRecyclerViewItems.add(
                Venue(
                    1,
                    "Victoria Hostel Rd, Chepauk, Chennai, Tamil Nadu 600005",
                    "Chennai",
                    "M. A. Chidambaram\nStadium",
                    "Chennai Super Kings",
                    "33,500",
                    R.drawable.ma_chidambaram_stadium,
                    R.drawable.ma_chidambaram_stadium_view
                )
            )
            mRecyclerViewItems.add(
                Venue(
                    2,
                    "'D' Road, Churchgate, Churchgate, Mumbai, Maharashtra 400020",
                    "Mumbai",
                    "Wankhede\nStadium",
                    "Mumbai Indians",
                    "33,000",
                    R.drawable.wankhede_stadium,
                    R.drawable.wankhede_stadium_view
                )
            )
            mRecyclerViewItems.add(
                Venue(
                    3,
                    "Balmiki Basti, Vikram Nagar, New Delhi, Delhi 110002",
                    "Delhi",
                    "Feroz Shah\nKotla Ground",
                    "Delhi Daredevils",
                    "41,820",
                    R.drawable.feroz_shah_kotla_stadium,
                    R.drawable.feroz_shah_kotla_stadium_view
                )
            )
            mRecyclerViewItems.add(
                Venue(
                    4,
                    "MG Road, Near Gandhi Park, Shivaji Nagar, Bengaluru, Karnataka 560001",
                    "Bangalore",
                    "M. Chinnaswamy\nStadium",
                    "Royal Challengers Bangalore",
                    "35,000",
                    R.drawable.chinnaswamy_stadium,
                    R.drawable.chinnaswamy_stadium_view
                )
            )
            mRecyclerViewItems.add(
                Venue(
                    5,
                    "BBD Bagh, Kolkata, West Bengal 700021",
                    "Kolkata",
                    "Eden\nGardens",
                    "Kolkata Knight Riders",
                    "68,000",
                    R.drawable.eden_gardens,
                    R.drawable.eden_gardens_view
                )
            )
            mRecyclerViewItems.add(
                Venue(
                    6,
                    "Phase 9, Sahibzada Ajit Singh Nagar, Chandigarh 160059",
                    "Mohali",
                    "PCA\nStadium",
                    "Kings X1 Punjab",
                    "26,000",
                    R.drawable.is_bindra_stadium,
                    R.drawable.is_bindra_stadium_view
                )
            )
            mRecyclerViewItems.add(
                Venue(
                    7,
                    "Uppal, Hyderabad, Telangana 500039",
                    "Hyderabad",
                    "Rajiv Gandhi Intl.\nCricket Stadium",
                    "Sunrisers Hyderabad",
                    "39,408",
                    R.drawable.rajiv_gandhi_international_cricket_stadium,
                    R.drawable.rajiv_gandhi_international_cricket_stadium_view
                )
            )
            mRecyclerViewItems.add(
                Venue(
                    8,
                    "Jan Path, Jaipur Nagar Nigam, Lalkothi, Jaipur, Rajasthan 302016\n",
                    "Jaipur",
                    "Sawai Mansingh\nStadium",
                    "Rajasthan Royals",
                    "28,000",
                    R.drawable.sawai_mansingh_stadium,
                    R.drawable.sawai_mansingh_stadium_view
                )
            )
            mRecyclerViewItems.add(
                Venue(
                    9,
                    "Race Course Rd, New Palasia, Indore, Madhya Pradesh 452001",
                    "Indore",
                    "Holkar Cricket\nStadium",
                    "Kings X1 Punjab",
                    "30,000",
                    R.drawable.holkar_cricket_stadium,
                    R.drawable.holkar_cricket_stadium_view
                )
            )
        }
        if (mRecyclerViewItems.size > 0) {
            // Ads are inserted only once; on a later refresh the existing AdViews are reused and
            // only their loading restarts.
            if (mRecyclerViewItems.none { it is AdView }) addBannerAds()
            // Every refresh requests all ads again, starting at index ITEMS_PER_AD.
            loadBannerAds()
            val rv_list: RecyclerView = view!!.findViewById(R.id.list)
            // Each refresh creates a new adapter over the same list, which makes the RecyclerView
            // rebind every row.
            rv_list.adapter = VenueRecyclerViewAdapter(mRecyclerViewItems, mListener)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement the interface; if it does not, attaching throws
        // RuntimeException.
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
        // After this, a later loadData passes a null listener to any adapter it creates.
        mListener = null
    }

    /**
     * The loop compares i against a list that grows as ads are added. With nine venues, i=5 puts
     * an ad at index 5 (size 10), i=10 puts one at index 10 (size 11), and i=15 exceeds 11 and
     * stops. This leaves ads at 5 and 10, with the second ad last in the list.
     */
    private fun addBannerAds() {
        var i: Int = ITEMS_PER_AD
        while(i <= mRecyclerViewItems.size) {
            // activity!! throws if the fragment is not attached when ads are created.
            val adView: AdView = AdView((activity!! as Context))
            // The Mobile Ads SDK requires the ad size and ad unit id to be set before loadAd is
            // called.
            adView.setAdSize(AdSize.LARGE_BANNER)
            adView.setAdUnitId(activity!!.getString(R.string.banner_ad_unit))
            // Inserting at i shifts every later element one place to the right, so index i counts
            // the ads already inserted.
            mRecyclerViewItems.add(i, adView)
            i += ITEMS_PER_AD
        }
    }

    /**
     * Sets up and loads the banner ads.
     */
    private fun loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        if ((mRecyclerViewItems.size - 1) >= ITEMS_PER_AD) loadBannerAd(ITEMS_PER_AD)
    }

    /**
     * Loads the ad at index, then its listener calls this again for index plus ITEMS_PER_AD,
     * whether the load succeeded or failed. The chain ends once the index reaches the list size.
     * Example: in an 11-element list with ads at 5 and 10, it loads 5, then 10, then 15 returns.
     */
    private fun loadBannerAd(index: Int) {
        if (index >= mRecyclerViewItems.size) {
            return
        }
        val item = mRecyclerViewItems.get(index)
        // Depends on addBannerAds having put an AdView at each stride position; any other element
        // there throws.
        if (item !is AdView) {
            throw ClassCastException("Expected item at index " + index + " to be a banner ad ad.")
        }

        val adView = item as AdView

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.adListener = object : AdListener(){
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.")
                loadBannerAd(index + ITEMS_PER_AD)
            }
        }

        // Load the banner ad.
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Each time the fragment resumes, it marks the venues entry in the host's navigation and sets
     * the toolbar colour; the host must be MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setNavState(R.id.nav_venues)
        (activity as MainActivity).setToolBarBgColor(R.color.colorWhite)
    }

    /**
     * Implemented by the host activity; it receives the Venue of the tapped row.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: Venue)
    }

    companion object {

        private val ARG_COLUMN_COUNT = "column-count"

        /**
         * The column count stored here is read back in onCreate.
         */
        fun newInstance(columnCount: Int) =
            VenuesFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
