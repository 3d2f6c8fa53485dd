// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft;

public enum ChatFormatting {
   /**
    * Only four of Minecraft's formats.
    */
   GRAY('7'), GREEN('a'), RED('c'), BOLD('l');

   private final char code;

   ChatFormatting(char code) {
      this.code = code;
   }

   @Override
   public String toString() {
      return "\u00a7" + code;
   }
}
