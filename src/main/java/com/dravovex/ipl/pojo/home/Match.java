/*
 * Holds a match record as Gson reads it, with the same date handling as the Match class in the
 * parent package but without scores, batting team or timestamp. getDate returns the stored date
 * after TimeUtils reformats it without the year; the two local date-time getters join the raw date
 * and time with one space and hand that string to TimeUtils. ResponseHome in this package imports
 * the parent package's Match, so its lists are not of this type.
 */
package com.dravovex.ipl.pojo.home;

import com.google.gson.annotations.SerializedName;
import com.dravovex.ipl.pojo.Team;
import com.dravovex.ipl.pojo.Venue;
import com.dravovex.ipl.utils.DateTime;
import com.dravovex.ipl.utils.TimeUtils;

public class Match{

	@SerializedName("team_1")
	private Team team1;

	public void setTeam1(Team team1){
		this.team1 = team1;
	}

	public Team getTeam1(){
		return team1;
	}

	@SerializedName("date")
	private String date;

	public void setDate(String date){
		this.date = date;
	}

    // Gets date formatted without year
	public String getDate(){
        // Formats on each call rather than in setDate, so the stored field keeps the received date
        // for the date-time getters below.
        return TimeUtils.getFormatedDateWithoutYear(this.date);}

    // Gets non formatted date
    public String getNonFormattedDate(){
		return this.date;
	}

	/**
	 * Must read the raw date through getNonFormattedDate, since the value from getDate has already
	 * been reformatted by TimeUtils. A null date or time becomes the text null in the joined
	 * string.
	 */
	public DateTime getMatch_date_time_local() {
		return TimeUtils.getDateTimeLocal(getNonFormattedDate()+" "+getTime());
	}

	public String getMatch_date_time_local_without_formatting(){
	    return TimeUtils.getDateTimeLocalWithoutFormatting(getNonFormattedDate()+" "+getTime());
    }

	@SerializedName("venue")
	private Venue venue;

	public void setVenue(Venue venue){
		this.venue = venue;
	}

	public Venue getVenue(){
		return venue;
	}

	@SerializedName("round")
	private String round;

	public void setRound(String round){
		this.round = round;
	}

	public String getRound(){
		return round;
	}

	@SerializedName("team_won")
	private Team teamWon;

	public void setTeamWon(Team teamWon){
		this.teamWon = teamWon;
	}

	public Team getTeamWon(){
		return teamWon;
	}

	@SerializedName("match_no")
	private String matchNo;

	public void setMatchNo(String matchNo){
		this.matchNo = matchNo;
	}

	public String getMatchNo(){
		return matchNo;
	}

	@SerializedName("description")
	private String description;

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	@SerializedName("result_stat")
	private String resultStat;

	public void setResultStat(String resultStat){
		this.resultStat = resultStat;
	}

	public String getResultStat(){
		return resultStat;
	}

	@SerializedName("id")
	private String id;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	@SerializedName("time")
	private String time;

	public void setTime(String time){
		this.time = time;
	}

	public String getTime(){
		return time;
	}

	@SerializedName("team_2")
	private Team team2;

	public void setTeam2(Team team2){
		this.team2 = team2;
	}

	public Team getTeam2(){
		return team2;
	}

	/**
	 * Prints the fields under their JSON key names, with Team and Venue using their own toString
	 * and null fields shown as null.
	 */
	@Override
 	public String toString(){
		return 
			"Match{" + 
			"team_1 = '" + team1 + '\'' + 
			",date = '" + date + '\'' + 
			",venue = '" + venue + '\'' +
			",round = '" + round + '\'' + 
			",team_won = '" + teamWon + '\'' + 
			",match_no = '" + matchNo + '\'' + 
			",description = '" + description + '\'' + 
			",result_stat = '" + resultStat + '\'' + 
			",id = '" + id + '\'' + 
			",time = '" + time + '\'' + 
			",team_2 = '" + team2 + '\'' + 
			"}";
		}
}
