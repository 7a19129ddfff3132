/*
 * Stands in for the app's own backend (the server behind NeuronApi and ApiService), which can't be
 * had here. It listens on 127.0.0.1 only and keeps its state in memory, seeded from seed.json beside
 * this file.
 */
package com.zensarix.business.stub.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * The rider's backend: `{"data": ...}` on success, a non-2xx status with
 * `{message, errorCode, detailed, data}` on failure, `X-Authorization: Bearer <token>` with
 * JWT-shaped tokens that carry an `email` claim, 401 for an expired token and
 * `GET /api/auth/token` with the refresh token to renew it.
 *
 * It answers the paths of the app's clients (NeuronApi, ApiService, ExploreCityApi and ShopStaffApi)
 * from its state: riders, vehicles and their reservations, trips, orders, cards and provider
 * payments, passes, coupons, shops and offers, notifications, explore-city content, discounts and
 * evidence. Where NeuronApi and ApiService share a path with different types, the one a screen
 * still calls is answered. What outside services decide (payments, wallet links, document checks,
 * social sign-in) never succeeds by itself. A path not served here answers 404 in the error
 * envelope, as a server does.
 */
class StubBackend(seedJson: String = defaultSeed()) {

    /** Epoch milliseconds; a test may move it on to give a trip its length. */
    @Volatile
    var clock: () -> Long = System::currentTimeMillis

    /** How long an access token lasts; a test may shorten it to make the app refresh. */
    @Volatile
    var accessTokenTtlMillis = 60 * 60 * 1000L

    private val gson = Gson()
    private val seed = JsonParser.parseString(seedJson).asJsonObject
    private val countries = seed["countries"].asJsonArray.map { it.asJsonObject }
    /** Every seed city with its country. */
    private val cities = countries.flatMap { c -> c["cities"].asJsonArray.map { c to it.asJsonObject } }
    private val vehicles = seed["vehicles"].asJsonArray.map { it.asJsonObject }
    private val stations = seed["stations"].asJsonArray.map { it.asJsonObject }
    private val zones = seed["zones"].asJsonArray
    private val passes = seed["passes"].asJsonArray.map { it.asJsonObject }
    private val promoCodes = seed["promoCodes"].asJsonArray.map { it.asJsonObject }
    private val users = seed["users"].asJsonArray.map { gson.fromJson(it, User::class.java) }.toMutableList()
    private val shops = seed["shops"].asJsonArray.map { it.asJsonObject }
    private val social = seed["social"].asJsonObject
    private val authors = social["authors"].asJsonArray.map { it.asJsonObject }
    private val contents = social["contents"].asJsonArray.map { it.asJsonObject }
    private val products = social["products"].asJsonArray.map { it.asJsonObject }
    private val organisations = seed["organisations"].asJsonArray.map { it.asJsonObject }
    private val referral = seed["referral"].asJsonObject

