/*
 * Stands in for the app's own backend (the server behind NeuronApi and ApiService), which can't be
 * had here. It listens on 127.0.0.1 only and keeps its state in memory, seeded from seed.json beside
 * this file.
 */
package com.zensarix.business.stub.server

import com.google.gson.Gson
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
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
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
 * It answers the NeuronApi paths. ApiService methods that NeuronApi lacks are answered here:
 * getUserWallet `GET /api/users/wallet`, getGroupPendingTrip `GET /api/v2/trips/group-pending`,
 * finishGroupTrip `POST /api/v2/trips/group-finish`, uploadParkingImage
 * `POST /api/v2/trips/{id}/parking-photo` (Boolean; the NeuronApi path answers Void),
 * getGeoCountry `GET /api/v2/public/geo-country`, getUserMap `GET /api/v2/public/userMap`,
 * getCitySettings `GET /api/public/city-settings/{cityCode}`, logout `POST /api/auth/logout`,
 * getV1PassList `GET /api/my/pass/v2/market`, getPassList `GET /api/pass/v2/market`,
 * buyPass `POST /api/my/pass/v2/buy` (PayResponse), setupPayment `POST /api/finance/v2/cards`,
 * querySetupIntent `GET /api/finance/setup-intent/{id}`, checkPaymentIntentStatus
 * `GET /api/finance/payment-intent/{id}`, deleteCard `POST /api/finance/cards/delete`,
 * updatePrimaryPayment `POST /api/finance/cards/change-default`, financePay `POST /api/finance/pay`.
 * Unknown GET paths answer an empty envelope (`[]` for a list-like path, an empty page when paged,
 * else null); other unknown calls answer `{"data": true}`.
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
    private val country = seed["country"].asJsonObject
    private val city = country["cities"].asJsonArray[0].asJsonObject
    private val citySetting = seed["citySetting"]
    private val vehicles = seed["vehicles"].asJsonArray.map { it.asJsonObject }
    private val stations = seed["stations"].asJsonArray.map { it.asJsonObject }
    private val zones = seed["zones"].asJsonArray
    private val passes = seed["passes"].asJsonArray.map { it.asJsonObject }
    private val promoCodes = seed["promoCodes"].asJsonArray.map { it.asJsonObject }
    private val users = seed["users"].asJsonArray.map { gson.fromJson(it, User::class.java) }.toMutableList()

    private val smsCodes = HashMap<String, SentCode>()
    private val sessions = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, Long>()
    private val trips = ArrayList<Trip>()
    private val orders = ArrayList<Order>()
    private val intents = HashMap<String, Intent>()
    private val files = HashMap<String, ByteArray>()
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
        get("/api/public/countries", auth = false) { listOf(countryView()) }
        get("/api/public/ip-country", auth = false) { country["code"].asString }
        get("/api/public/geo-country", auth = false) { country["code"].asString }
        get("/api/v2/public/geo-country", auth = false) {
            mapOf("countryCode" to country["code"], "cityCode" to city["code"], "city" to city)
        }
        get("/api/public/city-settings/{code}", auth = false) { citySetting }
        get("/api/public/scooters", auth = false) { nearby(it) }
        get("/api/public/userMap", auth = false) {
            mapOf("stations" to near(stations, it), "scooters" to nearby(it), "geoFences" to zones)
        }
        get("/api/v2/public/userMap", auth = false) { r ->
            val near = nearby(r)
            listOf(mapOf("geoFences" to zones, "scooters" to near, "stations" to near(stations, r),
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
        post("/api/auth/logout", auth = false) { r -> r.token?.let { sessions.remove(it) }; true }

        // User and wallet
        get("/api/users/me") { userView(it.me) }
        get("/api/mobile/me") { r ->
            mapOf("user" to userView(r.me), "unreadNotifications" to 0, "tripMileage" to 0.0, "tripCarbon" to 0.0,
                "tripNum" to trips.count { it.userId == r.me.id && it.endTime != null })
        }
        get("/api/users/wallet") { walletView(it.me) }
        put("/api/users/update-email") { r -> r.me.email = r.str("email"); true }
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
        post("/api/v2/trips/blue-tooth") { startTrip(it) }
        get("/api/v2/trips/pending") { r -> running(r.me).firstOrNull()?.let(::pendingView) }
        get("/api/v2/trips/group-pending") { r ->
            mapOf("pendingTrips" to running(r.me).map(::pendingView),
                "pendingOrders" to orders.filter { it.userId == r.me.id && it.payStatus == "PENDING" }.map { it.id })
        }
        post("/api/v2/trips/{id}/parking-image") { savePhoto(it); null }
        post("/api/v2/trips/{id}/parking-photo") { savePhoto(it); true }
        post("/api/v2/trips/{id}/finish") { r -> finish(trip(r), r.body) }
        post("/api/v2/trips/group-finish") { r -> running(r.me).map { finish(it, r.body) } }
        post("/api/storage/upload") { r ->
            val id = UUID.randomUUID().toString()
            files[id] = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No file was sent")
            mapOf("id" to id, "large" to "$baseUrl/files/$id", "small" to "$baseUrl/files/$id", "recognized" to true)
        }
        get("/files/{id}", auth = false) { r -> files[r.params[0]] ?: throw Fail(404, "NOT_FOUND", "No such file") }

        // Orders and history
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
            mapOf("passList" to sellablePasses(), "discount" to JsonObject(), "activePass" to activePass(r.me))
        }
        get("/api/pass/v2/market") { mapOf("passes" to sellablePasses(), "hasSpecialDiscount" to false) }
        post("/api/my/pass/v1/buy") { r ->
            val method = if (r.str("cardId") != null || r.str("aliPayId") != null) "STRIPE" else "WALLET"
            buyPass(r.me, r.long("passId"), r.flag("subscribe"), method).also { result ->
                result["myPass"] = r.me.passes.lastOrNull()?.takeIf { result["status"] == "SUCCEEDED" }
                    ?.let { mapOf("id" to it.id, "title" to it.pass["title"], "type" to it.pass["type"]) }
            }
        }
        post("/api/my/pass/v2/buy") { r -> buyPass(r.me, r.long("passId"), r.flag("subscribe"), payMethod(r)) }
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
                val method = exchange.requestMethod
                val match = routes.firstNotNullOfOrNull { route ->
                    route.regex.matchEntire(path)?.takeIf { route.method == method }?.let { route to it }
                }
                val result = if (match == null) fallback(method, path, query) else {
                    if (match.first.auth && user == null) throw Fail(401, "UNAUTHORIZED", "Please log in")
                    match.first.handler(Req(exchange, match.second.groupValues.drop(1), query, raw, user, token))
                }
                200 to when (result) {
                    is Bare, is ByteArray -> result
                    null -> "{\"data\":null}"
                    else -> gson.toJson(mapOf("data" to result))
                }
            } catch (fail: Fail) {
                fail.status to gson.toJson(mapOf("message" to fail.message, "errorCode" to fail.errorCode, "detailed" to fail.message))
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

    /** Empty but valid data for the paths that are not served here. */
    private fun fallback(method: String, path: String, query: Map<String, String>): Any? = when {
        method != "GET" -> true
        "page" in query || "pageSize" in query -> mapOf("content" to emptyList<Any>(), "totalPages" to 0, "last" to true, "first" to true)
        path.substringAfterLast('/').let { it.endsWith("s") || it.contains("list", ignoreCase = true) } -> emptyList<Any>()
        else -> null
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

    private fun login(r: Req): Bare {
        val phone = digits(r.str("username") ?: r.str("phoneNumber"))
        val code = r.str("password") ?: r.str("verificationCode")
        // The app sends the number without its country code; a number with it is accepted too.
        val mobile = smsCodes.entries.firstOrNull { (key, sent) -> phone == key || phone == sent.countryCode + key }
            ?.takeIf { code != null && it.value.code == code }?.key
            ?: throw Fail(400, "INVALID_REQUEST", "The verification code is wrong or has expired")
        val sent = smsCodes.remove(mobile)!!
        val existing = users.firstOrNull { it.mobile == mobile }
        val user = existing ?: User(++lastId, sent.countryCode.takeIf { it.isNotEmpty() }?.let { "+$it" }, mobile).also { users += it }
        return issueTokens(user, existing == null)
    }

    /** One body for both token shapes: the JwtToken fields at the top and again under "data". */
    private fun issueTokens(user: User, isNewUser: Boolean): Bare {
        val access = jwt(user, "access")
        val refresh = jwt(user, "refresh")
        sessions[access] = Session(user.id, clock() + accessTokenTtlMillis)
        refreshTokens[refresh] = user.id
        val token = mutableMapOf<String, Any?>("token" to access, "refreshToken" to refresh, "isNewUser" to isNewUser,
            "userId" to user.id, "cityCode" to city["code"], "citySetting" to citySetting, "driverLicense" to false)
        listOf("showUsageTracing", "showDriverLicense", "showEmailPage", "showPhoneNumPage", "showMarketingCommunication",
            "showInsurancePage", "showTermsOfServicePage", "showRiderAgeDeclare").forEach { token[it] = false }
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

    private fun countryView() = country.deepCopy().apply {
        add("servers", gson.toJsonTree(mapOf("qa" to baseUrl, "pro" to baseUrl)))
    }

    private fun userView(user: User) = mapOf("id" to user.id, "username" to (user.fullName ?: user.mobile),
        "mobile" to user.mobile, "email" to user.email, "fullName" to user.fullName, "countryCode" to user.countryCode,
        "city" to city["code"], "status" to "ACTIVE", "emailVerified" to (user.email != null), "wallet" to walletView(user),
        "myPassList" to user.passes.filter { it.expiredAt > clock() }, "hasFinishedTrip" to user.hasFinishedTrip)

    private fun walletView(user: User): Map<String, Any?> {
        val coupons = user.coupons.filter { it["status"].asString == "VALID" }
        return mapOf("balance" to user.balance, "cash" to user.balance, "credit" to 0.0,
            "couponBalance" to coupons.sumOf { it["balance"].asDouble }, "cards" to user.cards, "coupons" to coupons,
            "couponNumber" to coupons.size, "needNotifyForIncentive" to false)
    }

    private fun pendingView(trip: Trip) = mapOf("status" to "STARTED", "tripId" to trip.id, "trip" to trip,
        "currentFare" to fare(minutesOf(trip, clock())), "remainingBattery" to trip.vehicle["remainingBattery"],
        "remainingRange" to trip.vehicle["remainingRange"], "unlockHelmet" to false)

    private fun sellablePasses() = passes.filter { it["sellable"].asBoolean }

    private fun activePass(user: User) = user.passes.firstOrNull { it.expiredAt > clock() }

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

    private fun running(user: User) = trips.filter { it.userId == user.id && it.endTime == null }

    private fun checkVehicle(user: User, qrCode: String?, group: Boolean): JsonObject {
        val vehicle = vehicles.firstOrNull { it["qrCode"].asString.equals(qrCode?.trim(), ignoreCase = true) }
            ?: throw Fail(400, "DEVICE_NOT_FOUND", "No vehicle has this code")
        if (running(user).size >= if (group) country["tripGroupMax"].asInt else 1) {
            throw Fail(400, "DUPLICATE_TRIP", "You already have a ride in progress")
        }
        if (orders.any { it.userId == user.id && it.payStatus == "PENDING" }) {
            throw Fail(400, "PENDING_ORDER", "Please pay for your last ride first")
        }
        if (vehicle["status"].asString != "AVAILABLE") throw Fail(400, "DEVICE_OCCUPIED", "This vehicle is in use")
        if (vehicle["remainingBattery"].asDouble < 0.15) throw Fail(400, "DEVICE_LOW_BATTERY", "This vehicle's battery is too low")
        return vehicle
    }

    private fun startTrip(r: Req): Trip {
        val vehicle = checkVehicle(r.me, r.str("qrCode"), r.flag("group"))
        vehicle.addProperty("status", "RIDING")
        return Trip(++lastId, r.me.id, vehicle.deepCopy(), clock(), city["code"].asString).also { trips += it }
    }

    private fun trip(r: Req) = trips.firstOrNull { it.id == r.params[0].toLongOrNull() && it.userId == r.me.id }
        ?: throw Fail(400, "INVALID_REQUEST", "No such trip")

    private fun savePhoto(r: Req) {
        val trip = trip(r).takeIf { it.endTime == null } ?: throw Fail(400, "INVALID_REQUEST", "This ride has ended")
        trip.parkingPhoto = filePart(r) ?: throw Fail(400, "INVALID_REQUEST", "No photo was sent")
    }

    private fun minutesOf(trip: Trip, end: Long) = max(1, ceil((end - trip.startTime) / 60_000.0).toInt())

    private fun fare(minutes: Int) = money(city["baseFee"].asDouble + city["unitFee"].asDouble * minutes)

    /**
     * Ends [trip] and bills it: base fee plus the unit fee per started minute, less what an active
     * pass and a valid coupon cover; the wallet pays the rest if it can, else the order stays
     * pending.
     */
    private fun finish(trip: Trip, request: JsonObject): Order {
        if (trip.endTime != null) throw Fail(400, "INVALID_REQUEST", "This ride has already ended")
        val stationQrCode = request["stationQrCode"]?.takeUnless { it.isJsonNull }?.asString
        val inStation = stations.any { it["qrCode"]?.asString == stationQrCode && stationQrCode != null }
        val photoNeeded = city["takePhotoBeforeEndTrip"].asBoolean && !(inStation && city["skipParkingPhotoInStation"].asBoolean)
        if (photoNeeded && trip.parkingPhoto == null) {
            throw Fail(400, "END_TRIP_NEED_PARKING_PHOTO", "Take a photo of the parked vehicle first")
        }
        val user = users.first { it.id == trip.userId }
        val end = clock()
        val minutes = minutesOf(trip, end)
        val unitFee = city["unitFee"].asDouble
        val total = fare(minutes)
        val pass = activePass(user)
        var passMinutes = 0
        val passAmount = when (pass?.pass?.get("type")?.asString) {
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
        val detail = mutableMapOf<String, Any?>("baseFee" to city["baseFee"].asDouble, "unitFee" to unitFee,
            "tripMinutes" to minutes, "tripFare" to money(unitFee * minutes), "passAmount" to passAmount,
            "passMinutes" to passMinutes, "couponAmount" to couponAmount, "userCoupon" to coupon?.deepCopy())
        val order = Order(++lastId, user.id, trip, detail, total, money(total - passAmount - couponAmount))
        detail["id"] = order.id
        orders += order
        when {
            order.amount <= 0.0 -> order.paid("FREE", end)
            user.balance >= order.amount -> {
                user.balance = money(user.balance - order.amount)
                detail["walletAmount"] = order.amount
                order.paid("WALLET", end)
            }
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
        val config = country["walletConfig"].asJsonObject
        if (amount < config["minTopupAmount"].asDouble) throw Fail(400, "INVALID_REQUEST", "The amount is below the minimum top-up")
        if (r.me.balance + amount > config["maxAmount"].asDouble) {
            throw Fail(400, "WALLET_BALANCE_EXCEED", "Your wallet can hold at most ${config["maxAmount"].asDouble}")
        }
        val method = payMethod(r).takeIf { it != "WALLET" } ?: throw Fail(400, "INVALID_REQUEST", "Choose a card to top up with")
        val user = r.me
        return charge(user, amount, method) { user.balance = money(user.balance + amount) }
    }

    private fun addCard(r: Req): Card {
        val token = r.str("stripeToken") ?: r.str("token") ?: throw Fail(400, "INVALID_REQUEST", "No card was sent")
        val user = r.me
        val card = Card("card_${++lastId}", "Visa", digits(token).takeLast(4).padStart(4, '4'),
            primary = r.flag("primary") || user.cards.isEmpty())
        if (card.primary) user.cards.forEach { it.primary = false }
        user.cards += card
        return card
    }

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

    private fun buyPass(user: User, passId: Long?, subscribe: Boolean, method: String): MutableMap<String, Any?> {
        val pass = sellablePasses().firstOrNull { it["id"].asLong == passId } ?: throw Fail(400, "INVALID_REQUEST", "This pass is not on sale")
        return charge(user, pass["price"].asDouble, method) {
            val start = clock()
            val days = pass["duration"].asInt
            user.passes += MyPass(++lastId, pass, pass["freeMinutes"]?.asInt ?: 0, start, start + days * 86_400_000L,
                subscribe, days)
        }
    }

    private fun myPass(r: Req) = r.me.passes.firstOrNull { it.id == r.params[0].toLongOrNull() }
        ?: throw Fail(400, "INVALID_REQUEST", "No such pass")

    private fun subscribe(r: Req, on: Boolean): JsonObject {
        val mine = myPass(r)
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

    /** One body for both shapes: the Coupon itself plus RedeemCouponResponse's code, type and coupon. */
    private fun redeem(r: Req): JsonObject {
        val code = r.str("code")?.trim()
        val promo = promoCodes.firstOrNull { it["code"].asString.equals(code, ignoreCase = true) }
            ?: throw Fail(400, "INVALID_REQUEST", "This promo code is not valid")
        if (r.me.redeemedCodes.contains(promo["code"].asString)) throw Fail(400, "INVALID_REQUEST", "This promo code was already used")
        r.me.redeemedCodes += promo["code"].asString
        val coupon = promo["coupon"].asJsonObject.deepCopy().apply {
            addProperty("id", ++lastId)
            addProperty("status", "VALID")
            addProperty("expiredAt", clock() + 30 * 86_400_000L)
        }
        r.me.coupons += coupon
        return coupon.deepCopy().apply {
            addProperty("code", promo["code"].asString)
            addProperty("type", promo["type"].asString)
            add("coupon", coupon)
        }
    }

    // ---- Helpers ------------------------------------------------------------------------------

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

    private class Fail(val status: Int, val errorCode: String, message: String) : RuntimeException(message)

    private class SentCode(val countryCode: String, val code: String)

    private class Session(val userId: Long, val expiresAt: Long)

    private class Intent(val id: String, val userId: Long, val method: String, val onPaid: (String) -> Unit) {
        var status = "CREATED"
    }

    private class User(
        val id: Long = 0, val countryCode: String? = null, var mobile: String? = null, var email: String? = null,
        val fullName: String? = null, var balance: Double = 0.0,
    ) {
        val cards = ArrayList<Card>()
        val coupons = ArrayList<JsonObject>()
        val passes = ArrayList<MyPass>()
        val redeemedCodes = HashSet<String>()
        var hasFinishedTrip = false
    }

    private class Card(val id: String, val brand: String, val last4: String, var primary: Boolean) {
        val country = "SG"
        val expMonth = 12
        val expYear = 2030
        val platform = "STRIPE"
        val expired = false
    }

    /** Serves as ActivePass and UserPassInfo alike. */
    private class MyPass(
        val id: Long, val pass: JsonObject, var balance: Int, val startedAt: Long, val expiredAt: Long,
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
        @Transient
        var parkingPhoto: ByteArray? = null
    }

    /** Serves as Order and HistoryOrder alike. */
    private class Order(
        val id: Long, @Transient val userId: Long, val trip: Trip, val detail: Map<String, Any?>,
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
        val ratable = true
        val totalMileage = 0.0
        var payStatus = "PENDING"
        var payMethod: String? = null
        var paidAt: Long? = null

        fun paid(method: String, at: Long) {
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
