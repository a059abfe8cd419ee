// Stand-in for DataFixerUpper's Codec: turns a value into plain data (strings, numbers, maps) and back.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<String> STRING = of(String.class);

    Object encode(A value);

    /** Throws IllegalArgumentException when the data has another shape. */
    A decode(Object data);

    private static <A> Codec<A> of(Class<A> type) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return value;
            }

            @Override
            public A decode(Object data) {
                if (!type.isInstance(data)) {
                    throw new IllegalArgumentException("Not a " + type.getSimpleName() + ": " + data);
                }
                return type.cast(data);
            }
        };
    }
}
