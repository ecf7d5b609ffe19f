/*
 * Binds a list of Match objects to rows inflated from item_fixture_match and opens ResultActivity
 * when a row is tapped. onCreateViewHolder inflates a row and ViewHolder looks its child views up
 * once; onBindViewHolder then fills them with team names, venue, round, local date and time or
 * description, scores, overs and flag images. The two Roboto typefaces are loaded once in init and
 * reused on every bind. mValues must be non-null, because both getItemCount and onBindViewHolder
 * dereference it with !!.
 */
package com.dravovex.ipl.fragments.teams

import android.content.Intent
import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dravovex.ipl.R
import com.dravovex.ipl.ResultActivity
import com.dravovex.ipl.pojo.Match
import com.dravovex.ipl.utils.AppConstants
import com.dravovex.ipl.utils.TimeUtils

class TeamMatchesRecyclerViewAdapter(private val mValues: List<Match>?,
                                     private val mListener: TeamMatchesFragment.OnListFragmentInteractionListener?,
                                     private val activity: FragmentActivity?) : RecyclerView.Adapter<TeamMatchesRecyclerViewAdapter.ViewHolder>() {

    /**
     * Loaded once per adapter so that binding only swaps between them: regular for the time line,
     * bold for a match description.
     */
    internal var robo_regular: Typeface
    internal var robo_bold: Typeface

    init {
        robo_regular = Typeface.createFromAsset(activity?.assets, "fonts/Roboto-Regular.ttf")
        robo_bold = Typeface.createFromAsset(activity?.assets, "fonts/Roboto-Bold.ttf")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fixture_match, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val match = mValues!![position]

        // Splits on single spaces and drops trailing empty pieces, so "Alpha Beta Gamma " gives
        // [Alpha, Beta, Gamma], which the loop below turns into "Alpha\nBeta Gamma " with a
        // trailing space.
        val team1 = match.team1!!.team!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val team2 = match.team2!!.team!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var team1_short = ""
        var team2_short = ""

        // first word on its own line, the remaining words joined by spaces
        team1.forEach {
            // An empty accumulator marks the first word; after that it is never empty again, since
            // it always ends in "\n".
            if (team1_short.isEmpty()) {
                team1_short = it + "\n"
            } else {
                team1_short += it + " "
            }
        }
        team2.forEach {
            if (team2_short.isEmpty()) {
                team2_short = it + "\n"
            } else {
                team2_short += it + " "
            }
        }

        holder.tv_team1.text = team1_short
        holder.tv_team2.text = team2_short
        holder.tv_venue.text = match.venue?.stadium + "," + match.venue?.venue
        holder.tv_match_num.text = match.matchNo
        // Only the upper bound is checked: with a ROUND of size 4, round "2" shows ROUND[2] and
        // round "5" shows an empty label; round must parse as an Int.
        holder.tv_round.text = if (match.round!!.toInt() < AppConstants.ROUND.size) AppConstants.ROUND[match.round!!.toInt()] else ""
        val dateTime = TimeUtils.getDateTimeLocal(match.nonFormattedDate + " " + match.time)
        holder.tv_match_date.text = dateTime.date
        // GMT shows the raw match.time, while LT shows the time that TimeUtils returned for the
        // combined date and time string.
        val time_desc = "GMT " + match.time + " | LT " + dateTime.time
        // Both branches set visibility, typeface, size and text, because a recycled holder would
        // otherwise keep the styling of the match it showed before.
        if (match.description!!.isEmpty()) {
            holder.rl_vs.visibility = View.VISIBLE
            holder.tv_match_time.typeface = robo_regular
            holder.tv_match_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            holder.tv_match_time.text = time_desc
        } else {
            holder.tv_match_time.typeface = robo_bold
            holder.tv_match_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            holder.tv_match_time.text = match.description
            holder.rl_vs.visibility = View.GONE
        }

        // On a String? receiver a null resultStat compares unequal to "0", so a missing status
        // falls into the branch that shows scores.
        if (match.resultStat.equals("0", ignoreCase = true)) {
            holder.tv_score1.visibility = View.GONE
            holder.tv_score2.visibility = View.GONE
            holder.tv_over1.visibility = View.GONE
            holder.tv_over2.visibility = View.GONE
        } else {
            holder.tv_score1.visibility = View.VISIBLE
            holder.tv_score2.visibility = View.VISIBLE
            holder.tv_over1.visibility = View.VISIBLE
            holder.tv_over2.visibility = View.VISIBLE
            val score1 = if (match.score1 != null) match.score1 else ""
            val score2 = if (match.score2 != null) match.score2 else ""
            var total_str1 = ""
            var total_str2 = ""
            var over_str1 = ""
            var over_str2 = ""

            // total is the text before "(", overs the text between "(" and ","
            if (score1!!.isNotEmpty()) {
                total_str1 = score1.substring(0, score1.indexOf("(", 0, false))
                over_str1 = score1.substring(score1.indexOf("(", 0, false) + 1, score1.indexOf(",", 0, false))
            }
            if (score2!!.isNotEmpty()) {
                total_str2 = score2.substring(0, score2.indexOf("(", 0, false))
                over_str2 = score2.substring(score2.indexOf("(", 0, false) + 1, score2.indexOf(",", 0, false))
            }

            holder.tv_score1.text = total_str1.trim()
            holder.tv_score2.text = total_str2.trim()
            // An empty overs string clears the field rather than showing "Overs: ", which also
            // wipes text left from a recycled row.
            if (over_str1.isNotEmpty()) {
                holder.tv_over1.text = "Overs: $over_str1"
            } else {
                holder.tv_over1.text = ""
            }
            if (over_str2.isNotEmpty()) {
                holder.tv_over2.text = "Overs: $over_str2"
            } else {
                holder.tv_over2.text = ""
            }
        }

        if (activity != null) {
            // Resolves the drawable by the team identity name in this app's package; getIdentifier
            // returns 0 when no such drawable exists.
            holder.imv_flag1.setImageResource(activity.resources.getIdentifier(match.team1?.identity, "drawable", activity.packageName))
        }
        if (activity != null) {
            holder.imv_flag2.setImageResource(activity.resources.getIdentifier(match.team2?.identity, "drawable", activity.packageName))
        }

        // The lambda captures this position's match, so rebinding a recycled view replaces the
        // listener with one for the new match.
        holder.mView.setOnClickListener { onFixtureItemClicked(match) }

    }

    override fun getItemCount(): Int {
        return mValues!!.size
    }

    private fun onFixtureItemClicked(item: Match) {
        // With an empty local date the date line is omitted; otherwise it is followed by a
        // newline, so the extra reads "date\nvenue,stadium", the reverse order of the list row's
        // "stadium,venue".
        var datetime = if (item.match_date_time_local!!.date!!.isEmpty()) "" else item.match_date_time_local!!.date + "\n"


        val intent = Intent(activity, ResultActivity::class.java)
        intent.putExtra("date_venue", datetime + item.venue!!.venue + "," + item.venue!!.stadium)
        intent.putExtra("team1", item.team1!!.team)
        intent.putExtra("team1id", item.team1!!.id)
        intent.putExtra("team2", item.team2!!.team)
        intent.putExtra("team2id", item.team2!!.id)
        intent.putExtra("score1", item.score1)
        intent.putExtra("score2", item.score2)
        intent.putExtra("flag1", item.team1!!.identity)
        intent.putExtra("flag2", item.team2!!.identity)
        intent.putExtra("matchnum", "Match " + item.matchNo)
        intent.putExtra("matchid", item.id)
        intent.putExtra("resultstat", item.resultStat)
        intent.putExtra("localdatetime", item.match_date_time_local_without_formatting)
        intent.putExtra("desc", item.description)

        // A null activity means no intent is started, because startActivity is reached through a
        // safe call.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(intent)
    }

    /**
     * Looks every child view up once per inflated row, so onBindViewHolder assigns fields without
     * searching the view tree on each bind.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tv_team1: TextView = mView.findViewById<TextView>(R.id.tv_team1)
        val tv_team2: TextView = mView.findViewById<TextView>(R.id.tv_team2)
        val tv_score_seperator: TextView = mView.findViewById<TextView>(R.id.tv_score_seperator)
        val tv_score1: TextView = mView.findViewById<TextView>(R.id.tv_score1)
        val tv_score2: TextView = mView.findViewById<TextView>(R.id.tv_score2)
        val tv_over1: TextView = mView.findViewById<TextView>(R.id.tv_over1)
        val tv_over2: TextView = mView.findViewById<TextView>(R.id.tv_over2)
        val tv_venue: TextView = mView.findViewById<TextView>(R.id.tv_venue)
        val tv_match_num: TextView = mView.findViewById<TextView>(R.id.tv_match_num)
        val tv_match_time: TextView = mView.findViewById<TextView>(R.id.tv_time_desc)
        val tv_match_date: TextView = mView.findViewById<TextView>(R.id.tv_date)
        val tv_round: TextView = mView.findViewById<TextView>(R.id.tv_round)

        val imv_flag1: ImageView = mView.findViewById<ImageView>(R.id.imv_flag1)
        val imv_flag2: ImageView = mView.findViewById<ImageView>(R.id.imv_flag2)
        val rl_vs: RelativeLayout = mView.findViewById<RelativeLayout>(R.id.rl_vs)

    }
}
