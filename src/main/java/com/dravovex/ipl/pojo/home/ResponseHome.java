/*
 * Gathers the whole home-screen JSON into one object that Gson fills: PurpleCapItem and
 * OrangeCapItem lists, four match lists, and season totals kept as strings. The match lists hold
 * the Match type from the parent package, because the explicit import of that class takes
 * precedence over the same-named Match in this package. Any key missing from the JSON leaves its
 * field null rather than an empty list, so callers should check before iterating.
 */
package com.dravovex.ipl.pojo.home;

import com.google.gson.annotations.SerializedName;
import com.dravovex.ipl.pojo.Match;

import java.util.List;

public class ResponseHome{

	@SerializedName("purple_cap")
	private List<PurpleCapItem> purpleCap;

	public void setPurpleCap(List<PurpleCapItem> purpleCap){
		this.purpleCap = purpleCap;
	}

	public List<PurpleCapItem> getPurpleCap(){
		return purpleCap;
	}

	@SerializedName("orange_cap")
	private List<OrangeCapItem> orangeCap;

	public void setOrangeCap(List<OrangeCapItem> orangeCap){
		this.orangeCap = orangeCap;
	}

	public List<OrangeCapItem> getOrangeCap(){
		return orangeCap;
	}

	/**
	 * Declared as a list even though the key is singular, so the next match is read as an element
	 * of this list, which may be empty or null.
	 */
	@SerializedName("next_match")
	private List<Match> nextMatch;

	public void setNextMatch(List<Match> nextMatch){
		this.nextMatch = nextMatch;
	}

	public List<Match> getNextMatch(){
		return nextMatch;
	}

	@SerializedName("upcoming_matches")
	private List<Match> upcomingMatches;

	public void setUpcomingMatches(List<Match> upcomingMatches){
		this.upcomingMatches = upcomingMatches;
	}

	public List<Match> getUpcomingMatches(){
		return upcomingMatches;
	}

	/**
	 * These season totals stay strings as received; none of them is parsed or checked here.
	 */
	@SerializedName("total_sixes")
	private String totalSixes;

	public void setTotalSixes(String totalSixes){
		this.totalSixes = totalSixes;
	}

	public String getTotalSixes(){
		return totalSixes;
	}

	@SerializedName("live_matches")
	private List<Match> liveMatches;

	public void setLiveMatches(List<Match> liveMatches){
		this.liveMatches = liveMatches;
	}

	public List<Match> getLiveMatches(){
		return liveMatches;
	}

	@SerializedName("fastest_ball")
	private String fastestBall;

	public void setFastestBall(String fastestBall){
		this.fastestBall = fastestBall;
	}

	public String getFastestBall(){
		return fastestBall;
	}

	@SerializedName("longest_six")
	private String longestSix;

	public void setLongestSix(String longestSix){
		this.longestSix = longestSix;
	}

	public String getLongestSix(){
		return longestSix;
	}

	@SerializedName("recent_results")
	private List<Match> recentResults;

	public void setRecentResults(List<Match> recentResults){
		this.recentResults = recentResults;
	}

	public List<Match> getRecentResults(){
		return recentResults;
	}

	@SerializedName("played_matches")
	private String playedMatches;

	public void setPlayedMatches(String playedMatches){
		this.playedMatches = playedMatches;
	}

	public String getPlayedMatches(){
		return playedMatches;
	}

	@SerializedName("total_matches")
	private String totalMatches;

	public void setTotalMatches(String totalMatches){
		this.totalMatches = totalMatches;
	}

	public String getTotalMatches(){
		return totalMatches;
	}

	@SerializedName("total_wickets")
	private String totalWickets;

	public void setTotalWickets(String totalWickets){
		this.totalWickets = totalWickets;
	}

	public String getTotalWickets(){
		return totalWickets;
	}

	/**
	 * Each list prints through List.toString, which calls every element's own toString, so this
	 * output grows with the lists; a null list prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"ResponseHome{" + 
			"purple_cap = '" + purpleCap + '\'' + 
			",orange_cap = '" + orangeCap + '\'' + 
			",next_match = '" + nextMatch + '\'' + 
			",upcoming_matches = '" + upcomingMatches + '\'' + 
			",total_sixes = '" + totalSixes + '\'' + 
			",live_matches = '" + liveMatches + '\'' + 
			",fastest_ball = '" + fastestBall + '\'' + 
			",longest_six = '" + longestSix + '\'' + 
			",recent_results = '" + recentResults + '\'' + 
			",played_matches = '" + playedMatches + '\'' + 
			",total_matches = '" + totalMatches + '\'' + 
			",total_wickets = '" + totalWickets + '\'' + 
			"}";
		}
}
