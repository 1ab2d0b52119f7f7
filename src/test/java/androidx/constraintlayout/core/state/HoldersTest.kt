/*
 * Robolectric tests that check the numbered holder objects b(n), c_2(n) through h_2(n) by index.
 * Each test calls a holder and asserts that it matches a library object's result or a fixed
 * expected value. The areas covered are easing curves, extractors, bundle round trips, listener
 * dispatch, media factories, an event-store database, platform info, JSON parsing, component
 * wiring, focus and logging.
 */
package androidx.constraintlayout.core.state

import a5.FileEntry
import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.*
import android.util.JsonReader
import android.widget.*
import com.google.android.exoplayer2.*
import com.google.android.exoplayer2.audio.*
import com.google.android.exoplayer2.drm.*
import com.google.android.exoplayer2.extractor.*
import com.google.android.exoplayer2.extractor.amr.*
import com.google.android.exoplayer2.extractor.flac.*
import com.google.android.exoplayer2.extractor.flv.*
import com.google.android.exoplayer2.extractor.mp3.*
import com.google.android.exoplayer2.extractor.mp4.*
import com.google.android.exoplayer2.extractor.ogg.*
import com.google.android.exoplayer2.extractor.ts.*
import com.google.android.exoplayer2.analytics.*
import com.google.android.exoplayer2.metadata.id3.*
import com.google.android.exoplayer2.source.*
import com.google.android.exoplayer2.source.ads.*
import com.google.android.exoplayer2.source.chunk.*
import com.google.android.exoplayer2.source.hls.*
import com.google.android.exoplayer2.text.*
import com.google.android.exoplayer2.trackselection.*
import com.google.android.exoplayer2.util.*
import com.google.android.exoplayer2.video.*
import com.google.firebase.abt.component.*
import com.google.firebase.datatransport.*
import com.google.protobuf.CodedOutputStream
import crashreport.*
import com.selrevik.video.util.video.*
import e6.*
import j3.*
import java.io.*
import java.util.AbstractMap.SimpleEntry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import t3.PriorityMapping.*
import t4.*

@RunWith(RobolectricTestRunner::class)
class HoldersTest {
    // The Robolectric application, used as the context throughout.
    private val ctx get() = RuntimeEnvironment.getApplication()
    // Wraps a JSON text in an Android JsonReader for the parse checks.
    private fun json(s: String) = JsonReader(StringReader(s))

    @Test
    fun easing() {
        // The expected value of each curve at 0.5. Every curve must also give 0 at 0 and 1 at 1.
        // Two expected values lie outside 0..1, so those curves must overshoot at the midpoint.
        val mid = mapOf<Interpolator, Float>(d_2(0) to 0.7754f, e_2(0) to 0.3217f, b(0) to 0.8179f, c_2(0) to 0.5f, h_2(0) to -0.0873f, f_2(0) to 1.0873f, g_2(0) to 0.925f)
        // A tolerance of 1e-3 lets values written to four places pass.
        for ((h, v) in mid) listOf(0f to 0f, 0.5f to v, 1f to 1f).forEach { assertEquals(it.second, h.getInterpolation(it.first), 1e-3f) }
    }

    @Test
    fun extractorFactories() {
        // Each factory must yield exactly one extractor of the listed class, both with no
        // arguments and when given a uri and empty headers.
        val cases = listOf<Pair<ExtractorsFactory, Any>>(b(0) to AmrExtractor::class, b(1) to PsExtractor::class,
            c_2(0) to FlacExtractor::class, c_2(1) to Ac4Extractor::class, d_2(0) to FlvExtractor::class,
            d_2(1) to FragmentedMp4Extractor::class, d_2(2) to AdtsExtractor::class, e_2(0) to Mp3Extractor::class,
            e_2(1) to OggExtractor::class, e_2(2) to TsExtractor::class)
        for ((f, k) in cases) listOf(f.createExtractors(), f.createExtractors(Uri.EMPTY, mapOf())).forEach { assertEquals(k, it.single()::class) }
    }

