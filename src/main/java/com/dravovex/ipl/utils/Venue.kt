/*
 * Holds a ground's details as mutable properties copied from the constructor; text fields are
 * nullable, while id, image and stadium_layout are non-null Ints.
 */
package com.dravovex.ipl.utils

class Venue(id: Int, address: String?, location: String?, stadium: String?, team: String?, capacity: String?, image: Int, stadium_layout: Int) {
    var id: Int = id
    var address: String? = address
    var location: String? = location
    var stadium: String? = stadium
    var team: String? = team
    var capacity: String? = capacity
    var image: Int = image
    var stadium_layout: Int = stadium_layout
}
