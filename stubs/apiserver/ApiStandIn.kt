// Stands in for the app's API server (not available): HTTPS on 127.0.0.1, every answer computed from data.json.
package apiserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

object ApiStandIn {
    private const val PAGE = 6
    private val gson = Gson()
    private val held = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
    // The client trusts this (ApiHosts.certificatePem).
    val certificatePem: String = held.certificatePem()
    // The server's data; tests may change it (under synchronized(ApiStandIn)).
    val data = JsonObject()
    // Paths whose next request gets HTTP 500.
    val failNext: MutableSet<String> = ConcurrentHashMap.newKeySet()
    // Headers of the last request per path.
    val last: MutableMap<String, Headers> = ConcurrentHashMap()
    private var server: HttpsServer? = null

    init { reset() }

    // Reloads data.json and drops pending failures.
    @Synchronized
    fun reset() {
        data.keySet().toList().forEach(data::remove)
        JsonParser.parseString(File("stubs/apiserver/data.json").readText()).asJsonObject.entrySet().forEach { data.add(it.key, it.value) }
        failNext.clear()
    }

    // Starts the server once; returns its host:port.
    @Synchronized
    fun start(): String {
        val s = server ?: HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(held).build().sslContext())
            createContext("/") { ex ->
                val (code, body) = synchronized(ApiStandIn) { answer(ex) }
                val bytes = body.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            start()
            server = this
        }
        return "127.0.0.1:${s.address.port}"
    }

    private fun arr(key: String): List<JsonObject> = data.getAsJsonArray(key).map { it.asJsonObject }
    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
    private fun show(id: String?) = arr("shows").firstOrNull { it.str("showIdCode") == id }
    private fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((k, v) in pairs) add(k, v as? JsonElement ?: gson.toJsonTree(v))
    }
    private fun list(items: List<JsonElement>) = JsonArray().apply { items.forEach(::add) }
    private fun page(items: List<JsonElement>, page: Int) =
        json("list" to list(items.drop((page - 1) * PAGE).take(PAGE)), "page" to page, "hasMore" to (items.size > page * PAGE))
    private fun cell(s: JsonObject) = json("title" to s.str("name"), "cover" to s.str("cover"), "show" to s)
    private fun reply(body: JsonObject) = 200 to body.toString()
    private fun fail(msg: String) = reply(json("isSucceed" to false, "msg" to msg))

    private fun answer(r: HttpExchange): Pair<Int, String> {
        val url = "https://${r.requestHeaders.getFirst("Host")}${r.requestURI}".toHttpUrl()
        val path = url.encodedPath
        last[path] = r.requestHeaders
        if (failNext.remove(path)) return 500 to ""
        val form = "http://form/?${r.requestBody.readBytes().decodeToString()}".toHttpUrl()
        val q = { k: String -> url.queryParameter(k) ?: form.queryParameter(k) }
        val n = { k: String -> q(k)?.toIntOrNull() }
        val user = data.getAsJsonObject("users")[r.requestHeaders.getFirst("token") ?: ""]
        val entity: Any? = when (path) {
            "/app/version" -> data["version"]
            "/user/info" -> user ?: return fail("not logged in")
            "/trade/check" -> {
                val id = q("codeId") ?: return fail("no code_id")
                val paid = data.getAsJsonArray("paid").any { it.asString == id }
                return reply(json("isSucceed" to true, "entity" to json("code_id" to id, "paid" to paid), "role" to user?.asJsonObject?.str("role")))
            }
            "/user/history", "/user/favorites" -> {
                if (user == null) return fail("not logged in")
                val items = if (path == "/user/history") arr("history").map { json("show" to show(it.str("show")), "episode" to it["episode"], "position" to it["position"]) }
                else data.getAsJsonArray("favorites").mapNotNull { show(it.asString) }
                page(items, n("page") ?: 1)
            }
            "/cat2/password" -> q("password") == data.get("cat2Password").asString
            "/channels" -> data["channels"]
            "/channel/rows" -> arr("rows").filter { it["channelId"].asInt == n("channelId") }.map { row ->
                val shows = row.getAsJsonArray("shows")?.mapNotNull { show(it.asString) } ?: emptyList()
                when (row.str("kind")) {
                    "cells" -> json("title" to row["title"], "cells" to list(shows.map(::cell)))
                    "series" -> json("title" to row["title"], "series" to list(shows))
                    else -> json("title" to row["title"], "showTypes" to list(arr("showTypes").filter { it["channelId"].asInt == n("channelId") }))
                }
            }
            "/search" -> {
                // shows of cat2 channels are found only by a cat2 search
                val cat2 = arr("channels").filter { it["cat2"].asBoolean }.map { it["id"].asInt }
                page(arr("shows").filter { it.str("name")!!.contains(q("key") ?: "", true) && (q("cat2") == "true" || it["channelId"].asInt !in cat2) }, n("page") ?: 1)
            }
            "/filter/options" -> json(
                "showTypes" to list(arr("showTypes").filter { n("channelId") == null || it["channelId"].asInt == n("channelId") }),
                "langs" to data["langs"], "yearRanges" to data["yearRanges"], "sorts" to data["sorts"], "regions" to data["regions"],
            )
            "/filter" -> {
                val found = arr("shows").filter { s ->
                    s["channelId"].asInt == n("channelId") && (n("showTypeId") ?: s["showTypeId"].asInt) == s["showTypeId"].asInt &&
                        (q("lang") ?: s.str("lang")) == s.str("lang") && (q("region") ?: s.str("region")) == s.str("region") &&
                        s["year"].asInt in (n("yearStart") ?: 0)..(n("yearEnd") ?: 9999)
                }
                val sorted = q("sort")?.let { k -> found.sortedByDescending { it[k].asDouble } } ?: found
                page(sorted.map(::cell), n("page") ?: 1)
            }
            "/show" -> {
                val s = show(q("showIdCode")) ?: return fail("no such show")
                json("show" to s, "episodes" to list((1..s["episodes"].asInt).map {
                    json("index" to it, "name" to "Episode $it", "url" to "https://${url.host}:${url.port}/media/${s.str("showIdCode")}/$it.m3u8")
                }))
            }
            "/ad/current" -> arr("ads").let { it[Math.floorMod((q("showIdCode") ?: "").hashCode(), it.size)] }
            "/ad/event" -> {
                val id = q("adId")?.takeIf { a -> arr("ads").any { it.str("id") == a } } ?: return fail("no such ad")
                val events = data.getAsJsonObject("adEvents")
                events.addProperty(id, (events[id]?.asInt ?: 0) + 1)
                events[id]
            }
            else -> return 404 to ""
        }
        return reply(json("isSucceed" to true, "entity" to entity))
    }
}
