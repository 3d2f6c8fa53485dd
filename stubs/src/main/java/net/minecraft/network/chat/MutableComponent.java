// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
   private final String text;
   /**
    * Formats pile up in order, duplicates kept; Minecraft folds them into one Style, a later
    * colour replacing earlier.
    */
   public final List<ChatFormatting> style = new ArrayList<>();
   private final List<Component> siblings = new ArrayList<>();

   MutableComponent(String text) {
      this.text = text;
   }

   public MutableComponent m_130944_(ChatFormatting... formats) {
      style.addAll(List.of(formats));
      return this;
   }

   public MutableComponent m_130940_(ChatFormatting format) {
      return m_130944_(format);
   }

   public MutableComponent m_7220_(Component sibling) {
      siblings.add(sibling);
      return this;
   }

   @Override
   public String getString() {
      StringBuilder text = new StringBuilder(this.text);
      siblings.forEach(sibling -> text.append(sibling.getString()));
      return text.toString();
   }

   @Override
   public MutableComponent m_6881_() {
      MutableComponent copy = new MutableComponent(text);
      copy.style.addAll(style);
      copy.siblings.addAll(siblings);
      return copy;
   }
}
