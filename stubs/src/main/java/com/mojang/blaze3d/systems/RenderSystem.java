// Stand-in for Minecraft 1.20.1 / Forge 47.
package com.mojang.blaze3d.systems;

public class RenderSystem {
   public static boolean blend;
   public static final float[] shaderColor = {1F, 1F, 1F, 1F};

   public static void enableBlend() {
      blend = true;
   }

   public static void disableBlend() {
      blend = false;
   }

   /**
    * Does nothing here; Minecraft sets the alpha blend function.
    */
   public static void defaultBlendFunc() {
   }

   public static void setShaderColor(float red, float green, float blue, float alpha) {
      shaderColor[0] = red;
      shaderColor[1] = green;
      shaderColor[2] = blue;
      shaderColor[3] = alpha;
   }
}
