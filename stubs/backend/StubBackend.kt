// Stand-in for the app's REST API server, which cannot be had here.
// It serves the routes of ../shared/backend-spec.md over plain HTTP on 127.0.0.1, in-process,
// from the seed data in seed.json beside it, keeping all state in memory per account.
// Only the JDK's HttpServer and Moshi's generic Map/List adapters are used.
package com.ralvofen.stubs.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One credit on an account's ledger, as GET user/coin-transactions lists it. */
data class CoinTransaction(val coins: Int, val title: String, val createdAt: String)

/** One POST history/{episodeId}. */
data class HistoryEntry(val episodeId: Int, val time: Int, val source: String, val watchedAt: String)

/**
 * A read-only snapshot of an account. [ledger] and [history] are oldest first (as recorded);
 * [favourites] holds content ids newest first (as the API lists them); [likes] holds episode ids.
 */
data class Account(
    val id: String,
    val isGuest: Boolean,
    val provider: String?,
    val language: String,
    val balance: Int,
    val ledger: List<CoinTransaction>,
    val favourites: List<Int>,
    val likes: Set<Int>,
    val history: List<HistoryEntry>,
)

class StubBackend(
    seed: File = File("stubs/backend/seed.json"),
    var today: () -> LocalDate = { LocalDate.now(ZoneOffset.UTC) },
) {
    /** Items per page of every paged list. */
    @Volatile var pageSize: Int = 10

    private class Episode(val id: Int, val number: Int, val raw: Map<String, Any?>)
    private class Content(val id: Int, val available: Int, val raw: Map<String, Any?>, val episodes: List<Episode>)
    private class Acc(val id: String, val guest: Boolean, val provider: String?, var language: String) {
        var balance = 0
        val ledger = mutableListOf<CoinTransaction>()
        val favourites = mutableListOf<Int>()
        val likes = linkedSetOf<Int>()
        val history = mutableListOf<HistoryEntry>()
        val usedPromos = mutableSetOf<Int>()
        var cursor = 0
        var streakStart: LocalDate? = null
        val claimed = sortedSetOf<Int>()
    }
    private class Token(val accountId: String, val device: String, val guest: Boolean) { var revoked = false }
    private class Fail(val status: Int, message: String) : Exception(message)

    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private val lock = Any()
    private val data = whole(json.fromJson(seed.readText())).map()
    private val contents: List<Content> = data["contents"].list().map { c ->
        val m = c.map()
        Content(m["id"].int(), m["countAvailableEpisodes"].int(), m,
            m["episodes"].list().map { e -> Episode(e.map()["id"].int(), e.map()["episodeNumber"].int(), e.map()) }
                .sortedBy { it.number })
    }
    private val episodeIndex: Map<Int, Pair<Content, Int>> =
        contents.flatMap { c -> c.episodes.mapIndexed { i, e -> e.id to (c to i) } }.toMap()
    private val playable: List<Pair<Content, Int>> =
        contents.flatMap { c -> c.episodes.indices.map { c to it } }.filter { (c, i) -> streamUrl(c, i) != null }
    private val collections = data["collections"].list().map { it.map() }
    private val promos = data["promoCodes"].list().map { it.map() }
    private val rewards = data["streakRewards"].list().map { it.int() }

    private val accounts = LinkedHashMap<String, Acc>()
    private val tokens = LinkedHashMap<String, Token>()
    private val guestByDevice = HashMap<String, String>()
    private val userBySocial = HashMap<Pair<String, String>, String>()
    private val log = mutableListOf<String>()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var base = ""

    /** Starts listening on a free port of 127.0.0.1; returns the base URL, ending in "/". */
    fun start(): String {
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-backend").apply { isDaemon = true } }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { handle(it) }
        s.executor = pool
        s.start()
        server = s
        executor = pool
        base = "http://127.0.0.1:${s.address.port}/"
        return base
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** The account a token resolves to, or null when the token is unknown or revoked. */
    fun accountOf(token: String): Account? = synchronized(lock) {
        resolve(token)?.let {
            Account(it.id, it.guest, it.provider, it.language, it.balance, it.ledger.toList(),
                it.favourites.toList(), it.likes.toSet(), it.history.toList())
        }
    }

    /** Every token issued so far (guest and user, revoked ones included), oldest first. */
    val issuedTokens: List<String> get() = synchronized(lock) { tokens.keys.toList() }

    /** One line per handled request, oldest first: "METHOD /path?query -> status". */
    val requests: List<String> get() = synchronized(lock) { log.toList() }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val (status, payload) = synchronized(lock) {
                val result = try {
                    200 to route(ex, body)
                } catch (f: Fail) {
                    f.status to mapOf("message" to f.message)
                } catch (e: Exception) {
                    500 to mapOf("message" to e.toString())
                }
                log += "${ex.requestMethod} ${ex.requestURI} -> ${result.first}"
                result
            }
            val bytes = json.toJson(payload).replace("{base}", base).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
        }
    }

    private fun route(ex: HttpExchange, body: ByteArray): Any? {
        val method = ex.requestMethod.uppercase()
        val rawPath = ex.requestURI.path
        if (!rawPath.startsWith("/api/v1/")) throw Fail(404, "Not found")
        val key = method + " " + rawPath.removePrefix("/api/v1/").trimEnd('/')
        val device = ex.requestHeaders.getFirst("X-Device-ID") ?: ""
        val query = form(ex.requestURI.rawQuery)
        fun at(pattern: String): List<String>? {
            val p = pattern.split(' ', '/')
            val k = key.split(' ', '/')
            if (p.size != k.size) return null
            val args = mutableListOf<String>()
            for (i in p.indices) if (p[i] == "*") args += k[i] else if (p[i] != k[i]) return null
            return args
        }

        // The three auth routes carry no (meaningful) bearer.
        at("POST guest/login")?.let { return guestLogin(device, ex) }
        at("POST login/*")?.let { return login(it[0], ex, body, device) }
        at("POST logout")?.let {
            tokens.values.filter { !it.guest && it.device == device }.forEach { it.revoked = true }
            return mapOf("message" to "Logged out")
        }

        val bearer = ex.requestHeaders.getFirst("Authorization")?.trim()
            ?.let { if (it.startsWith("Bearer ", ignoreCase = true)) it.substring(7).trim() else it }
        val a = bearer?.let { resolve(it) } ?: throw Fail(401, "Unauthenticated")

        at("GET contents")?.let { return paged(ex, contents.map { contentJson(it, a) }) }
        at("GET contents/*")?.let { return contentJson(content(it[0]), a) }
        at("GET contents/*/episodes")?.let { args ->
            val c = content(args[0])
            return paged(ex, c.episodes.indices.map { episodeJson(c, it, a) })
        }
        at("GET next-title")?.let {
            if (playable.isEmpty()) throw Fail(404, "Nothing to play")
            val (c, i) = playable[a.cursor % playable.size]
            a.cursor = (a.cursor + 1) % playable.size
            return episodeJson(c, i, a) + ("content" to contentJson(c, a))
        }
        at("GET collections")?.let {
            return paged(ex, collections.map { m ->
                linkedMapOf("id" to m["id"].int(), "title" to m["title"], "type" to m["type"],
                    "contentCount" to m["contents"].list().size, "description" to m["description"], "urlAlias" to m["urlAlias"])
            })
        }
        at("GET collections/*/contents")?.let { args ->
            val col = collections.firstOrNull { it["id"].int().toString() == args[0] } ?: throw Fail(404, "Collection not found")
            return paged(ex, col["contents"].list().mapNotNull { id -> contents.firstOrNull { it.id == id.int() } }.map { contentJson(it, a) })
        }
        at("GET search")?.let {
            val q = query["query"].orEmpty().trim()
            return paged(ex, contents.filter { it.raw["title"].toString().contains(q, ignoreCase = true) }.map { contentJson(it, a) })
        }
        at("POST episodes/*/like")?.let { a.likes += episode(it[0]).id; return mapOf("message" to "Liked") }
        at("DELETE episodes/*/like")?.let { a.likes -= episode(it[0]).id; return mapOf("message" to "Like removed") }
        at("GET favorites/contents")?.let {
            return paged(ex, a.favourites.mapNotNull { id -> contents.firstOrNull { it.id == id } }.map { contentJson(it, a) })
        }
        at("POST favorites/contents/*")?.let {
            val c = content(it[0])
            if (c.id !in a.favourites) a.favourites.add(0, c.id)
            return mapOf("message" to "Added to favorites", "data" to mapOf("contentId" to c.id))
        }
        at("DELETE favorites/contents/*")?.let {
            val c = content(it[0])
            a.favourites.remove(c.id)
            return mapOf("message" to "Removed from favorites", "data" to mapOf("contentId" to c.id))
        }
        at("POST history/*")?.let {
            val e = episode(it[0])
            val f = form(String(body, Charsets.UTF_8))
            a.history += HistoryEntry(e.id, f["time"]?.trim()?.toIntOrNull() ?: 0, f["source"].orEmpty(), now())
            return mapOf("message" to "History saved")
        }
        at("GET history")?.let {
            val seen = LinkedHashSet<Int>()
            a.history.asReversed().forEach { h -> episodeIndex[h.episodeId]?.let { seen += it.first.id } }
            return paged(ex, seen.map { id -> contentJson(contents.first { it.id == id }, a) })
        }
        at("GET application/links")?.let { return data["links"] }
        at("GET subscriptions")?.let { return data["subscriptions"] }
        at("GET coin-packages")?.let { return data["coinPackages"] }
        at("POST promo-codes")?.let { return redeem(a, form(String(body, Charsets.UTF_8))["code"].orEmpty().trim()) }
        at("GET user")?.let {
            if (a.guest) throw Fail(403, "Guest accounts have no user profile")
            val p = data["socialProfiles"]?.map()?.get(a.provider)?.map().orEmpty()
            val first = p["first_name"]?.toString() ?: "Kino"
            val last = p["last_name"]?.toString() ?: "Viewer"
            return linkedMapOf("uuid" to a.id, "name" to "$first $last", "email" to p["email"], "first_name" to first,
                "last_name" to last, "avatar_url" to "{base}img/avatar/${a.provider}.png", "language" to a.language,
                "provider_name" to a.provider)
        }
        at("DELETE user")?.let {
            accounts.remove(a.id)
            tokens.values.filter { it.accountId == a.id }.forEach { it.revoked = true }
            guestByDevice.values.remove(a.id)
            userBySocial.values.remove(a.id)
            return mapOf("message" to "Account deleted")
        }
        at("POST user/language")?.let {
            form(String(body, Charsets.UTF_8))["locale"]?.trim()?.takeIf { it.isNotEmpty() }?.let { a.language = it }
            return mapOf("message" to "Language updated")
        }
        at("GET user/coin-balance")?.let { return mapOf("balance" to a.balance) }
        at("GET user/coin-transactions")?.let {
            return paged(ex, a.ledger.asReversed().map { mapOf("coins" to it.coins, "title" to it.title, "created_at" to it.createdAt) })
        }
        at("GET user/payment-history")?.let { return paged(ex, data["paymentHistory"].list()) }
        at("GET user/rewards/streak")?.let {
            val day = streakDay(a)
            return mapOf("streak_days" to (1..7).map {
                linkedMapOf("day_number" to it, "reward" to rewards[it - 1], "is_claimed" to (it in a.claimed), "is_today" to (it == day))
            })
        }
        at("POST user/rewards/streak/update")?.let {
            val day = streakDay(a)
            if (day in a.claimed) throw Fail(409, "Today's reward has already been claimed")
            a.claimed += day
            credit(a, rewards[day - 1], "Daily reward, day $day")
            return mapOf("reward" to rewards[day - 1], "balance" to a.balance)
        }
        at("GET languages")?.let { return data["languages"] }
        throw Fail(404, "Not found")
    }

    // ---- auth ----

    private fun guestLogin(device: String, ex: HttpExchange): Any {
        val id = guestByDevice[device]?.takeIf { it in accounts } ?: newAccount(true, null, ex).also { guestByDevice[device] = it }
        return mapOf("accountId" to issue(id, device, true))
    }

    private fun login(provider: String, ex: HttpExchange, body: ByteArray, device: String): Any {
        if (provider !in setOf("vk", "yandex", "google")) throw Fail(404, "Unknown provider")
        val social = multipart(ex.requestHeaders.getFirst("Content-Type"), body)["token"]?.trim().orEmpty()
        if (social.isEmpty()) throw Fail(401, "Empty social token")
        val id = userBySocial[provider to social]?.takeIf { it in accounts }
            ?: newAccount(false, provider, ex).also { userBySocial[provider to social] = it }
        return mapOf("token" to issue(id, device, false))
    }

    private fun newAccount(guest: Boolean, provider: String?, ex: HttpExchange): String {
        val locale = ex.requestHeaders.getFirst("X-Locale")?.trim()?.takeIf { it.isNotEmpty() } ?: "en"
        val acc = Acc(UUID.randomUUID().toString(), guest, provider, locale)
        accounts[acc.id] = acc
        return acc.id
    }

    private fun issue(accountId: String, device: String, guest: Boolean): String {
        val t = (if (guest) "g_" else "u_") + UUID.randomUUID().toString().replace("-", "")
        tokens[t] = Token(accountId, device, guest)
        return t
    }

    private fun resolve(token: String): Acc? = tokens[token]?.takeIf { !it.revoked }?.let { accounts[it.accountId] }

    // ---- coins ----

    private fun credit(a: Acc, coins: Int, title: String) {
        a.balance += coins
        a.ledger += CoinTransaction(coins, title, now())
    }

    private fun redeem(a: Acc, code: String): Any {
        val p = promos.firstOrNull { it["code"].toString().equals(code, ignoreCase = true) } ?: throw Fail(404, "Promo code not found")
        val id = p["id"].int()
        val at = Instant.parse(now())
        if (at < Instant.parse(p["startsAt"].toString()) || at > Instant.parse(p["endsAt"].toString())) throw Fail(422, "Promo code is not active")
        if (id in a.usedPromos) throw Fail(422, "Promo code already used")
        a.usedPromos += id
        credit(a, p["amount"].int(), "Promo code ${p["code"]}")
        return mapOf("data" to linkedMapOf("id" to id, "code" to p["code"], "amount" to p["amount"].int(), "startsAt" to p["startsAt"],
            "endsAt" to p["endsAt"], "description" to p["description"], "balance" to a.balance))
    }

    /**
     * Brings the account's 7-day cycle up to today and returns today's day number (1..7). With
     * nothing claimed, after a missed day, or once day 7 is past, a new cycle starts today.
     */
    private fun streakDay(a: Acc): Int {
        val t = today()
        val start = a.streakStart
        val lastClaim = a.claimed.maxOrNull()?.let { start?.plusDays(it - 1L) }
        if (start == null || lastClaim == null || lastClaim < t.minusDays(1) || t < start || ChronoUnit.DAYS.between(start, t) >= 7) {
            a.streakStart = t
            a.claimed.clear()
        }
        return ChronoUnit.DAYS.between(a.streakStart, t).toInt() + 1
    }

    /** Today's date at the current UTC time of day, as an ISO-8601 UTC string. */
    private fun now(): String =
        today().atTime(LocalTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)).toInstant(ZoneOffset.UTC).toString()

    // ---- objects ----

    private fun content(id: String) = contents.firstOrNull { it.id.toString() == id } ?: throw Fail(404, "Content not found")

    private fun episode(id: String) = episodeIndex[id.toIntOrNull()]?.let { (c, i) -> c.episodes[i] } ?: throw Fail(404, "Episode not found")

    private fun streamUrl(c: Content, i: Int): Any? = if (i < c.available) c.episodes[i].raw["streamUrl"] else null

    private fun contentJson(c: Content, a: Acc): Map<String, Any?> {
        val last = a.history.lastOrNull { episodeIndex[it.episodeId]?.first === c }?.let { h -> c.episodes.first { it.id == h.episodeId } }
        val r = c.raw
        return linkedMapOf("id" to c.id, "title" to r["title"], "description" to r["description"], "releaseYear" to r["releaseYear"].toString(),
            "urlAlias" to r["urlAlias"], "poster" to r["poster"], "countEpisodes" to c.episodes.size, "lastEpisodeId" to last?.id,
            "lastEpisodeNumber" to last?.number, "genres" to r["genres"], "isFavorite" to (c.id in a.favourites),
            "favoritesCount" to (r["favoritesCount"]?.int() ?: 0) + accounts.values.count { c.id in it.favourites },
            "hasTrailer" to (r["hasTrailer"] == true), "countAvailableEpisodes" to minOf(c.available, c.episodes.size),
            "countPaidEpisodes" to maxOf(0, c.episodes.size - c.available))
    }

    private fun episodeJson(c: Content, i: Int, a: Acc): Map<String, Any?> {
        val e = c.episodes[i]
        return linkedMapOf("id" to e.id, "episodeNumber" to e.number, "title" to e.raw["title"], "streamUrl" to streamUrl(c, i),
            "previewImageUrl" to e.raw["previewImageUrl"], "price" to (e.raw["price"]?.int() ?: 0), "isLiked" to (e.id in a.likes),
            "likesCount" to (e.raw["likesCount"]?.int() ?: 0) + accounts.values.count { e.id in it.likes },
            "subtitles" to e.raw["subtitles"], "titres" to e.raw["titres"])
    }

    private fun paged(ex: HttpExchange, items: List<Any?>): Map<String, Any?> {
        val size = pageSize.coerceAtLeast(1)
        val page = (form(ex.requestURI.rawQuery)["page"]?.trim()?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val last = maxOf(1, (items.size + size - 1) / size)
        val others = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() && it.substringBefore('=') != "page" }
        fun url(n: Int) = base.trimEnd('/') + ex.requestURI.rawPath + "?" + (others + "page=$n").joinToString("&")
        val from = minOf((page - 1).toLong() * size, items.size.toLong()).toInt()
        return linkedMapOf("data" to items.subList(from, minOf(items.size, from + size)), "links" to linkedMapOf(
            "first" to url(1), "last" to url(last), "prev" to (if (page > 1) url(minOf(page - 1, last)) else null),
            "next" to (if (page < last) url(page + 1) else null)))
    }

    // ---- parsing ----

    /** Parses an application/x-www-form-urlencoded string (a query or a form body). */
    private fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        fun dec(v: String) = try { URLDecoder.decode(v, Charsets.UTF_8) } catch (e: IllegalArgumentException) { v }
        dec(it.substringBefore('=')) to dec(it.substringAfter('=', ""))
    }

    /** Parses a multipart/form-data body into its named parts, read as UTF-8 text. */
    private fun multipart(contentType: String?, body: ByteArray): Map<String, String> {
        val boundary = contentType?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("boundary=", ignoreCase = true) }
            ?.substringAfter('=')?.trim('"') ?: return emptyMap()
        val out = mutableMapOf<String, String>()
        for (part in String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val p = part.removePrefix("\r\n")
            val split = p.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val name = Regex("""(?i)\bname="([^"]*)"""").find(p.substring(0, split))?.groupValues?.get(1) ?: continue
            out[name] = String(p.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
        return out
    }

    /** Moshi reads every JSON number as a Double; whole ones become Ints so they are written back as 5, not 5.0. */
    private fun whole(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0 && kotlin.math.abs(v) <= Int.MAX_VALUE) v.toInt() else v
        is Map<*, *> -> v.entries.associate { it.key.toString() to whole(it.value) }
        is List<*> -> v.map { whole(it) }
        else -> v
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.map() = this as Map<String, Any?>
    private fun Any?.list() = this as List<Any?>
    private fun Any?.int() = (this as Number).toInt()
}
