/*
 * Defines fixed education cards for the how-to-ride and parking screens, and assembles them into
 * ordered lists per region. Each card is built once as a val on this object. A card pairs a string
 * resource with either a Lottie JSON asset path or an image resource, and animType tells the two
 * kinds apart. Every list getter builds a new ArrayList on each call, so a caller may trim or
 * reorder its list without affecting other callers, but the card objects inside are shared by all
 * lists. Only getCAHowToRideList branches, and it reads User.isYowCity() at call time rather than
 * caching it.
 */
package com.zensarix.business.model

import com.hhyu.neuron.R

import java.util.ArrayList

object UserEducationCardFactory {

    /**
     * Base riding-rules card; the CA list keeps either this one or the _CA variant, depending on
     * User.isYowCity().
     */
    val HOW_TO_RIDE_RIDING_RULES = UserEducationCard(
        R.string.label_how_to_ride_rules,
        animAssets = "how_to_ride/riding_rules.json",
        animType = "animation_lottie"
    )

    val HOW_TO_RIDE_RIDING_RULES_CA = UserEducationCard(
        R.string.label_how_to_ride_rules,
        animAssets = "how_to_ride/riding_rules_ca.json",
        animType = "animation_lottie"
    )

    /**
     * Uses the same animation as HOW_TO_RIDE_PUT_HELMET with different text; only the default list
     * ends up showing this one.
     */
    val HOW_TO_RIDE_PUT_HELMET_DEFAULT = UserEducationCard(
        R.string.desc_education_put_helmet,
        animAssets = "how_to_ride/put_helmet.json",
        animType = "animation_lottie",
    )

    val HOW_TO_RIDE_PUT_HELMET = UserEducationCard(
        R.string.desc_education_put_helmet_nz,
        animAssets = "how_to_ride/put_helmet.json",
        animType = "animation_lottie"
    )

    val HOW_TO_RIDE_CHECK_BRAKE = UserEducationCard(
        R.string.desc_education_check_brake,
        animAssets = "how_to_ride/check_brake.json",
        animType = "animation_lottie"
    )

    val HOW_TO_RIDE_KICK_ONCE_SCOOTER = UserEducationCard(
        R.string.desc_education_kick_start_scooter,
        animAssets = "how_to_ride/kick_once_scooter.json",
        animType = "animation_lottie"
    )

    val HOW_TO_RIDE_KICK_ONCE_EBIKE = UserEducationCard(
        R.string.desc_education_kick_start_ebike,
        animAssets = "how_to_ride/kick_once_ebike.json",
        animType = "animation_lottie"
    )

    /**
     * The only card here that sets animSupportDir alongside its JSON asset path.
     */
    val HOW_TO_RIDE_VARIOUS_ZONE = UserEducationCard(
        R.string.desc_education_various_zone,
        animAssets = "how_to_ride/various_zone.json",
        animSupportDir = "how_to_ride/various_zone/",
        animType = "animation_lottie"
    )

    val HOW_TO_RIDE_PUT_BRAKE_EARLY = UserEducationCard(
        R.string.label_put_brake_early,
        animAssets = "how_to_ride/put_brake_early.json",
        animType = "animation_lottie"
    )

    /**
     * Image cards set resource instead of animAssets and are tagged with animType education_image.
     */
    val PARKING_NZ_ERROR_STREET = UserEducationCard(
        R.string.label_user_parking_tip_1_nz,
        animType = "education_image",
        resource = R.mipmap.pic_nz_1
    )

    val PARKING_NZ_CORRECT = UserEducationCard(
        R.string.label_user_parking_tip_2_nz,
        animType = "education_image",
        resource = R.mipmap.pic_nz_2
    )

    val PARKING_NZ_ERROR_HOUSE = UserEducationCard(
        R.string.label_user_parking_tip_3_nz,
        animType = "education_image",
        resource = R.mipmap.pic_nz_3
    )

    val PARKING_ERROE_STREET = UserEducationCard(
        R.string.label_user_parking_tip_1_au,
        animType = "education_image",
        resource = R.mipmap.pic_au_1
    )

    /**
     * Shares pic_au_2_3 with PARKING_CORRECT_TWO; only the text resource differs.
     */
    val PARKING_CORRECT_ONE = UserEducationCard(
        R.string.label_user_parking_tip_2_au,
        animType = "education_image",
        resource = R.mipmap.pic_au_2_3
    )

