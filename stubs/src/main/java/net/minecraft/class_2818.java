package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft 1.21.5's WorldChunk (class_2818): the block entities of one chunk. */
public class class_2818 {
    private final Map<class_2338, class_2586> blockEntities;

    public class_2818(Map<class_2338, class_2586> blockEntities) {
        this.blockEntities = blockEntities;
    }

    public Map<class_2338, class_2586> method_12214() {
        return blockEntities;
    }
}
