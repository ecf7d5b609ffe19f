/*
 * Models one entry of the most-catches list from the standings JSON, with Gson using each
 * SerializedName annotation to find the key for a field. The nine values, including the
 * per-innings rate and the maximum, are plain strings, so any ranking or math must parse them
 * first. Setters and getters only copy references in and out, and toString prints all values under
 * their JSON names.
 */
package com.dravovex.ipl.pojo.standings;

import com.google.gson.annotations.SerializedName;

/**
 * Gson needs no declared constructor here, as the implicit no-argument one is used; fields for
 * absent keys remain null.
 */
public class MostCatchesItem
{
	/**
	 * The JSON key catch_per_innings is read into this camelCase field only because of the
	 * annotation.
	 */
	@SerializedName("catch_per_innings")
	private String catchPerInnings;
	@SerializedName("innings")
	private String innings;
	@SerializedName("catches")
	private String catches;
	@SerializedName("maximum")
	private String maximum;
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
	
	public void setCatchPerInnings(String catchPerInnings)
	{
		this.catchPerInnings = catchPerInnings;
	}

	public String getCatchPerInnings()
	{
		return catchPerInnings;
	}

	public void setInnings(String innings)
	{
		this.innings = innings;
	}

	public String getInnings()
	{
		return innings;
	}

	public void setCatches(String catches)
	{
		this.catches = catches;
	}

	public String getCatches()
	{
		return catches;
	}

	public void setMaximum(String maximum)
	{
		this.maximum = maximum;
	}

	public String getMaximum()
	{
		return maximum;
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
				"MostCatchesItem{" + 
				"catch_per_innings = '" + catchPerInnings + '\'' + 
				",innings = '" + innings + '\'' + 
				",catches = '" + catches + '\'' + 
				",maximum = '" + maximum + '\'' + 
				",id = '" + id + '\'' + 
				",team = '" + team + '\'' + 
				",matches = '" + matches + '\'' + 
				",team_logo = '" + teamLogo + '\'' + 
				",player = '" + player + '\'' + 
				"}";
	}
}