    val PARKING_CORRECT_TWO = UserEducationCard(
        R.string.label_user_parking_tip_3_au,
        animType = "education_image",
        resource = R.mipmap.pic_au_2_3
    )

    /** 默认的 how to ride 页面需要展示的内容 */
    fun getDefaultHowToRideList(): ArrayList<UserEducationCard> {
        return arrayListOf(
            HOW_TO_RIDE_RIDING_RULES,
            HOW_TO_RIDE_PUT_HELMET_DEFAULT,
            HOW_TO_RIDE_CHECK_BRAKE,
            HOW_TO_RIDE_KICK_ONCE_SCOOTER,
            HOW_TO_RIDE_KICK_ONCE_EBIKE,
            HOW_TO_RIDE_VARIOUS_ZONE
        )
    }

    /**
     * Matches the NZ list in the same order, plus HOW_TO_RIDE_PUT_BRAKE_EARLY appended as a
     * seventh card.
     */
    fun getGBHowToRideList(): ArrayList<UserEducationCard> {
        return arrayListOf(
            HOW_TO_RIDE_RIDING_RULES,
            HOW_TO_RIDE_PUT_HELMET,
            HOW_TO_RIDE_CHECK_BRAKE,
            HOW_TO_RIDE_KICK_ONCE_SCOOTER,
            HOW_TO_RIDE_KICK_ONCE_EBIKE,
            HOW_TO_RIDE_VARIOUS_ZONE,
            HOW_TO_RIDE_PUT_BRAKE_EARLY,
        )
    }

    fun getCAHowToRideList(): ArrayList<UserEducationCard> {
        // Starts from eight cards and trims them below, so the survivors keep this order without a
        // separate list per branch.
        val defaultList = arrayListOf(
            HOW_TO_RIDE_RIDING_RULES,
            HOW_TO_RIDE_RIDING_RULES_CA,
            HOW_TO_RIDE_PUT_HELMET_DEFAULT,
            HOW_TO_RIDE_PUT_HELMET,
            HOW_TO_RIDE_CHECK_BRAKE,
            HOW_TO_RIDE_KICK_ONCE_SCOOTER,
            HOW_TO_RIDE_KICK_ONCE_EBIKE,
            HOW_TO_RIDE_VARIOUS_ZONE
        )
        // Exactly one riding-rules card survives. When User.isYowCity() is true, the result is
        // [RIDING_RULES_CA, PUT_HELMET, CHECK_BRAKE, KICK_ONCE_SCOOTER, KICK_ONCE_EBIKE,
        // VARIOUS_ZONE]. Otherwise RIDING_RULES leads in its place, giving six cards either way.
        if (User.isYowCity()) {
            defaultList.remove(HOW_TO_RIDE_RIDING_RULES)
        } else {
            defaultList.remove(HOW_TO_RIDE_RIDING_RULES_CA)
        }
        // ArrayList.remove(Object) drops the first equal element, which leaves
        // HOW_TO_RIDE_PUT_HELMET as the helmet step.
        defaultList.remove(HOW_TO_RIDE_PUT_HELMET_DEFAULT)
        return defaultList
    }

    fun getNZHowToRideList(): ArrayList<UserEducationCard> {
        return arrayListOf(
            HOW_TO_RIDE_RIDING_RULES,
            HOW_TO_RIDE_PUT_HELMET,
            HOW_TO_RIDE_CHECK_BRAKE,
            HOW_TO_RIDE_KICK_ONCE_SCOOTER,
            HOW_TO_RIDE_KICK_ONCE_EBIKE,
            HOW_TO_RIDE_VARIOUS_ZONE
        )
    }

    /** 默认的 parking teach 页面需要展示的内容 */
    fun getDefaultParkingList(): ArrayList<UserEducationCard> {
        // Order is the pic_au_1 card first, then the two cards that share pic_au_2_3.
        return arrayListOf(
            PARKING_ERROE_STREET,
            PARKING_CORRECT_ONE,
            PARKING_CORRECT_TWO,
        )
    }

    fun getNZParkingList(): ArrayList<UserEducationCard> {
        return arrayListOf(
            PARKING_NZ_ERROR_STREET,
            PARKING_NZ_CORRECT,
            PARKING_NZ_ERROR_HOUSE,
        )
    }

}
