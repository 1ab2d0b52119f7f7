/*
 * Groups callbacks for database reads, extractor and logger factories, layout and JSON parsing
 * under an int kind, of which only apply reads kind. With kind 1, apply queries the transport
 * contexts that have events and turns each row into a TransportContext through g_2(1). Other kinds
 * read one long from a cursor. The interpolator supplies an anticipate curve, and two listeners,
 * onChildLaidOut and onTrackSelectionsInvalidated, do nothing.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildLaidOutListener;

import b5.JsonCodecs;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.selrevik.video.tv.utils.DefaultExoEventLogger;
import com.selrevik.video.util.video.ExoEventLogger;
import com.selrevik.video.util.video.ExoEventLoggerFactory;


import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import q3.DbSupport;

public final class h_2 implements Interpolator, DbSupport.Function, TrackSelector.InvalidationListener, HlsExtractorFactory, JsonCodecs.ObjectParser, OnChildLaidOutListener, ExoEventLoggerFactory {
    // Selects which of the implementations the shared methods perform.
    public final int kind;

    public h_2(int i) {
        this.kind = i;
    }

    @Override
    public float getInterpolation(float f5) {
        return Transition.getInterpolator(Transition.ANTICIPATE, null).getInterpolation(f5);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join with events plus distinct keeps each context that has at least one
                // event exactly once. Its column order, _id, backend_name, priority, extras, is
                // what g_2 reads by index, so the query and g_2 must change together.
                return DbSupport.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new g_2(1));
            default:
                Cursor cursor = (Cursor) obj;
                // Returns the first row's column 0 as a boxed Long, or null when the cursor has no
                // rows. Later rows are ignored.
                return !cursor.moveToNext() ? null : cursor.getLong(0);
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) {
        // Ignores kind and delegates entry parsing to the shared JSON codec.
        return JsonCodecs.parseEntry(jsonReader);
    }

    @Override // androidx.leanback.widget.OnChildLaidOutListener
    public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
    }

    // DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier and getMidiExtractorConstructor() are private in 2.19.1.
    public Constructor getConstructor() throws ReflectiveOperationException {
        // Uses the same reflection as g_2, here for the MIDI extractor constructor, and the null
        // receiver again requires the helper to be static.
        Method method = DefaultExtractorsFactory.class.getDeclaredMethod("getMidiExtractorConstructor");
        method.setAccessible(true);
        return (Constructor) method.invoke(null);
    }

    @Override // com.google.android.exoplayer2.source.hls.HlsExtractorFactory
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) throws IOException {
        // Every argument goes unchanged to the MediaParser-based HLS chunk extractor factory.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override // com.selrevik.video.util.video.ExoEventLoggerFactory
    public ExoEventLogger createLogger(MappingTrackSelector mappingTrackSelector) {
        // Each call wraps the given track selector in a new DefaultExoEventLogger.
        return new DefaultExoEventLogger(mappingTrackSelector);
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelector.InvalidationListener
    public void onTrackSelectionsInvalidated() {
        // DownloadHelper's invalidation listener does nothing in 2.19.1.
    }
}
