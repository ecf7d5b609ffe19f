/*
 * Pairs a date and a time as two mutable nullable strings, kept unparsed.
 */
package com.dravovex.ipl.utils

class DateTime(date: String?, time: String?) {
    var date: String? = date
    var time: String? = time
}
