/*
 * Supplies a bounce interpolation, JSON entry parsing, two player factories and a cursor mapper
 * that rebuilds transport contexts from database rows, and only fromBundle reads kind. The mapper
 * expects rows shaped as _id, backend_name, priority, extras. h_2 produces those rows with its
 * transport_contexts query and passes them here as g_2(1). getConstructor reaches a private static
 * helper of DefaultExtractorsFactory by reflection.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import b5.JsonCodecs;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;

import j3.TransportContext;
import j3.TransportContextImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import q3.DbSupport;
import t3.PriorityMapping;

public final class g_2 implements Interpolator, DbSupport.Function, Bundleable.Creator, ProgressiveMediaExtractor.Factory, JsonCodecs.ObjectParser {
    // Selects which of the implementations the shared methods perform.
    public final int kind;

    public g_2(int i) {
        this.kind = i;
    }

    @Override
    public float getInterpolation(float f5) {
        return Transition.getInterpolator(Transition.BOUNCE, null).getInterpolation(f5);
    }

    @Override
    public Object apply(Object obj) {
        // Column 0, the row id, is read by no step, while columns 1 to 3 give the backend name,
        // the numeric priority and the Base64 extras. An empty cursor gives an empty list.
        Cursor cursor = (Cursor) obj;
        ArrayList<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            TransportContextImpl.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            // The stored int is turned back into a priority value through PriorityMapping.valueOf.
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String extras = cursor.getString(3);
            // A null extras column stays null. Otherwise it is decoded with Base64.DEFAULT.
            builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
            contexts.add(builder.build());
        }
        return contexts;
    }

    @Override
    public Object parse(JsonReader jsonReader) {
        return JsonCodecs.parseEntry(jsonReader);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // kind 2 restores a HeartRating, and every other kind restores a Tracks.Group.
        return this.kind != 2 ? Tracks.Group.CREATOR.fromBundle(bundle) : HeartRating.CREATOR.fromBundle(bundle);
    }

    // DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier and getFlacExtractorConstructor() are private in 2.19.1.
    public Constructor getConstructor() throws ReflectiveOperationException {
        // The call passes no receiver, which suits only a static method. Lookup, access and call
        // failures all propagate as ReflectiveOperationException subclasses.
        Method method = DefaultExtractorsFactory.class.getDeclaredMethod("getFlacExtractorConstructor");
        method.setAccessible(true);
        return (Constructor) method.invoke(null);
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Ignores kind and builds a new MediaParser-based adapter on each call, tied to the given
        // player id.
        return new MediaParserExtractorAdapter(playerId);
    }
}
