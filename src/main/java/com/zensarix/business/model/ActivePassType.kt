package com.zensarix.business.model

//USING首先，EXPIRED其次, UNUSED排在最后
//[USING, EXPIRED, UNUSED]
enum class ActivePassType{
    /**
     * Declaration order sets the ordinals, so reordering entries changes the sort.
     */
    USING,
    EXPIRED,
    UNUSED,
}
