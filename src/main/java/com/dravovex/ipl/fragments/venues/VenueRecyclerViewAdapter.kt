/*
 * Shows a mixed list in which each Venue element becomes a card row and every other element is
 * treated as a banner AdView placed inside an ad container layout. getItemViewType picks the kind
 * for each position by checking the element's type. onCreateViewHolder then inflates the matching
 * layout, and onBindViewHolder either copies the Venue fields into the cached views or moves the
 * AdView into the container. The list is the same ArrayList the fragment builds, so its order
 * decides where rows and ads appear.
 */
package com.dravovex.ipl.fragments.venues

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdView
import com.dravovex.ipl.R
import com.dravovex.ipl.utils.Venue

import java.util.ArrayList

/**
 * mValues holds Venue and AdView elements in display order; when mListener is null, row taps do
 * nothing.
 */
class VenueRecyclerViewAdapter(
    private val mValues: ArrayList<Any>,
    private val mListener: VenuesFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These two values come from getItemViewType and are compared in both create and bind, so they
     * must stay distinct.
     */
    private var ITEM_VIEW_TYPE: Int = 0        // View type for a regular item.
    private val AD_VIEW_TYPE: Int = 1            // View type for an ad item.

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM_VIEW_TYPE gets an ad container.
        return when {
            (viewType == ITEM_VIEW_TYPE) -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_venue, parent, false)
                ViewHolder(view)
            }
            (viewType == AD_VIEW_TYPE) -> {
                // Create a banner ad view
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ad_container, parent, false)
                AdViewHolder(view)
            }
            else -> {
                //Create a banner ad view
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ad_container, parent, false)
                AdViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            (getItemViewType(position) == ITEM_VIEW_TYPE) -> {
                (holder as ViewHolder).run {
                    // The cast holds because getItemViewType returns ITEM_VIEW_TYPE only for a
                    // Venue element.
                    val venue: Venue = mValues?.get(position) as Venue

                    tv_stadium.text = venue.stadium
                    tv_team.text = venue.team
                    tv_location.text = venue.location
                    imv_image.setImageResource(venue.image)

                    // Holders are recycled, so the listener is set again on every bind; the lambda
                    // captures this position's venue.
                    mView.setOnClickListener {
                        mListener?.onListFragmentInteraction(venue)
                    }
                }
            }
            (getItemViewType(position) == AD_VIEW_TYPE) -> {
                (holder as AdViewHolder).run {
                    // An AdView can have only one parent, and a recycled holder may receive an
                    // AdView that still sits in another container.
                    val adView: AdView = mValues?.get(position) as AdView
                    val adCardView = itemView as ViewGroup
                    // Clears whatever ad an earlier bind left in this recycled container.
                    if (adCardView.childCount > 0) {
                        adCardView.removeAllViews()
                    }
                    // Detaching first is required, because addView throws IllegalStateException
                    // for a child that already has a parent.
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }

                    // Add the banner ad to the ad view.
                    adCardView.addView(adView)
                }
            }
            else -> {
                (holder as AdViewHolder).run {
                    val adView: AdView = mValues?.get(position) as AdView
                    val adCardView = itemView as ViewGroup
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
        }
    }

    override fun getItemCount(): Int = mValues.size

    /**
     * Example: for the list [V, V, V, V, V, Ad, V], position 5 gives AD_VIEW_TYPE and position 6
     * gives ITEM_VIEW_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mValues[position]) {
            is Venue -> ITEM_VIEW_TYPE
            else -> AD_VIEW_TYPE
        }
    }

    /**
     * The views are looked up once per holder, so binding does not repeat findViewById.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tv_team: TextView
        val tv_stadium: TextView
        val tv_location: TextView
        val imv_image: ImageView

        init {
            tv_team = mView.findViewById(R.id.tv_team)
            tv_stadium = mView.findViewById(R.id.tv_stadium)
            tv_location= mView.findViewById(R.id.tv_location)
            imv_image= mView.findViewById(R.id.imv_image)
        }
    }

    /**
     * Holds no cached views; its itemView is cast to ViewGroup in bind and used as the ad
     * container.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
