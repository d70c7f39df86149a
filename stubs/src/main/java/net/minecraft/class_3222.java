package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ServerPlayerEntity (class_3222): game mode and chat messages. */
public class class_3222 extends class_1657 {
    public boolean creative;

    public class_3222(class_3218 world, class_2338 pos, String name) {
        super(world, pos, name);
    }

    public boolean method_68878() {
        return creative;
    }

    /** sendMessage: the message shows in this player's chat. */
    public void method_64398(class_2561 message) {
        ((class_3218) world).method_8503().show("[" + name + "] " + message);
    }
}
