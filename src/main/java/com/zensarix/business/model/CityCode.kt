/*
 * Fixed set of city codes. Ordinals follow declaration order, so inserting entries shifts them.
 */
package com.zensarix.business.model

enum class CityCode {
    BNE,
    DRW,
    CBR,
    ADL,
    TSV,
    BDB,
    AKL,
    DUD,
    NCL,
    SUN,
    SLG,
    YYC,
    YOW,
    YQF,
    YVE,
    MEL,
    WOL,
    ROK,
    PER,
    BUS,
    YQR,
    YXE,
}
