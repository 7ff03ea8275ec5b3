package backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

/**
 * Stands in for the app's own backend (the "Donkey" API the app calls under `<baseUrl>/api/`), which
 * can't be had here. A small HTTP server on loopback with in-memory state that does the real work for
 * the routes the app calls: accounts with e-mailed confirmation codes, tokens and refresh, two-step
 * codes, users and approval, groups with membership and access requests, posts, comments, likes,
 * events, the notifications those actions create, notification settings, search, files, link
 * previews, app info and giving. No mail, SMS or bank exists here: codes are read with
 * [lastConfirmationCode], and a payment stays unpaid until a test calls [markPaid]. It never calls an
 * outside address (link previews are only fetched from loopback pages).
 *
 * Besides `/api/`: `GET /files/<key>` serves uploads, `GET /confirm?emailAddress=&confirmationCode=`
 * is the link of the sign-up mail, `GET /pay/<transactionId>` is the (never completing) payment page, which
 * leads back to the app's return link `<baseUrl>/giving/com.example.churchapp?id=<transactionId>&fundraiserId=`.
 */
class Backend(private val port: Int = 0, private val accessTokenSeconds: Long = 3600) {

    class ApiError(val status: Int, val code: Int) : RuntimeException("HTTP $status, code $code")

    class Part(val name: String, val fileName: String?, val type: String?, val data: ByteArray) {
        val text get() = String(data, Charsets.UTF_8)
    }

    class User(val id: String, val profile: MutableMap<String, Any?>) {
        val email get() = profile["emailAddress"] as String
        var password: String? = null // null: a church member without an account
        var confirmed = false
        var approved = false
        var admin = false
        var mfa: String? = null
        var mfaPhone: String? = null
        var pendingPhone: String? = null
        var balance = 0.0
        var settings: Map<String, Any?>? = null
        val deviceTokens = mutableSetOf<String>()
    }

    class Member(var approved: Boolean, var admin: Boolean, val joinedAt: Instant)

    class Group(val id: String, var name: String, var description: String?, var restricted: Boolean, var start: Boolean, val home: Boolean, val createdAt: Instant) {
        var image: Map<String, Any?>? = null
        val members = linkedMapOf<String, Member>()
    }

    class Post(val id: String, val groupId: String, val creatorId: String, val type: String, val createdAt: Instant) {
        var contentType = "NORMAL"
        var message: String? = null
        var fundraiserId: String? = null
        var sharedPostId: String? = null
        var sharedGroupId: String? = null
        var images = listOf<Any?>()
        var videos = listOf<Any?>()
        var pdfs = listOf<Any?>()
        var linkPreviews = listOf<Any?>()
        val likes = linkedMapOf<String, String>()
    }

    class Comment(val id: String, val postId: String, val creatorId: String, var message: String, val createdAt: Instant) {
        var editedAt: Instant? = null
    }

    class Notification(val id: String, val userId: String, val type: String, val actorId: String?, val groupId: String?, val postId: String?, val commentId: String?, val createdAt: Instant) {
        var readAt: Instant? = null
    }

    class Transaction(val id: String, val userId: String, val payment: String, val type: String, val method: String, val amount: Double, val name: String?, val createdAt: Instant) {
        var status = "IN_PROGRESS"
        var fundraiserId: String? = null
    }

    /** State; tests may read it (e.g. `groups.values.first { it.name == "Youth" }`). */
    val users = linkedMapOf<String, User>()
    val groups = linkedMapOf<String, Group>()
    val posts = linkedMapOf<String, Post>()
    val comments = linkedMapOf<String, Comment>()
    val events = linkedMapOf<String, MutableMap<String, Any?>>()
    val notifications = mutableListOf<Notification>()
    val charities = linkedMapOf<String, MutableMap<String, Any?>>()
    val fundraisers = linkedMapOf<String, MutableMap<String, Any?>>()
    val transactions = linkedMapOf<String, Transaction>()
    val feeds = linkedMapOf<String, Map<String, Any?>>()
    val files = hashMapOf<String, Pair<String, ByteArray>>()
    val ugcReports = mutableListOf<Map<String, Any?>>()
    val deviceStatistics = mutableListOf<Map<String, Any?>>()
    val appInfo = mutableMapOf<String, Any?>(
        "currentAppVersion" to "2.15.0", "minimumAppVersion" to "2.0.0", "minimumOSVersion" to "8.0.0",
        "playStoreUrl" to "https://play.google.com/store/apps/details?id=com.example.churchapp",
    )
    private val transactionCosts = 0.35

    private class Session(val userId: String, val refreshToken: String, val expiresAt: Instant, var revoked: Boolean = false)

    private val sessions = hashMapOf<String, Session>()
    private val refreshTokens = hashMapOf<String, String>()
    private val mfaSessions = hashMapOf<String, String>()
    private val codes = hashMapOf<String, String>()
    private val lastCodes = hashMapOf<String, String>()
    private var lastTransaction: String? = null
    private var clock = Instant.EPOCH
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null
    private val inFlight = AtomicInteger()
    lateinit var baseUrl: String
        private set

    // region Start, stop and what tests use

