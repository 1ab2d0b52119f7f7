/*
 * Gathers small callback implementations behind one class, where the constructor's kind selects
 * the branch in fromBundle and createExtractors(). Most methods forward straight to a library
 * singleton or static helper. apply reads a single long from a Cursor, and extract reports the
 * app's minimum SDK. The only state is kind, set once and never changed.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;
import java.util.Map;

import crashjson.JsonCodecs;
import g3.ContextExtractor;
import eventstore.DbSupport;

public final class c_2 implements Interpolator, DbSupport.Function, Bundleable.Creator, DrmSessionManager.DrmSessionReference, ChunkExtractor.Factory, ContextExtractor, JsonCodecs.ObjectParser, ExtractorsFactory {

    // Selects which implementation the multi-case methods use
    public final int kind;

    /**
     * Values not named in a switch fall to that switch's default; for example kind 9 behaves like
     * kind 1 in createExtractors().
     */
    public c_2(int i) {
        this.kind = i;
    }

    /**
     * Advances the cursor one row and returns column 0 of that row as a boxed Long. A cursor with
     * no further row gives 0L, so a stored 0 and a missing row return the same value.
     */
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        return cursor.moveToNext() ? cursor.getLong(0) : 0L;
    }

    /**
     * Ignores kind and passes every argument unchanged to the MediaParser-based chunk extractor
     * factory.
     */
    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, trackOutput, playerId);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Example: kind 3 restores a ClippingConfiguration, 4 a PercentageRating, 5 a Timeline and
        // 7 a TrackGroupArray. Kind 0, 6 or any unlisted value decodes a VideoSize.
        switch (this.kind) {
            case 3:
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 4:
                return PercentageRating.CREATOR.fromBundle(bundle);
            case 5:
                return Timeline.CREATOR.fromBundle(bundle);
            case 7:
                return TrackGroupArray.CREATOR.fromBundle(bundle);
            default:
                return VideoSize.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public float getInterpolation(float f) {
        // Evaluates Transition's LINEAR interpolator at f, looked up afresh on each call.
        return Transition.getInterpolator(Transition.LINEAR, null).getInterpolation(f);
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The null check runs first, so a missing ApplicationInfo never reaches the field read.
        // minSdkVersion exists only from API 24 (N), so older devices get the empty string.
        // Example: minSdkVersion 21 on API 26 gives "21".
        return applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        // Ignores kind and hands the whole reader to JsonCodecs.parse.
        return JsonCodecs.parse(jsonReader);
    }

    @Override
    public final void release() {
        // Releasing this reference just delegates to the library's EMPTY reference.
        DrmSessionManager.DrmSessionReference.EMPTY.release();
    }

    @Override
    public final Extractor[] createExtractors() {
        // Example: kind 0 gives the FLAC extractors, and any other kind the AC-4 extractors.
        switch (this.kind) {
            case 0:
                return FlacExtractor.FACTORY.createExtractors();
            default:
                return Ac4Extractor.FACTORY.createExtractors();
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Both branches make the same call, so the value of kind makes no difference here.
        switch (this.kind) {
            case 0:
                return ExtractorsFactory.super.createExtractors(uri, map);
            default:
                return ExtractorsFactory.super.createExtractors(uri, map);
        }
    }
}
