/*
 * Bundles many small library callbacks into one class whose int kind, fixed at construction, picks
 * the behaviour of the methods that switch on it: apply, both createExtractors methods, create and
 * fromBundle. The other methods ignore kind and always do the same thing: an ease-in
 * interpolation, a DRM keys-restored notification, JSON object parsing, an installer-name lookup,
 * debug logging of HTTP traffic and delegation to the bundled chunk extractor factory. No state
 * beyond kind is held, so calls need no particular order.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import b5.JsonCodecs;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Consumer;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.tencent.mars.xlog.Log;

import e6.ProtoMessage;
import f6.ExoListeners;
import g3.ContextExtractor;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import com.google.protobuf.CodedOutputStream;

import okhttp3.logging.HttpLoggingInterceptor;

import q3.DbSupport;
import r3.LockTimeoutException;
import t4.ComponentContainer;
import t4.ComponentFactory;

public final class e_2 implements Interpolator, DbSupport.Function, Bundleable.Creator, Consumer, ChunkExtractor.Factory, ExoListeners.Callback, JsonCodecs.ObjectParser, ContextExtractor, HttpLoggingInterceptor.Logger, ExtractorsFactory, ComponentFactory {
    // Selects which of the implementations the shared methods perform.
    public final int kind;

    /**
     * Any int is accepted. Values a switch does not name fall to that switch's default branch, so
     * kind 9 in fromBundle, for example, yields a CueGroup.
     */
    public e_2(int i2) {
        this.kind = i2;
    }

    @Override
    public float getInterpolation(float f5) {
        // Ignores kind and maps progress f5 through the ease-in curve, fetching that curve on each
        // call.
        return Transition.getInterpolator(Transition.EASE_IN, null).getInterpolation(f5);
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override
    public Object apply(Object obj) {
        // With kind 1 this never returns, because the argument becomes the cause of a
        // LockTimeoutException. With kind 2 it advances a Cursor and returns whether a row was
        // there, boxed as a Boolean. Every other kind serializes a ProtoMessage to bytes.
        switch (this.kind) {
            case 1:
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", (Throwable) obj);
            case 2:
                return ((Cursor) obj).moveToNext();
            default:
                ProtoMessage message = (ProtoMessage) obj;
                try {
                    // The buffer is allocated once at the exact serialized size, so no resize or
                    // copy is needed after writing.
                    byte[] bytes = new byte[message.getSerializedSize()];
                    CodedOutputStream encoder = CodedOutputStream.newInstance(bytes);
                    message.writeTo(encoder);
                    // The array is sized to exactly getSerializedSize(), and spaceLeft() must then be
                    // zero. Any other value means the write fell short, so this throws rather than
                    // return a partly filled array.
                    if (encoder.spaceLeft() == 0) {
                        return bytes;
                    }
                    throw new IllegalStateException("Did not write as much data as expected.");
                } catch (IOException e) {
                    // An IOException while writing is wrapped in an unchecked RuntimeException,
                    // whose text comes from the message itself with byte array named as the
                    // target.
                    throw new RuntimeException(message.getSerializingExceptionMessage("byte array"), e);
                }
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Ignores kind and hands the reader straight to the shared JSON object parser.
        return JsonCodecs.parseObject(jsonReader);
    }

    @Override
    public String extract(Context context) {
        // Asks the package manager which package installed this app, which comes back null when no
        // installer is recorded.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer yields the empty string instead of passing null on. Any other name goes
        // to FirebaseCommonRegistrar.a, and its result is returned.
        return installerPackageName == null ? "" : FirebaseCommonRegistrar.a(installerPackageName);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // kind 0 gives MP3 extractors, kind 1 Ogg, and any other value MPEG-TS, each taken from
        // that format's own shared factory.
        switch (this.kind) {
            case 0:
                return Mp3Extractor.FACTORY.createExtractors();
            case 1:
                return OggExtractor.FACTORY.createExtractors();
            default:
                return TsExtractor.FACTORY.createExtractors();
        }
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public ChunkExtractor createProgressiveMediaExtractor(int i2, Format format, boolean z10, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Ignores kind and passes every argument unchanged to the bundled chunk extractor factory.
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(i2, format, z10, list, trackOutput, playerId);
    }

    @Override
    public Object create(ComponentContainer container) {
        // kind 0 builds through AbtRegistrar.a and any other kind through TransportRegistrar.a,
        // both from the same component container.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Maps kind to the type to restore: 3 DeviceInfo, 4 MediaMetadata, 5 PlaybackParameters, 6
        // StarRating, 7 Timeline.Window, 8 AudioAttributes, 10 AdGroup. Any other kind, 9
        // included, restores a CueGroup, so an unlisted kind raises no error here.
        switch (this.kind) {
            case 3:
                return DeviceInfo.CREATOR.fromBundle(bundle);
            case 4:
                return MediaMetadata.CREATOR.fromBundle(bundle);
            case 5:
                return PlaybackParameters.CREATOR.fromBundle(bundle);
            case 6:
                return StarRating.CREATOR.fromBundle(bundle);
            case 7:
                return Timeline.Window.CREATOR.fromBundle(bundle);
            case 8:
                return AudioAttributes.CREATOR.fromBundle(bundle);
            case 10:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
            default:
                return CueGroup.CREATOR.fromBundle(bundle);
        }
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String message) {
        // Ignores kind and writes each line handed over by the OkHttp logging interceptor at debug
        // level, under a fixed tag and with a fixed prefix.
        Log.d("RetrofitManager", "retrofit req/resp : " + message);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Each branch defers to the interface's default two-argument createExtractors, whatever
        // kind is.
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
