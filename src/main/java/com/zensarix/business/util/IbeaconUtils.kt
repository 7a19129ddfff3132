/*
 * Matches beacons reported by the AltBeacon scanner against the iBeacons configured on each
 * station. getNearStationByNearBeacon pairs every detected beacon with every station's iBeacon
 * list and passes each pair to isSameStation. isSameStation compares major and minor as strings
 * and requires the measured distance to fall within the station's radius. isIbeaconSupported
 * separately reports whether any station has at least one iBeacon configured.
 */
package com.zensarix.business.util

import com.zensarix.business.model.Ibeacon
import com.zensarix.business.model.Station
import org.altbeacon.beacon.Beacon

class IbeaconUtils {
    companion object {
        /**
         * A match needs major, minor and distance together: for example, distance 0 or a negative
         * estimate never matches, and distance 3.0 matches only when ibeaconRadius is at least
         * 3.0. A null major or minor on item throws a NullPointerException at the !! operator.
         */
        fun isSameStation(near: Beacon, item: Ibeacon, station: Station): Boolean {
            // id1 = uuid, not uses
            // id2 = major, id3 = minor;
            if (near.id2.toString().contentEquals(item.major!!) && near.id3.toString().contentEquals(item.minor!!) && near.distance > 0 && near.distance <= station.ibeaconRadius ) {
                return true
            }
            return false
        }

        /**
         * A null list, an empty list, or stations whose ibeacons are all null or empty all give
         * false.
         */
        fun isIbeaconSupported(stations: List<Station>?): Boolean {
            if (stations == null) {
                return false
            }

            for (station in stations) {
                if (station.ibeacons != null && station.ibeacons!!.isNotEmpty()) {
                    return true
                }
            }

            return false
        }

        /**
         * Returns null when either list is null or empty.
         */
        fun getNearStationByNearBeacon(beacons: List<Beacon>?, stations: List<Station>?): Station? {
            if (stations == null || stations.isEmpty() || beacons == null || beacons.isEmpty()) {
                return null
            }

            // Beacons form the outer loop, so the station returned is the first one matched by the
            // earliest beacon in the list that matches any station, not the closest station across
            // all beacons.
            for (b in beacons) {
                for (s in stations) {
                    if (s.ibeacons != null && s.ibeacons!!.isNotEmpty()) {
                        for (ibeacon in s.ibeacons!!) {
                            if (isSameStation(b, ibeacon, s)) {
                                return s
                            }
                        }
                    }
                }
            }
            return null
        }

    }
}
