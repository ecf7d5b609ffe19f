/*
 * Holds one team's row of a points table as read from JSON by Gson, which matches each JSON key to
 * a field through its SerializedName annotation rather than by the field name. Every value,
 * including counts and the net run rate, is kept as the raw string from the payload, so callers
 * must parse numbers themselves. The setters and getters only store and return fields, and
 * toString reports the values under their JSON key names.
 */
package com.dravovex.ipl.pojo.points;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one lets Gson create instances; a key
 * absent from the JSON leaves its field null.
 */
public class Point 
{	
	@SerializedName("for_score")
	private String forScore;
	@SerializedName("tied")
	private String tied;
	@SerializedName("against_score")
	private String againstScore;
	@SerializedName("lost")
	private String lost;
	@SerializedName("won")
	private String won;
	@SerializedName("id")
	private String id;
	@SerializedName("team")
	private String team;
	@SerializedName("played")
	private String played;
	@SerializedName("no_results")
	private String noResults;
	@SerializedName("points")
	private String points;
	@SerializedName("nrr")
	private String nrr;
	/**
	 * The field keeps the JSON spelling with an underscore, while its accessors are named
	 * setTeamLogo and getTeamLogo; the annotation, not the field name, decides which key fills it.
	 */
	@SerializedName("team_logo")
	private String team_logo;
	
	public void setForScore(String forScore)
	{
		this.forScore = forScore;
	}
	public String getForScore()
	{
		return forScore;
	}
	public void setTied(String tied){
		this.tied = tied;
	}
	public String getTied(){
		return tied;
	}
	public void setAgainstScore(String againstScore)
	{
		this.againstScore = againstScore;
	}
	public String getAgainstScore()
	{
		return againstScore;
	}
	public void setLost(String lost)
	{
		this.lost = lost;
	}
	public String getLost()
	{
		return lost;
	}
	public void setWon(String won)
	{
		this.won = won;
	}
	public String getWon()
	{
		return won;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getId()
	{
		return id;
	}
	public void setTeam(String team)
	{
		this.team = team;
	}
	public String getTeam()
	{
		return team;
	}
	public void setPlayed(String played)
	{
		this.played = played;
	}
	public String getPlayed()
	{
		return played;
	}
	public void setNoResults(String noResults)
	{
		this.noResults = noResults;
	}
	public String getNoResults()
	{
		return noResults;
	}
	public void setPoints(String points)
	{
		this.points = points;
	}
	public String getPoints()
	{
		return points;
	}
	public void setNrr(String nrr)
	{
		this.nrr = nrr;
	}
	public String getNrr()
	{
		return nrr;
	}
	public void setTeamLogo(String team_logo)
	{
		this.team_logo = team_logo;
	}
	public String getTeamLogo()
	{
		return team_logo;
	}
	@Override
	public String toString()
	{
		return 
				"Point{" + 
				"for_score = '" + forScore + '\'' + 
				",tied = '" + tied + '\'' + 
				",against_score = '" + againstScore + '\'' + 
				",lost = '" + lost + '\'' + 
				",won = '" + won + '\'' + 
				",id = '" + id + '\'' + 
				",team = '" + team + '\'' + 
				",played = '" + played + '\'' + 
				",no_results = '" + noResults + '\'' + 
				",points = '" + points + '\'' + 
				",nrr = '" + nrr + '\'' + 
				",team_logo = '" + team_logo + '\'' + 
				"}";
		}
}
