// Stands in for protobuf-lite's GeneratedMessageLite and its Builder, R8-renamed
package com.google.protobuf;

public abstract class s_2 implements Cloneable {
    boolean built;

    public static class a_2 {
        public s_2 b_3;

        public a_2(s_2 message) { b_3 = message; }

        public void n() {
            try {
                if (b_3.built) b_3 = (s_2) b_3.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
            b_3.built = false;
        }

        /**
         * Unlike protobuf-lite's Builder.build(), this marks the message built without checking
         * its required fields, so it never throws.
         */
        public s_2 build() {
            b_3.built = true;
            return b_3;
        }
    }
}
