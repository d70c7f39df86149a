package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ArmorFeatureRenderer (class_970): counts the armor layers it draws. */
public class class_970 {
    public int drawn;

    public void method_17157(class_4587 matrices, class_4597 vertexConsumers, int light, class_10034 state, float limbAngle, float limbDistance) {
        drawn++;
    }
}
