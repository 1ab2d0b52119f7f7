// Stands in for Firebase components' ComponentRegistrarProcessor: lists the components of a registrar.
package components;

import com.google.firebase.components.ComponentRegistrar;
import java.util.List;

public interface RegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
