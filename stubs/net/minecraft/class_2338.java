// Stand-in for Minecraft's BlockPos (and its Mutable): an integer block position.
package net.minecraft;

public class class_2338 {
    protected int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    /**
     * Moves only on x and z, since this stub's directions are all horizontal; Minecraft's offset
     * also applies a direction's vertical step.
     */
    public class_2338 method_10079(class_2350 direction, int n) { return method_10069(direction.dx * n, 0, direction.dz * n); }
    public class_2338 method_10093(class_2350 direction) { return method_10079(direction, 1); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }
    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }
    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }

    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
