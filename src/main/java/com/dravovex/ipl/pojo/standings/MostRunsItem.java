/*
 * Holds one entry of the most-runs list in the standings response, populated by Gson from the JSON
 * keys given in SerializedName. Its eight values are strings exactly as delivered, so runs,
 * innings and not-outs must be parsed before use as numbers. Accessors do no checking, and
 * toString lists every field under its JSON key.
 */
package com.dravovex.ipl.pojo.standings;

import com.google.gson.annotations.SerializedName;

/**
 * The implicit no-argument constructor is what Gson uses, and a field whose key is missing in the
 * JSON is left null.
 */
public class MostRunsItem
{
	/**
	 * The annotation maps the key not_outs to this field.
	 */
	@SerializedName("not_outs")
	private String notOuts;
	@SerializedName("innings")
	private String innings;
	@SerializedName("id")
	private String id;
	@SerializedName("team")
	private String team;
	@SerializedName("matches")
	private String matches;
	@SerializedName("runs")
	private String runs;
	@SerializedName("team_logo")
	private String teamLogo;
	@SerializedName("player")
	private String player;
	
	public void setNotOuts(String notOuts)
	{
		this.notOuts = notOuts;
	}

	public String getNotOuts()
	{
		return notOuts;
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
				"MostRunsItem{" + 
				"not_outs = '" + notOuts + '\'' + 
				",innings = '" + innings + '\'' + 
				",id = '" + id + '\'' + 
				",team = '" + team + '\'' + 
				",matches = '" + matches + '\'' + 
				",runs = '" + runs + '\'' + 
				",team_logo = '" + teamLogo + '\'' + 
				",player = '" + player + '\'' + 
				"}";
	}
}
