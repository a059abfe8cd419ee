// Stand-in for Minecraft's Entity: a thing with a UUID and a position in a world, that ticks and saves its data.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.UUID;

public class class_1297 {
    private static int nextId;
    private final class_1937 world;
    private final class_5819 random;
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private boolean removed;

    public class_1297(class_1937 world) {
        this.world = world;
        // The UUID and the random seed both come from a static counter, so they repeat from run to
        // run; Minecraft gives each entity a random UUID.
        int id = ++nextId;
        this.random = new class_5819(id);
        this.uuid = new UUID(0x6D656E7063L, id);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_5819 method_59922() {
        return random;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_5649(double otherX, double otherY, double otherZ) {
        double dx = x - otherX;
        double dy = y - otherY;
        double dz = z - otherZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        world.removeEntity(this);
    }

    public void method_5773() {
    }

    /** Writes the UUID and position, then the entity's own data. */
    public void method_5647(class_11372 view) {
        // Both values are saved as strings here; Minecraft stores the UUID as an int array and the
        // position as a list of doubles.
        view.method_71468("UUID", Codec.STRING, uuid.toString());
        view.method_71468("Pos", Codec.STRING, x + "," + y + "," + z);
        method_5652(view);
    }

    public void method_5651(class_11368 view) {
        view.method_71426("UUID", Codec.STRING).ifPresent(value -> uuid = UUID.fromString(value));
        view.method_71426("Pos", Codec.STRING).ifPresent(value -> {
            String[] parts = value.split(",");
            method_5814(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
        });
        method_5749(view);
    }

    protected void method_5652(class_11372 view) {
    }

    protected void method_5749(class_11368 view) {
    }
}
