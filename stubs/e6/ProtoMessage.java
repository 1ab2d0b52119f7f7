// Stands in for Firebase's renamed protobuf-lite message base (e6): a message that writes itself to a CodedOutputStream.
package e6;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public interface ProtoMessage {
    int getSerializedSize();

    void writeTo(CodedOutputStream output) throws IOException;

    default String getSerializingExceptionMessage(String target) {
        return "Serializing " + getClass().getName() + " to a " + target + " threw an IOException (should never happen).";
    }
}
