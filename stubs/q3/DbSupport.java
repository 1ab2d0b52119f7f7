// Stands in for Firebase transport-runtime's event store support under its other renamed package (q3): eventstore.DbSupport.
package q3;

public final class DbSupport extends eventstore.DbSupport {
}
