// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.resources;

/**
 * No character check here, unlike Minecraft, which throws on invalid names.
 */
public record ResourceLocation(String namespace, String path) {
}
