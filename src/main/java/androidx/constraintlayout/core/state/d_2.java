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

import tasks.ConfigListener;
import tasks.ConfigResult;
import tasks.RemoteConfigTasks;
import reportlogging.LoggerFactory;
import platforminfo.ExoListeners;
import transport.EventSource;
import crashjson.JsonCodecs;
import jsonencoding.JsonSerializer;
import components.ErrorListener;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

public final class d_2 implements Interpolator, ListenerSet.Event, Bundleable.Creator, Id3Decoder.FramePredicate, DebugViewProvider, ExoListeners.ValueReader, ErrorListener, JsonCodecs.ObjectParser, EventSource, ConfigListener, ExtractorsFactory {

    // Selects which implementation the multi-case methods use
    public final int a;

    public d_2(int i) {
        this.a = i;
    }

    @Override
    public final List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public ConfigResult d(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        // The response is not inspected, and the result always completes with null.
        return RemoteConfigTasks.forResult(null);
    }

    @Override
    public final Object apply(Object obj) {
        Encodings encodings = (Encodings) obj;
        // Calling getClass() throws a NullPointerException if the instance is null, before any
        // encoding starts.
        LoggerFactory.instance.getClass();
        JsonSerializer jsonSerializer = JsonCodecs.SERIALIZER;
        jsonSerializer.getClass();
        StringWriter stringWriter = new StringWriter();
        try {
            jsonSerializer.encode(encodings, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // 2 gives Format, 3 gives PlaybackException, 4 gives Timeline.Period, and any other value
        // gives AdPlaybackState.
        switch (this.a) {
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
        return DebugViewProvider.NONE.getDebugPreviewSurfaceView(i, i2);
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.getInterpolator(Transition.EASE_IN_OUT, null).getInterpolation(f);
    }

    @Override
    public final String c(Context context) {
        int i = Build.VERSION.SDK_INT;
        // The checks run in order and the first match wins. TV has no API check, while watch needs
        // API 20, automotive 23 and embedded 26. For example, an API 22 automotive device gets an
        // empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : (i < 20 || !context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) ? (i < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto" : "watch";
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final Object b(JsonReader jsonReader) {
        return JsonCodecs.parse(jsonReader);
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Mp3Extractor's private REQUIRED_ID3_FRAME_PREDICATE written out: COMM and MLLT (COM/MLL in ID3v2.2).
        return (i2 == 'C' && i3 == 'O' && i4 == 'M' && (i5 == 'M' || i == 2)) || (i2 == 'M' && i3 == 'L' && i4 == 'L' && (i5 == 'T' || i == 2));
    }

    @Override
    public final Extractor[] createExtractors() {
        // 0 gives FLV, 1 gives fragmented MP4, and any other value gives ADTS extractors.
        switch (this.a) {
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
        // All branches make the same call, so the value of a does not change the result.
        switch (this.a) {
            case 0:
                return ExtractorsFactory.super.createExtractors(uri, map);
            case 1:
                return ExtractorsFactory.super.createExtractors(uri, map);
            default:
                return ExtractorsFactory.super.createExtractors(uri, map);
        }
    }
}
