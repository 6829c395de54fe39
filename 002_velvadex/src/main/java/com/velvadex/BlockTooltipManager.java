/*
 * Finds a tooltip text for the block under the crosshair. loadConfig replaces the static rule list
 * from a JSON file in the config directory. On first run it creates that file from a default
 * bundled in the jar, or writes an empty rule list when no bundled default is found. getTooltip
 * tries rules in file order, matching first by block id and then by tag, and the first match wins.
 * With no match, text is derived from the vanilla mineable and needs-tool tags. Any failure while
 * loading leaves an empty rule list, so lookups still return the derived text.
 */
package com.velvadex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

public class BlockTooltipManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Resolved against the mod loader's config directory, so the file sits in a velvadex
     * subfolder.
     */
    static final String CONFIG_FILE = "velvadex/block_tooltips.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Replaced as a whole on each load; before the first load it is empty, so only derived
     * tooltips appear.
     */
    private static List<Rule> rules = new ArrayList<>();

    /**
     * Gson fills these public fields by name, so an entry looks like {"match": {"block": ...,
     * "tag": ...}, "tooltip": ...}.
     */
    public static class Rule {
        public Match match;
        public String tooltip;
    }

    public static class Match {
        public String block;
        public String tag;
    }

    public static String getBlockTooltip(Minecraft mc) {
        // Null without a loaded world or a hit result.
        if (mc.level == null || mc.hitResult == null) return null;
        
        // Misses and entity hits give null; only a block hit is looked up.
        if (mc.hitResult instanceof BlockHitResult hit && mc.hitResult.getType() == HitResult.Type.BLOCK) {
            BlockPos pos = hit.getBlockPos();
            BlockState state = mc.level.getBlockState(pos);
            return getTooltip(state);
        }
        return null;
    }

    public static void loadConfig() {
        Path configPath = FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE);
        File file = configPath.toFile();

        // An existing file is never overwritten, so user edits survive restarts.
        if (!file.exists()) {
            try {
                if (configPath.getParent() != null) {
                    Files.createDirectories(configPath.getParent());
                }
                
                // Try to copy default resource from mod jar
                try (InputStream in = BlockTooltipManager.class.getResourceAsStream("/assets/velvadex/default_tooltips.json")) {
                    if (in != null) {
                        Files.copy(in, configPath);
                        LOGGER.info("Default config copied to: {}", configPath);
                    } else {
                        // Fallback to minimal JSON if resource missing
                        writeDefaultConfig(file);
                    }
                }
            } catch (IOException e) {
                LOGGER.error("Failed to create default config: ", e);
                // If the file cannot be created, loading stops with no rules rather than trying to
                // read a file that is not there.
                rules = new ArrayList<>();
                return;
            }
        }

        try (Reader reader = new FileReader(file)) {
            ConfigWrapper wrapper = GSON.fromJson(reader, ConfigWrapper.class);
            // An empty file parses to null and a missing "rules" key leaves the list null; both
            // give an empty rule list.
            if (wrapper != null && wrapper.rules != null) {
                rules = wrapper.rules;
            } else {
                rules = new ArrayList<>();
            }
        } catch (IOException | JsonSyntaxException e) {
            // A read error or malformed JSON drops all previously loaded rules, not only the bad
            // entries.
            LOGGER.error("Failed to load config: ", e);
            rules = new ArrayList<>();
        }
    }
    
    /**
     * Matches the top-level object of the file, which holds the "rules" array.
     */
    private static class ConfigWrapper {
        List<Rule> rules;
    }

    private static void writeDefaultConfig(File file) throws IOException {
        String json = "{\n  \"rules\": []\n}";
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        }
    }

    public static String getTooltip(BlockState state) {
        if (state == null) return null;
        Block block = state.getBlock();
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        
        for (Rule rule : rules) {
            // Entries without a match or a tooltip are skipped instead of failing the lookup.
            if (rule.match == null || rule.tooltip == null) continue;

            // 1. Check specific block
            if (rule.match.block != null) {
                // tryParse gives null for invalid text, so a bad block id is skipped; an id
                // without a namespace, such as "stone", is read as minecraft:stone.
                Identifier ruleId = Identifier.tryParse(rule.match.block);
                if (ruleId != null && ruleId.equals(id)) {
                    return rule.tooltip;
                }
            }

            // 2. Check tag
            if (rule.match.tag != null) {
                String tagStr = rule.match.tag;
                // Both "#minecraft:logs" and "minecraft:logs" name the same tag.
                if (tagStr.startsWith("#")) tagStr = tagStr.substring(1);
                
                Identifier tagId = Identifier.tryParse(tagStr);
                if (tagId != null) {
                    TagKey<Block> tag = TagKey.create(BuiltInRegistries.BLOCK.key(), tagId);
                    // Within one rule the block id is checked before the tag, and across rules the
                    // earliest matching entry in the file decides.
                    if (state.is(tag)) {
                        return rule.tooltip;
                    }
                }
            }
        }

        // 3. Fallback
        return generateTooltipFromTags(state);
    }

    private static String generateTooltipFromTags(BlockState state) {
        // A negative destroy speed marks the block as unbreakable, as for bedrock at -1.
        if (state.getDestroySpeed(null, null) < 0) return "Unbreakable";
        
        String tool = null;
        // The first tag that matches in this order decides, so a block tagged for both pickaxe and
        // axe shows Pickaxe.
        if (state.is(BlockTags.MINEABLE_WITH_PICKAXE)) {
            tool = "Pickaxe";
        } else if (state.is(BlockTags.MINEABLE_WITH_AXE)) {
            tool = "Axe";
        } else if (state.is(BlockTags.MINEABLE_WITH_SHOVEL)) {
            tool = "Shovel";
        } else if (state.is(BlockTags.MINEABLE_WITH_HOE)) {
            tool = "Hoe";
        } else if (state.is(BlockTags.LEAVES) || state.is(Blocks.COBWEB)) {
            tool = "Shears / Sword";
        }

        // A block in none of these tags reads "Hand" with no tier.
        if (tool == null) return "Hand";

        String tier = "Any";
        // Required tool tier from the needs_*_tool tags
        if (state.is(BlockTags.NEEDS_DIAMOND_TOOL)) tier = "Diamond+";
        else if (state.is(BlockTags.NEEDS_IRON_TOOL)) tier = "Iron+";
        else if (state.is(BlockTags.NEEDS_STONE_TOOL)) tier = "Stone+";

        // For example, iron ore, which is mineable with a pickaxe and needs a stone tool, gives
        // "Pickaxe (Stone+)", and dirt gives "Shovel (Any)".
        return tool + " (" + tier + ")";
    }
}
