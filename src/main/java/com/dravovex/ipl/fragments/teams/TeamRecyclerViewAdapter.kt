/*
 * Shows a mixed list of Team objects and banner AdView objects in a RecyclerView, choosing each
 * row's kind from the runtime type of its element. getItemViewType picks a view type code,
 * onCreateViewHolder inflates the team row or an empty ad container for that code, and
 * onBindViewHolder fills it. A team row gets its images, colour, name and a click callback, while
 * an ad row has the list's own AdView moved into its container. The list is the same object the
 * caller passes in, so the adapter shows whatever that list holds when rows are bound.
 */
package com.dravovex.ipl.fragments.teams

import android.graphics.drawable.ColorDrawable
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdView
import com.dravovex.ipl.R
import com.dravovex.ipl.utils.Team

class TeamRecyclerViewAdapter(private val mValues: ArrayList<Any>, private val mListener: TeamsFragment.OnListFragmentInteractionListener?, private val activity: FragmentActivity?) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View type codes returned by getItemViewType; every element that is not a Team is given
     * AD_VIEW_TYPE.
     */
    private var ITEM_VIEW_TYPE: Int = 0
    private val AD_VIEW_TYPE = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            viewType == ITEM_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_team, parent, false)
                return ViewHolder(view)
            }
            viewType == AD_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ad_container, parent, false)
                return AdViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ad_container, parent, false)
                return AdViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == ITEM_VIEW_TYPE -> {
                (holder as ViewHolder)
                // The cast holds because getItemViewType returned ITEM_VIEW_TYPE only for a Team
                // element.
                val team = mValues?.get(position) as Team

                holder.imv_flag.setImageResource(team.flag)
                // The team's foreground colour resource is laid as a colour tint over the image
                // frame; activity must be non-null here or the !! throws.
                holder.fl_team_image.setForeground(ColorDrawable(ContextCompat.getColor(activity!!.applicationContext, team.foreground)))
                holder.tv_team.text = team.name
                holder.imv_image.setImageResource(team.image)

                with(holder.mView) {
                    setOnClickListener {
                        // The bound Team is handed to the listener; with a null listener a click
                        // does nothing.
                        mListener?.onListFragmentInteraction(team)
                    }
                }
            }
            getItemViewType(position) == AD_VIEW_TYPE -> {
                (holder as AdViewHolder)
                val adView = mValues?.get(position) as AdView
                val adCardView = holder.itemView as ViewGroup
                // A recycled holder may still contain the AdView from an earlier binding, so the
                // container is emptied before the current ad goes in.
                if (adCardView.childCount > 0) {
                    adCardView.removeAllViews()
                }
                // A View can have only one parent, and addView throws if the AdView is still
                // attached to another recycled container, so it is detached first.
                if (adView.getParent() != null) {
                    (adView.getParent() as ViewGroup).removeView(adView)
                }
                adCardView.addView(adView)
            }
            else -> {
                (holder as AdViewHolder)
                val adView = mValues?.get(position) as AdView
                val adCardView = holder.itemView as ViewGroup
                if (adCardView.childCount > 0) {
                    adCardView.removeAllViews()
                }
                if (adView.getParent() != null) {
                    (adView.getParent() as ViewGroup).removeView(adView)
                }
                adCardView.addView(adView)
            }
        }
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Decides by element type rather than by position; for example, with ads inserted every fifth
     * slot, position 5 holds an AdView and yields AD_VIEW_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mValues?.get(position) is Team) {
            ITEM_VIEW_TYPE
        } else {
            AD_VIEW_TYPE
        }
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    inner class ViewHolder(mView:View): RecyclerView.ViewHolder(mView){
        val mView = mView
        val tv_team = mView.findViewById(R.id.tv_team) as TextView
        val imv_flag = mView.findViewById(R.id.imv_flag) as ImageView
        val imv_image = mView.findViewById(R.id.imv_image) as ImageView
        val fl_team_image = mView.findViewById(R.id.fl_team_image) as FrameLayout
    }

    /**
     * Holds no fields because the inflated container itself, its itemView, receives the AdView.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
