/*
 * Packs many single-method callbacks into one class whose kind, fixed at construction, chooses the
 * branch in fromBundle and createExtractors(). Besides forwarding to library creators and
 * factories, it does three things of its own. It serializes an Encodings value to UTF-8 JSON
 * bytes, classifies the device form factor from system features, and filters ID3 frame ids. kind
 * is the only state, and no method depends on another having run first.
 */
package androidx.constraintlayout.core.state;

import crashreport.Encodings;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.SurfaceView;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.components.ComponentRegistrar;

import tasks.ConfigResult;
import tasks.RemoteConfigTasks;
import tasks.SuccessContinuation;
import g3.ContextExtractor;
import transport.Transformer;
import crashjson.JsonCodecs;
import components.RegistrarProcessor;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

public final class d_2 implements Interpolator, ListenerSet.Event, Bundleable.Creator, Id3Decoder.FramePredicate, DebugViewProvider, ContextExtractor, RegistrarProcessor, JsonCodecs.ObjectParser, Transformer, SuccessContinuation, ExtractorsFactory {

    // Selects which implementation the multi-case methods use
    public final int kind;

    /**
     * Unlisted values share the default branch: kind 7 acts like kind 5 in fromBundle and like
     * kind 2 in createExtractors().
     */
    public d_2(int i) {
        this.kind = i;
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public ConfigResult then(Object response) {
        return RemoteConfigTasks.forResult(null);
    }

    @Override
    public final Object apply(Object obj) {
        Encodings encodings = (Encodings) obj;
        StringWriter stringWriter = new StringWriter();
        try {
            // An IOException from the encoder is swallowed. The returned bytes are then whatever
            // reached the writer before the failure, possibly none.
            JsonCodecs.SERIALIZER.encode(encodings, stringWriter);
        } catch (IOException unused) {
        }
        // Converts the JSON text to UTF-8 bytes regardless of the platform's default charset.
        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Example: kind 2 restores a Format, 3 a PlaybackException and 4 a Timeline.Period. Kind
        // 0, 1 or any other value decodes an AdPlaybackState.
        switch (this.kind) {
            case 2:
                return Format.CREATOR.fromBundle(bundle);
            case 3:
                return PlaybackException.CREATOR.fromBundle(bundle);
            case 4:
                return Timeline.Period.CREATOR.fromBundle(bundle);
            default:
                return AdPlaybackState.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Forwards both int arguments to DebugViewProvider.NONE and returns its result.
        return DebugViewProvider.NONE.getDebugPreviewSurfaceView(i, i2);
    }

    @Override
    public float getInterpolation(float f) {
        // Evaluates Transition's EASE_IN_OUT interpolator at f, looked up on each call.
        return Transition.getInterpolator(Transition.EASE_IN_OUT, null).getInterpolation(f);
    }

    @Override
    public final String extract(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        // Checks run in a fixed order and the first match wins: television, then watch from API
        // 20, automotive from API 23, embedded from API 26, else the empty string. Example: a
        // device reporting both television and watch features returns "tv". A watch on API 19
        // returns "", since the watch check is skipped there and the later checks need higher
        // APIs.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : (sdk < Build.VERSION_CODES.KITKAT_WATCH || !context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) ? (sdk < Build.VERSION_CODES.M || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdk < Build.VERSION_CODES.O || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto" : "watch";
    }

    /**
     * Called once per listener; obj must be a Player.Listener.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        // Delegates the whole reader to JsonCodecs.parse; kind is ignored.
        return JsonCodecs.parse(jsonReader);
    }

    /**
     * Example: majorVersion 3 with ids C,O,M,M returns true, but C,O,M,X returns false. With
     * majorVersion 2 the fourth id is not checked, so C,O,M followed by any value matches.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Mp3Extractor's private REQUIRED_ID3_FRAME_PREDICATE written out: COMM and MLLT (COM/MLL in ID3v2.2).
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2)) || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }

    @Override
    public final Extractor[] createExtractors() {
        // Example: kind 0 gives FLV extractors, kind 1 fragmented MP4, and any other value ADTS.
        switch (this.kind) {
            case 0:
                return FlvExtractor.FACTORY.createExtractors();
            case 1:
                return FragmentedMp4Extractor.FACTORY.createExtractors();
            default:
                return AdtsExtractor.FACTORY.createExtractors();
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // All branches make the same call, so the value of kind does not change the result.
        switch (this.kind) {
            case 0:
                return ExtractorsFactory.super.createExtractors(uri, map);
            case 1:
                return ExtractorsFactory.super.createExtractors(uri, map);
            default:
                return ExtractorsFactory.super.createExtractors(uri, map);
        }
    }
}
