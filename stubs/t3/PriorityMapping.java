// Stands in for Firebase transport's Priority with PriorityMapping.valueOf(int) (the stored int back to the priority).
package t3;

public enum PriorityMapping {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityMapping valueOf(int value) {
        // Out-of-range ints throw ArrayIndexOutOfBoundsException here, unlike transport's
        // PriorityMapping, which throws IllegalArgumentException.
        return values()[value];
    }
}
