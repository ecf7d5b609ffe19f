/*
 * Represents one entry of the highest-total list in the standings response, bound by Gson from
 * JSON keys named in the SerializedName annotations. All eight fields hold strings as received, so
 * run rate, score and overs are not checked or converted here. Accessors pass values straight
 * through, and toString shows each under its JSON key.
 */
package com.dravovex.ipl.pojo.standings;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this class through its implicit no-argument constructor; missing keys stay null and
 * unknown keys are ignored.
 */
public class HighestTotalItem
{
	@SerializedName("run_rate")
	private String runRate;
	@SerializedName("score")
	private String score;
	@SerializedName("opposition")
	private String opposition;
	@SerializedName("innings")
	private String innings;
	@SerializedName("id")
	private String id;
	@SerializedName("team")
	private String team;
	@SerializedName("overs")
	private String overs;
	@SerializedName("team_logo")
	private String teamLogo;

	public void setRunRate(String runRate)
	{
		this.runRate = runRate;
	}

	public String getRunRate()
	{
		return runRate;
	}

	public void setScore(String score)
	{
		this.score = score;
	}

	public String getScore()
	{
		return score;
	}

	public void setOpposition(String opposition)
	{
		this.opposition = opposition;
	}

	public String getOpposition()
	{
		return opposition;
	}

	public void setInnings(String innings)
	{
		this.innings = innings;
	}

	public String getInnings()
	{
		return innings;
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

	public void setOvers(String overs)
	{
		this.overs = overs;
	}

	public String getOvers()
	{
		return overs;
	}

	public void setTeamLogo(String teamLogo)
	{
		this.teamLogo = teamLogo;
	}

	public String getTeamLogo()
	{
		return teamLogo;
	}

	/**
	 * Values are wrapped in single quotes, so a null field appears as 'null' rather than empty.
	 */
	@Override
	public String toString()
	{
		return 
				"HighestTotalItem{" + 
				"run_rate = '" + runRate + '\'' + 
				",score = '" + score + '\'' + 
				",opposition = '" + opposition + '\'' + 
				",innings = '" + innings + '\'' + 
				",id = '" + id + '\'' + 
				",team = '" + team + '\'' + 
				",overs = '" + overs + '\'' + 
				",team_logo = '" + teamLogo + '\'' + 
				"}";
	}
}
