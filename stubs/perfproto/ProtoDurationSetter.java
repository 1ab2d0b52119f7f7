// Stands in for Firebase Performance's NetworkRequestMetric message
package perfproto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.s_2;

import e6.ProtoMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ProtoDurationSetter extends s_2 implements ProtoMessage {
    public String url, method, contentType;
    public int responseCode;
    public long requestPayloadBytes, responsePayloadBytes, clientStartTimeUs,
            timeToRequestCompletedUs, timeToResponseInitiatedUs, timeToResponseCompletedUs;
    public boolean failed;

    public static void setEndMicros(ProtoDurationSetter m, long micros) {
        m.timeToResponseInitiatedUs = micros;
    }

    @Override
    public int getSerializedSize() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writeTo(out);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.size();
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        if (url != null) out.writeString(1, url);
        if (method != null) out.writeString(2, method);
        // Writes the numeric fields even when never set; the Firebase Performance message leaves
        // out unset fields.
        out.writeInt64(3, requestPayloadBytes);
        out.writeInt64(4, responsePayloadBytes);
        out.writeInt32(5, responseCode);
        if (contentType != null) out.writeString(6, contentType);
        out.writeInt64(7, clientStartTimeUs);
        out.writeInt64(8, timeToRequestCompletedUs);
        out.writeInt64(9, timeToResponseInitiatedUs);
        out.writeInt64(10, timeToResponseCompletedUs);
        out.writeBool(11, failed);
    }
}
