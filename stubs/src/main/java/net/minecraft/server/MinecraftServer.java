package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_4565;

/** Stand-in for Minecraft 1.21.5's MinecraftServer: the command storage and the lines shown to people. */
public class MinecraftServer {
    public final List<String> shown = new ArrayList<>();
    private final class_4565 storage = new class_4565();

    public class_4565 method_22827() {
        return storage;
    }

    public void show(String line) {
        shown.add(line);
    }
}
