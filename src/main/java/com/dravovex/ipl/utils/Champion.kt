/*
 * Holds one season-result record as mutable properties, each copied unchanged from the matching
 * constructor argument.
 */
package com.dravovex.ipl.utils

/**
 * Every argument may be null and is stored without checks, so readers must handle null for any
 * field.
 */
class Champion(year: String?, winner: String?, runnerup: String?, winnerFlag: Int?, score1: String?, score2: String?, over1: String?, over2: String?, summary: String?, playerOfSeries: String?) {
    var year: String? = year
    var winner: String? = winner
    var runnerup: String? = runnerup
    var winnerFlag: Int? = winnerFlag
    var score1: String? = score1
    var score2: String? = score2
    var over1: String? = over1
    var over2: String? = over2
    var summary: String? = summary
    var playerOfSeries: String? = playerOfSeries
}
