/*
 * Describes one entry of the most-wickets list in the standings response, with Gson binding each
 * JSON key to a field through its SerializedName annotation. All ten values, from overs and runs
 * to wickets, are kept as strings, so sorting by wickets as text would order '10' before '9';
 * parse them first. Accessors do nothing beyond storing and returning fields, and toString prints
 * each under its JSON key.
 */
package com.dravovex.ipl.pojo.standings;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one; keys missing from the
 * JSON leave fields null.
 */
public class MostWicketsItem
{
	@SerializedName("innings")
	private String innings;
	@SerializedName("maidens")
	private String maidens;
	@SerializedName("id")
	private String id;
	@SerializedName("team")
	private String team;
	@SerializedName("overs")
	private String overs;
	@SerializedName("matches")
	private String matches;
	@SerializedName("runs")
	private String runs;
	@SerializedName("wickets")
	private String wickets;
	@SerializedName("team_logo")
	private String teamLogo;
	@SerializedName("player")
	private String player;
	
	public void setInnings(String innings)
	{
		this.innings = innings;
	}

	public String getInnings()
	{
		return innings;
	}

	public void setMaidens(String maidens)
	{
		this.maidens = maidens;
	}

	public String getMaidens()
	{
		return maidens;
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

	public void setMatches(String matches)
	{
		this.matches = matches;
	}

	public String getMatches()
	{
		return matches;
	}

	public void setRuns(String runs)
	{
		this.runs = runs;
	}

	public String getRuns()
	{
		return runs;
	}

	public void setWickets(String wickets)
	{
		this.wickets = wickets;
	}

	public String getWickets()
	{
		return wickets;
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

	/**
	 * The output follows field declaration order, not the order of keys in the JSON.
	 */
	@Override
	public String toString()
	{
		return 
				"MostWicketsItem{" + 
				"innings = '" + innings + '\'' + 
				",maidens = '" + maidens + '\'' + 
				",id = '" + id + '\'' + 
				",team = '" + team + '\'' + 
				",overs = '" + overs + '\'' + 
				",matches = '" + matches + '\'' + 
				",runs = '" + runs + '\'' + 
				",wickets = '" + wickets + '\'' + 
				",team_logo = '" + teamLogo + '\'' + 
				",player = '" + player + '\'' + 
				"}";
	}

}
