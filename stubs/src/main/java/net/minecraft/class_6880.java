// Stand-in for Minecraft's RegistryEntry: a registered value with its key.
package net.minecraft;

public interface class_6880<T> {

    record class_6883<T>(class_5321<T> method_40237, T comp_349) implements class_6880<T> {
        @Override
        public String toString() {
            return method_40237.toString();
        }
    }
}
