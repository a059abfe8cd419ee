// Stand-in for Minecraft's EntityNavigation: moves its mob one step a tick in a straight line toward a target.
package net.minecraft;

public final class class_1408 {
    private static final double STEP = 0.25;
    private final class_1308 mob;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private boolean moving;

    class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /** False when the target lies in a chunk that is not loaded, as no path can reach it. */
    public boolean method_6337(double x, double y, double z, double speed) {
        if (!mob.method_37908().method_8393((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4)) {
            return false;
        }
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.moving = true;
        return true;
    }

    public void method_6340() {
        moving = false;
    }

    public boolean method_6357() {
        return !moving;
    }

    public void method_6360() {
        if (!moving) {
            return;
        }
        double distance = Math.sqrt(mob.method_5649(targetX, targetY, targetZ));
        double step = STEP * speed;
        if (distance <= step) {
            mob.method_5814(targetX, targetY, targetZ);
            moving = false;
            return;
        }
        double scale = step / distance;
        mob.method_5814(mob.method_23317() + (targetX - mob.method_23317()) * scale,
                mob.method_23318() + (targetY - mob.method_23318()) * scale,
                mob.method_23321() + (targetZ - mob.method_23321()) * scale);
    }
}
