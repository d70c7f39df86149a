package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ClientWorld (class_638): the client's copy of a world's entities. */
public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) {
        super(key, true);
    }

    /** getEntityById. */
    public class_1297 method_8469(int id) {
        return entities.stream().filter(entity -> entity.id == id).findFirst().orElse(null);
    }
}
