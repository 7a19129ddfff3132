/*
 * Names the two connectivity states a network status can take: connected or lost.
 */
package com.zensarix.business.network

enum class NetStatus {
    CONNECTED,
    LOST_CONNECTION
}
