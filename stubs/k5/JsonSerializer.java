// Stands in for Firebase's JSON DataEncoder under its other renamed package (k5): jsonencoding.JsonSerializer.
package k5;

public final class JsonSerializer extends jsonencoding.JsonSerializer {
}
