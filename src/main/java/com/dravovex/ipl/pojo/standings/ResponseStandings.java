/*
 * Forms the top-level object Gson builds from the standings JSON, holding seven lists of record
 * types, one per JSON array such as most_runs or best_bowling. Gson reads each field's generic
 * List type to know which item class to create for the array elements, so changing an element type
 * changes how that array is parsed. The setters keep the list passed in without copying it, and
 * the getters return that same list. toString embeds each list's own text, which calls toString on
 * every item.
 */
package com.dravovex.ipl.pojo.standings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An array key absent from the JSON leaves its list null rather than empty, so callers should
 * check before iterating.
 */
public class ResponseStandings
	{	
		@SerializedName("most_runs")
		private List<MostRunsItem> mostRuns;
		@SerializedName("most_catches")
		private List<MostCatchesItem> mostCatches;
		@SerializedName("best_bowling")
		private List<BestBowlingItem> bestBowling;
		@SerializedName("highest_total")
		private List<HighestTotalItem> highestTotal;
		@SerializedName("most_sixes")
		private List<MostSixesItem> mostSixes;
		@SerializedName("most_wickets")
		private List<MostWicketsItem> mostWickets;
		@SerializedName("highest_score")
		private List<HighestScoreItem> highestScore;
		
		public void setMostRuns(List<MostRunsItem> mostRuns)
		{
			this.mostRuns = mostRuns;
		}

		public List<MostRunsItem> getMostRuns()
		{
			return mostRuns;
		}

		public void setMostCatches(List<MostCatchesItem> mostCatches)
		{
			this.mostCatches = mostCatches;
		}

		public List<MostCatchesItem> getMostCatches()
		{
			return mostCatches;
		}

		public void setBestBowling(List<BestBowlingItem> bestBowling)
		{
			this.bestBowling = bestBowling;
		}

		public List<BestBowlingItem> getBestBowling()
		{
			return bestBowling;
		}

		public void setHighestTotal(List<HighestTotalItem> highestTotal)
		{
			this.highestTotal = highestTotal;
		}

		public List<HighestTotalItem> getHighestTotal()
		{
			return highestTotal;
		}

		public void setMostSixes(List<MostSixesItem> mostSixes)
		{
			this.mostSixes = mostSixes;
		}

		public List<MostSixesItem> getMostSixes()
		{
			return mostSixes;
		}

		public void setMostWickets(List<MostWicketsItem> mostWickets)
		{
			this.mostWickets = mostWickets;
		}

		public List<MostWicketsItem> getMostWickets()
		{
			return mostWickets;
		}

		public void setHighestScore(List<HighestScoreItem> highestScore)
		{
			this.highestScore = highestScore;
		}

		public List<HighestScoreItem> getHighestScore()
		{
			return highestScore;
		}

		@Override
		public String toString()
		{
			return 
					"ResponseStandings{" + 
					"most_runs = '" + mostRuns + '\'' + 
					",most_catches = '" + mostCatches + '\'' + 
					",best_bowling = '" + bestBowling + '\'' + 
					",highest_total = '" + highestTotal + '\'' + 
					",most_sixes = '" + mostSixes + '\'' + 
					",most_wickets = '" + mostWickets + '\'' + 
					",highest_score = '" + highestScore + '\'' + 
					"}";
		}
}