    private val smsCodes = HashMap<String, SentCode>()
    /** The verification e-mails' links: each link's token with its rider's id and the address it was sent to. */
    private val emailLinks = LinkedHashMap<String, Pair<Long, String>>()
    private val sessions = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, Long>()
    private val trips = ArrayList<Trip>()
    private val orders = ArrayList<Order>()
    private val intents = HashMap<String, Intent>()
    private val files = HashMap<String, ByteArray>()
    private val notifications = seed["notifications"].asJsonArray.mapIndexed { i, it ->
        it.asJsonObject.deepCopy().apply { addProperty("id", 901L + i); addProperty("createdAt", System.currentTimeMillis()) }
    }
    private val redemptions = ArrayList<Redemption>()
    private val comments = ArrayList<Comment>()
    private val views = HashMap<Long, Int>()
    private val forwards = HashMap<Long, Int>()
    /** What riders sent that only people read: feedback, survey answers, booked attractions, misparked reports. */
    private val reports = ArrayList<Pair<String, JsonObject>>()
    /** What the app uploaded of its riders' rides: tracking events, GPS fixes and map records. */
    private val uploads = ArrayList<Upload>()
    /** The rider last signed in on each device, for the uploads sent without a token. */
    private val devices = HashMap<String, Long>()
    private val routes = ArrayList<Route>()
    private val extraHandlers = LinkedHashMap<String, HttpHandler>()
    private val random = SecureRandom()
    private var lastId = 5000L
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The address the app and tests reach this server at, such as `http://127.0.0.1:8080`. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}"

    init {
        // Country, city and map
        get("/api/public/countries", auth = false) { countries.map(::countryView) }
        // There is no IP data here: the signed-in rider's country, else the seed's first.
        get("/api/public/ip-country", auth = false) { r -> riderCountry(r.user)["code"].asString }
        get("/api/public/geo-country", auth = false) { r -> locate(r).first["code"].asString }
        get("/api/v2/public/geo-country", auth = false) { r ->
            val (country, city) = locate(r)
            mapOf("countryCode" to country["code"], "cityCode" to city["code"], "city" to city)
        }
        get("/api/public/city-settings/{code}", auth = false) { r ->
            (cityOf(r.params[0]) ?: throw Fail(400, "INVALID_REQUEST", "No such city"))["citySetting"]
        }
        get("/api/public/scooters", auth = false) { nearby(it) }
        get("/api/public/vehicles", auth = false) { nearby(it) }
        get("/api/public/userMap", auth = false) {
            mapOf("stations" to near(stations, it), "scooters" to nearby(it), "geoFences" to zonesOf(locate(it).second))
        }
        get("/api/v2/public/userMap", auth = false) { r ->
            val near = nearby(r)
            val city = locate(r).second
            listOf(mapOf("geoFences" to zonesOf(city), "scooters" to near, "stations" to near(stations, r),
                "city" to city["code"], "nearestVehicles" to near.take(1).map { it["qrCode"] }))
        }

        // SMS code, login and tokens
        post("/api/auth/sms", auth = false) { sendCode(it); true }
        post("/api/users/mobile-inuse", auth = false) { r ->
            val mobile = digits(r.str("mobile"))
            users.none { it.mobile == mobile && it !== r.user }
        }
        post("/api/auth/login", auth = false) { login(it) }
        get("/api/auth/token", auth = false) { r ->
            val userId = r.token?.let { refreshTokens.remove(it) }
                ?: throw Fail(401, "UNAUTHORIZED", "The refresh token is not valid")
            issueTokens(users.first { it.id == userId }, false)
        }
        // The sign-in provider's token can't be checked here, so no social sign-in succeeds.
        post("/api/auth/social-login", auth = false) { throw Fail(400, "SOCIAL_LOGIN_FAILED", "The sign-in provider did not confirm this account") }
        post("/api/auth/logout", auth = false) { r -> r.token?.let { sessions.remove(it) }; true }

        // User and wallet
        get("/api/users/me") { userView(it.me) }
        get("/api/mobile/me") { r ->
            mapOf("user" to userView(r.me), "referCode" to referView(r.me),
                "unreadNotifications" to notifications.count { it["id"].asLong !in r.me.readNotifications },
                "tripMileage" to 0.0, "tripCarbon" to 0.0,
                "tripNum" to trips.count { it.userId == r.me.id && it.endTime != null })
        }
        get("/api/users/wallet") { walletView(it.me) }
        put("/api/users/update-email") { r -> r.me.email = freeEmail(r); true }
        post("/api/users/verify-email") { r ->
            val email = freeEmail(r).also { r.me.email = it }
            val token = UUID.randomUUID().toString()
            emailLinks[token] = r.me.id to email
            // Stands in for the e-mail itself, so that someone driving the app by hand can follow the link.
            println("E-mail to $email: verify your address at $baseUrl/api/public/verify-email/$token")
            true
        }
        // The link of a verification e-mail: it verifies the address it was sent to, her organisation's or her own.
        get("/api/public/verify-email/{token}", auth = false) { r ->
            val (userId, email) = emailLinks[r.params[0]] ?: throw Fail(400, "INVALID_REQUEST", "This link is not valid")
            val user = users.first { it.id == userId }
            if (!r.params[0].startsWith("org-")) user.verifiedEmail = email
            else if (user.org?.get("email") == email) user.org!!["status"] = "VERIFIED"
            true
        }
        get("/api/users/email-exist") { r -> r.str("email")?.let { taken(it, r.me) } ?: false }
        put("/api/users/mobile") { r ->
            val mobile = digits(r.str("mobile"))
            if (smsCodes[mobile]?.code != r.str("smsCode")) throw Fail(400, "INVALID_REQUEST", "The verification code is wrong")
            smsCodes.remove(mobile)
            r.me.mobile = mobile
            true
        }

        // Trips
        get("/api/v2/trips/dock-scooter") { r -> checkVehicle(r.me, r.str("qrCode"), r.flag("group") || r.flag("isMultiMode")) }
        post("/api/v2/trips") { startTrip(it) }
        // The app unlocked the vehicle over Bluetooth itself: an offline vehicle starts too.
        post("/api/v2/trips/blue-tooth") { startTrip(it, bluetooth = true) }
        get("/api/v2/trips/pending") { r -> running(r.me).firstOrNull()?.let(::pendingView) }
        get("/api/v2/trips/group-pending") { r ->
            mapOf("pendingTrips" to running(r.me).map(::pendingView), "pendingOrders" to pendingOrders(r.me).map { it.id },
                "scooterReserveView" to r.me.reservation, "liveLocation" to running(r.me).firstNotNullOfOrNull { it.liveLocation })
        }
        // The server's photo check, as far as it can be made here: a photo that reads as a picture passes and is kept as the parking photo.
        post("/api/v2/trips/{id}/parking-image") { r -> isPicture(filePart(r)).also { if (it) savePhoto(r) } }
        post("/api/v2/trips/{id}/parking-photo") { r -> isPicture(filePart(r)).also { if (it) savePhoto(r) } }
        post("/api/v2/trips/{id}/finish") { r -> trip(r).also { checkEnd(it, r.body, listOf(it)) }.let(::finish) }
        // The app photographs only the group's first trip: the group is checked as one, before any of its trips ends.
        post("/api/v2/trips/group-finish") { r -> running(r.me).also { group -> group.forEach { checkEnd(it, r.body, group) } }.map(::finish) }
        post("/api/storage/upload") { r ->
            val id = UUID.randomUUID().toString()
            files[id] = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No file was sent")
            mapOf("id" to id, "large" to "$baseUrl/files/$id", "small" to "$baseUrl/files/$id", "recognized" to isPicture(files[id]))
        }
        get("/files/{id}", auth = false) { r -> files[r.params[0]] ?: throw Fail(404, "NOT_FOUND", "No such file") }

        // Orders and history
        get("/api/orders/feedback") { r ->
            orders.filter { it.userId == r.me.id }.reversed().map {
                mapOf("id" to it.id, "amount" to it.amount, "refundAmount" to 0.0, "startTime" to it.startTime,
                    "tripStatus" to "FINISHED", "tripId" to it.tripId, "vehicleType" to it.vehicleType)
            }
        }
        post("/api/orders/{id}/receipt-email") { r ->
            if (r.me.email.isNullOrEmpty()) throw Fail(400, "EMAIL_REQUIRED", "Add an e-mail address first")
            order(r)
            true
        }
        get("/api/orders/{id}/detail") { order(it) }
        get("/api/orders/{id}") { order(it) }
        get("/api/mobile/orders") { r -> page(r, orders.filter { it.userId == r.me.id }.reversed()) }
        post("/api/orders/v1/{id}/pay") { r ->
            val order = order(r)
            if (order.payStatus != "PENDING") throw Fail(400, "INVALID_REQUEST", "This order is already paid")
            charge(r.me, order.amount, payMethod(r)) { method -> order.paid(method, clock()) }.also { it["order"] = order }
        }

        // Payment methods, top-up and payment status
        post("/api/finance/cards") { r -> addCard(r) }
        post("/api/finance/v1/cards/payment-intent") { r -> "seti_${addCard(r).id}_secret" }
        post("/api/finance/v2/cards") { r -> mapOf("status" to "SUCCEED", "id" to addCard(r).id) }
        get("/api/finance/setup-intent/{id}") { r ->
            mapOf("status" to if (r.me.cards.any { it.id == r.params[0] }) "SUCCEED" else "DECLINED")
        }
        delete("/api/finance/cards/{id}") { r -> removeCard(r.me, r.params[0]) }
        post("/api/finance/cards/delete") { r -> removeCard(r.me, r.str("cardId")) }
        post("/api/finance/cards/{id}/change-default") { r -> makePrimary(r.me, r.params[0]) }
        post("/api/finance/cards/change-default") { r -> makePrimary(r.me, r.str("cardId")) }
        post("/api/finance/cards/google-pay") { r -> mapOf("status" to "SUCCEED", "id" to addCard(r).id) }
        // Linking a Rapyd card or an e-wallet is the provider's decision: it stays pending until settled.
        post("/api/finance/cards/rapyd") { r ->
            val id = linkWallet(r.me, "RAPYD")
            mapOf("paymentIntentId" to id, "redirectUrl" to "$baseUrl/pay/$id")
        }
        post("/api/finance/e-wallet/authorize") { r ->
            val platform = r.str("platform") ?: throw Fail(400, "INVALID_REQUEST", "Choose a wallet")
            val id = linkWallet(r.me, platform)
            mapOf("platform" to platform, "data" to mapOf("web" to "$baseUrl/pay/$id", "app" to "${r.str("callbackUrl")}?token=$id", "token" to id))
        }
        post("/api/finance/e-wallet/confirm") { r ->
            intents.values.lastOrNull { it.userId == r.me.id && it.method == r.str("platform") && it.status == "SUCCEEDED" }
                ?: throw Fail(400, "PAY_FAILED", "The wallet provider has not confirmed this wallet")
            true
        }
        post("/api/finance/v1/top-up") { topUp(it) }
        post("/api/finance/pay") { r ->
            val order = orders.firstOrNull { it.id == r.long("payableId") && it.userId == r.me.id }
            val amount = order?.amount ?: r.str("amount")?.toDoubleOrNull() ?: 0.0
            // The common payment screen reads the provider's lower-case status and hands the
            // provider's customer to its payment sheet
            charge(r.me, amount, r.str("paymentPlatform") ?: "WALLET") { method -> order?.paid(method, clock()) }.also {
                it["status"] = (it["status"] as String).lowercase()
                it["customerId"] = "cus_${r.me.id}"
                it["ephemeralKey"] = "ek_${r.me.id}"
            }
        }
        get("/api/finance/payment-intent/{id}") { r ->
            val intent = intents[r.params[0]]?.takeIf { it.userId == r.me.id }
                ?: throw Fail(400, "INVALID_REQUEST", "No such payment")
            mapOf("status" to intent.status, "paymentIntentId" to intent.id)
        }

        // Passes
        get("/api/pass/market") { sellablePasses() }
        get("/api/my/pass/v1/market") { sellablePasses() }
        get("/api/my/pass/v2/market") { r ->
            mapOf("passList" to sellablePasses(), "discount" to specialDiscount(r.me), "activePass" to activePass(r.me))
        }
        get("/api/pass/v2/market") { r -> mapOf("passes" to sellablePasses().map { marketPass(r.me, it) }, "hasSpecialDiscount" to (riderCity(r.me)["discountEntries"]?.asJsonArray?.isEmpty == false)) }
        post("/api/my/pass/v1/buy") { r ->
            val method = if (r.str("cardId") != null || r.str("aliPayId") != null) "STRIPE" else "WALLET"
            buyPass(r.me, r.long("passId"), r.flag("subscribe"), method).also { result ->
                result["myPass"] = r.me.passes.lastOrNull()?.takeIf { result["status"] == "SUCCEEDED" }
                    ?.let { mapOf("id" to it.id, "title" to it.pass["title"], "type" to it.pass["type"]) }
            }
        }
        post("/api/my/pass/v2/buy") { r -> buyPass(r.me, r.long("passId"), r.flag("subscribe"), payMethod(r), r.flag("startTomorrow")) }
        put("/api/my/pass/v1/{id}/changeSubscribe/{subscribe}") { r -> subscribe(r, r.params[1].toBoolean()) }
        put("/api/my/pass/v1/{id}/subscribe") { subscribe(it, true) }
        put("/api/my/pass/v1/{id}/unsubscribe") { subscribe(it, false) }
        put("/api/my/pass/v1/{id}/cancelFutureSubscribe") { subscribe(it, false) }
        put("/api/my/pass/{id}/unsubscribe") { r ->
            subscribe(r, false)
            myPass(r).let { mapOf("id" to it.id, "title" to it.pass["title"], "type" to it.pass["type"]) }
        }

        // Coupons and promo codes
        get("/api/coupon") { r -> page(r, r.me.coupons) }
        post("/api/coupon") { redeem(it) }

        get("/api/coupon/info") { r ->
            mapOf("couponPage" to page(r, r.me.coupons), "orgCoupons" to emptyList<Any>(), "orgName" to r.me.org?.get("orgName"),
                "orgType" to r.me.org?.get("type"))
        }
        get("/api/coupon/sn/{sn}") { r ->
            r.me.coupons.firstOrNull { it["id"].asString == r.params[0] } ?: throw Fail(400, "INVALID_REQUEST", "No such coupon")
        }
        post("/api/my/task-award") { r ->
            val task = r.str("taskName") ?: throw Fail(400, "INVALID_REQUEST", "No task was named")
            if (task in r.me.taskAwards) throw Fail(400, "TASK_AWARD_CLAIMED", "This reward was already claimed")
            r.me.taskAwards += task
            true
        }
        get("/api/my/vouchers") { r -> r.me.vouchers }
        post("/api/my/vouchers/{id}/redeem") { r ->
            val voucher = r.me.vouchers.firstOrNull { it["id"].asString == r.params[0] && it["status"].asString == "VALID" }
                ?: throw Fail(400, "INVALID_REQUEST", "No such voucher")
            if (voucher["voucher"].asJsonObject["shopList"].asJsonArray.none { it.asJsonObject["id"].asString == r.str("shopId") }) {
                throw Fail(400, "INVALID_SHOP_CODE", "This voucher is not taken at this shop")
            }
            voucher.apply { addProperty("status", "REDEEMED"); addProperty("redeemedAt", clock()) }
        }
        get("/api/users/{id}/refer-code") { r -> referView(r.me) }

        // Account: sign-up, consents, age and licence, riders, discounts, deletion, push
        post("/api/auth/register", auth = false) { r ->
            val email = r.str("email")?.trim()?.takeIf { it.isNotEmpty() }
            if (email != null && taken(email, null)) throw Fail(400, "EMAIL_EXIST", "This e-mail address is already in use")
            login(r, email)
        }
        post("/api/auth/marketing-login") { r ->
            r.str("marketingCommunication")?.toBoolean()?.let { on ->
                listOf("emailMarketing", "smsMarketing", "notificationMarketing").forEach { r.me.marketing[it] = on }
            }
            listOf("usageTracking", "userProtocol", "userInsurance", "userTermsOfService").forEach { key ->
                r.str(key)?.let { r.me.marketing[key] = it.toBoolean() }
            }
            true
        }
        put("/api/users/marketing") { r ->
            listOf("emailMarketing", "notificationMarketing", "smsMarketing", "locationMarketing", "usageTracking").forEach { key ->
                r.str(key)?.let { r.me.marketing[key] = it.toBoolean() }
            }
            true
        }
        put("/api/mobile/getui") { r -> r.me.pushClientId = r.str("clientId"); true }
        post("/api/users/declare-age") { r ->
            val dob = r.str("dob")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                ?: throw Fail(400, "INVALID_REQUEST", "Enter your date of birth as year-month-day")
            r.me.dob = dob.toString()
            r.me.ageEligibility = if (Period.between(dob, LocalDate.now()).years >= riderCity(r.me)["riderAge"].asInt) "ABOVE" else "UNDER"
            true
        }
        // The document check is an outside service: the upload waits for a person to review it.
        post("/api/users/verify-age") { r ->
            r.me.documents["age"] = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No photo was sent")
            r.me.ageEligibility = "REVIEW"
            mapOf("dob" to r.me.dob, "ocrStatus" to "PENDING", "ageEligibility" to "REVIEW")
        }
        post("/api/users/driving-license") { r ->
            r.me.documents["licence"] = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No photo was sent")
            mapOf("ocrStatus" to "PENDING", "dob" to r.me.dob)
        }
        get("/api/users/riders") { r -> r.me.riders }
        post("/api/users/riders") { r ->
            r.body.deepCopy().apply { addProperty("id", ++lastId) }.also { r.me.riders += it }
        }
        post("/api/users/riders/driving-license") { r ->
            r.me.documents["rider-licence"] = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No photo was sent")
            throw Fail(400, "DRIVING_LICENSE_IDENTIFY_FAILED", "The licence is waiting for review; add the rider by hand")
        }
        post("/api/users/riders/{id}/delete") { r -> r.me.riders.removeIf { it["id"].asString == r.params[0] } }
        get("/api/users/account-deletion") { r ->
            val user = r.me
            mapOf("hasPendingTrip" to running(user).isNotEmpty(), "hasPendingOrder" to pendingOrders(user).isNotEmpty(),
                "walletBalance" to user.balance, "payNegative" to (user.balance < 0), "showBalance" to (user.balance != 0.0),
                "activeUserPass" to activePass(user))
        }
        get("/api/users/account-deletion/quizzes") { seed["deletionReasons"] }
        post("/api/users/account-deletion") { r ->
            val user = r.me
            if (running(user).isNotEmpty() || pendingOrders(user).isNotEmpty()) {
                throw Fail(400, "ACCOUNT_DELETION_REFUSED", "End your ride and pay your orders first")
            }
            r.str("reason") ?: throw Fail(400, "INVALID_REQUEST", "Choose a reason")
            reports += "account-deletion" to r.body
            users -= user
            sessions.values.removeIf { it.userId == user.id }
            refreshTokens.values.removeIf { it == user.id }
            true
        }
        post("/api/users/reaction-test") { r ->
            r.me.reactionTests += r.body.deepCopy().apply { addProperty("at", clock()) }
            r.me.reactionTests.size
        }
        get("/api/users/messaging-token") { r -> jwt(r.me, "messaging") }
        post("/api/users/organizations/{userId}/verify-email") { r ->
            val email = r.str("email")?.trim().orEmpty()
            val org = organisations.firstOrNull { email.endsWith("@" + it["domain"].asString, ignoreCase = true) }
                ?: throw Fail(400, "ORGANIZATION_INVALID", "This e-mail address belongs to no partner organisation")
            if (users.any { it !== r.me && it.org?.get("email") == email }) {
                throw Fail(400, "ORGANIZATION_EMAIL_USED", "This e-mail address is already in use")
            }
            // Verified once the rider opens the link in the e-mail, printed here as for her own address.
            r.me.org = mutableMapOf("id" to org["id"], "orgCode" to org["orgCode"], "orgName" to org["orgName"],
                "type" to org["type"], "discount" to org["discount"], "status" to "CREATED", "email" to email,
                "createdAt" to clock())
            val token = "org-" + UUID.randomUUID()
            emailLinks[token] = r.me.id to email
            println("E-mail to $email: verify your organisation at $baseUrl/api/public/verify-email/$token")
            true
        }
        get("/api/users/discounts") { r ->
            mapOf("orgDiscount" to r.me.org, "concession" to r.me.evidence?.let {
                mapOf("status" to it["status"], "supportFiles" to (it["images"] as List<*>).map { i -> ((i as Map<*, *>)["image"] as Map<*, *>)["large"] },
                    "expiredAt" to it["expiredAt"])
            })
        }
        get("/api/evidence/types") { seed["evidenceTypes"] }
        post("/api/evidence") { r ->
            val ids = r.body["imageIds"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
            if (ids.isEmpty() || ids.any { it !in files }) throw Fail(400, "INVALID_REQUEST", "Upload photos of your document first")
            r.me.evidence = mutableMapOf("city" to (r.str("city") ?: riderCity(r.me)["code"].asString), "fullName" to r.str("fullName"),
                "type" to r.str("type"), "status" to "PENDING", "createdAt" to clock(), "expiredAt" to null,
                "images" to ids.mapIndexed { i, id -> mapOf("id" to i + 1, "image" to mapOf("large" to "$baseUrl/files/$id")) })
            true
        }
        post("/api/evidence/type") { r -> reports += "evidence-type" to r.body; true }
        get("/api/evidence/concession") { r -> r.me.evidence }

        // Vehicles: reservation, checks and reports
        get("/api/public/location-info", auth = false) { r ->
            mapOf("noStartingGeoFences" to zones.filter { it.asJsonObject["type"].asString == "NO_STARTING" }
                .takeIf { r.flag("noStarting") }, "campaigns" to seed["campaigns"].takeIf { r.flag("campaigns") })
        }
        get("/api/public/carousels", auth = false) { seed["carousels"] }
        get("/api/public/city-rules", auth = false) { r -> askedCity(r)["cityRules"] }
        get("/api/vehicles/validate-qrcode") { r -> vehicles.any { it["qrCode"].asString == r.str("qrCode")?.trim() } }
        post("/api/vehicles/reserve") { r ->
            if (r.me.reservation != null) throw Fail(400, "DUPLICATE_RESERVATION", "You have already reserved a vehicle")
            val vehicle = checkVehicle(r.me, r.str("qrCode"), false)
            vehicle.addProperty("status", "IN_RESERVATION")
            Reservation(clock(), vehicle).also { r.me.reservation = it }
        }
        post("/api/vehicles/cancel-reserve") { r ->
            val reservation = r.me.reservation?.takeIf { it.vehicle["qrCode"].asString == r.str("qrCode") }
                ?: throw Fail(400, "INVALID_REQUEST", "This vehicle is not reserved by you")
            release(r.me)
            reservation
        }
        post("/api/vehicles/{id}/locating") { r -> vehicles.any { it["id"].asString == r.params[0] } }
        post("/api/vehicles/blue-secret") { r ->
            vehicles.firstOrNull { it["imei"].asString == r.str("imei") } ?: throw Fail(400, "DEVICE_NOT_FOUND", "No vehicle has this IMEI")
            ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        }
        post("/api/vehicles/battery") { r ->
            vehicles.firstOrNull { it["imei"].asString == r.str("imei") }?.addProperty("remainingBattery", r.str("battery")?.toDouble())
            null
        }
        post("/api/vehicles/report-misparked") { r -> reports += "misparked" to r.body; true }

        // Trips: deposit, rating, helmet, malfunction
        post("/api/finance/deposit") { r ->
            val group = r.flag("group")
            val amount = riderCity(r.me)[if (group) "groupTripDepositAmount" else "singleTripDepositAmount"].asDouble
            if (amount <= 0.0) throw Fail(400, "INVALID_REQUEST", "This ride needs no deposit")
            val method = payMethod(r).takeIf { it != "WALLET" } ?: throw Fail(400, "INVALID_REQUEST", "Choose a card for the hold")
            val user = r.me
            // A hold on the rider's card, released when the ride ends.
            charge(user, amount, method) { user.depositHeld += amount }
        }
        post("/api/v2/trips/check-station") { r -> stations.any { it["qrCode"].asString == r.str("qrCode") } }
        post("/api/v2/trips/{id}/scan-finish-check") { r ->
            trip(r)
            stations.any { it["qrCode"].asString == r.str("stationQrCode") }
        }
        get("/api/v2/trips/rating-config") { seed["tripRating"] }
        post("/api/v2/trips/rating") { r ->
            val ids = r.body["tripIdList"]?.asJsonArray?.map { it.asLong }.orEmpty()
            rate(r.me, ids, r.body)
        }
        post("/api/v2/trips/{id}/rating") { r -> rate(r.me, listOf(trip(r).id), r.body); r.body }
        post("/api/v2/trips/{id}/helmet-image") { r ->
            trip(r).helmetPhoto = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No photo was sent")
            true
        }
        post("/api/v2/vehicles/{qrCode}/helmet-image") { r ->
            val vehicle = vehicles.firstOrNull { it["qrCode"].asString == r.params[0] } ?: throw Fail(400, "DEVICE_NOT_FOUND", "No vehicle has this code")
            files["helmet-${vehicle["id"]}"] = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No photo was sent")
            true
        }
        post("/api/v2/trips/{id}/unlock-helmet") { r -> trip(r).run { (endTime == null).also { if (it) helmetUnlocked = true } } }
        post("/api/v2/trips/{id}/bluetooth-unlocked-helmet") { r -> trip(r).run { (endTime == null).also { if (it) helmetUnlocked = true } } }
        post("/api/v2/trips/live-location") { r ->
            val trip = running(r.me).firstOrNull() ?: throw Fail(400, "INVALID_REQUEST", "You have no ride in progress")
            trip.liveLocation = if (r.flag("share")) "$baseUrl/live/${trip.id}" else null
            trip.liveLocation.orEmpty()
        }
        get("/api/v2/trips/malfunction") { r ->
            trips.filter { it.userId == r.me.id }.reversed().map { trip ->
                val order = orders.firstOrNull { it.trip === trip }
                mapOf("amount" to (order?.amount ?: 0.0), "endTime" to trip.endTime, "isGroup" to trip.group, "isInTrip" to (trip.endTime == null),
                    "orderId" to (order?.id ?: 0L), "qrCode" to trip.vehicle["qrCode"], "startTime" to trip.startTime,
                    "totalMinutes" to trip.totalMinutes, "tripId" to trip.id, "vehicleType" to trip.vehicle["vehicleType"])
            }
        }

        // Passes: subscription changes
        put("/api/my/pass/v1/{id}/changeSubscribe") { r -> subscribe(r, r.flag("subscribe")) }
        put("/api/my/pass/v1/{id}/changeFutureRenew") { r -> subscribe(r, r.flag("subscribe")) }

        // Feedback and survey
        get("/api/feedback/config") { seed["feedback"] }
        post("/api/feedback") { r -> reports += "feedback" to r.body; true }
        get("/api/survey") { r ->
            seed["surveys"].asJsonArray.firstOrNull { it.asJsonObject["type"].asString.equals(r.str("type"), ignoreCase = true) }
                ?: throw Fail(400, "NOT_FOUND", "No survey of this type")
        }
        post("/api/survey") { r -> reports += "survey" to r.body; true }

        // Shops, offers and attractions
        get("/api/shops") { r -> shops.filter { r.str("cityCode") == null || it["city"].asString == r.str("cityCode") }.map { shopView(it) } }
        get("/api/shops/{id}/offers") { r -> shop(r.params[0]).let { shop -> shop["offers"].asJsonArray.map { offerView(r.me, shop, it.asJsonObject) } } }
        post("/api/shops/scan-offer") { r ->
            val shop = shops.firstOrNull { s -> s["offers"].asJsonArray.any { it.asJsonObject["id"].asString == r.str("offerId") } }
                ?: throw Fail(400, "INVALID_REQUEST", "No such offer")
            if (shop["id"].asString != r.str("shopId")?.trim()) throw Fail(400, "INVALID_SHOP_CODE", "This code is not this shop's")
            val offer = shop["offers"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == r.str("offerId") }
            if (!offerView(r.me, shop, offer)["enableScan"].asBoolean) throw Fail(400, "OFFER_REDEEMED", "You have already used this offer")
            Redemption(++lastId, offer["id"].asLong, r.me.id, clock()).also { redemptions += it }
        }
        get("/api/rezdy/products") { seed["rezdyProducts"] }
        post("/api/rezdy/orders") { r -> reports += "rezdy" to r.body; true }

        // Notifications: the list marks them read
        get("/api/notifications/page") { r ->
            page(r, notifications.reversed().map { n ->
                n.deepCopy().apply { addProperty("read", n["id"].asLong in r.me.readNotifications) }
            }).also { r.me.readNotifications += notifications.map { it["id"].asLong } }
        }
        get("/api/notifications") { r -> notifications.reversed() }
        get("/api/notifications/messages") { mapOf("messages" to emptyList<Any>()) }
        get("/api/notifications/city") { emptyList<Any>() }
        get("/api/notifications/time-zone") { cities.map { (_, city) -> mapOf("name" to city["timezone"]) } }

        // App version and what the app reports
        get("/api/app_version/android/check") { r -> countryOf(askedCity(r))["appVersion"] }
        post("/api/public/location", auth = false) { r -> keep(r, "map", r.body["locations"], "createdAt") }
        post("/api/public/map-open", auth = false) { r -> keep(r, "map", JsonArray().apply { add(r.body) }, "createdAt") }
        post("/api/users/user-gps", auth = false) { r -> keep(r, "gps", r.body["points"], "fixedTime") }
        post("/api/tracking/events", auth = false) { r -> keep(r, "events", r.body["data"], "deviceTime") }
        put("/api/mobile/user-device-info", auth = false) { r -> r.user?.device = r.body; true }

        // Explore the city: videos, comments, authors, favourite shops, products
        get("/api/social/contents") { r ->
            page(r, contents.filter { c ->
                r.long("authorId")?.let { c["authorId"].asLong == it } ?: true &&
                    r.str("keyword")?.let { c["shopId"].asString == it || c["description"].asString.contains(it, true) } ?: true
            }.map { contentView(r.me, it) })
        }
        put("/api/social/contents/{id}/metrics") { r ->
            val content = content(r.params[0])
            val id = content["id"].asLong
            r.str("like")?.let { if (it.toBoolean()) r.me.likes += id else r.me.likes -= id }
            r.str("favorite")?.let { if (it.toBoolean()) r.me.favouriteContents += id else r.me.favouriteContents -= id }
            r.str("follow")?.let { if (it.toBoolean()) r.me.follows += content["authorId"].asLong else r.me.follows -= content["authorId"].asLong }
            if (r.flag("forward")) forwards.merge(id, 1) { a, b -> a + b }
            if (r.flag("click")) views.merge(id, 1) { a, b -> a + b }
            true
        }
        post("/api/social/histories") { r ->
            r.long("contentId")?.let { views.merge(content(it.toString())["id"].asLong, 1) { a, b -> a + b } }
            true
        }
        get("/api/social/contents/{id}/comments") { r ->
            val contentId = content(r.params[0])["id"].asLong
            // The thread's comments (the top-level ones without threadId) after `since`, the last one the app holds.
            page(r, comments.filter { it.contentId == contentId && it.threadId == r.long("threadId") && it.id > (r.long("since") ?: 0) }.map { commentView(r.me, it) })
        }
        post("/api/social/contents/{id}/comments") { r ->
            val text = r.str("comment")?.trim()?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "INVALID_REQUEST", "Write a comment")
            val threadId = r.long("threadId")?.also { id -> comments.firstOrNull { it.id == id } ?: throw Fail(400, "INVALID_REQUEST", "No such comment") }
            commentView(r.me, Comment(++lastId, content(r.params[0])["id"].asLong, threadId, text, r.me.id, clock()).also { comments += it })
        }
        post("/api/social/comments/{id}/like") { r -> comment(r).likes += r.me.id; true }
        delete("/api/social/comments/{id}/like") { r -> comment(r).likes -= r.me.id; true }
        get("/api/social/authors/{id}") { r ->
            val author = author(r.params[0].toLongOrNull())
            mapOf("id" to author["id"], "socialId" to "@" + author["nickname"].asString, "introduction" to author["introduction"],
                "verified" to author["verified"], "links" to emptyList<Any>(), "user" to authorUser(author),
                "followed" to (author["id"].asLong in r.me.follows), "followerNum" to users.count { author["id"].asLong in it.follows },
                "postNum" to contents.count { it["authorId"] == author["id"] })
        }
        post("/api/social/follows") { r ->
            val id = author(r.long("authorId"))["id"].asLong
            if (r.flag("follow")) r.me.follows += id else r.me.follows -= id
            true
        }
        get("/api/social/follows") { r ->
            page(r, r.me.follows.map(::author).map { a ->
                mapOf("user" to authorUser(a), "followerNum" to users.count { a["id"].asLong in it.follows },
                    "postNum" to contents.count { it["authorId"] == a["id"] })
            })
        }
        get("/api/social/count/me") { r ->
            mapOf("id" to r.me.id, "nickname" to (r.me.fullName ?: r.me.mobile), "socialId" to "@${r.me.id}",
                "followedAuthorCount" to r.me.follows.size, "favoriteShopCount" to r.me.favouriteShops.size)
        }
        get("/api/social/products/orders") { r -> page(r, r.me.productOrders.filter { r.str("status") == null || it["status"].asString == r.str("status") }) }
        get("/api/social/products/orders/counts") { r ->
            mapOf("active" to r.me.productOrders.count { it["status"].asString == "ACTIVE" }, "toPay" to r.me.productOrders.count { it["status"].asString == "TO_PAY" })
        }
        get("/api/social/shops/favorite") { r -> page(r, r.me.favouriteShops.map { shopView(shop(it)) }) }
        get("/api/social/shops/staff") { r -> r.me.staff }
        post("/api/social/shops/staff/redeem") { r ->
            val order = users.flatMap { it.productOrders }.firstOrNull { it["orderNumber"].asString == r.str("orderNumber") }
                ?.takeIf { o -> r.me.staff.any { it["shopId"] == o["product"].asJsonObject["shopId"] } }
                ?: throw Fail(400, "INVALID_REQUEST", "No order of your shop has this number")
            if (order["status"].asString != "ACTIVE") throw Fail(400, "ORDER_REDEEMED", "This order was already redeemed")
            order.addProperty("status", "COMPLETED")
            order.addProperty("completedAt", clock())
            true
        }
        post("/api/social/shops/{id}/favorite") { r -> r.me.favouriteShops += shop(r.params[0])["id"].asString; true }
        delete("/api/social/shops/{id}/favorite") { r -> r.me.favouriteShops -= r.params[0]; true }
        get("/api/social/shops/{id}") { r ->
            val shop = shop(r.params[0])
            shopView(shop).apply {
                add("cityName", cityOf(shop["city"].asString)!!["name"])
                add("introduction", shop["name"])
                addProperty("active", true)
                addProperty("favorite", shop["id"].asString in r.me.favouriteShops)
                add("albumImages", JsonArray())
                add("introduceImages", JsonArray())
                add("products", gson.toJsonTree(productsOf(shop)))
            }
        }
        get("/api/social/shops/{id}/products") { r -> productsOf(shop(r.params[0])) }
        get("/api/social/shops/{id}/promotion-tags") { r -> social["promotionTags"].asJsonObject[shop(r.params[0])["id"].asString] ?: JsonArray() }
    }

    /** Starts listening on 127.0.0.1:[port] (0 picks a free port) and returns the bound port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { dispatch(it) }
        extraHandlers.forEach { (path, handler) -> s.createContext(path, handler) }
        executor = Executors.newCachedThreadPool().also { s.executor = it }
        s.start()
        server = s
        return s.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    /**
     * Serves [handler] under [path] on this server, for another stand-in service (such as the
     * photo SDK's config and model download), before or after [start].
     */
    @Synchronized
    fun handle(path: String, handler: HttpHandler) {
        extraHandlers[path] = handler
        server?.createContext(path, handler)
    }

    /** The last SMS code sent to [mobile] and not yet used, for tests that play the rider. */
    @Synchronized
    fun smsCode(mobile: String): String? = smsCodes[digits(mobile)]?.code

    /** The link of the last verification e-mail sent to [email], for tests that play the rider. */
    @Synchronized
    fun emailLink(email: String): String? =
        emailLinks.entries.lastOrNull { it.value.second == email }?.let { "$baseUrl/api/public/verify-email/${it.key}" }

    /**
     * What the app uploaded of [kind] ("events", "gps" or "map") for the rider [userId] and the
     * trip [tripId] (null: outside any trip), oldest first; for tests that read it back.
     */
    @Synchronized
    fun uploads(kind: String, userId: Long, tripId: Long?): List<JsonObject> =
        uploads.filter { it.kind == kind && it.userId == userId && it.tripId == tripId }.map { it.item }

    /** Where ARCore placed trip [tripId]'s parked vehicle (latitude, longitude, accuracy), if the trip's city asked for it. */
    @Synchronized
    fun arLocation(tripId: Long): List<Double>? = trips.firstOrNull { it.id == tripId }?.arLocation

    /** The stars stored for trip [tripId], if the rider rated it. */
    @Synchronized
    fun rating(tripId: Long): Int? = trips.firstOrNull { it.id == tripId }?.rating

    /** The improvement and comment sent on trip [tripId] (null where none was), if its rider sent any. */
    @Synchronized
    fun feedback(tripId: Long): List<String?>? = trips.firstOrNull { it.id == tripId }?.feedback

    /** The ids of provider payments still waiting for the provider, oldest first; for tests that settle them. */
    @Synchronized
    fun pendingPaymentIds(): List<String> = intents.values.filter { it.status == "CREATED" }.map { it.id }
        .sortedBy { it.removePrefix("pi_").toLongOrNull() }

    /**
     * Completes a provider payment, as the payment provider would once the rider confirms it. Only
     * test code calls this; provider payments never complete by themselves.
     */
    @Synchronized
    fun settlePayment(paymentIntentId: String) {
        val intent = intents[paymentIntentId]?.takeIf { it.status == "CREATED" } ?: return
        intent.status = "SUCCEEDED"
        intent.onPaid(intent.method)
    }

    // ---- Routing ------------------------------------------------------------------------------

    private fun get(path: String, auth: Boolean = true, handler: (Req) -> Any?) = route("GET", path, auth, handler)
    private fun post(path: String, auth: Boolean = true, handler: (Req) -> Any?) = route("POST", path, auth, handler)
    private fun put(path: String, auth: Boolean = true, handler: (Req) -> Any?) = route("PUT", path, auth, handler)
    private fun delete(path: String, auth: Boolean = true, handler: (Req) -> Any?) = route("DELETE", path, auth, handler)

    private fun route(method: String, path: String, auth: Boolean, handler: (Req) -> Any?) {
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), auth, handler)
    }

    private fun dispatch(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val raw = exchange.requestBody.readBytes()
        val (status, body) = synchronized(this) {
            try {
                val token = exchange.requestHeaders.getFirst("X-Authorization")?.removePrefix("Bearer ")?.trim()
                val session = token?.let { sessions[it] }?.takeIf { it.expiresAt > clock() }
                // An expired or unknown token gets 401 so that the app refreshes; login, refresh
                // and public paths never need one.
                val open = path.startsWith("/api/auth/") || path.startsWith("/api/public/")
                if (token != null && session == null && !open) throw Fail(401, "UNAUTHORIZED", "The token has expired")
                val user = session?.let { s -> users.first { it.id == s.userId } }
                user?.let { u -> exchange.requestHeaders.getFirst("deviceId")?.let { devices[it] = u.id } }
                expireReservations()
                val method = exchange.requestMethod
                val match = routes.firstNotNullOfOrNull { route ->
                    route.regex.matchEntire(path)?.takeIf { route.method == method }?.let { route to it }
                }
                if (match == null) {
                    System.err.println("Stand-in backend: no path $method $path")
                    throw Fail(404, "NOT_FOUND", "No such path: $method $path")
                }
                if (match.first.auth && user == null) throw Fail(401, "UNAUTHORIZED", "Please log in")
                val result = match.first.handler(Req(exchange, match.second.groupValues.drop(1), query, raw, user, token))
                200 to when (result) {
                    is Bare, is ByteArray -> result
                    null -> "{\"data\":null}"
                    else -> gson.toJson(mapOf("data" to result))
                }
            } catch (fail: Fail) {
                fail.status to gson.toJson(mapOf("message" to fail.message, "errorCode" to fail.errorCode, "detailed" to fail.message,
                    "data" to fail.data))
            } catch (e: Exception) {
                500 to gson.toJson(mapOf("message" to e.toString(), "errorCode" to "INTERNAL_ERROR", "detailed" to e.toString()))
            }
        }
        val bytes = when (body) {
            is ByteArray -> body
            is Bare -> gson.toJson(body.json).toByteArray()
            else -> body.toString().toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "application/octet-stream" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun page(r: Req, items: List<Any>): Map<String, Any> {
        val size = r.query["pageSize"]?.toIntOrNull() ?: 20
        val number = r.query["page"]?.toIntOrNull() ?: 1
        val pages = (items.size + size - 1) / size
        return mapOf("content" to items.drop((number - 1) * size).take(size), "totalPages" to pages,
            "first" to (number <= 1), "last" to (number >= pages))
    }

    // ---- Login --------------------------------------------------------------------------------

    private fun sendCode(r: Req) {
        val mobile = digits(r.str("mobile"))
        if (mobile.length < 6) throw Fail(400, "INVALID_PHONE_NUMBER", "Please enter a valid phone number")
        val sent = SentCode(digits(r.str("countryCode")), "%06d".format(random.nextInt(1_000_000)))
        smsCodes[mobile] = sent
        // Stands in for the SMS itself, so that someone driving the app by hand can read the code.
        println("SMS to +${sent.countryCode} $mobile: your code is ${sent.code}")
    }

    private fun login(r: Req, email: String? = null): Bare {
        val phone = digits(r.str("username") ?: r.str("phoneNumber"))
        val code = r.str("password") ?: r.str("verificationCode")
        // The app sends the number without its country code; a number with it is accepted too.
        val mobile = smsCodes.entries.firstOrNull { (key, sent) -> phone == key || phone == sent.countryCode + key }
            ?.takeIf { code != null && it.value.code == code }?.key
            ?: throw Fail(400, "INVALID_REQUEST", "The verification code is wrong or has expired")
        val sent = smsCodes.remove(mobile)!!
        val existing = users.firstOrNull { it.mobile == mobile }
        val user = existing ?: User(++lastId, sent.countryCode.takeIf { it.isNotEmpty() }?.let { "+$it" }, mobile).also { users += it }
        email?.let { user.email = it }
        return issueTokens(user, existing == null)
    }

    /** One body for both token shapes: the JwtToken fields at the top and again under "data". */
    private fun issueTokens(user: User, isNewUser: Boolean): Bare {
        val access = jwt(user, "access")
        val refresh = jwt(user, "refresh")
        sessions[access] = Session(user.id, clock() + accessTokenTtlMillis)
        refreshTokens[refresh] = user.id
        val country = riderCountry(user)
        val city = riderCity(user)
        val token = mutableMapOf<String, Any?>("token" to access, "refreshToken" to refresh, "isNewUser" to isNewUser,
            "userId" to user.id, "cityCode" to city["code"], "citySetting" to city["citySetting"], "driverLicense" to false)
        // The sign-up steps the rider has not done: each asked until its choice is recorded; the
        // usage-tracking page is the UK's, the insurance page the countries' that show insurance,
        // licence and age where the country or city asks for them. Only a social sign-in lacks a mobile.
        token["showTermsOfServicePage"] = user.marketing["userTermsOfService"] != true
        token["showEmailPage"] = user.email.isNullOrEmpty()
        token["showInsurancePage"] = country["showAgileInsuranceInfo"].asBoolean && user.marketing["userInsurance"] == null
        token["showUsageTracing"] = country["code"].asString == "GB" && user.marketing["usageTracking"] == null
        token["showMarketingCommunication"] = user.marketing["emailMarketing"] == null
        token["showDriverLicense"] = country["driverLicenseRequiredForTrip"].asBoolean && "licence" !in user.documents
        token["showRiderAgeDeclare"] = city["requireRiderAgeVerification"].asBoolean && user.dob == null
        token["showPhoneNumPage"] = user.mobile.isNullOrEmpty()
        return Bare(token + ("data" to token))
    }

    private fun jwt(user: User, kind: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(value: Any) = encoder.encodeToString(gson.toJson(value).toByteArray())
        val claims = mapOf("sub" to user.id.toString(), "email" to (user.email ?: ""), "typ" to kind,
            "iat" to clock() / 1000, "jti" to UUID.randomUUID().toString())
        return part(mapOf("alg" to "HS256", "typ" to "JWT")) + "." + part(claims) + "." +
            encoder.encodeToString(ByteArray(32).also(random::nextBytes))
    }

    // ---- Views --------------------------------------------------------------------------------

    private fun countryView(country: JsonObject) = country.deepCopy().apply {
        add("servers", gson.toJsonTree(mapOf("qa" to baseUrl, "pro" to baseUrl)))
    }

    private fun userView(user: User) = mapOf("id" to user.id, "username" to (user.fullName ?: user.mobile),
        "mobile" to user.mobile, "email" to user.email, "fullName" to user.fullName, "countryCode" to user.countryCode,
        "city" to riderCity(user)["code"], "status" to "ACTIVE", "emailVerified" to user.emailVerified, "wallet" to walletView(user),
        "myPassList" to user.passes.filter { it.expiredAt > clock() }, "hasFinishedTrip" to user.hasFinishedTrip,
        "dob" to user.dob, "ageEligibility" to user.ageEligibility, "concessionStatus" to user.evidence?.get("status"),
        "taskAwards" to user.taskAwards, "depositPaid" to (user.depositHeld > 0)) + user.marketing

    private fun walletView(user: User): Map<String, Any?> {
        val coupons = user.coupons.filter { it["status"].asString == "VALID" }
        return mapOf("balance" to user.balance, "cash" to user.balance, "credit" to 0.0,
            "couponBalance" to coupons.sumOf { it["balance"].asDouble }, "cards" to user.cards, "coupons" to coupons,
            "couponNumber" to coupons.size, "needNotifyForIncentive" to false)
    }

    private fun pendingView(trip: Trip) = mapOf("status" to "STARTED", "tripId" to trip.id, "trip" to trip,
        "currentFare" to fare(cityOf(trip.city)!!, minutesOf(trip, clock())), "remainingBattery" to trip.vehicle["remainingBattery"],
        "remainingRange" to trip.vehicle["remainingRange"], "unlockHelmet" to trip.helmetUnlocked, "riderId" to trip.riderId)

    private fun sellablePasses() = passes.filter { it["sellable"].asBoolean }

    private fun activePass(user: User) = user.passes.firstOrNull { it.expiredAt > clock() }

    /** [pass] as the market lists it to [user]: where she holds it, with her pass's id and start. */
    private fun marketPass(user: User, pass: JsonObject) = pass.deepCopy().apply {
        user.passes.firstOrNull { it.pass["id"] == pass["id"] && it.expiredAt > clock() }?.let {
            addProperty("myPassId", it.id)
            addProperty("startedAt", it.startedAt)
        }
    }

    // ---- Vehicles and trips -------------------------------------------------------------------

    private fun nearby(r: Req) = near(vehicles.filter { it["status"].asString == "AVAILABLE" }, r)

    /** The [items] within `distance` metres (2 km unless given) of the caller's point. */
    private fun near(items: List<JsonObject>, r: Req): List<JsonObject> {
        val lat = r.query["latitude"]?.toDoubleOrNull() ?: return items
        val lng = r.query["longitude"]?.toDoubleOrNull() ?: return items
        val radius = r.query["distance"]?.toDoubleOrNull() ?: 2000.0
        return items.filter {
            hypot((it["latitude"].asDouble - lat) * 111_320.0,
                (it["longitude"].asDouble - lng) * 111_320.0 * cos(Math.toRadians(lat))) <= radius
        }
    }

    /** The seed's country and city whose centre is nearest the request's point. */
    private fun nearestCity(r: Req): Pair<JsonObject, JsonObject> {
        val lat = r.query["latitude"]?.toDoubleOrNull() ?: 0.0
        val lng = r.query["longitude"]?.toDoubleOrNull() ?: 0.0
        return cities.minBy { (_, city) ->
            hypot(city["latitude"].asDouble - lat, (city["longitude"].asDouble - lng) * cos(Math.toRadians(lat)))
        }
    }

    private fun running(user: User) = trips.filter { it.userId == user.id && it.endTime == null }

    private fun checkVehicle(user: User, qrCode: String?, group: Boolean): JsonObject {
        val vehicle = vehicles.firstOrNull { it["qrCode"].asString.equals(qrCode?.trim(), ignoreCase = true) }
            ?: throw Fail(400, "DEVICE_NOT_FOUND", "No vehicle has this code")
        if (running(user).size >= if (group) countryOf(cityOf(vehicle))["tripGroupMax"].asInt else 1) {
            throw Fail(400, "DUPLICATE_TRIP", "You already have a ride in progress")
        }
        if (pendingOrders(user).isNotEmpty()) {
            throw Fail(400, "PENDING_ORDER", "Please pay for your last ride first")
        }
        if (vehicle["status"].asString != "AVAILABLE" && user.reservation?.vehicle !== vehicle) {
            throw Fail(400, "DEVICE_OCCUPIED", "This vehicle is in use")
        }
        if (vehicle["remainingBattery"].asDouble < 0.15) throw Fail(400, "DEVICE_LOW_BATTERY", "This vehicle's battery is too low")
        cityOf(vehicle)["reactionTest"]?.asJsonObject?.let { checkReactionTest(user, it) }
        return vehicle
    }

    /**
     * Where the vehicle's city asks for the reaction test, a ride starts once the rider has passed
     * one since her last ride ended; as many failed tries as the test allows, within its cool-down,
     * hold her back until the cool-down is over.
     */
    private fun checkReactionTest(user: User, test: JsonObject) {
        val since = trips.filter { it.userId == user.id }.maxOfOrNull { it.endTime ?: 0L } ?: 0L
        val results = user.reactionTests.filter { it["at"].asLong > since }
        if (results.any { it["passed"]?.asBoolean == true }) return
        val coolDown = test["coolDownSeconds"].asLong
        val recent = results.filter { clock() - it["at"].asLong < coolDown * 1000 }
        if (recent.size >= test["maxAttemptTimes"].asInt) {
            throw Fail(400, "REACTION_TEST_FAILED", "Try the reaction test again later",
                mapOf("coolDownSeconds" to coolDown - (clock() - recent.last()["at"].asLong) / 1000))
        }
        throw Fail(400, "REACTION_TEST_REQUIRED", "Take the reaction test before you ride", test)
    }

    /** The seed city with [code]. */
    private fun cityOf(code: String?) = cities.firstOrNull { (_, city) -> city["code"].asString == code }?.second

    private fun cityOf(vehicle: JsonObject) = cityOf(vehicle["city"].asString)!!

    /** The country of the seed city [city]. */
    private fun countryOf(city: JsonObject) = cities.first { it.second === city }.first

    /** The rider's country: the seed's whose calling code her mobile has, else the seed's first. */
    private fun riderCountry(user: User?) = countries.firstOrNull { it["callingCode"].asString == user?.countryCode } ?: countries[0]

    /** The rider's city: the one where the app last loaded her map or looked her up, else her country's first. */
    private fun riderCity(user: User?) = cityOf(user?.city) ?: riderCountry(user)["cities"].asJsonArray[0].asJsonObject

    /** The city the request names, else the rider's. */
    private fun askedCity(r: Req) = cityOf(r.str("cityCode")) ?: riderCity(r.user)

    /**
     * The seed's country and city nearest the request's point, from then on the signed-in rider's
     * city; without a point, the rider's.
     */
    private fun locate(r: Req): Pair<JsonObject, JsonObject> {
        if (r.query["latitude"] == null || r.query["longitude"] == null) return riderCity(r.user).let { countryOf(it) to it }
        return nearestCity(r).also { (_, city) -> r.user?.city = city["code"].asString }
    }

    /** The zones of [city]. */
    private fun zonesOf(city: JsonObject) = zones.filter { it.asJsonObject["city"] == city["code"] }

    /**
     * Starts a ride on a free vehicle or the one the rider reserved. Where the city holds a deposit
     * for the ride, the rider's temporary hold pays it, else PAY_FAILED asks for one.
     */
    private fun startTrip(r: Req, bluetooth: Boolean = false): Trip {
        val user = r.me
        val group = r.flag("group")
        val vehicle = checkVehicle(user, r.str("qrCode"), group)
        // A vehicle whose GPS box is not connected can't be unlocked by the server: the app unlocks it over Bluetooth.
        if (!bluetooth && vehicle["gps"]?.asJsonObject?.get("connected")?.asBoolean == false) {
            throw Fail(400, "DEVICE_OFFLINE", "This vehicle is offline")
        }
        val city = cityOf(vehicle)
        val deposit = city[if (group) "groupTripDepositAmount" else "singleTripDepositAmount"].asDouble
        if (deposit > 0.0 && user.depositHeld < deposit) throw Fail(400, "PAY_FAILED", "A temporary hold is needed for this ride")
        if (user.reservation?.vehicle === vehicle) user.reservation = null
        vehicle.addProperty("status", "RIDING")
        return Trip(++lastId, user.id, vehicle.deepCopy(), clock(), city["code"].asString).also { trip ->
            trip.riderId = r.long("riderId")
            trip.group = group
            trip.helmetUnlocked = r.flag("unlockHelmet")
            if (deposit > 0.0) {
                user.depositHeld = money(user.depositHeld - deposit)
                trip.tripDepositAmount = deposit
            }
            trips += trip
        }
    }

    private fun pendingOrders(user: User) = orders.filter { it.userId == user.id && it.payStatus == "PENDING" }

    /** Frees the vehicle of the rider's reservation. */
    private fun release(user: User) {
        user.reservation?.vehicle?.takeIf { it["status"].asString == "IN_RESERVATION" }?.addProperty("status", "AVAILABLE")
        user.reservation = null
    }

    /** Reservations last the free reservation minutes of the reserved vehicle's country. */
    private fun expireReservations() {
        users.filter { u ->
            u.reservation?.let { clock() - it.createdAt > countryOf(cityOf(it.vehicle))["reserveFreeMins"].asLong * 60_000 } == true
        }.forEach(::release)
    }

    /**
     * Records the rider's rating (her final stars, else her first) on their [tripIds], and her
     * improvement and comment, which a short trip's feedback sends without stars; their orders are
     * no longer ratable.
     */
    private fun rate(user: User, tripIds: List<Long>, request: JsonObject): Boolean {
        val rating = (request["finalRating"]?.takeUnless { it.isJsonNull } ?: request["rating"])?.asInt ?: 0
        val feedback = listOf("improvement", "comment").map { request[it]?.takeUnless { v -> v.isJsonNull }?.asString?.takeIf(String::isNotBlank) }
        if (rating !in 1..5 && (rating != 0 || feedback.all { it == null })) throw Fail(400, "INVALID_REQUEST", "Rate from 1 to 5")
        val rated = trips.filter { it.userId == user.id && it.id in tripIds && it.endTime != null }
        if (rated.isEmpty()) throw Fail(400, "INVALID_REQUEST", "No ended ride to rate")
        rated.forEach { trip ->
            if (rating != 0) trip.rating = rating
            if (feedback.any { it != null }) trip.feedback = feedback
            orders.filter { it.trip === trip }.forEach { it.ratable = false }
        }
        return true
    }

    /**
     * Keeps the uploaded [items] with their rider (the signed-in one, else the one an item names,
     * else the one last signed in on the device) and their trip (the one an item names, else the
     * rider's trip that ran at the item's [time]).
     */
    private fun keep(r: Req, kind: String, items: JsonElement?, time: String): Boolean {
        if (items == null || !items.isJsonArray) throw Fail(400, "INVALID_REQUEST", "Nothing was sent")
        items.asJsonArray.map { it.asJsonObject }.forEach { item ->
            fun long(name: String) = item[name]?.takeUnless { it.isJsonNull }?.asLong
            val userId = r.user?.id ?: long("userId") ?: r.exchange.requestHeaders.getFirst("deviceId")?.let { devices[it] }
            val at = long(time)
            val tripId = long("tripId") ?: trips.firstOrNull {
                it.userId == userId && at != null && at >= it.startTime && at <= (it.endTime ?: Long.MAX_VALUE)
            }?.id
            uploads += Upload(kind, userId, tripId, item)
        }
        return true
    }

    private fun trip(r: Req) = trips.firstOrNull { it.id == r.params[0].toLongOrNull() && it.userId == r.me.id }
        ?: throw Fail(400, "INVALID_REQUEST", "No such trip")

    private fun savePhoto(r: Req) {
        val trip = trip(r).takeIf { it.endTime == null } ?: throw Fail(400, "INVALID_REQUEST", "This ride has ended")
        trip.parkingPhoto = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No photo was sent")
    }

    private fun minutesOf(trip: Trip, end: Long) = max(1, ceil((end - trip.startTime) / 60_000.0).toInt())

    private fun fare(city: JsonObject, minutes: Int) = money(city["baseFee"].asDouble + city["unitFee"].asDouble * minutes)

    /**
     * Refuses to end [trip] while its city asks for more: the AR location, or a parking photo, which
     * any trip of its [group] (the trips ended with it) may carry.
     */
    private fun checkEnd(trip: Trip, request: JsonObject, group: List<Trip>) {
        if (trip.endTime != null) throw Fail(400, "INVALID_REQUEST", "This ride has already ended")
        val tripCity = cityOf(trip.city)!!
        if (request["useARCore"]?.asBoolean == true && !tripCity["disableARCore"].asBoolean) {
            trip.arLocation = listOf("latitude", "longitude", "locationAccuracy").map { request[it]?.takeUnless { it.isJsonNull }?.asDouble
                ?: throw Fail(400, "END_TRIP_NEED_ARCORE", "Locate the parked vehicle with the camera first") }
        }
        val stationQrCode = request["stationQrCode"]?.takeUnless { it.isJsonNull }?.asString
        val inStation = stations.any { it["qrCode"]?.asString == stationQrCode && stationQrCode != null }
        val photoNeeded = tripCity["takePhotoBeforeEndTrip"].asBoolean && !(inStation && tripCity["skipParkingPhotoInStation"].asBoolean)
        // Where the real-time parking photo is taken, the rider may skip it when the camera finds no vehicle.
        val skipped = tripCity["citySetting"].asJsonObject["realtimeParkingPhoto"].asBoolean &&
            listOf("parkingPhotoSkipped", "skipRealtimeParking").any { request[it]?.takeUnless { v -> v.isJsonNull }?.asBoolean == true }
        if (photoNeeded && group.none { it.parkingPhoto != null } && !skipped) {
            throw Fail(400, "END_TRIP_NEED_PARKING_PHOTO", "Take a photo of the parked vehicle first")
        }
    }

    /**
     * Ends [trip] and bills it: base fee plus the unit fee per started minute, less what a started
     * pass and a valid coupon cover; the wallet pays the rest if it can, else the order stays
     * pending. A ride shorter than its city's short-trip minutes is a short trip: its fare is
     * waived, with no pass minutes or coupon used.
     */
    private fun finish(trip: Trip): Order {
        val tripCity = cityOf(trip.city)!!
        val user = users.first { it.id == trip.userId }
        val end = clock()
        val minutes = minutesOf(trip, end)
        val unitFee = tripCity["unitFee"].asDouble
        val shortTrip = end - trip.startTime < tripCity["shortTripMinutes"].asLong * 60_000
        val total = if (shortTrip) 0.0 else fare(tripCity, minutes)
        val pass = activePass(user)?.takeIf { it.startedAt <= end }
        var passMinutes = 0
        val passAmount = when (pass?.pass?.get("type")?.asString?.takeUnless { shortTrip }) {
            "FLAT_RATE" -> {
                val segments = ceil(minutes / pass.pass["timeSegment"].asDouble)
                money(max(0.0, total - segments * pass.pass["flatRate"].asDouble))
            }
            "MINUTES_BUNDLE", "FREE_MINUTES" -> {
                passMinutes = min(pass.balance, minutes)
                pass.balance -= passMinutes
                money(passMinutes * unitFee)
            }
            else -> 0.0
        }
        val coupon = user.coupons.firstOrNull { it["status"].asString == "VALID" }
        val couponAmount = money(min(coupon?.get("balance")?.asDouble ?: 0.0, total - passAmount))
        coupon?.let {
            it.addProperty("balance", money(it["balance"].asDouble - couponAmount))
            if (it["balance"].asDouble <= 0.0) it.addProperty("status", "USED")
        }
        trip.endTime = end
        trip.totalMinutes = minutes.toLong()
        trip.amount = total
        trip.passName = pass?.pass?.get("title")?.asString
        vehicles.first { it["id"] == trip.vehicle["id"] }.addProperty("status", "AVAILABLE")
        user.hasFinishedTrip = true
        val detail = mutableMapOf<String, Any?>("baseFee" to tripCity["baseFee"].asDouble, "unitFee" to unitFee,
            "tripMinutes" to minutes, "tripFare" to money(unitFee * minutes), "passAmount" to passAmount,
            "passMinutes" to passMinutes, "couponAmount" to couponAmount, "userCoupon" to coupon?.deepCopy(),
            "depositAmount" to (trip.tripDepositAmount ?: 0.0), "creditAmount" to 0.0, "walletAmount" to 0.0,
            "shortTrip" to shortTrip)
        val order = Order(++lastId, user.id, trip, detail, total, money(total - passAmount - couponAmount))
        detail["id"] = order.id
        orders += order
        when {
            order.amount <= 0.0 -> order.paid("FREE", end)
            user.balance >= order.amount -> {
                user.balance = money(user.balance - order.amount)
                order.paid("WALLET", end)
            }
            else -> detail["creditAmount"] = order.amount
        }
        return order
    }

    private fun order(r: Req) = orders.firstOrNull { it.id == r.params[0].toLongOrNull() && it.userId == r.me.id }
        ?: throw Fail(400, "INVALID_REQUEST", "No such order")

    // ---- Payments -----------------------------------------------------------------------------

    /** The method named by the request; a card or token without one means a card payment. */
    private fun payMethod(r: Req) = r.str("paymentMethod") ?: r.str("payType")
        ?: if (r.str("token") != null || r.str("paymentMethodId") != null) "STRIPE" else "WALLET"

    /**
     * Charges [amount]: the wallet settles at once when its balance covers it; any other method
     * goes through the payment provider and stays CREATED until [settlePayment].
     */
    private fun charge(user: User, amount: Double, method: String, onPaid: (String) -> Unit): MutableMap<String, Any?> {
        if (method == "WALLET") {
            if (user.balance < amount) throw Fail(400, "INSUFFICIENT_BALANCE", "Your wallet balance is too low")
            user.balance = money(user.balance - amount)
            onPaid(method)
            return mutableMapOf("status" to "SUCCEEDED")
        }
        val intent = Intent("pi_${++lastId}", user.id, method, onPaid)
        intents[intent.id] = intent
        return mutableMapOf("paymentIntentId" to intent.id, "clientSecret" to "${intent.id}_secret",
            "status" to intent.status, "redirectUrl" to null)
    }

    private fun topUp(r: Req): Map<String, Any?> {
        val amount = r.str("amount")?.toDoubleOrNull()?.takeIf { it > 0 } ?: throw Fail(400, "INVALID_REQUEST", "Enter an amount")
        val config = riderCountry(r.me)["walletConfig"].asJsonObject
        if (amount < config["minTopupAmount"].asDouble) throw Fail(400, "INVALID_REQUEST", "The amount is below the minimum top-up")
        if (r.me.balance + amount > config["maxAmount"].asDouble) {
            throw Fail(400, "WALLET_BALANCE_EXCEED", "Your wallet can hold at most ${config["maxAmount"].asDouble}")
        }
        val method = payMethod(r).takeIf { it != "WALLET" } ?: throw Fail(400, "INVALID_REQUEST", "Choose a card to top up with")
        val user = r.me
        return charge(user, amount, method) { user.balance = money(user.balance + amount) }
    }

    /**
     * Adds the card behind the request's Stripe token, as far as the token's id tells: Stripe's test
     * tokens name the card's brand (tok_visa, tok_mastercard, ...) or its country (tok_sg, tok_au),
     * and digits in it end with the last four (a token without digits tells none). The id tells no
     * expiry, so the card has none.
     */
    private fun addCard(r: Req): Card {
        val token = r.str("stripeToken") ?: r.str("token") ?: throw Fail(400, "INVALID_REQUEST", "No card was sent")
        val user = r.me
        val named = token.lowercase().split('_').drop(1)
        val card = Card("card_${++lastId}", named.firstNotNullOfOrNull { cardBrands[it] }, digits(token).takeLast(4),
            primary = r.flag("primary") || user.cards.isEmpty(),
            country = named.firstOrNull { it.length == 2 && it.all(Char::isLetter) }?.uppercase())
        if (card.primary) user.cards.forEach { it.primary = false }
        user.cards += card
        return card
    }

    /** A provider authorisation that adds the [platform]'s method to the rider's wallet once settled; its id. */
    private fun linkWallet(user: User, platform: String) = charge(user, 0.0, platform) {
        if (user.cards.none { it.platform == platform }) user.cards += Card("card_${++lastId}", platform, "0000", user.cards.isEmpty(), platform)
    }["paymentIntentId"] as String

    private fun removeCard(user: User, cardId: String?): Boolean {
        val card = user.cards.firstOrNull { it.id == cardId } ?: throw Fail(400, "INVALID_REQUEST", "No such card")
        user.cards -= card
        if (card.primary) user.cards.firstOrNull()?.primary = true
        return true
    }

    private fun makePrimary(user: User, cardId: String?): Boolean {
        val card = user.cards.firstOrNull { it.id == cardId } ?: throw Fail(400, "INVALID_REQUEST", "No such card")
        user.cards.forEach { it.primary = it === card }
        return true
    }

    // ---- Passes and coupons -------------------------------------------------------------------

    /**
     * A pass bought to start tomorrow starts at the start of tomorrow in the rider's city. It
     * replaces the pass she holds: that one ends when the new one starts.
     */
    private fun buyPass(user: User, passId: Long?, subscribe: Boolean, method: String, startTomorrow: Boolean = false): MutableMap<String, Any?> {
        val pass = sellablePasses().firstOrNull { it["id"].asLong == passId } ?: throw Fail(400, "INVALID_REQUEST", "This pass is not on sale")
        return charge(user, pass["price"].asDouble, method) {
            val start = if (!startTomorrow) clock() else ZoneId.of(riderCity(user)["timezone"].asString).let { zone ->
                Instant.ofEpochMilli(clock()).atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
            }
            val days = pass["duration"].asInt
            user.passes.forEach { it.expiredAt = min(it.expiredAt, start) }
            user.passes += MyPass(++lastId, pass, pass["freeMinutes"]?.asInt ?: 0, start, start + days * 86_400_000L,
                subscribe, days)
        }
    }

    private fun myPass(r: Req) = r.me.passes.firstOrNull { it.id == r.params[0].toLongOrNull() }
        ?: throw Fail(400, "INVALID_REQUEST", "No such pass")

    private fun subscribe(r: Req, on: Boolean): JsonObject {
        val mine = myPass(r)
        if (mine.expiredAt <= clock()) throw Fail(400, "USER_PASS_EXPIRED", "This pass has expired")
        mine.subscribe = on
        mine.autoRenew = on
        return mine.pass.deepCopy().apply {
            addProperty("myPassId", mine.id)
            addProperty("subscribe", on)
            addProperty("status", mine.status)
            addProperty("balance", mine.balance)
            addProperty("startedAt", mine.startedAt)
            addProperty("expiredAt", mine.expiredAt)
        }
    }

    /**
     * One body for both shapes: the Coupon itself plus RedeemCouponResponse's code, type and coupon.
     * Another rider's refer code works as a promo code too: both riders get the referral coupons.
     */
    private fun redeem(r: Req): JsonObject {
        val code = r.str("code")?.trim()
        val inviter = users.firstOrNull { it !== r.me && it.referCode.equals(code, ignoreCase = true) }
        val promo = promoCodes.firstOrNull { it["code"].asString.equals(code, ignoreCase = true) }
            ?: inviter?.let { JsonObject().apply { addProperty("code", it.referCode); addProperty("type", "REFER_RECEIVER"); add("coupon", referral["receiver"]) } }
            ?: throw Fail(400, "INVALID_REQUEST", "This promo code is not valid")
        if (r.me.redeemedCodes.contains(promo["code"].asString)) throw Fail(400, "INVALID_REQUEST", "This promo code was already used")
        r.me.redeemedCodes += promo["code"].asString
        val coupon = issue(r.me, promo["coupon"].asJsonObject)
        inviter?.let { issue(it, referral["sender"].asJsonObject) }
        return coupon.deepCopy().apply {
            addProperty("code", promo["code"].asString)
            addProperty("type", promo["type"].asString)
            add("coupon", coupon)
        }
    }

    private fun issue(user: User, template: JsonObject) = template.deepCopy().apply {
        addProperty("id", ++lastId)
        addProperty("status", "VALID")
        addProperty("expiredAt", clock() + 30 * 86_400_000L)
    }.also { user.coupons += it }

    /** The refer code with what a friend and the rider get for it. */
    private fun referView(user: User) = mapOf("referCode" to user.referCode,
        "senderPromoCode" to referralPromo("sender"), "receiverPromoCode" to referralPromo("receiver"))

    private fun referralPromo(side: String) = referral[side].asJsonObject.let {
        mapOf("value" to it["balance"], "type" to "COUPON", "name" to it["name"])
    }

    // ---- Account ------------------------------------------------------------------------------

    /**
     * Serves as PassSpecialDiscount: her organisation, once verified, with its discount, her
     * concession's status and the discounts her city offers.
     */
    private fun specialDiscount(user: User): Map<String, Any?> {
        val org = user.org?.takeIf { it["status"] == "VERIFIED" }
        return mapOf("organization" to org?.let { mapOf("type" to it["type"]) },
            "discounts" to listOfNotNull(org?.let { mapOf("displayTitle" to "${(it["orgName"] as JsonElement).asString}: ${it["discount"]}% off") }),
            "concession" to user.evidence?.let { mapOf("status" to it["status"]) },
            "availableDiscountEntries" to riderCity(user)["discountEntries"])
    }

    private fun taken(email: String, except: User?) = users.any { it !== except && it.email.equals(email.trim(), ignoreCase = true) }

    /** The request's e-mail address, refused with EMAIL_EXIST when another account has it. */
    private fun freeEmail(r: Req): String {
        val email = r.str("email")?.trim()?.takeIf { it.contains('@') } ?: throw Fail(400, "INVALID_REQUEST", "Enter an e-mail address")
        if (taken(email, r.me)) throw Fail(400, "EMAIL_EXIST", "This e-mail address is already in use")
        return email
    }

    // ---- Shops and explore the city ------------------------------------------------------------

    private fun shop(id: String?) = shops.firstOrNull { it["id"].asString == id } ?: throw Fail(400, "INVALID_REQUEST", "No such shop")

    private fun shopView(shop: JsonObject) = shop.deepCopy().apply {
        val offers = remove("offers").asJsonArray
        addProperty("offerNum", offers.size())
        addProperty("offerTitle", offers.firstOrNull()?.asJsonObject?.get("title")?.asString)
    }

    /** An offer as [user] sees it: a ONCE offer is taken once, a DAILY one once a day. */
    private fun offerView(user: User, shop: JsonObject, offer: JsonObject): JsonObject {
        val last = redemptions.lastOrNull { it.userId == user.id && it.offerId == offer["id"].asLong }?.createdAt
        val next = when {
            last == null -> null
            offer["frequency"].asString == "DAILY" -> last + 86_400_000L
            else -> Long.MAX_VALUE
        }
        return offer.deepCopy().apply {
            addProperty("shopId", shop["id"].asString)
            addProperty("offerTime", last)
            addProperty("nextOfferTime", next?.takeIf { it != Long.MAX_VALUE })
            addProperty("enableScan", next == null || next <= clock())
        }
    }

    private fun productsOf(shop: JsonObject) = products.filter { it["shopId"] == shop["id"] }.map {
        it.deepCopy().apply {
            addProperty("startAt", 0L)
            addProperty("endAt", clock() + 365 * 86_400_000L)
            add("shopList", JsonArray().apply { add(shopView(shop)) })
        }
    }

    private fun content(id: String) = contents.firstOrNull { it["id"].asString == id } ?: throw Fail(400, "INVALID_REQUEST", "No such content")

    private fun contentView(user: User, content: JsonObject): JsonObject {
        val id = content["id"].asLong
        val author = author(content["authorId"].asLong)
        return content.deepCopy().apply {
            addProperty("city", (shops.firstOrNull { it["id"] == content["shopId"] } ?: author)["city"].asString)
            addProperty("authorUsername", author["nickname"].asString)
            addProperty("authorAvatar", author["avatar"].asString)
            addProperty("shareUrl", "$baseUrl/social/$id")
            addProperty("like", id in user.likes)
            addProperty("favorite", id in user.favouriteContents)
            addProperty("followed", author["id"].asLong in user.follows)
            addProperty("commentsNum", comments.count { it.contentId == id })
            add("adList", JsonArray())
            add("metrics", gson.toJsonTree(mapOf("view" to (views[id] ?: 0), "like" to users.count { id in it.likes },
                "favorite" to users.count { id in it.favouriteContents }, "forward" to (forwards[id] ?: 0))))
        }
    }

    private fun comment(r: Req) = comments.firstOrNull { it.id == r.params[0].toLongOrNull() } ?: throw Fail(400, "INVALID_REQUEST", "No such comment")

    private fun commentView(user: User, comment: Comment): Map<String, Any?> {
        val author = users.firstOrNull { it.id == comment.userId }
        return mapOf("id" to comment.id, "threadId" to comment.threadId, "comment" to comment.text, "like" to (user.id in comment.likes),
            "userId" to comment.userId, "userName" to (author?.fullName ?: "Rider"), "likeCount" to comment.likes.size,
            "replyCount" to comments.count { it.threadId == comment.id }, "createdAt" to comment.createdAt)
    }

    private fun author(id: Long?) = authors.firstOrNull { it["id"].asLong == id } ?: throw Fail(400, "INVALID_REQUEST", "No such author")

    private fun authorUser(author: JsonObject) = mapOf("id" to author["id"], "email" to "", "emailVerified" to false,
        "countryCode" to countryOf(cityOf(author["city"].asString)!!)["callingCode"], "mobile" to "", "fullName" to author["fullName"],
        "avatar" to author["avatar"], "nickname" to author["nickname"], "city" to author["city"], "status" to "ACTIVE")

    // ---- Helpers ------------------------------------------------------------------------------

    /** Whether [bytes] read as a picture: the server's photo check, as far as it can be made here. */
    private fun isPicture(bytes: ByteArray?) = bytes != null && runCatching { ImageIO.read(bytes.inputStream()) }.getOrNull() != null

    /** The bytes of the multipart part named "file". */
    private fun filePart(r: Req): ByteArray? {
        val boundary = r.exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.substringBefore(';')?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        val text = String(r.raw, Charsets.ISO_8859_1)
        val header = text.indexOf("name=\"file\"").takeIf { it >= 0 } ?: return null
        val start = text.indexOf("\r\n\r\n", header).takeIf { it >= 0 }?.plus(4) ?: return null
        val end = text.indexOf("\r\n--$boundary", start).takeIf { it >= 0 } ?: return null
        return r.raw.copyOfRange(start, end)
    }

    private class Route(val method: String, val regex: Regex, val auth: Boolean, val handler: (Req) -> Any?)

    private class Req(
        val exchange: HttpExchange, val params: List<String>, val query: Map<String, String>,
        val raw: ByteArray, val user: User?, val token: String?
    ) {
        val body: JsonObject by lazy {
            runCatching { JsonParser.parseString(String(raw)).asJsonObject }.getOrElse { JsonObject() }
        }
        val me: User get() = user!!
        fun str(name: String): String? = body[name]?.takeUnless { it.isJsonNull }?.asString ?: query[name]
        fun flag(name: String) = str(name).toBoolean()
        fun long(name: String) = str(name)?.toDoubleOrNull()?.toLong()
    }

    /** Sent as it is, without the `{"data": ...}` envelope. */
    private class Bare(val json: Any)

    private class Fail(val status: Int, val errorCode: String, message: String, val data: Any? = null) : RuntimeException(message)

    private class SentCode(val countryCode: String, val code: String)

    private class Upload(val kind: String, val userId: Long?, val tripId: Long?, val item: JsonObject)

    /** Serves as VehicleReservation. */
    private class Reservation(val createdAt: Long, @SerializedName("scooterView") val vehicle: JsonObject)

    /** Serves as ScanShopOfferResponse. */
    private class Redemption(val id: Long, val offerId: Long, val userId: Long, val createdAt: Long)

    private class Comment(val id: Long, val contentId: Long, val threadId: Long?, val text: String, val userId: Long, val createdAt: Long) {
        val likes = HashSet<Long>()
    }

    private class Session(val userId: Long, val expiresAt: Long)

    private class Intent(val id: String, val userId: Long, val method: String, val onPaid: (String) -> Unit) {
        var status = "CREATED"
    }

    private class User(
        val id: Long = 0, val countryCode: String? = null, var mobile: String? = null, var email: String? = null,
        val fullName: String? = null, var balance: Double = 0.0,
    ) {
        /** The address whose verification link she followed. */
        var verifiedEmail: String? = null
        val emailVerified get() = email != null && email == verifiedEmail
        val cards = ArrayList<Card>()
        val coupons = ArrayList<JsonObject>()
        val passes = ArrayList<MyPass>()
        val redeemedCodes = HashSet<String>()
        var hasFinishedTrip = false
        val referCode get() = "RIDE$id"
        /** Marketing and consent choices, under User's own names. */
        val marketing = HashMap<String, Boolean?>()
        var pushClientId: String? = null
        var device: JsonObject? = null
        var dob: String? = null
        var ageEligibility: String? = null
        val documents = HashMap<String, ByteArray>()
        val riders = ArrayList<JsonObject>()
        var reservation: Reservation? = null
        var depositHeld = 0.0
        /** The code of the seed city nearest where the app last loaded her map or looked her up. */
        var city: String? = null
        var org: MutableMap<String, Any?>? = null
        var evidence: MutableMap<String, Any?>? = null
        val reactionTests = ArrayList<JsonObject>()
        val taskAwards = ArrayList<String>()
        val vouchers = ArrayList<JsonObject>()
        val readNotifications = HashSet<Long>()
        val likes = HashSet<Long>()
        val favouriteContents = HashSet<Long>()
        val follows = HashSet<Long>()
        val favouriteShops = LinkedHashSet<String>()
        val productOrders = ArrayList<JsonObject>()
        val staff = ArrayList<JsonObject>()
    }

    private class Card(
        val id: String, val brand: String?, val last4: String, var primary: Boolean, val platform: String = "STRIPE",
        val country: String? = null,
    ) {
        val expired = false
    }

    /** Serves as ActivePass and UserPassInfo alike. */
    private class MyPass(
        val id: Long, val pass: JsonObject, var balance: Int, val startedAt: Long, var expiredAt: Long,
        var subscribe: Boolean, val remainDays: Int,
    ) {
        var autoRenew = subscribe
        val created = startedAt
        val status = "USING"
    }

    private class Trip(
        val id: Long, @Transient val userId: Long, @SerializedName("scooter") val vehicle: JsonObject,
        val startTime: Long, val city: String,
    ) {
        var endTime: Long? = null
        var totalMinutes = 0L
        var amount = 0.0
        var passName: String? = null
        val totalMileage = 0.0
        var tripDepositAmount: Double? = null
        var rating: Int? = null
        /** The improvement and comment the rider sent on the trip, null where she sent none. */
        @Transient
        var feedback: List<String?>? = null
        @Transient
        var riderId: Long? = null
        @Transient
        var liveLocation: String? = null
        @Transient
        var parkingPhoto: ByteArray? = null
        /** Where ARCore placed the parked vehicle: latitude, longitude and horizontal accuracy in metres. */
        @Transient
        var arLocation: List<Double>? = null
        @Transient
        var helmetPhoto: ByteArray? = null
        /** Started as one of a group's trips. */
        @Transient
        var group = false
        /** The helmet was unlocked: with the vehicle as the app asked, or later as the app said. */
        @Transient
        var helmetUnlocked = false
    }

    /** Serves as Order and HistoryOrder alike. */
    private class Order(
        val id: Long, @Transient val userId: Long, val trip: Trip, val detail: MutableMap<String, Any?>,
        val totalFare: Double, val amount: Double,
    ) {
        val tripId = trip.id
        val startTime = trip.startTime
        val createdAt = trip.endTime
        val tripMinutes = trip.totalMinutes.toInt()
        val totalMinutes = trip.totalMinutes
        val tripFare = detail["tripFare"]
        val vehicleType: String = trip.vehicle["vehicleType"].asString
        val receiptNumber = "R%08d".format(id)
        var ratable = true
        val isShortDistance = detail["shortTrip"] == true
        val totalMileage = 0.0
        var payStatus = "PENDING"
        var payMethod: String? = null
        var paidAt: Long? = null

        /** The part the wallet paid, or else the card, shows on the order's detail. */
        fun paid(method: String, at: Long) {
            if (method == "WALLET") detail += mapOf("walletAmount" to amount, "creditAmount" to 0.0)
            else if (method != "FREE") detail["creditAmount"] = amount
            payStatus = "SUCCEED"
            payMethod = method
            paidAt = at
        }
    }

    companion object {
        const val SEED_FILE = "stubs/com/zensarix/business/stub/server/seed.json"

        private fun defaultSeed() = StubBackend::class.java.getResource("seed.json")?.readText() ?: File(SEED_FILE).readText()

        private fun digits(value: String?) = value.orEmpty().filter { it.isDigit() }

        private fun money(value: Double) = (value * 100).roundToLong() / 100.0

        /** The brands that Stripe's test tokens name, as Stripe writes them on a card. */
        private val cardBrands = mapOf("visa" to "Visa", "mastercard" to "MasterCard", "amex" to "American Express",
            "discover" to "Discover", "diners" to "Diners Club", "jcb" to "JCB", "unionpay" to "UnionPay")

        /**
         * Runs the server as its own process: `StubBackend [port [seed.json]]`, port 8080 unless
         * given, the seed file beside this source (from the project root) unless given.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = args.getOrNull(1)?.let { StubBackend(File(it).readText()) } ?: StubBackend()
            CapturServer(backend)
            val port = backend.start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in backend listening on http://127.0.0.1:$port")
        }
    }
}