    /** Starts on 127.0.0.1 and returns the base URL (the app adds `/api/`). */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
    }

    /** No request is being answered (the app may still be reading the last answer). */
    val idle get() = inFlight.get() == 0

    /** The last code sent to this address, for any purpose (sign-up, password, two-step, MFA set-up). */
    @Synchronized
    fun lastConfirmationCode(email: String): String? = lastCodes[email.lowercase()]

    @Synchronized
    fun lastTransactionId(): String? = lastTransaction

    /** The bank's answer that only a test can give: the payment is paid (a top-up is credited). */
    @Synchronized
    fun markPaid(transactionId: String) {
        val t = transactions[transactionId] ?: throw IllegalArgumentException(transactionId)
        if (t.status == "PAID") return
        t.status = "PAID"
        if (t.type == "BALANCE_DEPOSIT") users[t.userId]?.let { it.balance += t.amount }
    }

    /** The link of the sign-up mail. */
    @Synchronized
    fun confirmAccount(email: String, code: String): Boolean {
        val u = byEmail(email) ?: return false
        if (codes["signup:${u.email.lowercase()}"] != code) return false
        codes.remove("signup:${u.email.lowercase()}")
        if (!u.confirmed && !u.approved) notifyAll("USER_REGISTERED", u.id, admins(), setting = "isRegisteredUsersEnabled")
        u.confirmed = true
        return true
    }

    /** A church member; with a password also a confirmed account that can sign in. Returns the id. */
    @Synchronized
    fun addUser(email: String, firstName: String?, lastName: String?, password: String? = null, admin: Boolean = false, approved: Boolean = true): String {
        val u = User(newId(), mutableMapOf("emailAddress" to email, "firstName" to firstName, "lastName" to lastName, "functions" to listOf<String>()))
        u.password = password
        u.confirmed = password != null
        u.admin = admin
        u.approved = approved
        users[u.id] = u
        if (approved) home()?.members?.set(u.id, Member(true, false, now()))
        return u.id
    }

    /** A group with approved members; the first is its admin. Returns the id. */
    @Synchronized
    fun addGroup(name: String, memberIds: List<String>, description: String? = null, restricted: Boolean = false, start: Boolean = false, home: Boolean = false): String {
        val g = Group(newId(), name, description, restricted, start, home, now())
        memberIds.forEachIndexed { i, id -> g.members[id] = Member(true, i == 0, now()) }
        groups[g.id] = g
        return g.id
    }

    @Synchronized
    fun addPost(groupId: String, creatorId: String, message: String, type: String = "USER"): String {
        val p = Post(newId(), groupId, creatorId, type, now())
        p.message = message
        posts[p.id] = p
        return p.id
    }

    // endregion

    // region HTTP

    private class Call(val user: User?, val token: String?, val args: List<String>, val query: Map<String, String>, val body: Any?, val parts: List<Part>) {
        val me get() = user!!
        val map get() = body as? Map<*, *>
        val fields get() = map?.mapKeys { it.key.toString() } ?: throw ApiError(400, 1002)
        fun str(key: String): String? = map?.get(key) as? String ?: parts.firstOrNull { it.name == key && it.fileName == null }?.text
        fun need(key: String) = str(key) ?: throw ApiError(400, 1002)
        fun num(key: String) = (map?.get(key) as? Number)?.toDouble() ?: str(key)?.toDoubleOrNull() ?: throw ApiError(400, 1002)
        fun bool(key: String) = map?.get(key) as? Boolean ?: str(key)?.toBooleanStrictOrNull()
        fun ids() = (map?.get("userIds") as? List<*>)?.map { it.toString() } ?: throw ApiError(400, 1002)
        fun files(name: String) = parts.filter { it.name == name && it.fileName != null }
        fun jsonParts(name: String) = parts.filter { it.name == name && it.fileName == null }
    }

    private class Route(val method: String, path: String, val auth: Boolean, val locked: Boolean, val handler: Call.() -> Any?) {
        val regex = Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)"))
    }

    private val routes = mutableListOf<Route>()

    private fun route(method: String, path: String, auth: Boolean = true, locked: Boolean = true, handler: Call.() -> Any?) {
        routes += Route(method, path, auth, locked, handler)
    }

    private fun handle(ex: HttpExchange) {
        inFlight.incrementAndGet()
        try {
            val path = ex.requestURI.rawPath
            val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
                .associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=", "")) }
            when {
                path.startsWith("/api/") -> api(ex, path.removePrefix("/api/"), query)
                path.startsWith("/files/") -> {
                    val file = synchronized(this) { files[decode(path.removePrefix("/files/"))] } ?: throw ApiError(404, 4012)
                    send(ex, 200, file.first, file.second)
                }
                path == "/confirm" -> {
                    val ok = confirmAccount(query["emailAddress"] ?: "", query["confirmationCode"] ?: "")
                    send(ex, if (ok) 200 else 400, "text/html", (if (ok) "<p>Account confirmed.</p>" else "<p>Invalid code.</p>").toByteArray())
                }
                path.startsWith("/pay/") -> {
                    val t = synchronized(this) { transactions[decode(path.removePrefix("/pay/"))] } ?: throw ApiError(404, 1002)
                    val back = "$baseUrl/giving/com.example.churchapp?id=${t.id}" + (t.fundraiserId?.let { "&fundraiserId=$it" } ?: "")
                    send(ex, 200, "text/html", "<p>Payment pending.</p><p><a href=\"$back\">Back to the app</a></p>".toByteArray())
                }
                else -> throw ApiError(404, 1002)
            }
        } catch (e: ApiError) {
            send(ex, e.status, "application/json", """{"code":${e.code}}""".toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, "application/json", """{"code":0}""".toByteArray())
        } finally {
            ex.close()
            inFlight.decrementAndGet()
        }
    }

    private fun api(ex: HttpExchange, path: String, query: Map<String, String>) {
        val method = ex.requestMethod
        var match: MatchResult? = null
        val r = routes.firstOrNull { it.method == method && it.regex.matchEntire(path)?.also { m -> match = m } != null }
            ?: throw ApiError(404, 1002)
        val bytes = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val parts = if (type.startsWith("multipart/")) multipart(bytes, type.substringAfter("boundary=").trim('"')) else listOf()
        val body = if (type.contains("json") && bytes.isNotEmpty()) json.fromJson(String(bytes, Charsets.UTF_8)) else null
        // Like the real backend, an app or OS below app info's minimum is refused (the app info itself stays readable).
        val app = ex.requestHeaders.getFirst("Donkey-App-Info")?.let { json.fromJson(it) as? Map<*, *> }
        if (app != null && path != "v1/appinfo/android") {
            if (below(app["osVersion"], appInfo["minimumOSVersion"])) throw ApiError(400, 1028)
            if (below(app["version"], appInfo["minimumAppVersion"])) throw ApiError(400, 1027)
        }
        val result = synchronized(this.takeIf { r.locked } ?: Any()) {
            val user = if (r.auth) authenticate(ex.requestHeaders.getFirst("Authorization")) else null
            r.handler(Call(user, ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "), match!!.groupValues.drop(1).map(::decode), query, body, parts))
        }
        if (result == null || result == Unit) send(ex, 204, null, null)
        else send(ex, 200, "application/json", json.toJson(result).toByteArray())
    }

    private fun send(ex: HttpExchange, status: Int, type: String?, data: ByteArray?) {
        type?.let { ex.responseHeaders.set("Content-Type", it) }
        ex.sendResponseHeaders(status, if (data == null) -1 else data.size.toLong())
        data?.let { ex.responseBody.write(it) }
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun below(version: Any?, minimum: Any?): Boolean {
        fun parts(v: Any?) = v.toString().split(".").map { it.toIntOrNull() ?: 0 } + listOf(0, 0, 0)
        return parts(version).zip(parts(minimum)).take(3).firstOrNull { it.first != it.second }?.let { it.first < it.second } ?: false
    }

    private fun multipart(body: ByteArray, boundary: String): List<Part> {
        val delimiter = "\r\n--$boundary".toByteArray()
        val data = "\r\n".toByteArray() + body
        val result = mutableListOf<Part>()
        var pos = indexOf(data, delimiter, 0)
        while (pos >= 0) {
            val start = pos + delimiter.size
            if (data.size >= start + 2 && data[start] == '-'.code.toByte() && data[start + 1] == '-'.code.toByte()) break
            val next = indexOf(data, delimiter, start).takeIf { it >= 0 } ?: break
            val chunk = data.copyOfRange(start + 2, next)
            val split = indexOf(chunk, "\r\n\r\n".toByteArray(), 0)
            val headers = String(chunk, 0, split, Charsets.UTF_8).lines()
            val disposition = headers.first { it.startsWith("Content-Disposition", true) }
            result += Part(
                Regex("\\bname=\"([^\"]*)\"").find(disposition)!!.groupValues[1],
                Regex("\\bfilename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(":")?.trim(),
                chunk.copyOfRange(split + 4, chunk.size),
            )
            pos = next
        }
        return result
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    // endregion

    // region Helpers

    private fun now(): Instant {
        clock = maxOf(clock.plusMillis(1), Instant.now().truncatedTo(ChronoUnit.MILLIS))
        return clock
    }

    private fun newId() = UUID.randomUUID().toString().replace("-", "").take(24)

    private fun code(purpose: String, email: String): String {
        val code = (100000..999999).random().toString()
        codes["$purpose:${email.lowercase()}"] = code
        lastCodes[email.lowercase()] = code
        return code
    }

    private fun checkCode(purpose: String, email: String, code: String?) {
        if (code == null || codes["$purpose:${email.lowercase()}"] != code) throw ApiError(400, 1009)
        codes.remove("$purpose:${email.lowercase()}")
    }

    private fun byEmail(email: String) = users.values.firstOrNull { it.email.equals(email, true) }

    private fun admins() = users.values.filter { it.admin }.map { it.id }

    private fun home() = groups.values.firstOrNull { it.home }

    private fun authenticate(header: String?): User {
        if (header == null || !header.startsWith("Bearer ")) throw ApiError(401, 1000)
        val s = sessions[header.removePrefix("Bearer ")] ?: throw ApiError(401, 2008)
        if (s.revoked) throw ApiError(401, 2003)
        if (Instant.now().isAfter(s.expiresAt)) throw ApiError(401, 2002)
        return users[s.userId] ?: throw ApiError(401, 4000)
    }

    private fun tokens(u: User, refresh: String = newId() + newId()): Map<String, Any?> {
        val access = newId() + newId()
        sessions[access] = Session(u.id, refresh, Instant.now().plusSeconds(accessTokenSeconds))
        refreshTokens[refresh] = u.id
        return mapOf("accessToken" to access, "refreshToken" to refresh, "expiresIn" to accessTokenSeconds, "user" to userJson(u))
    }

    private fun revoke(u: User, refresh: String? = null) {
        sessions.values.filter { it.userId == u.id && (refresh == null || it.refreshToken == refresh) }.forEach {
            it.revoked = true
            refreshTokens.remove(it.refreshToken)
        }
    }

    private fun approvedUser(c: Call) = c.me.also { if (!it.approved) throw ApiError(403, 3000) }

    private fun churchAdmin(c: Call) = c.me.also { if (!it.admin) throw ApiError(403, 3000) }

    private fun user(id: String) = users[id] ?: throw ApiError(404, 4014)

    private fun group(id: String) = groups[id] ?: throw ApiError(404, 4005)

    private fun post(id: String) = posts[id] ?: throw ApiError(404, 4007)

    private fun isMember(g: Group, u: User) = g.members[u.id]?.approved == true

    private fun canEdit(g: Group, u: User) = u.admin || (isMember(g, u) && g.members[u.id]?.admin == true)

    private fun readable(g: Group, u: User) = isMember(g, u) || u.admin

    private fun time(s: String?): Instant? = s?.let {
        runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() ?: runCatching { Instant.parse(it) }.getOrNull()
    }

    private fun setting(u: User, key: String, groupId: String? = null): Boolean {
        val s = u.settings ?: return true
        return if (groupId != null) (s["enabledGroupIds"] as? List<*>)?.contains(groupId) ?: true else s[key] as? Boolean ?: true
    }

    private fun notifyAll(type: String, actorId: String?, to: List<String>, groupId: String? = null, postId: String? = null, commentId: String? = null, setting: String? = null) {
        to.filter { it != actorId && users[it] != null }.forEach { id ->
            if (setting != null && !setting(users[id]!!, setting, groupId.takeIf { setting == "enabledGroupIds" })) return@forEach
            notifications += Notification(newId(), id, type, actorId, groupId, postId, commentId, now())
        }
    }

    private fun store(part: Part): String {
        val key = "files/${newId()}/${part.fileName}"
        files[key] = (part.type ?: "application/octet-stream") to part.data
        return key
    }

    private fun image(part: Part, thumbnail: Part? = null) = store(part).let { mapOf("key" to it, "thumbnailKey" to (thumbnail?.let(::store) ?: it)) }

    /** The media of a multipart post, fundraiser or event: existing items sent back as JSON parts, then new files. */
    private fun media(c: Call, kind: String, existing: List<Any?>): List<Any?> {
        val kept = if (c.parts.any { it.name.startsWith("$kind[]") }) c.jsonParts("$kind[]{}").map { json.fromJson(it.text) } else existing
        val thumbnails = c.files("${kind.removeSuffix("s")}ImageFiles")
        return kept + when (kind) {
            "images" -> c.files("imageFiles").map { image(it) }
            "videos" -> c.files("videoFiles").mapIndexed { i, f -> store(f).let { mapOf("key" to it, "imageKey" to (thumbnails.getOrNull(i)?.let(::store) ?: it)) } }
            else -> c.files("pdfFiles").mapIndexed { i, f ->
                store(f).let { mapOf("name" to f.fileName, "key" to it, "imageKey" to (thumbnails.getOrNull(i)?.let(::store) ?: it), "size" to f.data.size) }
            }
        }
    }

    private fun linkPreviews(c: Call, existing: List<Any?>) =
        c.jsonParts("linkPreviews[]{}").map { json.fromJson(it.text) }.takeIf { it.isNotEmpty() || c.parts.isNotEmpty() } ?: existing

    // endregion

    // region JSON the app reads

    private fun name(u: User) = listOfNotNull(u.profile["firstName"], u.profile["lastName"]).joinToString(" ")

    private fun minimal(u: User): Map<String, Any?> = mapOf(
        "id" to u.id, "emailAddress" to u.email, "firstName" to (u.profile["firstName"] ?: ""), "lastName" to (u.profile["lastName"] ?: ""),
        "image" to u.profile["image"], "functions" to (u.profile["functions"] ?: listOf<String>()), "about" to u.profile["about"],
    )

    private fun userJson(u: User): Map<String, Any?> = u.profile + mapOf(
        "_id" to u.id, "preferredMFAMethod" to u.mfa, "mfaPhoneNumber" to (u.pendingPhone ?: u.mfaPhone),
        "canSeeGroups" to u.approved, "canSeeChurchMembers" to u.approved, "canSeeNotificationSettings" to u.approved,
        "canReportUGC" to true, "canDeleteAccount" to true, "canApproveOrDenyChurchMembers" to u.admin, "canEditOrDeleteUsers" to u.admin,
        "canCreateOrEditRestrictedGroups" to u.admin, "canCreateOrEditStartGroups" to u.admin, "canCreateOrUpdateCauses" to u.admin,
    )

    private fun type(g: Group) = when {
        g.home -> "HOME"
        g.start -> "START"
        g.restricted -> "INVITATION_ONLY"
        else -> "OPEN"
    }

    private fun state(g: Group, u: User) = when (g.members[u.id]?.approved) {
        true -> "APPROVED"
        false -> "PENDING"
        null -> "NONE"
    }

    private fun unread(v: User, type: String) = notifications.filter { it.userId == v.id && it.readAt == null && it.type == type }

    private fun groupJson(g: Group, v: User) = mapOf(
        "_id" to g.id, "name" to g.name, "description" to g.description, "image" to g.image, "type" to type(g),
        "groupMemberState" to state(g, v), "canEdit" to canEdit(g, v), "canCreateEvents" to canEdit(g, v),
        "numberOfApprovedMembers" to g.members.values.count { it.approved },
        "numberOfUnapprovedMembers" to if (canEdit(g, v)) g.members.values.count { !it.approved } else 0,
        "numberOfUnreadPosts" to unread(v, "POST_PLACED_IN_GROUP").count { it.groupId == g.id },
        "mostRecentPostDate" to posts.values.lastOrNull { it.groupId == g.id }?.createdAt?.toString(),
        "createdAt" to g.createdAt.toString(), "canCreatePosts" to isMember(g, v),
    )

    private fun memberJson(g: Group, id: String) = minimal(users[id]!!) + mapOf("_id" to id, "isAdmin" to g.members[id]!!.admin, "isApproved" to g.members[id]!!.approved)

    private fun postJson(p: Post, v: User, nested: Boolean = true): Map<String, Any?> {
        val creator = users[p.creatorId]
        val feed = feeds[p.creatorId]
        val g = groups[p.groupId]
        val shared = p.sharedGroupId?.let { groups[it] }
        return mapOf(
            "id" to p.id, "groupId" to p.groupId, "groupName" to g?.name, "type" to p.type, "contentType" to p.contentType,
            "creatorId" to p.creatorId, "creatorName" to (creator?.let(::name) ?: feed?.get("name")),
            "creatorImage" to (creator?.profile?.get("image") ?: feed?.get("image")), "createdAt" to p.createdAt.toString(),
            "message" to p.message, "images" to p.images, "videos" to p.videos, "pdfs" to p.pdfs, "linkPreviews" to p.linkPreviews,
            "fundraiser" to p.fundraiserId?.let { fundraisers[it] }?.let(::fundraiserJson), "sharedPostId" to p.sharedPostId,
            "sharedPosts" to (if (nested) listOfNotNull(p.sharedPostId?.let { posts[it] }?.let { postJson(it, v, false) }) else listOf()),
            "sharedGroupId" to p.sharedGroupId,
            "sharedGroup" to shared?.let {
                mapOf("id" to it.id, "name" to it.name, "type" to type(it), "description" to it.description, "image" to it.image,
                    "numberOfMembers" to it.members.values.count { m -> m.approved }, "groupMemberState" to state(it, v))
            },
            "isInHomeGroup" to (g?.home == true), "isFirstInGroup" to (posts.values.firstOrNull { it.groupId == p.groupId } == p),
            "canEdit" to (p.creatorId == v.id || v.admin), "numberOfComments" to comments.values.count { it.postId == p.id },
            "likes" to mapOf(
                "likeFromSignedInUser" to p.likes[v.id], "totalLikeCount" to p.likes.size,
                "mostPopularLikes" to p.likes.values.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(3).map { it.key },
            ),
            "postPlacedInGroupNotificationId" to unread(v, "POST_PLACED_IN_GROUP").firstOrNull { it.postId == p.id }?.id,
        )
    }

    private fun commentJson(c: Comment) = mapOf(
        "_id" to c.id, "postId" to c.postId, "message" to c.message, "creator" to users[c.creatorId]?.let(::minimal),
        "createdAt" to c.createdAt.toString(), "editedAt" to c.editedAt?.toString(),
    )

    private fun notificationJson(n: Notification) = mapOf(
        "id" to n.id, "type" to n.type, "createdAt" to n.createdAt.toString(), "date" to n.readAt?.toString(), "commentId" to n.commentId,
        "group" to n.groupId?.let { groups[it] }?.let { mapOf("id" to it.id, "name" to it.name, "image" to it.image) },
        "post" to n.postId?.let { mapOf("id" to it) },
        "homeGroupId" to home()?.id.takeIf { n.type == "USER_APPROVED" },
        "postIdOfFirstPostInHomeGroup" to posts.values.firstOrNull { it.groupId == home()?.id }?.id.takeIf { n.type == "USER_APPROVED" },
    )

    private fun fundraiserJson(f: Map<String, Any?>): Map<String, Any?> = f + mapOf(
        "nextDirectDebitDate" to OffsetDateTime.now(ZoneOffset.UTC).plusMonths(1).withDayOfMonth(1).toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toString(),
        "qrCode" to qrCode("$baseUrl/give?fundraiserId=${f["_id"]}"),
    )

    private fun transactionJson(t: Transaction) = mapOf(
        "id" to t.id, "amount" to t.amount, "paymentStatus" to t.status, "type" to t.type, "charityName" to t.name,
        "isAdminCorrection" to false, "isMonthlyPayment" to (t.method == "DIRECT_DEBIT"),
    )

    private fun startPayment(c: Call, type: String, method: String, amount: Double, name: String?): Transaction {
        if (amount <= 0) throw ApiError(400, 1002)
        val t = Transaction(newId(), c.me.id, newId(), type, method, amount, name, now())
        transactions[t.id] = t
        lastTransaction = t.id
        return t
    }

    /** The QR code of [url], drawn once as a PNG file. */
    private fun qrCode(url: String): Map<String, Any?> {
        val key = "qrcodes/${UUID.nameUUIDFromBytes(url.toByteArray())}.png"
        if (files[key] == null) {
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 256, 256)
            val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_BYTE_BINARY)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
            files[key] = "image/png" to ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
        return mapOf("url" to url, "imageKey" to key, "thumbnailKey" to key)
    }

    private fun payment(t: Transaction) = mapOf("paymentUrl" to "$baseUrl/pay/${t.id}")

    private fun linkPreview(url: String): Map<String, Any?> {
        val host = runCatching { URI(url).host }.getOrNull() ?: throw ApiError(400, 1002)
        // Only pages on this machine are fetched: the stand-in never reaches an outside address.
        if (host != "localhost" && !host.matches(Regex("127(\\.\\d{1,3}){3}")) && host != "[::1]") throw ApiError(404, 1002)
        // The app asks for https; the loopback pages here are served over plain http.
        val html = runCatching { URI(url.replaceFirst(Regex("^https:"), "http:")).toURL().openConnection().apply { connectTimeout = 5000; readTimeout = 5000 }.getInputStream().use { String(it.readBytes()) } }
            .getOrNull() ?: throw ApiError(404, 1002)
        val metas = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE).findAll(html).map { it.value }.associate { tag ->
            fun attr(name: String) = Regex("\\b$name\\s*=\\s*[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE).find(tag)?.groupValues?.get(1)
            (attr("property") ?: attr("name") ?: "") to unescape(attr("content") ?: "")
        }
        val title = metas["og:title"] ?: Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
            .find(html)?.groupValues?.get(1)?.trim()?.let(::unescape) ?: throw ApiError(404, 1002)
        return mapOf("url" to (metas["og:url"] ?: url), "title" to title, "description" to (metas["og:description"] ?: metas["description"]),
            "thumbnailUrl" to metas["og:image"]?.let { URI(url).resolve(it).toString() })
    }

    private fun unescape(s: String) = s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")

    // endregion

    init {
        // region Session
        route("GET", "v1/appinfo/android", auth = false) { appInfo }
        route("POST", "v1/session/checkemailaddress", auth = false) {
            val email = need("emailAddress")
            val u = byEmail(email)
            mapOf("isKnownChurchMember" to (u?.approved == true), "isAlreadyRegistered" to (u?.password != null), "isConfirmed" to (u?.confirmed == true),
                "isValidHostname" to email.substringAfter("@", "").contains("."))
        }
        route("POST", "v1/session/signup", auth = false) {
            val email = need("emailAddress")
            val password = need("password")
            if (password.length < 8) throw ApiError(400, 1002)
            val u = byEmail(email) ?: users[addUser(email, null, null, approved = false)]!!
            if (u.confirmed) throw ApiError(400, 1002)
            u.password = password
            code("signup", email)
            Unit
        }
        route("POST", "v1/session/signup/resendconfirmationcode", auth = false) {
            val u = byEmail(need("emailAddress"))?.takeIf { it.password != null && !it.confirmed } ?: throw ApiError(400, 1002)
            code("signup", u.email)
            Unit
        }
        route("POST", "v1/session/signin", auth = false) {
            val u = byEmail(need("emailAddress"))?.takeIf { it.password != null && it.password == str("password") } ?: throw ApiError(401, 2001)
            if (!u.confirmed) throw ApiError(403, 3000)
            if (u.mfa == null) return@route tokens(u)
            val session = newId() + newId()
            mfaSessions[session] = u.id
            code("signin", u.email)
            mapOf("mfaSession" to session, "mfaMethod" to u.mfa, "mfaPhoneNumber" to u.mfaPhone)
        }
        route("POST", "v1/session/signin/confirm", auth = false) {
            val u = mfaSessions[need("session")]?.let { users[it] }?.takeIf { it.email.equals(str("emailAddress"), true) } ?: throw ApiError(400, 2010)
            checkCode("signin", u.email, str("confirmationCode"))
            mfaSessions.remove(str("session"))
            tokens(u)
        }
        route("POST", "v1/session/accesstoken", auth = false) {
            val refresh = need("refreshToken")
            val u = refreshTokens[refresh]?.let { users[it] } ?: throw ApiError(401, 2006)
            tokens(u, refresh).filterKeys { it == "accessToken" || it == "expiresIn" }
        }
        route("POST", "v1/session/signout") {
            revoke(me, sessions[token]!!.refreshToken)
            Unit
        }
        route("POST", "v1/session/forgotpassword", auth = false) {
            byEmail(need("emailAddress"))?.takeIf { it.password != null }?.let { code("password", it.email) }
            Unit
        }
        route("POST", "v1/session/forgotpassword/confirm", auth = false) {
            val u = byEmail(need("emailAddress"))?.takeIf { it.password != null } ?: throw ApiError(400, 1009)
            checkCode("password", u.email, str("confirmationCode"))
            u.password = need("password")
            u.confirmed = true
            revoke(u)
            Unit
        }
        route("POST", "v1/session/changepassword") {
            if (me.password != str("currentPassword")) throw ApiError(400, 2001)
            me.password = need("newPassword")
            Unit
        }
        route("DELETE", "v1/session/account") { deleteUser(me) }
        route("POST", "v1/devicetokens") { me.deviceTokens += need("token"); Unit }
        route("POST", "v1/statistics/device", auth = false) { deviceStatistics += fields; Unit }
        // endregion

        // region Users
        route("GET", "v2/users") {
            approvedUser(this)
            val approved = query["isApproved"]?.toBooleanStrictOrNull() ?: true
            if (!approved) churchAdmin(this)
            users.values.filter { it.approved == approved && (approved || it.confirmed) }.map(::minimal)
        }
        route("GET", "v1/users/{userId}") {
            if (args[0] != me.id) approvedUser(this)
            userJson(user(args[0]))
        }
        route("PATCH", "v1/users/{userId}") {
            val u = user(args[0])
            if (u != me && !me.admin) throw ApiError(403, 3000)
            listOf("firstName", "lastName", "phoneNumber", "mobilePhoneNumber", "address", "birthday", "functions", "about", "isEmailAddressHidden")
                .forEach { u.profile[it] = map?.get(it) }
            userJson(u)
        }
        route("PATCH", "v1/users/{userId}/image") {
            val u = user(args[0])
            if (u != me && !me.admin) throw ApiError(403, 3000)
            val full = files("fullSizeImage").firstOrNull() ?: throw ApiError(400, 1002)
            image(full, files("thumbnailImage").firstOrNull()).also { u.profile["image"] = it }
        }
        route("PATCH", "v1/users/{userId}/mfasettings") {
            if (args[0] != me.id) throw ApiError(403, 3000)
            if (bool("isEnabled") == true) {
                me.pendingPhone = need("phoneNumber")
                code("mfa", me.email)
            } else {
                me.mfa = null
                me.mfaPhone = null
                me.pendingPhone = null
            }
            userJson(me)
        }
        route("POST", "v1/users/mfasettings/confirm") {
            checkCode("mfa", me.email, str("confirmationCode"))
            me.mfa = "SMS_MFA"
            me.mfaPhone = me.pendingPhone
            me.pendingPhone = null
            userJson(me)
        }
        route("POST", "v1/users/mfasettings/resendconfirmationcode") {
            if (me.pendingPhone == null) throw ApiError(400, 1029)
            code("mfa", me.email)
            Unit
        }
        route("POST", "v1/users/mfasettings/softwaretoken/enable") {
            code("totp", me.email)
            mapOf("status" to "SUCCESS", "secretCode" to (1..16).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".random() }.joinToString(""))
        }
        route("POST", "v1/users/mfasettings/softwaretoken/confirm") {
            checkCode("totp", me.email, str("confirmationCode"))
            me.mfa = "SOFTWARE_TOKEN_MFA"
            Unit
        }
        route("POST", "v1/users/mfasettings/softwaretoken/disable") {
            if (me.mfa == "SOFTWARE_TOKEN_MFA") me.mfa = null
            Unit
        }
        route("GET", "v1/admin/users/{userId}/hasbalance") { churchAdmin(this); mapOf("hasBalance" to (user(args[0]).balance > 0)) }
        route("PATCH", "v1/users/{userId}/approve") {
            churchAdmin(this)
            val u = user(args[0])
            if (!u.approved) {
                u.approved = true
                home()?.members?.set(u.id, Member(true, false, now()))
                notifyAll("USER_APPROVED", me.id, listOf(u.id), groupId = home()?.id)
            }
            Unit
        }
        route("PATCH", "v1/users/{userId}/deny") {
            churchAdmin(this)
            user(args[0]).takeIf { !it.approved }?.let(::deleteUser)
            Unit
        }
        route("DELETE", "v1/users/{userId}") { churchAdmin(this); deleteUser(user(args[0])) }
        // endregion

        // region Groups
        route("GET", "v2/groups") {
            approvedUser(this)
            val of = query["userId"]?.let(::user) ?: me
            val isMember = query["isMember"]?.toBooleanStrictOrNull()
            val list = groups.values.filter { isMember == null || isMember(it, of) == isMember }
            when (query["sortBy"]) {
                "JOINING_DATE" -> list.sortedByDescending { it.members[of.id]?.joinedAt ?: it.createdAt }
                "MOST_RECENT_POST_DATE" -> list.sortedByDescending { g -> posts.values.filter { it.groupId == g.id }.maxOfOrNull { it.createdAt } ?: g.createdAt }
                else -> list.sortedBy { it.name.lowercase() }
            }.map { groupJson(it, me) }
        }
        route("GET", "v1/groups/accessrequests") {
            groups.values.filter { canEdit(it, me) && it.members.values.any { m -> !m.approved } }.map { g ->
                mapOf("id" to g.id, "_id" to g.id, "name" to g.name, "image" to g.image,
                    "members" to g.members.filter { !it.value.approved }.keys.mapNotNull { users[it] }.map(::minimal))
            }
        }
        route("GET", "v1/groups/{groupId}") { groupJson(group(args[0]), approvedUser(this)) }
        route("POST", "v1/groups") {
            approvedUser(this)
            val restricted = bool("isRestricted") ?: false
            val start = bool("isStart") ?: false
            if ((restricted || start) && !me.admin) throw ApiError(403, 3000)
            val g = group(addGroup(need("name"), listOf(me.id) + ids().filter { it != me.id && users[it] != null }, str("description"), restricted, start))
            notifyAll("USER_ADDED_TO_GROUP", me.id, g.members.keys.toList(), groupId = g.id)
            groupJson(g, me)
        }
        route("PUT", "v1/groups/{groupId}") {
            val g = group(args[0])
            if (!canEdit(g, me)) throw ApiError(403, 3000)
            val restricted = bool("isRestricted") ?: false
            val start = bool("isStart") ?: false
            if ((restricted != g.restricted || start != g.start) && !me.admin) throw ApiError(403, 3000)
            g.name = need("name")
            g.description = str("description")
            g.restricted = restricted
            g.start = start
            groupJson(g, me)
        }
        route("DELETE", "v1/groups/{groupId}") {
            val g = group(args[0])
            if (!canEdit(g, me) || g.home) throw ApiError(403, 3000)
            groups.remove(g.id)
            posts.values.removeIf { it.groupId == g.id }
            events.values.removeIf { it["groupId"] == g.id }
            Unit
        }
        route("PUT", "v1/groups/{groupId}/image") {
            val g = group(args[0])
            if (!canEdit(g, me)) throw ApiError(403, 3000)
            image(files("fullSizeImage").firstOrNull() ?: throw ApiError(400, 1002), files("thumbnailImage").firstOrNull()).also { g.image = it }
        }
        route("GET", "v2/groups/{groupId}/members") {
            val g = group(args[0])
            if (!readable(g, approvedUser(this))) throw ApiError(403, 3000)
            val approved = query["isApproved"]?.toBooleanStrictOrNull()
            if (approved == false && !canEdit(g, me)) throw ApiError(403, 3000)
            g.members.filter { (approved == null || it.value.approved == approved) && users[it.key] != null }.keys.map { memberJson(g, it) }
        }
        route("PUT", "v1/groups/{groupId}/members") {
            val g = group(args[0])
            if (!canEdit(g, me)) throw ApiError(403, 3000)
            val added = ids().filter { users[it]?.approved == true && !isMember(g, users[it]!!) }
            added.forEach { g.members[it] = Member(true, false, now()) }
            notifyAll("USER_ADDED_TO_GROUP", me.id, added, groupId = g.id)
            g.members.keys.filter { g.members[it]!!.approved }.map { memberJson(g, it) }
        }
        route("DELETE", "v1/groups/{groupId}/members/{userId}") {
            val g = group(args[0])
            if (!canEdit(g, me) || g.home) throw ApiError(403, 3000)
            g.members.remove(args[1]) ?: throw ApiError(404, 4006)
            Unit
        }
        route("PUT", "v1/groups/{groupId}/members/{userId}/admin") {
            val g = group(args[0])
            if (!canEdit(g, me)) throw ApiError(403, 3000)
            (g.members[args[1]]?.takeIf { it.approved } ?: throw ApiError(404, 4006)).admin = true
            Unit
        }
        route("PUT", "v1/groups/{groupId}/leave") {
            val g = group(args[0])
            if (g.home) throw ApiError(403, 3000)
            g.members.remove(me.id) ?: throw ApiError(404, 4006)
            Unit
        }
        route("POST", "v1/groups/{groupId}/requestaccess") {
            val g = group(args[0])
            approvedUser(this)
            if (g.members[me.id] == null) {
                // Anyone may join a start or open group; an invitation-only group asks its admins.
                g.members[me.id] = Member(!g.restricted || g.start, false, now())
                if (g.restricted && !g.start) {
                    val admins = g.members.filter { it.value.admin && it.value.approved }.keys.toList().ifEmpty { admins() }
                    notifyAll("USER_REQUESTED_ACCESS_TO_GROUP", me.id, admins, groupId = g.id, setting = "isGroupMemberAccessRequestsEnabled")
                }
            }
            groupJson(g, me)
        }
        route("POST", "v1/groups/{groupId}/withdrawaccessrequest") {
            val g = group(args[0])
            if (g.members[me.id]?.approved == false) g.members.remove(me.id)
            groupJson(g, me)
        }
        route("PUT", "v1/groups/{groupId}/grantaccess") {
            val g = group(args[0])
            if (!canEdit(g, me)) throw ApiError(403, 3000)
            val granted = ids().filter { g.members[it]?.approved == false }
            granted.forEach { g.members[it]!!.approved = true }
            notifyAll("USER_ACCESS_GRANTED_TO_GROUP", me.id, granted, groupId = g.id)
            groupJson(g, me)
        }
        route("PUT", "v1/groups/{groupId}/denyaccess") {
            val g = group(args[0])
            if (!canEdit(g, me)) throw ApiError(403, 3000)
            val denied = ids().filter { g.members[it]?.approved == false }
            denied.forEach { g.members.remove(it) }
            notifyAll("USER_ACCESS_DENIED_TO_GROUP", me.id, denied, groupId = g.id)
            groupJson(g, me)
        }
        // endregion

        // region Posts, likes, comments
        route("GET", "v5/posts") {
            val from = time(query["from"]) ?: Instant.MAX
            val groupId = query["groupId"]
            // Without a group: the posts of the user's groups, none for a user not yet approved (in no group).
            if (groupId != null && !readable(group(groupId), approvedUser(this))) throw ApiError(403, 3000)
            posts.values.filter { (groupId == null && groups[it.groupId]?.let { g -> isMember(g, me) } == true || it.groupId == groupId) && it.createdAt < from }
                .sortedByDescending { it.createdAt }.take(query["limit"]?.toIntOrNull() ?: 10).map { postJson(it, me) }
        }
        route("GET", "v5/posts/{postId}") {
            val p = post(args[0])
            if (!readable(group(p.groupId), approvedUser(this))) throw ApiError(403, 3000)
            postJson(p, me)
        }
        route("POST", "v5/posts") {
            val g = group(need("groupId"))
            if (!isMember(g, approvedUser(this))) throw ApiError(403, 3000)
            val p = Post(newId(), g.id, me.id, "USER", now())
            editPost(p)
            posts[p.id] = p
            notifyAll("POST_PLACED_IN_GROUP", me.id, g.members.filter { it.value.approved }.keys.toList(), g.id, p.id, setting = "enabledGroupIds")
            postJson(p, me)
        }
        route("PATCH", "v5/posts/{postId}") {
            val p = post(args[0])
            if (p.creatorId != me.id && !me.admin) throw ApiError(403, 3000)
            editPost(p)
            postJson(p, me)
        }
        route("DELETE", "v5/posts/{postId}") {
            val p = post(args[0])
            if (p.creatorId != me.id && !me.admin && !canEdit(group(p.groupId), me)) throw ApiError(403, 3000)
            posts.remove(p.id)
            comments.values.removeIf { it.postId == p.id }
            notifications.removeIf { it.postId == p.id }
            Unit
        }
        route("GET", "v2/posts/{postId}/likes") {
            post(args[0]).likes.mapNotNull { (id, type) -> users[id]?.let { minimal(it) + mapOf("type" to type, "userId" to id) } }
        }
        route("POST", "v1/posts/{postId}/like") {
            val p = post(args[0])
            if (!readable(group(p.groupId), approvedUser(this))) throw ApiError(403, 3000)
            val first = p.likes.put(me.id, need("type")) == null
            if (first) notifyAll("POST_LIKED", me.id, listOf(p.creatorId), p.groupId, p.id, setting = "isLikesEnabled")
            Unit
        }
        route("DELETE", "v1/posts/{postId}/like") { post(args[0]).likes.remove(me.id); Unit }
        route("GET", "v1/comments") {
            val p = post(query["postId"] ?: throw ApiError(400, 1002))
            if (!readable(group(p.groupId), approvedUser(this))) throw ApiError(403, 3000)
            comments.values.filter { it.postId == p.id }.map(::commentJson)
        }
        route("POST", "v1/comments") {
            val p = post(need("postId"))
            if (!isMember(group(p.groupId), approvedUser(this)) && !me.admin) throw ApiError(403, 3000)
            val c = Comment(newId(), p.id, me.id, need("message"), now())
            comments[c.id] = c
            notifyAll("COMMENT_ON_POST", me.id, listOf(p.creatorId), p.groupId, p.id, c.id)
            commentJson(c)
        }
        route("PATCH", "v1/comments/{commentId}") {
            val c = comments[args[0]] ?: throw ApiError(404, 4008)
            if (c.creatorId != me.id) throw ApiError(403, 3000)
            c.message = need("message")
            c.editedAt = now()
            commentJson(c)
        }
        route("DELETE", "v1/comments/{commentId}") {
            val c = comments[args[0]] ?: throw ApiError(404, 4008)
            if (c.creatorId != me.id && !me.admin && !canEdit(group(post(c.postId).groupId), me)) throw ApiError(403, 3000)
            comments.remove(c.id)
            Unit
        }
        // endregion

        // region Events
        route("GET", "v2/events") {
            approvedUser(this)
            val from = time(query["from"]) ?: Instant.MIN
            val groupId = query["groupId"]
            val list = events.values.filter { e ->
                (if (groupId == null) groups[e["groupId"]]?.let { isMember(it, me) } == true else e["groupId"] == groupId) && time(e["start"] as String)!! >= from
            }.sortedBy { time(it["start"] as String) }
            mapOf("events" to list.take(20), "nextEventStart" to list.getOrNull(20)?.get("start"))
        }
        route("GET", "v2/events/{eventId}") { approvedUser(this); events[args[0]] ?: throw ApiError(404, 4013) }
        route("POST", "v2/events") {
            val g = group(need("groupId"))
            if (!canEdit(g, me)) throw ApiError(403, 3000)
            val id = newId()
            events[id] = mutableMapOf("_id" to id, "groupId" to g.id)
            editEvent(events[id]!!)
        }
        route("PATCH", "v2/events/{eventId}") {
            val e = events[args[0]] ?: throw ApiError(404, 4013)
            if (!canEdit(group(e["groupId"] as String), me)) throw ApiError(403, 3000)
            editEvent(e)
        }
        route("DELETE", "v2/events/{eventId}") {
            val e = events[args[0]] ?: throw ApiError(404, 4013)
            if (!canEdit(group(e["groupId"] as String), me)) throw ApiError(403, 3000)
            events.remove(args[0])
            Unit
        }
        // endregion

        // region Notifications, search, link previews, feeds, reports
        route("GET", "v2/notifications") {
            val from = time(query["from"]) ?: Instant.MAX
            val list = notifications.filter { it.userId == me.id && it.createdAt < from }.sortedByDescending { it.createdAt }
            mapOf("notifications" to list.take(20).map(::notificationJson), "nextFrom" to list.getOrNull(20)?.let { list[19].createdAt.toString() })
        }
        route("GET", "v1/notifications/unread") {
            notifications.filter { it.userId == me.id && it.readAt == null }.map { mapOf("id" to it.id, "type" to it.type, "groupId" to it.groupId, "postId" to it.postId) }
        }
        route("PATCH", "v1/notifications/markasread") {
            val mine = notifications.filter { it.userId == me.id && it.readAt == null }
            val ids = (map?.get("notificationIds") as? List<*>).orEmpty()
            val types = (map?.get("notifications") as? List<*>).orEmpty().map { it as Map<*, *> }
            val all = map?.get("isFromNotificationCenter") == true && ids.isEmpty() && types.isEmpty()
            mine.filter { n ->
                all || n.id in ids || types.any { t ->
                    t["type"] == n.type && (t["groupId"] == null || t["groupId"] == n.groupId) && (t["postId"] == null || t["postId"] == n.postId) &&
                        (time(t["from"] as String?)?.let { n.createdAt <= it } ?: true)
                }
            }.forEach { it.readAt = now() }
            mapOf<String, Any?>()
        }
        route("GET", "v1/notificationsettings") { settings(me) }
        route("PUT", "v1/notificationsettings") { me.settings = fields; settings(me) }
        route("GET", "v1/search") {
            approvedUser(this)
            val q = query["query"].orEmpty().trim()
            val page = query["page"]?.toIntOrNull() ?: 1
            val limit = query["limit"]?.toIntOrNull() ?: 10
            fun hit(s: Any?) = q.isNotEmpty() && (s as? String)?.contains(q, true) == true
            val visible = posts.values.filter { groups[it.groupId]?.let { g -> readable(g, me) } == true }
            val results = (visible.filter { p -> hit(p.message) || (p.pdfs + p.linkPreviews).any { m -> (m as Map<*, *>).values.any(::hit) } }.map { it to null } +
                visible.flatMap { p -> comments.values.filter { it.postId == p.id && hit(it.message) }.map { p to it } })
                .sortedByDescending { (p, c) -> c?.createdAt ?: p.createdAt }
                .map { (p, c) ->
                    postJson(p, me, false) + mapOf("type" to if (c == null) "POST" else "COMMENT", "postId" to p.id, "postType" to p.type) + (c?.let {
                        mapOf("id" to it.id, "message" to it.message, "creatorName" to users[it.creatorId]?.let(::name), "createdAt" to it.createdAt.toString(),
                            "images" to listOf<Any>(), "videos" to listOf<Any>(), "pdfs" to listOf<Any>(), "linkPreviews" to listOf<Any>())
                    } ?: mapOf())
                }
            mapOf("limit" to limit, "page" to page, "numberOfPages" to (results.size + limit - 1) / limit, "totalNumberOfResults" to results.size,
                "results" to mapOf("postsAndComments" to results.drop((page - 1) * limit).take(limit)))
        }
        route("GET", "v1/linkpreviews", auth = false, locked = false) { linkPreview(query["url"] ?: throw ApiError(400, 1002)) }
        route("GET", "v1/inspire/feeds/{feedId}") { feeds[args[0]] ?: throw ApiError(404, 1002) }
        route("POST", "v1/ugcreports") { ugcReports += fields + ("reporterId" to me.id); Unit }
        // endregion

        // region Giving
        route("GET", "v1/giving/balance") { mapOf("amount" to me.balance) }
        route("POST", "v1/giving/balance") { payment(startPayment(this, "BALANCE_DEPOSIT", "IDEAL", num("amount"), null)) }
        route("GET", "v1/giving/banks") {
            listOf("ABN AMRO" to "ABNANL2A", "ASN Bank" to "ASNBNL21", "ING" to "INGBNL2A", "Rabobank" to "RABONL2U", "SNS" to "SNSBNL2A", "Triodos Bank" to "TRIONL2U")
                .map { mapOf("name" to it.first, "bic" to it.second) }
        }
        route("GET", "v1/giving/transactioncosts") { mapOf("transactionCosts" to transactionCosts) }
        route("GET", "v1/giving/transactions/{transactionId}") {
            transactionJson(transactions[args[0]]?.takeIf { it.userId == me.id } ?: throw ApiError(404, 1002))
        }
        route("GET", "v1/giving/history") {
            val from = time(query["from"]) ?: Instant.MAX
            val rows = transactions.values.filter { it.userId == me.id && it.status == "PAID" && it.createdAt < from }.groupBy { it.payment }.values
                .sortedByDescending { it.first().createdAt }
            mapOf("historyRows" to rows.take(20).map { ts ->
                val t = ts.first()
                mapOf("key" to t.payment, "createdAt" to t.createdAt.toString(), "paymentMethod" to t.method, "transactions" to ts.map(::transactionJson),
                    "transactionCosts" to transactionCosts.takeIf { t.method == "IDEAL" },
                    "directDebitInformation" to mapOf("hasEndDate" to false).takeIf { t.method == "DIRECT_DEBIT" })
            }, "nextFrom" to rows.getOrNull(20)?.let { rows[19].first().createdAt.toString() })
        }
        route("GET", "v1/giving/history/taxes") {
            val year = query["year"]?.toIntOrNull() ?: throw ApiError(400, 1002)
            val given = transactions.values.filter { it.userId == me.id && it.status == "PAID" && it.type != "BALANCE_DEPOSIT" && it.createdAt.atOffset(ZoneOffset.UTC).year == year }
            if (given.isEmpty()) throw ApiError(400, 1002)
            mapOf("amount" to given.sumOf { it.amount }, "hasDirectDebitTransactions" to given.any { it.method == "DIRECT_DEBIT" })
        }
        route("GET", "v3/giving/charities") {
            mapOf("charities" to charities.values.filter { me.admin || it["isActive"] == true }, "qrCode" to qrCode("$baseUrl/give"))
        }
        route("POST", "v2/giving/charities") {
            churchAdmin(this)
            val id = newId()
            mutableMapOf<String, Any?>("id" to id, "name" to need("name"), "description" to str("description"), "isActive" to true).also { charities[id] = it }
        }
        route("PATCH", "v2/giving/charities/{charityId}") {
            churchAdmin(this)
            val c = charities[args[0]] ?: throw ApiError(404, 4009)
            c["description"] = str("description")
            c["isActive"] = bool("isActive") ?: true
            c
        }
        route("POST", "v2/giving/charities/donate") {
            val gifts = (body as? List<*> ?: throw ApiError(400, 1002)).map { it as Map<*, *> }
            val list = gifts.map { (charities[it["charityId"]]?.takeIf { c -> c["isActive"] == true } ?: throw ApiError(404, 4009)) to ((it["amount"] as Number).toDouble()) }
            if (list.any { it.second <= 0 } || list.sumOf { it.second } > me.balance + 1e-9) throw ApiError(400, 1002)
            val payment = newId()
            list.forEach { (c, amount) ->
                // The history names the church's general fund (the charity with a blank name) by a marker the app translates.
                val t = Transaction(newId(), me.id, payment, "BALANCE_WITHDRAWAL", "BALANCE", amount, (c["name"] as String).ifBlank { "DEFAULT_CHARITY" }, now())
                t.status = "PAID"
                transactions[t.id] = t
            }
            me.balance -= list.sumOf { it.second }
            mapOf("newBalanceAmount" to me.balance)
        }
        route("GET", "v3/giving/fundraisers") { mapOf("fundraisers" to fundraisers.values.filter { me.admin || it["isExpired"] != true }.map(::fundraiserJson)) }
        route("GET", "v2/giving/fundraisers/{fundraiserId}") { fundraiserJson(fundraisers[args[0]] ?: throw ApiError(404, 4010)) }
        route("POST", "v1/giving/fundraisers") {
            churchAdmin(this)
            val id = newId()
            fundraisers[id] = mutableMapOf("_id" to id, "isExpired" to false)
            fundraiserJson(editFundraiser(fundraisers[id]!!))
        }
        route("PATCH", "v1/giving/fundraisers/{fundraiserId}") {
            churchAdmin(this)
            fundraiserJson(editFundraiser(fundraisers[args[0]] ?: throw ApiError(404, 4010)))
        }
        route("PATCH", "v1/admin/giving/fundraisers/{fundraiserId}/stop") {
            churchAdmin(this)
            (fundraisers[args[0]] ?: throw ApiError(404, 4010))["isExpired"] = true
            Unit
        }
        route("POST", "v1/giving/fundraisers/{fundraiserId}/donate") {
            val f = fundraisers[args[0]]?.takeIf { it["isExpired"] != true } ?: throw ApiError(404, 4010)
            val iban = str("iBAN")
            if (iban == null) payment(startPayment(this, "BALANCE_WITHDRAWAL", "IDEAL", num("amount"), f["name"] as String).also { it.fundraiserId = f["_id"] as String })
            else {
                if (!iban.replace(" ", "").matches(Regex("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}"))) throw ApiError(400, 1002)
                startPayment(this, "BALANCE_WITHDRAWAL", "DIRECT_DEBIT", num("amount"), f["name"] as String)
                Unit
            }
        }
        // endregion

        seed()
    }

    private fun Call.editPost(p: Post) {
        p.contentType = str("contentType") ?: p.contentType
        p.message = str("message")
        p.fundraiserId = str("fundraiserId")?.also { if (fundraisers[it] == null) throw ApiError(404, 4010) }
        p.sharedPostId = str("sharedPostId")
        p.sharedGroupId = str("sharedGroupId")
        p.images = media(this, "images", p.images)
        p.videos = media(this, "videos", p.videos)
        p.pdfs = media(this, "pdfs", p.pdfs)
        p.linkPreviews = linkPreviews(this, p.linkPreviews)
    }

    private fun Call.editEvent(e: MutableMap<String, Any?>): MutableMap<String, Any?> {
        if (time(need("start")) == null || time(need("end")) == null) throw ApiError(400, 1002)
        listOf("title", "start", "end").forEach { e[it] = need(it) }
        e["isAllDay"] = bool("isAllDay") ?: false
        e["description"] = str("description")
        e["location"] = str("location")
        e["pdfs"] = media(this, "pdfs", (e["pdfs"] as List<*>?).orEmpty())
        return e
    }

    private fun Call.editFundraiser(f: MutableMap<String, Any?>): MutableMap<String, Any?> {
        f["name"] = need("name")
        f["description"] = str("description")
        listOf("images", "videos", "pdfs").forEach { f[it] = media(this, it, (f[it] as List<*>?).orEmpty()) }
        f["linkPreviews"] = linkPreviews(this, (f["linkPreviews"] as List<*>?).orEmpty())
        return f
    }

    private fun settings(u: User): Map<String, Any?> = mapOf(
        "enabledGroupIds" to groups.values.filter { isMember(it, u) }.map { it.id }, "isRegisteredUsersEnabled" to true,
        "isGroupMemberAccessRequestsEnabled" to true, "isLikesEnabled" to true,
    ) + (u.settings ?: mapOf())

    private fun deleteUser(u: User) {
        revoke(u)
        users.remove(u.id)
        groups.values.forEach { it.members.remove(u.id) }
        notifications.removeIf { it.userId == u.id }
    }

    /** One church: a few members (no accounts yet: accounts are made by signing up), groups, posts, events, giving. */
    private fun seed() {
        val anna = addUser("anna@example.org", "Anna", "de Vries", admin = true)
        val homeId = addGroup("Our Church", listOf(anna), "Everyone in the church", home = true)
        val jan = addUser("jan@example.org", "Jan", "Bakker")
        val maria = addUser("maria@example.org", "Maria", "Jansen")
        val pieter = addUser("pieter@example.org", "Pieter", "Visser")
        users[anna]!!.profile["functions"] = listOf("Pastor")
        val youth = addGroup("Youth", listOf(jan, maria), "Friday evenings for everyone from 12 to 18", start = true)
        val choir = addGroup("Choir", listOf(maria, pieter), "Rehearsals on Thursday", restricted = true)
        addGroup("Bible study", listOf(anna), "Every other Wednesday")
        addGroup("Prayer team", listOf(anna, pieter), restricted = true)
        addPost(homeId, anna, "Welcome to our church app! Share news, photos and prayer requests here.")
        val sunday = addPost(homeId, jan, "Thanks to everyone who helped with the coffee after the service.")
        addPost(youth, jan, "Games night this Friday at 19:30 in the church hall.")
        addPost(choir, maria, "New songs for Christmas: the sheet music is on the piano.")
        newId().let { comments[it] = Comment(it, sunday, maria, "It was lovely, thank you!", now()) }
        posts[sunday]!!.likes[anna] = "LOVE"
        val feedId = newId()
        feeds[feedId] = mapOf("id" to feedId, "name" to "Daily Inspiration", "description" to "A thought for every day")
        addPost(homeId, feedId, "Be still, and know.", type = "FEED")
        val today = OffsetDateTime.now(ZoneOffset.UTC).withMinute(0).withSecond(0).withNano(0)
        val day = today.plusDays(7L - today.dayOfWeek.value).withHour(10)
        listOf(Triple(homeId, "Sunday service", day), Triple(youth, "Games night", day.plusDays(5).withHour(19).withMinute(30)), Triple(choir, "Rehearsal", day.plusDays(4).withHour(20)))
            .forEach { (groupId, title, start) ->
                val id = newId()
                events[id] = mutableMapOf("_id" to id, "groupId" to groupId, "title" to title, "start" to start.toInstant().toString(),
                    "end" to start.plusHours(2).toInstant().toString(), "isAllDay" to false, "location" to "Church hall", "pdfs" to listOf<Any>())
            }
        listOf("" to "Where it is needed most", "Food bank" to "Groceries for families in our town", "Church building" to "Maintenance of our building")
            .forEach { (name, description) -> newId().let { charities[it] = mutableMapOf("id" to it, "name" to name, "description" to description, "isActive" to true) } }
        newId().let {
            fundraisers[it] = mutableMapOf("_id" to it, "name" to "New organ", "description" to "Help us restore the organ.", "images" to listOf<Any>(),
                "videos" to listOf<Any>(), "pdfs" to listOf<Any>(), "linkPreviews" to listOf<Any>(), "isExpired" to false)
        }
    }
}

/** `main <port>`: the README's start command runs the backend on its own. */
fun main(args: Array<String>) {
    println(Backend(args.firstOrNull()?.toInt() ?: 8080).start())
}
