/*
 * Tests the redstone line rules from config/velvadex/redstone_rules.json and from resource packs.
 * A rule matches a block id or a tag and gives a label and a value taken from a block property,
 * else a fixed number, else 15; without display the label stays Redstone.
 */
package com.velvadex;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

class RedstoneRulesTest extends GameTest {
    @Test
    void aConfigRuleByBlockIdDecidesTheRedstoneLine() throws Exception {
        // Stone has no power of its own, so both the label and the 9 come from the rule alone.
        write("velvadex/redstone_rules.json", "{\"rules\":[{\"match\":{\"block\":\"minecraft:stone\"},\"display\":\"Power\",\"fixed\":9}]}");
        start();
        lookAt(Blocks.STONE.defaultBlockState());
        assertDrawn("Power: 9 @5,120");
    }

    @Test
    void aRuleTakesThePropertyThenFixedThen15AndABlockRuleBeatsATagRule() throws Exception {
        write("velvadex/redstone_rules.json", """
                {"rules": [
                  {"match": {"tag": "#minecraft:crops"}, "display": "Growth", "property": "age"},
                  {"match": {"tag": "minecraft:leaves"}, "property": "power", "fixed": 4},
                  {"match": {"tag": "minecraft:logs"}, "display": "Tag", "fixed": 2},
                  {"match": {"block": "minecraft:oak_log"}, "display": "Block", "fixed": 1},
                  {"match": {"block": "minecraft:stone"}}
                ]}""");
        start();
        lookAt(Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 5));
        // The crops tag was written with a leading # and the leaves tag without one, and both
        // match.
        assertDrawn("Growth: 5 @5,120");
        lookAt(Blocks.OAK_LEAVES.defaultBlockState());
        // Leaves have no power property, so the fixed 4 is used, under the default Redstone label.
        assertDrawn("Redstone: 4 @5,120");
        lookAt(Blocks.OAK_LOG.defaultBlockState());
        // The oak_log block rule wins over the logs tag rule listed before it, so file order does
        // not decide here.
        assertDrawn("Block: 1 @5,120");
        lookAt(Blocks.STONE.defaultBlockState());
        // The stone rule has neither property nor fixed, which gives 15.
        assertDrawn("Redstone: 15 @5,120");
    }

    @Test
    void aConfigRuleReplacesAResourcePackRuleWithTheSameKey() throws Exception {
        // The pack file is added to the resource manager before start, so it is loaded together
        // with the config file.
        mc.getResourceManager().add(Identifier.fromNamespaceAndPath("velvadex", "velvadex/redstone_rules.json"), new Resource("""
                {"rules": [
                  {"match": {"block": "minecraft:stone"}, "display": "Pack", "fixed": 3},
                  {"match": {"block": "minecraft:dirt"}, "display": "Pack", "fixed": 5}
                ]}"""));
        write("velvadex/redstone_rules.json", "{\"rules\":[{\"match\":{\"block\":\"minecraft:stone\"},\"display\":\"Config\",\"fixed\":9}]}");
        start();
        lookAt(Blocks.STONE.defaultBlockState());
        assertDrawn("Config: 9 @5,120");
        lookAt(Blocks.DIRT.defaultBlockState());
        // Dirt has no config rule, so the pack's dirt rule still applies; only the stone rule with
        // the same key is replaced.
        assertDrawn("Pack: 5 @5,120");
    }
}
