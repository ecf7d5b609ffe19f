/*
 * Holds one side's details as mutable properties copied from the constructor: text fields and
 * several Int fields.
 */
package com.dravovex.ipl.utils

/**
 * Among the strings only rank is non-null, so callers must always supply it; the Int parameters
 * are also non-null and have no defaults.
 */
class Team(id: Int, name: String?, owner: String?, coach: String?, venue: String?, captain: String?, winyears: String?, pool: String?, rank: String, flag: Int, bigflag: Int, image: Int, foreground: Int, background: Int, squadimage: Int) {
    var id: Int = id
    var name: String? = name
    var owner: String? = owner
    var coach: String? = coach
    var venue: String? = venue
    var captain: String? = captain
    var winyears: String? = winyears
    var pool: String? = pool
    var rank: String = rank
    var flag: Int = flag
    var bigflag: Int = bigflag
    var image: Int = image
    var foreground: Int = foreground
    var background: Int = background
    var squadimage: Int = squadimage
}
