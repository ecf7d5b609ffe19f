/*
 * Turns a list of Match objects into fixture rows in a RecyclerView. Each row shows the team
 * names, flags, venue, match number, round label and local date. It also shows either a
 * description or a GMT/local time line, and scores and overs unless resultStat is "0".
 * onCreateViewHolder inflates the row and ViewHolder finds its views once, then onBindViewHolder
 * fills them for each position. Two typefaces loaded from the activity's assets at construction
 * are shared by every row. Tapping a row copies the match's fields into Intent extras and starts
 * ResultActivity through the passed activity.
 */
package com.dravovex.ipl.fragments.venues

import android.content.Intent
import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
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

/**
 * The activity supplies both the font assets and the context for the row-click Intent. mValues is
 * read by position when binding, and its size is the item count.
 */
class VenueMatchesRecyclerViewAdapter(private val mValues: List<Match>?,
                                      private val mListener: VenueMatchesFragment.OnListFragmentInteractionListener?,
                                      private val activity: FragmentActivity?) : RecyclerView.Adapter<VenueMatchesRecyclerViewAdapter.ViewHolder>() {

    /**
     * Loaded once in init rather than on every bind, so all rows reuse the same Typeface objects.
     * Binding switches tv_match_time between the two.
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
        val item: Match = mValues!![position]
        val team1_str = item?.team1!!.team!!
        // Splitting on single spaces and dropping trailing empty pieces turns "Mumbai Indians "
        // into ["Mumbai", "Indians"].
        val listTeam1 = team1_str.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val team2_str = item?.team2!!.team!!
        val listTeam2 = team2_str.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var team1String = ""
        var team2String = ""
        // First word of the team name on its own line, the remaining words after it
        for (res in listTeam1)
        {
            // The first word gets a newline and later words get a trailing space, so ["Mumbai",
            // "Indians"] becomes "Mumbai\nIndians ".
            if (team1String.isEmpty())
                team1String = "$res\n"
            else
                team1String += "$res "
        }
        for (res in listTeam2)
        {
            if (team2String.isEmpty())
                team2String = "$res\n"
            else
                team2String += "$res "
        }
        holder.tv_team1.text = team1String
        holder.tv_team2.text = team2String

        val v = item?.venue
        holder.tv_venue.text = "${v?.stadium}" + "," + "${v?.venue}"
        holder.tv_match_num.text = item.matchNo

        // The parsed round is used as an index into AppConstants.ROUND only when it is below the
        // array's size; a larger value shows an empty label.
        val round_str = if (Integer.parseInt(item.round) < AppConstants.ROUND.size) AppConstants.ROUND[Integer.parseInt(item.round)] else ""
        holder.tv_round.text = round_str
        // The date and GMT time are joined with a space before conversion. The result's date fills
        // the date view and its time goes into the local-time line.
        val formatedTime = TimeUtils.getDateTimeLocal(item.nonFormattedDate + " " + item.time)
        holder.tv_match_date.text = formatedTime.date

        val timeDesc = "GMT ${item?.time} | LT ${formatedTime?.time}"
        // Both branches set visibility, typeface and size because holders are recycled. Without
        // this, a row first bound with a description would keep bold 12sp text and a hidden vs
        // block.
        if (item?.description!!.isNotEmpty()) {
            holder.tv_match_time.setTypeface(robo_bold)
            holder.tv_match_time.textSize = 12f
            holder.tv_match_time.text = "${item?.description}"
            holder.rl_vs.visibility = View.GONE
        }
        else {
            holder.rl_vs.visibility = View.VISIBLE
            holder.tv_match_time.typeface = robo_regular
            holder.tv_match_time.textSize = 11f
            holder.tv_match_time.text = timeDesc
        }

        // The comparison ignores case and is false for a null resultStat, so anything but "0"
        // shows the score views.
        if ("0".equals(item?.resultStat, true)) {
            holder.tv_score1.visibility = View.GONE
            holder.tv_score2.visibility = View.GONE
            holder.tv_over1.visibility = View.GONE
            holder.tv_over2.visibility = View.GONE
        }

        else {
            holder.tv_score1.visibility = View.VISIBLE
            holder.tv_score2.visibility = View.VISIBLE
            holder.tv_over1.visibility = View.VISIBLE
            holder.tv_over2.visibility = View.VISIBLE

            val score1 = item?.score1  ?:  ""
            val score2 = item?.score2  ?:  ""

            var teamScore1 = ""
            var teamScore2 = ""
            var overs1 = ""
            var overs2 = ""

            // Score text: the part before "(" is the score, between "(" and "," the overs
            if (score1.isNotEmpty()) {
                val firstDelimiterIndex = score1.indexOf("(")
                teamScore1 = score1.substring(0, firstDelimiterIndex)
                overs1 = score1.substring(score1.indexOf("(") + 1, score1.indexOf(","))
            }
            if (score2.isNotEmpty()) {
                val firstDelimiterIndex = score2.indexOf("(")
                teamScore2 = score2.substring(0, firstDelimiterIndex)
                overs2 = score2.substring(score2.indexOf("(") + 1, score2.indexOf(","))
            }
            holder.tv_score1.text = "${teamScore1}".trim()
            holder.tv_score2.text = "${teamScore2}".trim()
            // Clearing to an empty string, rather than leaving the text as is, keeps a recycled
            // row from showing overs from another match.
            if (overs1.isNotEmpty())
                holder.tv_over1.text = "Overs: $overs1"
            else
                holder.tv_over1.text = ""
            if (overs2.isNotEmpty())
                holder.tv_over2.text = "Overs: $overs2"
            else
                holder.tv_over2.text = ""
        }
        if (activity != null) {
            // getIdentifier looks up a drawable whose resource name equals the team's identity in
            // the app's package.
            holder.imv_flag1.setImageResource(activity.resources.getIdentifier(item.team1?.identity, "drawable", activity.packageName))
        }
        if (activity != null) {
            holder.imv_flag2.setImageResource(activity.resources.getIdentifier(item.team2?.identity, "drawable", activity.packageName))
        }

        // The listener is replaced on every bind, so a recycled holder opens the match it
        // currently shows.
        holder.mView.setOnClickListener {
            onFixtureItemClicked(item)
        }
    }

    override fun getItemCount(): Int {
        return mValues!!.size
    }

    /**
     * Views are looked up once per inflated row. Every id must exist in item_fixture_match, and
     * tv_match_time is bound to the tv_time_desc id.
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

    /**
     * Builds the extras from the match itself, not from the row's text, so ResultActivity gets the
     * unformatted score strings and ids.
     */
    private fun onFixtureItemClicked(item: Match) {
        var localDateNewformat = ""
        localDateNewformat = item.match_date_time_local.date!!
        // The newline is added only when there is a date, so an empty date leaves "venue,stadium"
        // with no leading blank line. This order is the reverse of the row's "stadium,venue".
        if (localDateNewformat.isNotEmpty()) {
            localDateNewformat += "\n"
        }
        val matchActIntent = Intent(activity, ResultActivity::class.java)
        matchActIntent.putExtra("date_venue", localDateNewformat + item.venue.venue + "," + item.venue.stadium)
        matchActIntent.putExtra("team1", item.team1.team)
        matchActIntent.putExtra("team1id", item.team1.id)
        matchActIntent.putExtra("team2", item.team2.team)
        matchActIntent.putExtra("team2id", item.team2.id)
        matchActIntent.putExtra("score1", item.score1)
        matchActIntent.putExtra("score2", item.score2)
        matchActIntent.putExtra("flag1", item.team1.identity)
        matchActIntent.putExtra("flag2", item.team2.identity)
        matchActIntent.putExtra("matchnum", "Match ${item.matchNo}")
        matchActIntent.putExtra("matchid", item.id)
        matchActIntent.putExtra("resultstat", item.resultStat)
        matchActIntent.putExtra("localdatetime", item.match_date_time_local_without_formatting)
        matchActIntent.putExtra("desc", item.description)

        // If activity is null, the safe call skips startActivity and nothing opens.
        matchActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity?.startActivity(matchActIntent)
    }
}
