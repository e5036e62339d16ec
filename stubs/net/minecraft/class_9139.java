// Stand-in for Minecraft's PacketCodec: encodes a value into a buffer and decodes it back.
package net.minecraft;

public interface class_9139<B, V> {
    void encode(B buf, V value);

    V decode(B buf);

    /** Writes nothing and always decodes to the one given value. */
    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            public void encode(B buf, V v) {
            }

            public V decode(B buf) { return value; }
        };
    }
}
