package net.minecraft;

/** Stand-in for Minecraft 1.21.5's PlayerEntityRenderState (class_10055): the drawn player's entity id. */
public class class_10055 extends class_10034 {
    public int field_53528;
}
