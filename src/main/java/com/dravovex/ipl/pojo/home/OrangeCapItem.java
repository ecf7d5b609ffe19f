/*
 * Holds one row of the orange cap list in the home response, filled by Gson from the team, runs,
 * team_logo and player keys.
 */
package com.dravovex.ipl.pojo.home;

import com.google.gson.annotations.SerializedName;

public class OrangeCapItem{

	@SerializedName("team")
	private String team;

	public void setTeam(String team){
		this.team = team;
	}

	public String getTeam(){
		return team;
	}

	/**
	 * Runs arrive and stay as text; callers that rank or add them must parse the value first and
	 * handle a null when the key is missing.
	 */
	@SerializedName("runs")
	private String runs;

	public void setRuns(String runs){
		this.runs = runs;
	}

	public String getRuns(){
		return runs;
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
			"OrangeCapItem{" + 
			"team = '" + team + '\'' + 
			",runs = '" + runs + '\'' + 
			",team_logo = '" + teamLogo + '\'' + 
			",player = '" + player + '\'' + 
			"}";
		}
}
