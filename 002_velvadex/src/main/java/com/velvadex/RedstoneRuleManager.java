package com.velvadex;

/**
 * Rules are keyed "block:<id>" or "tag:<id>"; a later rule with the same key replaces the value
 * but keeps the original position in this map.
 */
public class RedstoneRuleManager {
    private static final String CONFIG_FILE = "velvadex/redstone_rules.json";
    private static final java.util.Map<String, Rule> ruleMap = new java.util.LinkedHashMap<>();
    private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder().create();

    public static class Rule {
        public Match match;
        public String display;
        public String property;
        public Integer fixed;

        public String getKey() {
            if (match == null) return null;
            // A block id wins over a tag when both are set; a rule with neither gets no key and is
            // never stored.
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
        // Cleared first so a reload drops rules that were removed from the files.
        ruleMap.clear();
        // 1. 加载内置规则 (Resource Pack)
        try {
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
            if (mc != null && mc.getResourceManager() != null) {
                net.minecraft.server.packs.resources.ResourceManager rm = mc.getResourceManager();
                // 使用 listResources 搜索 velvadex 目录下的 redstone_rules.json
                java.util.Map<net.minecraft.resources.Identifier, net.minecraft.server.packs.resources.Resource> resources = rm.listResources("velvadex", location -> location.getPath().endsWith("redstone_rules.json"));
                for (java.util.Map.Entry<net.minecraft.resources.Identifier, net.minecraft.server.packs.resources.Resource> entry : resources.entrySet()) {
                    try (java.io.Reader reader = new java.io.InputStreamReader(entry.getValue().open())) {
                        java.util.List<Rule> rules = parseRules(reader);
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
        java.nio.file.Path configPath = net.neoforged.fml.loading.FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE);
        java.io.File configFile = configPath.toFile();

        if (!configFile.exists()) {
            // 配置文件不存在时创建一个空的 JSON 结构，方便用户查看和编辑
            // 不写入具体规则，以免覆盖资源包
             try {
                 if (configPath.getParent() != null) java.nio.file.Files.createDirectories(configPath.getParent());
                 // Left empty so a fresh file adds no rules and pack rules stay in effect.
                 String defaultJson = "{\n  \"rules\": []\n}"; // 空规则
                 try (java.io.Writer writer = new java.io.FileWriter(configFile)) {
                     writer.write(defaultJson);
                 }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        } else {
            try (java.io.Reader reader = new java.io.FileReader(configFile)) {
                java.util.List<Rule> rules = parseRules(reader);
                for (Rule r : rules) {
                    String key = r.getKey();
                    if (key != null) ruleMap.put(key, r);
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    private static java.util.List<Rule> parseRules(java.io.Reader reader) {
         ConfigWrapper wrapper = GSON.fromJson(reader, ConfigWrapper.class);
         // An empty file makes Gson return null, and a missing "rules" field leaves it null; both
         // give an empty list.
         return wrapper != null && wrapper.rules != null ? wrapper.rules : new java.util.ArrayList<>();
    }

    private static class ConfigWrapper {
        java.util.List<Rule> rules;
    }

    public static String[] getRuleDisplay(net.minecraft.world.level.block.state.BlockState state) {
        if (state == null) return null;
        
        net.minecraft.world.level.block.Block block = state.getBlock();
        net.minecraft.resources.Identifier id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(block);
        
        // 1. 精确方块匹配
        String blockKey = "block:" + id.toString();
        // An exact block rule always beats any tag rule.
        Rule rule = ruleMap.get(blockKey);
        if (rule != null) return buildDisplay(state, rule);
        
        // 2. 标签匹配
        // 为了支持标签，ruleMap 的 Key 应该是 "tag:forge:circuits/redstone"
        // 我们需要遍历所有已加载的规则，检查方块是否在该标签中
        for (java.util.Map.Entry<String, Rule> entry : ruleMap.entrySet()) {
             if (entry.getKey().startsWith("tag:")) {
                 String tagStr = entry.getKey().substring(4);
                 if (tagStr.startsWith("#")) tagStr = tagStr.substring(1);
                 
                 net.minecraft.resources.Identifier tagId = net.minecraft.resources.Identifier.tryParse(tagStr);
                 if (tagId != null) {
                     net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block> tagKey = net.minecraft.tags.TagKey.create(net.minecraft.core.registries.BuiltInRegistries.BLOCK.key(), tagId);
                     if (state.is(tagKey)) {
                         return buildDisplay(state, entry.getValue());
                     }
                 }
             }
        }
        
        return null;
    }
    
    private static String[] buildDisplay(net.minecraft.world.level.block.state.BlockState state, Rule rule) {
        // Defaults to 15. A named integer property wins, then fixed. For example, with property
        // "power" on wire at level 7 the result is "7".
        int power = 15;
        if (rule.property != null) {
             net.minecraft.world.level.block.state.properties.Property<?> prop = getProperty(state, rule.property);
             if (prop instanceof net.minecraft.world.level.block.state.properties.IntegerProperty intProp && state.hasProperty(intProp)) {
                 power = state.getValue(intProp);
             } else if (rule.fixed != null) {
                 power = rule.fixed;
             }
        } else if (rule.fixed != null) {
            power = rule.fixed;
        }
        
        // Always two elements, {display, power}; display is null if the rule leaves it out.
        return new String[] { rule.display, String.valueOf(power) };
    }
    
    private static net.minecraft.world.level.block.state.properties.Property<?> getProperty(net.minecraft.world.level.block.state.BlockState state, String name) {
        for (net.minecraft.world.level.block.state.properties.Property<?> p : state.getProperties()) {
            if (p.getName().equals(name)) return p;
        }
        // Null when the state has no property of that name, which makes the caller fall back to
        // fixed or 15.
        return null;
    }
}
