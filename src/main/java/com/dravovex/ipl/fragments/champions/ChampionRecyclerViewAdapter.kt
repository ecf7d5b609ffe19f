/*
 * Adapts a mixed list of Champion records and banner AdView objects for a RecyclerView.
 * getItemViewType picks the view type from each element's runtime class, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder either copies a Champion's fields into
 * the cached views or moves the AdView into the ad container. The list is read as given and never
 * changed here.
 */
package com.dravovex.ipl.fragments.champions

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdView
import com.dravovex.ipl.R
import com.dravovex.ipl.utils.Champion

/**
 * mValues is the fragment's own item list, so adapter positions match list indices one to one; any
 * element that is not a Champion is cast to AdView without a check, so a third type would throw
 * ClassCastException at bind time.
 */
class ChampionRecyclerViewAdapter(private val mValues: List<Any>, private val mListener: ChampionsFragment.OnListFragmentInteractionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var ITEM_VIEW_TYPE: Int = 0
    private val AD_VIEW_TYPE = 1

    /**
     * viewType is the value getItemViewType returned for the position: 0 for champion rows and 1
     * for ads.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view : RecyclerView.ViewHolder
        if (viewType == ITEM_VIEW_TYPE) {
            view = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_champion, parent, false))
        } else if (viewType == AD_VIEW_TYPE){
            view = AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ad_container, parent, false))
        } else {
            view = AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ad_container, parent, false))
        }

        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_VIEW_TYPE) {
            val championHolder = holder as ViewHolder
            val champion = mValues?.get(position) as Champion
            championHolder.mYear.text = champion.year
            championHolder.mWinner.text = champion.winner
            championHolder.mRunnerup.text = champion.runnerup
            championHolder.mOver1.text = champion.over1
            championHolder.mOver2.text = champion.over2
            championHolder.mScore1.text = champion.score1
            championHolder.mScore2.text = champion.score2
            championHolder.mSummary.text = champion.summary
            championHolder.mPlayerOfSeries.text = champion.playerOfSeries
            // The !! throws NullPointerException when a Champion has no flag resource, so every
            // Champion put in the list needs one.
            championHolder.mWinnerFlag.setImageResource(champion.winnerFlag!!)
        } else if (getItemViewType(position) == AD_VIEW_TYPE) {
            val adHolder = holder as AdViewHolder
            val adView = mValues?.get(position) as AdView
            // The holder's root view itself is used as the container, so the root of the
            // ad_container layout must be a ViewGroup.
            val adCardView = adHolder.itemView as ViewGroup
            // A recycled holder may still contain the AdView of another position; clearing it
            // first keeps exactly one ad per container.
            if (adCardView.childCount > 0) {
                adCardView.removeAllViews()
            }
            // A View can have only one parent, and after scrolling the same AdView may still sit
            // in another holder, so it is detached first; otherwise addView throws
            // IllegalStateException.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }

            // Add the banner ad to the ad view.
            adCardView.addView(adView)
        } else {
            val adHolder = holder as AdViewHolder
            val adView = mValues?.get(position) as AdView
            val adCardView = adHolder.itemView as ViewGroup
            if (adCardView.childCount > 0) {
                adCardView.removeAllViews()
            }
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }

            // Add the banner ad to the ad view.
            adCardView.addView(adView)
        }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any element that is not a Champion, for example the AdView at position 5, maps to
        // AD_VIEW_TYPE.
        return if (mValues?.get(position) is Champion)
            ITEM_VIEW_TYPE
        else
            AD_VIEW_TYPE
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets text and
     * images; item_champion must contain all these ids.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mYear: TextView
        val mOver1 : TextView
        val mOver2 : TextView
        val mScore1 : TextView
        val mScore2 : TextView
        val mWinner: TextView
        val mRunnerup: TextView
        val mSummary : TextView
        val mPlayerOfSeries: TextView
        val mWinnerFlag : ImageView


        init {
            mYear = mView.findViewById(R.id.tv_year) as TextView
            mOver1 = mView.findViewById(R.id.tv_over1) as TextView
            mOver2 = mView.findViewById(R.id.tv_over2) as TextView
            mScore1 = mView.findViewById(R.id.tv_score1) as TextView
            mScore2 = mView.findViewById(R.id.tv_score2) as TextView
            // The winner and the runner-up go into the team1 and team2 views respectively.
            mWinner = mView.findViewById(R.id.tv_team1) as TextView
            mRunnerup = mView.findViewById(R.id.tv_team2) as TextView
            mSummary = mView.findViewById(R.id.tv_summary) as TextView
            mPlayerOfSeries = mView.findViewById(R.id.tv_player_of_the_series) as TextView
            mWinnerFlag = mView.findViewById(R.id.imv_winner) as ImageView
        }

    }

    /**
     * Keeps no references of its own; the AdView is added to itemView at bind time.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
