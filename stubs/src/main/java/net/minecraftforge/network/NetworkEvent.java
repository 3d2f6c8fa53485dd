// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.network;

public class NetworkEvent {
   public static class Context {
      private boolean packetHandled;

      /** Runs the work at once: client and integrated server share this thread. */
      public void enqueueWork(Runnable work) {
         work.run();
      }

      public void setPacketHandled(boolean packetHandled) {
         this.packetHandled = packetHandled;
      }
   }
}