    @Test
    fun bundleCreators() {
        // A small video format reused by the group and track cases.
        val f = Format.Builder().setId("v").setWidth(640).build()
        val group = Tracks.Group(TrackGroup(f), false, intArrayOf(4), booleanArrayOf(true))
        // Each creator must rebuild, from the bundle of its sample, an object equal to that
        // sample.
        val cases = listOf<Pair<Bundleable.Creator<*>, Bundleable>>(b(3) to HeartRating(true), b(4) to ThumbRating(false),
            b(6) to TrackGroup("g", f), b(0) to Cue.EMPTY, c_2(3) to MediaItem.ClippingConfiguration.UNSET,
            c_2(4) to PercentageRating(40f), c_2(5) to Timeline.EMPTY, c_2(7) to TrackGroupArray(TrackGroup(f)), c_2(0) to VideoSize(640, 480),
            d_2(2) to f, d_2(3) to PlaybackException("x", null, 1000), d_2(4) to Timeline.Period(), d_2(0) to AdPlaybackState.NONE,
            e_2(3) to DeviceInfo.UNKNOWN, e_2(4) to MediaMetadata.EMPTY, e_2(5) to PlaybackParameters(1.5f),
            e_2(6) to StarRating(5, 3f), e_2(7) to Timeline.Window(), e_2(8) to AudioAttributes.DEFAULT, e_2(10) to AdPlaybackState.AdGroup(9),
            e_2(9) to CueGroup(listOf(Cue.EMPTY), 7), f_2(2) to ExoPlaybackException.createForSource(IOException("io"), 2000),
            f_2(3) to MediaItem.RequestMetadata.EMPTY, f_2(4) to Player.Commands.EMPTY,
            f_2(0) to Tracks(listOf(group)), g_2(2) to HeartRating(), g_2(0) to group)
        // Objects whose equals does not match still pass when their re-bundled text matches.
        for ((c, x) in cases) c.fromBundle(x.toBundle()).let { assertTrue(it == x || "${it.toBundle()}" == "${x.toBundle()}") }
    }

    @Test
    fun eventDispatch() {
        // Records callbacks in order, and the final assert checks that order.
        val calls = mutableListOf<String>()
        val player = object : Player.Listener {
            override fun onPositionDiscontinuity(reason: Int) { calls += "seek$reason" }
            override fun onRenderedFirstFrame() { calls += "frame" }
        }
        // The player listener must receive a discontinuity with reason 1 and then a first frame.
        b(0).invoke(player); d_2(0).invoke(player)
        val drm = DrmSessionEventListener.EventDispatcher()
        drm.addEventListener(Handler(Looper.getMainLooper()), object : DrmSessionEventListener {
            override fun onDrmKeysLoaded(w: Int, id: MediaSource.MediaPeriodId?) { calls += "loaded" }
            override fun onDrmKeysRestored(w: Int, id: MediaSource.MediaPeriodId?) { calls += "restored" }
        })
        // The DRM listener must see keys loaded and then keys restored.
        b(0).accept(drm); e_2(0).accept(drm)
        // These three calls must add nothing to calls for the list below to match.
        f_2(0).invoke(player, FlagSet.Builder().build()); h_2(0).onTrackSelectionsInvalidated(); c_2(0).release() // do nothing in 2.19.1
        assertEquals(listOf("seek1", "frame", "loaded", "restored"), calls)
    }

