/*
 * Top-level object Gson builds for one match's details: the two teams, the winner, venue, scores,
 * result text, lineups and two per-innings lists, summary and full_score_card, made of the
 * scorecard item types beside it. Most fields are plain text copied from JSON and exposed through
 * setters and getters. Two helpers join the date and time fields into one string and hand it to
 * TimeUtils, so both fields need to be set before either helper is called.
 */
package com.dravovex.ipl.pojo.matchdetails;

import com.google.gson.annotations.SerializedName;
import com.dravovex.ipl.pojo.Player;
import com.dravovex.ipl.pojo.Team;
import com.dravovex.ipl.pojo.Venue;
import com.dravovex.ipl.utils.DateTime;
import com.dravovex.ipl.utils.TimeUtils;

import java.util.List;

@SuppressWarnings("unused")
public class ResponseMatchDetails {

    @SerializedName("team_1")
    private Team team1;

    @SerializedName("date")
    private String date;

    /**
     * Per-innings summary blocks; the full per-innings cards arrive separately in fullScoreCard.
     */
    @SerializedName("summary")
    private List<SummaryItem> summary;

    @SerializedName("venue")
    private Venue venue;

    @SerializedName("team_won")
    private Team teamWon;

    /**
     * score_1 and score_2 stay as received text; nothing in this class pairs them with team1 or
     * team2.
     */
    @SerializedName("score_2")
    private String score2;

    @SerializedName("match_no")
    private String matchNo;

    @SerializedName("description")
    private String description;

    @SerializedName("score_1")
    private String score1;

    /**
     * A list of player lists, both levels in JSON array order; the code does not fix how many
     * inner lists there are or what each one holds.
     */
    @SerializedName("lineup")
    private List<List<Player>> lineup;

    @SerializedName("result_stat")
    private String resultStat;

    @SerializedName("full_score_card")
    private List<FullScoreCardItem> fullScoreCard;

    @SerializedName("round")
    private String round;

    @SerializedName("batting_team")
    private String battingTeam;

    @SerializedName("id")
    private String id;

    /**
     * Read together with date by the two date-time helpers below.
     */
    @SerializedName("time")
    private String time;

    /**
     * Kept as raw text and not used by the date-time helpers, which work from date and time only.
     */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("score_fetch_url")
    private String scoreFetchUrl;

    @SerializedName("team_2")
    private Team team2;

    public void setTeam1(Team team1) {
        this.team1 = team1;
    }

    public Team getTeam1() {
        return team1;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * Returns the same raw date string as getDate; the date-time helpers call this one.
     */
    public String getNonFormattedDate()
    {
        return this.date;
    }

    /**
     * Joins date and time with one space, so date D and time T give "D T", and lets
     * TimeUtils.getDateTimeLocal turn that into a DateTime. If either field is null, Java string
     * concatenation puts the text null in its place, and what happens then is up to TimeUtils.
     */
    public DateTime getMatch_date_time_local()
    {
        return TimeUtils.getDateTimeLocal(getNonFormattedDate()+" "+getTime());
    }

    /**
     * Builds the same "date time" string as the method above but passes it to
     * TimeUtils.getDateTimeLocalWithoutFormatting, which returns a String instead of a DateTime.
     */
    public String getMatch_date_time_local_without_formatting()
    {
        return TimeUtils.getDateTimeLocalWithoutFormatting(getNonFormattedDate()+" "+getTime());
    }

    public void setSummary(List<SummaryItem> summary) {
        this.summary = summary;
    }

    public List<SummaryItem> getSummary() {
        return summary;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setTeamWon(Team teamWon) {
        this.teamWon = teamWon;
    }

    public Team getTeamWon() {
        return teamWon;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getScore2() {
        return score2;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore1() {
        return score1;
    }

    public void setLineup(List<List<Player>> lineup) {
        this.lineup = lineup;
    }

    public List<List<Player>> getLineup() {
        return lineup;
    }

    public void setResultStat(String resultStat) {
        this.resultStat = resultStat;
    }

    public String getResultStat() {
        return resultStat;
    }

    public void setFullScoreCard(List<FullScoreCardItem> fullScoreCard) {
        this.fullScoreCard = fullScoreCard;
    }

    public List<FullScoreCardItem> getFullScoreCard() {
        return fullScoreCard;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getRound() {
        return round;
    }

    public void setBattingTeam(String battingTeam) {
        this.battingTeam = battingTeam;
    }

    public String getBattingTeam() {
        return battingTeam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setScoreFetchUrl(String scoreFetchUrl) {
        this.scoreFetchUrl = scoreFetchUrl;
    }

    public String getScoreFetchUrl() {
        return scoreFetchUrl;
    }

    public void setTeam2(Team team2) {
        this.team2 = team2;
    }

    public Team getTeam2() {
        return team2;
    }

    @Override
    public String toString() {
        // Prints each field under its JSON key with quoted values; nested teams, lists and
        // scorecards use their own toString, and timestamp is not included.
        return
                "ResponseMatchDetails{" +
                        "team_1 = '" + team1 + '\'' +
                        ",date = '" + date + '\'' +
                        ",summary = '" + summary + '\'' +
                        ",venue = '" + venue + '\'' +
                        ",team_won = '" + teamWon + '\'' +
                        ",score_2 = '" + score2 + '\'' +
                        ",match_no = '" + matchNo + '\'' +
                        ",description = '" + description + '\'' +
                        ",score_1 = '" + score1 + '\'' +
                        ",lineup = '" + lineup + '\'' +
                        ",result_stat = '" + resultStat + '\'' +
                        ",full_score_card = '" + fullScoreCard + '\'' +
                        ",round = '" + round + '\'' +
                        ",batting_team = '" + battingTeam + '\'' +
                        ",id = '" + id + '\'' +
                        ",time = '" + time + '\'' +
                        ",score_fetch_url = '" + scoreFetchUrl + '\'' +
                        ",team_2 = '" + team2 + '\'' +
                        "}";
    }
}
