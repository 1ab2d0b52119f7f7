/*
 * Groups many small callback implementations into one class. The constructor's kind changes the
 * result only in createExtractors() and fromBundle. Most methods forward to a library factory,
 * creator or listener. The exceptions are parse, which builds a MemoryRegionInfo from a JSON
 * object; extract, which reports the app's target SDK as text; and apply, which always throws.
 * Instances hold no state besides kind, and no call order is required.
 */
package androidx.constraintlayout.core.state;

import crashreport.Encodings;
import crashreport.MemoryRegionInfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildLaidOutListener;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.selrevik.video.util.video.ExoComponentProvider;
import com.selrevik.video.util.video.ExoEventLogger;
import com.selrevik.video.util.video.ExoEventLoggerFactory;

import java.io.IOException;
import java.util.Map;

import crashjson.JsonCodecs;
import g3.ContextExtractor;
import eventstore.DbSupport;
import storeerrors.DbTimeoutException;

public final class b implements Interpolator, DbSupport.Function, ListenerSet.Event, Bundleable.Creator, Consumer, ContextExtractor, JsonCodecs.ObjectParser, OnChildLaidOutListener, ExoEventLoggerFactory, ExtractorsFactory {

    // Selects which implementation the multi-case methods use
    public final int kind;

    /**
     * kind is fixed here. Each switch maps the values it lists to a case, and sends any other
     * value, negatives included, to its default branch.
     */
    public b(int i) {
        this.kind = i;
    }

    /**
     * Casts obj, so anything other than an EventDispatcher raises ClassCastException. Each call
     * signals loaded DRM keys through that dispatcher.
     */
    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    /**
     * Never returns normally: every call throws DbTimeoutException with obj as its cause. obj must
     * therefore be a Throwable or null, and any other type raises ClassCastException instead.
     */
    @Override
    public final Object apply(Object obj) {
        throw new DbTimeoutException("Timed out while trying to open db.", (Throwable) obj);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Example: kind 0 gives the AMR extractors; kind 1, 6 or any other value gives the MPEG-PS
        // extractors.
        switch (this.kind) {
            case 0:
                return AmrExtractor.FACTORY.createExtractors();
            default:
                return PsExtractor.FACTORY.createExtractors();
        }
    }

    /**
     * Ignores kind and hands the track selector straight to
     * ExoComponentProvider.createEventLogger.
     */
    @Override
    public final ExoEventLogger createLogger(MappingTrackSelector mappingTrackSelector) {
        return ExoComponentProvider.createEventLogger(mappingTrackSelector);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Example: kind 3 restores a Rating, 4 a ThumbRating and 6 a TrackGroup, while 0, 5 or any
        // other value falls to the Cue creator. The bundle must have been written by the type the
        // kind selects.
        switch (this.kind) {
            case 3:
                return Rating.CREATOR.fromBundle(bundle);
            case 4:
                return ThumbRating.CREATOR.fromBundle(bundle);
            case 6:
                return TrackGroup.CREATOR.fromBundle(bundle);
            default:
                return Cue.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public float getInterpolation(float f) {
        // Looks up the EASE_OUT interpolator from Transition on every call and evaluates it at f;
        // it is not cached.
        return Transition.getInterpolator(Transition.EASE_OUT, null).getInterpolation(f);
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the target SDK as a decimal string, for example 33 becomes "33". Returns the empty
        // string when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final void invoke(Object obj) {
        // onSeekProcessed() is gone in 2.19.1: the nearest seek callback is the discontinuity with reason SEEK.
        ((Player.Listener) obj).onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK);
    }

    @Override
    public final void onChildLaidOut(ViewGroup viewGroup, View view, int position, long id) {
        // Only the child at position 0 asks for focus, so focus lands on the first item whenever
        // it is laid out; other positions do nothing.
        if (position == 0) {
            view.requestFocus();
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Both branches call the interface default, so kind does not affect this overload.
        switch (this.kind) {
            case 0:
                return ExtractorsFactory.super.createExtractors(uri, map);
            default:
                return ExtractorsFactory.super.createExtractors(uri, map);
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Fields absent from the JSON stay at the builder's defaults; whether build accepts that
        // is up to MemoryRegionInfo.Builder.
        MemoryRegionInfo.Builder builder = new MemoryRegionInfo.Builder();
        // The reader must sit at the start of an object. The loop then consumes every member up to
        // the matching end.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // If a key appears twice, the later value overwrites the earlier one in the builder.
            switch (nextName) {
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    // A null string is rejected with NullPointerException("Null name") instead of
                    // being stored in the builder.
                    if (nextString != null) {
                        builder.name = nextString;
                        break;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The decoded bytes become text through Encodings.CHARSET.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), Encodings.CHARSET);
                    break;
                default:
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        jsonReader.endObject();
        return builder.build();
    }
}