    @Test
    fun mediaFactories() {
        // An MP4 container format for the chunk extractor checks.
        val f = Format.Builder().setContainerMimeType(MimeTypes.VIDEO_MP4).build()
        val id = PlayerId.UNSET
        // Compares classes, so the extractors themselves need not be equal.
        fun chunk(x: ChunkExtractor.Factory) = x.createProgressiveMediaExtractor(2, f, false, listOf(), DummyTrackOutput(), id)?.javaClass
        assertEquals(BundledChunkExtractor::class.java, chunk(e_2(0)))
        // c_2(0) must give the same extractor class as the MediaParser factory does.
        assertEquals(chunk(MediaParserChunkExtractor.FACTORY), chunk(c_2(0)))
        assertTrue(g_2(0).createProgressiveMediaExtractor(id) is MediaParserExtractorAdapter)
        val vtt = Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).build()
        // A reader that always returns -1, the end-of-input result, so no bytes are ever read.
        val input = DefaultExtractorInput({ _, _, _ -> -1 }, 0, -1)
        val hls = listOf<HlsExtractorFactory>(h_2(0), MediaParserHlsMediaChunkExtractor.FACTORY).map { it.createExtractor(Uri.EMPTY, vtt, listOf(), TimestampAdjuster(0), mapOf(), input, id)::class }
        assertEquals(hls[1], hls[0])
        // Reads Mp3Extractor's private frame predicate by reflection, as the reference to compare
        // against.
        val lib = Mp3Extractor::class.java.getDeclaredField("REQUIRED_ID3_FRAME_PREDICATE").apply { isAccessible = true }.get(null) as Id3Decoder.FramePredicate
        // Every ID3 version from 2 to 4 is tried with five frame ids, each given as char codes.
        for (v in 2..4) for (c in listOf("COMM", "COMX", "MLLT", "MLLX", "TIT2").map { it.map(Char::code) })
            assertEquals(lib.evaluate(v, c[0], c[1], c[2], c[3]), d_2(0).evaluate(v, c[0], c[1], c[2], c[3]))
        // Must give the same surface view as DebugViewProvider.NONE.
        assertEquals(DebugViewProvider.NONE.getDebugPreviewSurfaceView(8, 8), d_2(0).getDebugPreviewSurfaceView(8, 8))
    }

    @Test
    fun eventStore() {
        // create(null) opens an in-memory database with no file behind it.
        val db = SQLiteDatabase.create(null)
        // Creates the tables that the inserts below fill.
        eventstore.DbSupport.SCHEMA.forEach(db::execSQL)
        // Three contexts with ids 1 to 3. Context 3 has no events, and the expected list below
        // holds only cct and log.
        db.execSQL("INSERT INTO transport_contexts VALUES (?, ?, ?, ?), (?, ?, ?, ?), (?, ?, ?, ?)", arrayOf(1, "cct", 2, "Bw==", 2, "log", 0, null, 3, "idle", 1, null))
        db.execSQL("INSERT INTO events (context_id, payload) VALUES (?, ?), (?, ?), (?, ?)", arrayOf(1, byteArrayOf(1, 2, 3), 1, byteArrayOf(4, 5), 2, byteArrayOf()))
        // Sorted by backend name so the comparison does not depend on query order.
        val cs = (h_2(1).apply(db) as List<*>).map { it as TransportContext }.sortedBy { it.backendName }
        assertEquals(listOf("cct" to HIGHEST, "log" to DEFAULT), cs.map { it.backendName to it.priority })
        assertArrayEquals(byteArrayOf(7), cs[0].extras); assertNull(cs[1].extras)
        fun q(sql: String) = db.rawQuery(sql, null)
        // A one-row query must give 3 from both holders. An empty result must give 0 from c_2(0)
        // but null from h_2(0).
        assertEquals(listOf(3L, 0L, 3L, null), listOf(c_2(0).apply(q("SELECT 3")), c_2(0).apply(q("SELECT 1 WHERE 0")), h_2(0).apply(q("SELECT 3")), h_2(0).apply(q("SELECT 1 WHERE 0"))))
        // The payloads must come back joined in _id order, 1,2,3 then 4,5, with the empty payload
        // adding nothing.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), f_2(0).apply(q("SELECT payload FROM events ORDER BY _id")) as ByteArray)
        val rows = q("SELECT _id FROM events")
        // There are three rows, so the fourth call must return false.
        assertEquals(listOf(true, true, true, false), List(4) { e_2(2).apply(rows) })
        val cause = Exception()
        // Each holder must wrap the given cause in its own exception type.
        assertSame(cause, assertThrows(storeerrors.DbTimeoutException::class.java) { b(0).apply(cause) }.cause)
        assertSame(cause, assertThrows(r3.LockTimeoutException::class.java) { e_2(1).apply(cause) }.cause)
        // A message whose reported size is set by the test and can differ from what writeTo
        // actually writes.
        fun msg(size: Int) = object : ProtoMessage {
            override fun getSerializedSize() = size
            override fun writeTo(o: CodedOutputStream) = o.writeInt32(1, 150)
        }
        // With a reported size of 3, the holder must return exactly the bytes that writeTo writes.
        assertArrayEquals(byteArrayOf(8, -106, 1), e_2(0).apply(msg(3)) as ByteArray)
        // A reported size of 4, one more than writeTo writes, must throw.
        assertThrows(IllegalStateException::class.java) { e_2(0).apply(msg(4)) }
    }

    @Test
    fun platformInfo() {
        assertEquals(listOf("34", "24"), listOf(b(0).extract(ctx), c_2(0).extract(ctx)))
        // With no device-type feature set, the device type must be empty.
        assertEquals("", d_2(0).extract(ctx))
        for ((f, name) in listOf("embedded" to "embedded", "automotive" to "auto", "watch" to "watch", "television" to "tv")) {
            // Features accumulate across the loop, yet each check expects the newest one. So
            // television must win over watch, watch over automotive, and automotive over embedded.
            shadowOf(ctx.packageManager).setSystemFeature("android.hardware.type.$f", true); assertEquals(name, d_2(0).extract(ctx))
        }
        assertEquals("", e_2(0).extract(ctx))
        // The space and the slash in the installer name must come back as underscores.
        ctx.packageManager.setInstallerPackageName(ctx.packageName, "com.store app/2")
        assertEquals("com.store_app_2", e_2(0).extract(ctx))
    }

    @Test
    fun jsonCodecs() {
        // The unknown key "x" must be skipped, and the base64 uuid must come back as text.
        val region = b(0).parse(json("""{"baseAddress":16,"name":"libc","size":32,"uuid":"YWJj","x":[1]}""")) as MemoryRegionInfo
        assertEquals(listOf(16L, "libc", 32L, "abc"), listOf(region.baseAddress, region.name, region.size, region.uuid))
        // A null name must throw.
        assertThrows(RuntimeException::class.java) { b(0).parse(json("""{"name":null}""")) }
        val file = f_2(0).parse(json("""{"filename":"a","k":0,"contents":"AQI="}""")) as FileEntry
        assertEquals("a", file.filename); assertArrayEquals(byteArrayOf(1, 2), file.contents)
        // When both required fields are missing, the error must name both.
        assertEquals("Missing required properties: filename contents", assertThrows(IllegalStateException::class.java) { f_2(0).parse(json("{}")) }.message)
        val text = """{"a":[1,2.5,true,null],"b":{"c":"d"}}"""
        // All three parsers must give integers as Long, decimals as Double, and nested objects as
        // maps.
        listOf(c_2(0).parse(json(text)), d_2(0).parse(json(text)), e_2(0).parse(json(text))).forEach { assertEquals(mapOf("a" to listOf(1L, 2.5, true, null), "b" to mapOf("c" to "d")), it) }
        // Both object parsers must ignore key order.
        listOf<b5.JsonCodecs.ObjectParser>(g_2(0), h_2(0)).forEach { assertEquals(SimpleEntry("k", 1L), it.parse(json("""{"value":1,"key":"k"}"""))) }
        // Non-ASCII text must survive the UTF-8 round trip, and unset fields must come back as
        // null.
        val bytes = d_2(0).apply(Encodings().apply { sdkVersion = "版本"; platform = 4 }) as ByteArray
        assertEquals(mapOf("sdkVersion" to "版本", "gmpAppId" to null, "platform" to 4L, "installationUuid" to null), c_2(0).parse(json(String(bytes, Charsets.UTF_8))))
    }

    @Test
    fun firebasePieces() {
        val list = listOf("x")
        // The registrar's list must be returned as the same instance.
        assertSame(list, d_2(0).processRegistrar { list })
        // Every requested type is cast to the app context, so only Context requests can succeed.
        val container = object : ComponentContainer { override fun <T> get(type: Class<T>): T = type.cast(ctx) }
        assertSame(ctx, (e_2(0).create(container) as AbtRegistrar.AbtComponent).context)
        assertEquals("cct", (e_2(1).create(container) as TransportRegistrar.TransportFactory).backendName)
        // then on any input must give a task whose result is null.
        assertNull(d_2(0).then(Any()).result)
    }

    @Test
    fun focus() {
        // A fully set-up activity, so its views can take focus.
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val p = LinearLayout(a)
        val views = List(2) { Button(a).apply { isFocusableInTouchMode = true; p.addView(this) } }
        a.setContentView(p)
        // Focus starts on the second button.
        assertTrue(views[1].requestFocus())
        // Laying out child 0 at position 0 must move focus to it.
        b(0).onChildLaidOut(p, views[0], 0, 0); assertTrue(views[0].isFocused)
        // Later layouts of the second child must leave focus on the first.
        b(0).onChildLaidOut(p, views[1], 1, 0); h_2(0).onChildLaidOut(p, views[1], 0, 0); assertTrue(views[0].isFocused)
    }

    @Test
    fun eventLoggers() {
        val s = DefaultTrackSelector(ctx)
        // Both factories must bind the new logger to the selector they are given.
        listOf<ExoEventLoggerFactory>(b(0), h_2(0)).forEach { assertSame(s, it.createLogger(s).trackSelector) }
        e_2(0).log("--> GET /x")
        // The message must be logged under the RetrofitManager tag, prefixed with "retrofit
        // req/resp : ".
        assertEquals("retrofit req/resp : --> GET /x", ShadowLog.getLogsForTag("RetrofitManager").last().msg)
    }
}
