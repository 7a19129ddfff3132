/*
 * Holds fixed emoji strings for the comment input: a short favourites row, and a full grid that
 * begins with those same favourites.
 */
package com.zensarix.business.util

/**
 * The emoji the comment input offers: a first row of favourites and the full grid.
 */
object EmojiManager {

    /**
     * Eight entries, each one emoji as UTF-16 escapes, some as surrogate pairs.
     */
    val mainEmojis: List<String> = listOf(
        "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18",
        "\uD83D\uDC4D", "\uD83D\uDE4F", "\uD83D\uDD25", "\u2764\uFE0F"
    )

    /**
     * Built once by appending to mainEmojis, so the grid holds 40 entries with the eight
     * favourites first; editing mainEmojis changes both lists.
     */
    val emojis: List<String> = mainEmojis + listOf(
        "\uD83D\uDE01", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06", "\uD83D\uDE09",
        "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0E", "\uD83D\uDE0F", "\uD83D\uDE10", "\uD83D\uDE12",
        "\uD83D\uDE14", "\uD83D\uDE15", "\uD83D\uDE1C", "\uD83D\uDE1D", "\uD83D\uDE22", "\uD83D\uDE2D",
        "\uD83D\uDE31", "\uD83D\uDE33", "\uD83D\uDE44", "\uD83E\uDD14", "\uD83E\uDD17", "\uD83E\uDD23",
        "\uD83D\uDC4F", "\uD83D\uDC4C", "\uD83D\uDCAA", "\uD83C\uDF89", "\u2728", "\uD83D\uDEF4",
        "\uD83C\uDF1F", "\uD83D\uDE80"
    )
}
