/*
 * Stores one entry of the most-sixes list from the standings JSON, each of its seven string fields
 * bound by Gson to the key in its SerializedName annotation. Counts such as sixes and matches
 * arrive as text and are not converted. Accessors read and write fields directly, and toString
 * reports them under JSON names.
 */
package com.dravovex.ipl.pojo.standings;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances with the implicit no-argument constructor, leaving a field null when its
 * key is absent.
 */
public class MostSixesItem
{
	@SerializedName("sixes")
	private String sixes;
	@SerializedName("innings")
	private String innings;
	@SerializedName("id")
	private String id;
	@SerializedName("team")
	private String team;
	@SerializedName("matches")
	private String matches;
	@SerializedName("team_logo")
	private String teamLogo;
	@SerializedName("player")
	private String player;
	
	public void setSixes(String sixes)
	{
		this.sixes = sixes;
	}

	public String getSixes()
	{
		return sixes;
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
				"MostSixesItem{" + 
				"sixes = '" + sixes + '\'' + 
				",innings = '" + innings + '\'' + 
				",id = '" + id + '\'' + 
				",team = '" + team + '\'' + 
				",matches = '" + matches + '\'' + 
				",team_logo = '" + teamLogo + '\'' + 
				",player = '" + player + '\'' + 
				"}";
	}
}
