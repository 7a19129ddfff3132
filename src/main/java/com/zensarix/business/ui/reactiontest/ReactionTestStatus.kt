package com.zensarix.business.ui.reactiontest

/**
 * The states a reaction test moves through, from not started to its outcomes.
 */
enum class ReactionTestStatus { UN_START, TESTING,STOPPING, FAIL, SUCCESS,GAME_OVER }
