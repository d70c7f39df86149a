package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft 1.21.5's ServerCommandSource (class_2168): a player, or the console when none. */
public class class_2168 {
    private final class_3218 world;
    private final class_3222 player;

    public class_2168(class_3218 world, class_3222 player) {
        this.world = world;
        this.player = player;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3218 method_9225() {
        return world;
    }

    /** sendFeedback: the reply goes to the source, the player's chat or the server console. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (player != null) {
            player.method_64398(feedback.get());
        } else {
            world.method_8503().show("[Server] " + feedback.get());
        }
    }
}
