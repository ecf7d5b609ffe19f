/*
 * Carries one entry of the highest-score list from the standings JSON, with Gson matching
 * snake_case keys such as strike_rate to camelCase fields through SerializedName. Each of the ten
 * values is a string as sent by the server, so counts like balls, fours and sixes must be parsed
 * before comparing or summing them. The getter and setter pairs only expose the fields, and
 * toString lists them in declaration order under their JSON names.
 */
package com.dravovex.ipl.pojo.standings;

import com.google.gson.annotations.SerializedName;

/**
 * With no constructor declared, the implicit no-argument one serves Gson, and keys absent from the
 * JSON leave their fields null.
 */
public class HighestScoreItem
{
	/**
	 * Renaming this field does not change parsing, because the annotation fixes the JSON key it
	 * reads.
	 */
	@SerializedName("strike_rate")
	private String strikeRate;
	@SerializedName("opposition")
	private String opposition;
	@SerializedName("balls")
	private String balls;
	@SerializedName("sixes")
	private String sixes;
	@SerializedName("id")
	private String id;
	@SerializedName("team")
	private String team;
	@SerializedName("fours")
	private String fours;
	@SerializedName("runs")
	private String runs;
	@SerializedName("team_logo")
	private String teamLogo;
	@SerializedName("player")
	private String player;

	public void setStrikeRate(String strikeRate)
	{
		this.strikeRate = strikeRate;
	}

	public String getStrikeRate()
	{
		return strikeRate;
	}

	public void setOpposition(String opposition)
	{
		this.opposition = opposition;
	}

	public String getOpposition()
	{
		return opposition;
	}

	public void setBalls(String balls)
	{
		this.balls = balls;
	}

	public String getBalls()
	{
		return balls;
	}

	public void setSixes(String sixes)
	{
		this.sixes = sixes;
	}

	public String getSixes()
	{
		return sixes;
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

	public void setFours(String fours)
	{
		this.fours = fours;
	}

	public String getFours()
	{
		return fours;
	}

	public void setRuns(String runs)
	{
		this.runs = runs;
	}

	public String getRuns()
	{
		return runs;
	}

	public void setTeamLogo(String teamLogo)
	{
		this.teamLogo = teamLogo;
	}

	public String getTeamLogo()
	{
		return teamLogo;
	}

	public void setPlayer(String player)
	{
		this.player = player;
	}

	public String getPlayer()
	{
		return player;
	}

	@Override
	public String toString()
	{
		return 
				"HighestScoreItem{" + 
				"strike_rate = '" + strikeRate + '\'' + 
				",opposition = '" + opposition + '\'' + 
				",balls = '" + balls + '\'' + 
				",sixes = '" + sixes + '\'' + 
				",id = '" + id + '\'' + 
				",team = '" + team + '\'' + 
				",fours = '" + fours + '\'' + 
				",runs = '" + runs + '\'' + 
				",team_logo = '" + teamLogo + '\'' + 
				",player = '" + player + '\'' + 
				"}";
	}

}
