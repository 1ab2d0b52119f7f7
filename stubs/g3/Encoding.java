// Stands in for Firebase transport's Encoding (a payload encoding name).
package g3;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
