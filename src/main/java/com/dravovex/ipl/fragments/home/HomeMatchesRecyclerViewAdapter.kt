/*
 * Shows a list of Match objects as fixture rows and opens ResultActivity when a row is tapped.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up its child views once.
 * onBindViewHolder then fills a row with team names, venue, round, date and time, scores and
 * flags. The two Roboto typefaces are loaded once when the adapter is built and are shared by
 * every row. A tap passes the row's Match to onFixtureItemClicked, which copies its fields into
 * Intent extras.
 */
package com.dravovex.ipl.fragments.home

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

class HomeMatchesRecyclerViewAdapter(private val mValues: List<Match>?,
                                     private val activity: FragmentActivity?)
    : RecyclerView.Adapter<HomeMatchesRecyclerViewAdapter.ViewHolder>() {
    /**
     * Loaded in init from the activity's assets and swapped onto tv_match_time depending on
     * whether the match has a description.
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
        // Team names are split on single spaces, and trailing empty pieces are dropped before the
        // words are rejoined below.
        val split1 = match.team1!!.team!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val split2 = match.team2!!.team!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var team1 = ""
        var team2 = ""

        // The first word goes on its own line and the rest are joined with spaces, so "Chennai
        // Super Kings" becomes "Chennai\nSuper Kings " with a trailing space.
        for (item in split1)
        {
            if(team1.length == 0)
            {
                team1 += item + "\n"
            }
            else
            {
                team1 += item + " "
            }
        }

        for (item in split2)
        {
            if(team2.length == 0)
            {
                team2  += item + "\n"
            }
            else
            {
                team2 += item + " "
            }
        }


        holder.tv_team1.text = team1
        holder.tv_team2.text = team2
        holder.tv_venue.text = match.venue?.stadium + "," + match.venue?.venue
        holder.tv_match_num.text = match.matchNo
        // The round is converted to Int and used as an index into AppConstants.ROUND only when it
        // is below the array's size; otherwise the label is blank.
        holder.tv_round.text = if (match.round.toInt() < AppConstants.ROUND.size) AppConstants.ROUND[match.round.toInt()] else ""
        // The local date and time come from nonFormattedDate and time joined by a space; the date
        // fills tv_date, and the time goes into the "GMT ... | LT ..." line.
        val matchDateTimeLocal = TimeUtils.getDateTimeLocal(match.nonFormattedDate + " " + match.time)
        holder.tv_match_date.text = matchDateTimeLocal.date
        var matchTime = ""
        var time_gmt = "GMT " + match.time + " | LT " + matchDateTimeLocal.time
        // Holders are recycled, so each branch sets typeface, size, text and rl_vs visibility. A
        // non-empty description is shown bold at 12sp and hides rl_vs; otherwise the GMT/LT line
        // is shown regular at 11sp.
        if (match.description!!.length != 0) {
            matchTime = match.description!!
            holder.tv_match_time.typeface = robo_bold
            holder.tv_match_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            holder.tv_match_time.text = matchTime
            holder.rl_vs.setVisibility(View.GONE)
        } else {
            holder.rl_vs.setVisibility(View.VISIBLE)

            matchTime = time_gmt
            holder.tv_match_time.typeface = robo_regular
            holder.tv_match_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            holder.tv_match_time.text = matchTime
        }

        // A resultStat of "0", ignoring case, hides all four score and over views; any other value
        // shows them.
        if ("0".equals(match.resultStat, ignoreCase = true)) {
            holder.tv_score1.visibility = View.GONE
            holder.tv_score2.visibility = View.GONE
            holder.tv_over1.visibility = View.GONE
            holder.tv_over2.visibility = View.GONE

        } else {
            holder.tv_score1.visibility = View.VISIBLE
            holder.tv_score2.visibility = View.VISIBLE
            holder.tv_over1.visibility = View.VISIBLE
            holder.tv_over2.visibility = View.VISIBLE
            var score1 = ""
            var score2 = ""
            var over1 = ""
            var over2 = ""
            var scoreText1 = match.score1
            var scoreText2 = match.score2
            // A null score becomes empty, which leaves that side's score and overs blank.
            if (scoreText1 == null) {
                scoreText1 = ""
            }
            if (scoreText2 == null) {
                scoreText2 = ""
            }

            // Score text: runs before "(", overs between "(" and ","
            if (scoreText1!!.length > 0) {

                // Non-empty score text must contain "(" with a "," after it, or substring throws.
                // For example, "165/6 (19.4, ...)" gives score "165/6 " (trimmed later) and overs
                // "19.4".
                score1 = scoreText1.substring(0, scoreText1.indexOf("("))
                over1 = scoreText1.substring(scoreText1.indexOf("(") + 1, scoreText1.indexOf(","))

            }

            if (scoreText2!!.length > 0) {
                score2 = scoreText2.substring(0, scoreText2.indexOf("("))
                over2 = scoreText2.substring(scoreText2.indexOf("(") + 1, scoreText2.indexOf(","))

            }
            holder.tv_score1.text = score1.trim()
            holder.tv_score2.text = score2.trim()

            // The "Overs: " label appears only when overs were parsed; otherwise the text is
            // cleared so a recycled row keeps no old value.
            if (over1.length > 0)
                holder.tv_over1.text = "Overs: $over1"
            else
                holder.tv_over1.text = ""

            if (over2.length > 0)
                holder.tv_over2.text = "Overs: $over2"
            else
                holder.tv_over2.text = ""
        }
        if (activity != null) {
            // The flag drawable is found by name from the team's identity string in the app
            // package, at every bind.
            holder.imv_flag1.setImageResource(activity.resources.getIdentifier(match.team1?.identity, "drawable", activity.packageName))
        }
        if (activity != null) {
            holder.imv_flag2.setImageResource(activity.resources.getIdentifier(match.team2?.identity, "drawable", activity.packageName))
        }
        // The listener captures this bind's match, so a rebound holder opens the match it
        // currently shows.
        holder.mView.setOnClickListener { onFixtureItemClicked(match) }
    }

    override fun getItemCount(): Int {
        // The list must be non-null here, just as in onBindViewHolder.
        return mValues!!.size
    }

    /**
     * The date gets a trailing newline only when non-empty, so "date_venue" has no blank first
     * line for undated matches. This extra lists venue before stadium, the reverse of the row's
     * own venue text.
     */
    private fun onFixtureItemClicked(item: Match) {
        var date = item.match_date_time_local.date
        date = if (date!!.length == 0) "" else date + "\n"
        val intent = Intent(activity, ResultActivity::class.java)
        intent.putExtra("date_venue", date + item.venue.venue + "," + item.venue.stadium)
        intent.putExtra("team1", item.team1.team)
        intent.putExtra("team1id", item.team1.id)
        intent.putExtra("team2", item.team2.team)
        intent.putExtra("team2id", item.team2.id)
        intent.putExtra("score1", item.score1)
        intent.putExtra("score2", item.score2)
        intent.putExtra("flag1", item.team1.identity)
        intent.putExtra("flag2", item.team2.identity)
        // "matchnum" is prefixed with "Match ", while the row shows the bare matchNo.
        intent.putExtra("matchnum", "Match " + item.matchNo)
        intent.putExtra("matchid", item.id)
        intent.putExtra("resultstat", item.resultStat)
        intent.putExtra("localdatetime", item.match_date_time_local_without_formatting)
        intent.putExtra("desc", item.description)
        // The activity is started only when the adapter holds a non-null activity; otherwise the
        // tap does nothing.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (activity != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Each child view is found once when the holder is created, so onBindViewHolder only assigns
     * values.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tv_team1: TextView = mView.findViewById(R.id.tv_team1)
        val tv_team2: TextView = mView.findViewById(R.id.tv_team2)
        val tv_score_seperator: TextView = mView.findViewById(R.id.tv_score_seperator)
        val tv_score1: TextView = mView.findViewById(R.id.tv_score1)
        val tv_score2: TextView = mView.findViewById(R.id.tv_score2)
        val tv_over1: TextView = mView.findViewById(R.id.tv_over1)
        val tv_over2: TextView = mView.findViewById(R.id.tv_over2)
        val tv_venue: TextView = mView.findViewById(R.id.tv_venue)
        val tv_match_num: TextView = mView.findViewById(R.id.tv_match_num)
        val tv_match_time: TextView = mView.findViewById(R.id.tv_time_desc)
        val tv_match_date: TextView = mView.findViewById(R.id.tv_date)
        val tv_round: TextView = mView.findViewById(R.id.tv_round)
        val imv_flag1: ImageView = mView.findViewById(R.id.imv_flag1)
        val imv_flag2: ImageView = mView.findViewById(R.id.imv_flag2)
        val rl_vs: RelativeLayout = mView.findViewById(R.id.rl_vs)
    }
}
