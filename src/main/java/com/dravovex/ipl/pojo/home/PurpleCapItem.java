/*
 * Holds one row of the purple cap list in the home response, filled by Gson from the team,
 * wickets, team_logo and player keys.
 */
package com.dravovex.ipl.pojo.home;

import com.google.gson.annotations.SerializedName;

public class PurpleCapItem{

	@SerializedName("team")
	private String team;

	public void setTeam(String team){
		this.team = team;
	}

	public String getTeam(){
		return team;
	}

	/**
	 * Wickets are stored as text, not a number, so ordering or arithmetic needs parsing by the
	 * caller, and the field stays null if the key is absent.
	 */
	@SerializedName("wickets")
	private String wickets;

	public void setWickets(String wickets){
		this.wickets = wickets;
	}

	public String getWickets(){
		return wickets;
	}

	@SerializedName("team_logo")
	private String teamLogo;

	public void setTeamLogo(String teamLogo){
		this.teamLogo = teamLogo;
	}

	public String getTeamLogo(){
		return teamLogo;
	}

	@SerializedName("player")
	private String player;

	public void setPlayer(String player){
		this.player = player;
	}

	public String getPlayer(){
		return player;
	}

	@Override
 	public String toString(){
		return 
			"PurpleCapItem{" + 
			"team = '" + team + '\'' + 
			",wickets = '" + wickets + '\'' + 
			",team_logo = '" + teamLogo + '\'' + 
			",player = '" + player + '\'' + 
			"}";
		}
}
