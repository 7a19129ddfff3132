package com.zensarix.business.network.request

/**
 * One page of a paged list: pages are numbered from 1.
 */
data class PageRequest(val page: Int, val pageSize: Int)
