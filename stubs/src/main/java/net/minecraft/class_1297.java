package net.minecraft;

/** Stand-in for Minecraft 1.21.5's Entity (class_1297): an id, a world, a block position and a fall distance. */
public class class_1297 {
    private static int lastId;
    public final int id = ++lastId;
    public class_1937 world;
    public class_2338 pos;
    public double field_6017;

    public class_1297(class_1937 world, class_2338 pos) {
        this.world = world;
        this.pos = pos;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return pos;
    }

    /** Drops the stack as an item entity that lies in the given world at this entity's position. */
    public class_1542 method_5775(class_3218 world, class_1799 stack) {
        class_1542 item = new class_1542(world, pos, stack);
        world.entities.add(item);
        return item;
    }

    /** isInvisible. */
    public boolean method_5767() {
        return false;
    }

    /** isInvisibleTo: an invisible entity is invisible to every viewer. */
    public boolean method_5756(class_1657 viewer) {
        return method_5767();
    }

    public void method_5773() {
    }
}
