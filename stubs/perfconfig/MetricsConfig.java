// Stands in for Firebase Performance's metric transport: built metrics land here
package perfconfig;

import java.util.concurrent.CopyOnWriteArrayList;

import perfproto.ProtoDurationSetter;

public class MetricsConfig {
    public final CopyOnWriteArrayList<ProtoDurationSetter> metrics = new CopyOnWriteArrayList<>();
}
