/*
 * Keeps a keyed table of rules that tell the HUD's redstone line what label and power value to
 * show for a block. loadAllRules rebuilds the table from every redstone_rules.json under the
 * velvadex resource directory and then from a config-directory file, whose rules replace earlier
 * ones with the same key. getRuleDisplay looks a block state up first by exact block id, then by
 * tag, and buildDisplay turns the matched rule into a {display, power} pair. The table is static
 * and shared, and is empty until loadAllRules runs.
 */
package com.velvadex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.fml.loading.FMLPaths;

public class RedstoneRuleManager {
    private static final String CONFIG_FILE = "velvadex/redstone_rules.json";
    /**
     * Keys are "block:<id>" or "tag:<id>"; insertion order is kept and a replaced key keeps its
     * first position, so tag rules are tried in load order and the first matching tag wins.
     */
    private static final Map<String, Rule> ruleMap = new LinkedHashMap<>();
    private static final Gson GSON = new GsonBuilder().create();

    public static class Rule {
        public Match match;
        public String display;
        public String property;
        public Integer fixed;

        /**
         * A block match takes precedence when both are set; a rule with neither yields null and is
         * dropped at load.
         */
        public String getKey() {
            if (match == null) return null;
            if (match.block != null) return "block:" + match.block;
            if (match.tag != null) return "tag:" + match.tag;
            return null;
        }
    }

    public static class Match {
        public String block; // e.g. "minecraft:redstone_wire"
        public String tag;   // e.g. "forge:circuits/redstone"
    }

    public static void loadAllRules() {
        // Clearing first makes a reload drop rules removed from their sources instead of keeping
        // stale entries.
        ruleMap.clear();
        // 1. 加载内置规则 (Resource Pack)
        try {
            Minecraft mc = Minecraft.getInstance();
            if (mc != null && mc.getResourceManager() != null) {
                ResourceManager rm = mc.getResourceManager();
                // 使用 listResources 搜索 velvadex 目录下的 redstone_rules.json
                Map<Identifier, Resource> resources = rm.listResources("velvadex", location -> location.getPath().endsWith("redstone_rules.json"));
                for (Map.Entry<Identifier, Resource> entry : resources.entrySet()) {
                    // Each resource has its own try, so a malformed file is printed and skipped
                    // while the rest still load.
                    try (Reader reader = new InputStreamReader(entry.getValue().open())) {
                        List<Rule> rules = parseRules(reader);
                        for (Rule r : rules) {
                            String key = r.getKey();
                            if (key != null) ruleMap.put(key, r);
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2. 加载外部配置 (Config Dir) - 允许覆盖
        Path configPath = FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE);
        File configFile = configPath.toFile();

        // A new file holds only an empty rules list, and is not read in this call, so the resource
        // rules stay in effect.
        if (!configFile.exists()) {
            // 配置文件不存在时创建一个空的 JSON 结构，方便用户查看和编辑
            // 不写入具体规则，以免覆盖资源包
             try {
                 if (configPath.getParent() != null) Files.createDirectories(configPath.getParent());
                 String defaultJson = "{\n  \"rules\": []\n}"; // 空规则
                 try (Writer writer = new FileWriter(configFile)) {
                     writer.write(defaultJson);
                 }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Read after the resource rules, so a key present in both ends up with the config
            // file's version.
            try (Reader reader = new FileReader(configFile)) {
                List<Rule> rules = parseRules(reader);
                for (Rule r : rules) {
                    String key = r.getKey();
                    if (key != null) ruleMap.put(key, r);
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    private static List<Rule> parseRules(Reader reader) {
         ConfigWrapper wrapper = GSON.fromJson(reader, ConfigWrapper.class);
         // An empty file makes Gson return a null wrapper and a missing "rules" field leaves a
         // null list; both become an empty list so callers can loop without checks.
         return wrapper != null && wrapper.rules != null ? wrapper.rules : new ArrayList<>();
    }

    private static class ConfigWrapper {
        List<Rule> rules;
    }

    public static String[] getRuleDisplay(BlockState state) {
        if (state == null) return null;
        
        Block block = state.getBlock();
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        
        // 1. 精确方块匹配
        String blockKey = "block:" + id.toString();
        Rule rule = ruleMap.get(blockKey);
        if (rule != null) return buildDisplay(state, rule);
        
        // 2. 标签匹配
        // 为了支持标签，ruleMap 的 Key 应该是 "tag:forge:circuits/redstone"
        // 我们需要遍历所有已加载的规则，检查方块是否在该标签中
        for (Map.Entry<String, Rule> entry : ruleMap.entrySet()) {
             if (entry.getKey().startsWith("tag:")) {
                 String tagStr = entry.getKey().substring(4);
                 // A leading "#" is optional: "tag:#forge:circuits/redstone" and
                 // "tag:forge:circuits/redstone" both resolve to the id forge:circuits/redstone.
                 if (tagStr.startsWith("#")) tagStr = tagStr.substring(1);
                 
                 // tryParse gives null for a malformed id, so such a rule is skipped instead of
                 // throwing.
                 Identifier tagId = Identifier.tryParse(tagStr);
                 if (tagId != null) {
                     TagKey<Block> tagKey = TagKey.create(BuiltInRegistries.BLOCK.key(), tagId);
                     if (state.is(tagKey)) {
                         return buildDisplay(state, entry.getValue());
                     }
                 }
             }
        }
        
        return null;
    }
    
    private static String[] buildDisplay(BlockState state, Rule rule) {
        // Power order: the named integer property on the state, else fixed, else 15. A rule naming
        // "power" on wire at level 7 gives "7"; a name not found on the state, or a non-integer
        // property, falls back to fixed, then 15.
        int power = 15;
        if (rule.property != null) {
             Property<?> prop = getProperty(state, rule.property);
             if (prop instanceof IntegerProperty intProp && state.hasProperty(intProp)) {
                 power = state.getValue(intProp);
             } else if (rule.fixed != null) {
                 power = rule.fixed;
             }
        } else if (rule.fixed != null) {
            power = rule.fixed;
        }
        
        return new String[] { rule.display, String.valueOf(power) };
    }
    
    private static Property<?> getProperty(BlockState state, String name) {
        // Linear search by property name; null when the state has none by that name.
        for (Property<?> p : state.getProperties()) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }
}
