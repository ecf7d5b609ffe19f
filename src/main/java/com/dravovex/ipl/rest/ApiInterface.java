/*
 * Retrofit endpoints, with each path resolved against the base URL that ApiClient configures. Each
 * method returns a Call that the caller enqueues, and Gson turns the response body into the given
 * type.
 */
package com.dravovex.ipl.rest;

import com.dravovex.ipl.pojo.Match;
import com.dravovex.ipl.pojo.Player;
import com.dravovex.ipl.pojo.ResponseSettings;
import com.dravovex.ipl.pojo.home.ResponseHome;
import com.dravovex.ipl.pojo.matchdetails.ResponseMatchDetails;
import com.dravovex.ipl.pojo.points.Point;
import com.dravovex.ipl.pojo.standings.ResponseStandings;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("home")
    Call<ResponseHome> getHomePage();

    /**
     * Retrofit leaves out a query parameter only when its value is null. An empty string, as
     * TeamMatchesFragment passes for four filters, is still sent, for example venue_id=.
     */
    @GET("fixture")
    Call<List<Match>> getFixture(@Query("team_id") String teamId, @Query("venue_id") String venueId,
                                 @Query("result_stat") String resultStat, @Query("round") String round,
                                 @Query("date") String date);

    @GET("match_details")
    Call<ResponseMatchDetails> getMatchDetails(@Query("match_id") String matchId);

    @GET("points")
    Call<List<Point>> getPointsTable();

    @GET("standings")
    Call<ResponseStandings> getStandings();

    @GET("squad")
    Call<List<Player>> getTeamSquad(@Query("team_id") String teamId);

    @GET("settings")
    Call<ResponseSettings> getSettings();
}
