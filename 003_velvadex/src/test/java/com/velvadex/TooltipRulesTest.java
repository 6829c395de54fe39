/*
 * Tests the block tooltip line at 170,140 and its file config/velvadex/block_tooltips.json. On
 * start the shipped default rules are copied in when the file is missing, and a file already there
 * is kept. Rules are tried in file order and the first complete matching rule gives the tooltip;
 * otherwise the tool and tier come from the block's tags.
 */
package com.velvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.util.Util;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class TooltipRulesTest extends GameTest {
    @Test
    void clientSetupLeavesTheConfigFilesAndRegistersTheScreen() throws Exception {
        start();
        // Client setup creates all three config files in a game dir that had none.
        assertTrue(Files.isRegularFile(config("velvadex/block_tooltips.json")));
        assertTrue(Files.isRegularFile(config("applestat/settings.json")));
        assertTrue(Files.isRegularFile(config("velvadex/redstone_rules.json")));
        assertTrue(loader.getModContainer("velvadex").orElseThrow().getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void aFreshGameGetsTheShippedRulesAndTheHudShowsThem() throws Exception {
        start();
        try (InputStream shipped = BlockTooltipManager.class.getResourceAsStream("/assets/velvadex/default_tooltips.json")) {
            // The copied file must match the shipped resource's text after UTF-8 decoding.
            assertEquals(new String(shipped.readAllBytes(), StandardCharsets.UTF_8), Files.readString(config("velvadex/block_tooltips.json")));
        }
        lookAt(Blocks.OAK_LOG.defaultBlockState());
        // The shipped rules add a note to the tag-based text for logs.
        assertDrawn("Axe (Any) - hand works too @170,140");
        lookAt(Blocks.DIAMOND_ORE.defaultBlockState());
        assertDrawn("Pickaxe (Iron+) @170,140");
    }

    @Test
    void aUsersEditedFileIsKept() throws Exception {
        String edited = "{\"rules\": [{\"match\": {\"block\": \"minecraft:stone\"}, \"tooltip\": \"Mine me\"}]}";
        write("velvadex/block_tooltips.json", edited);
        start();
        // An existing file is not overwritten by the shipped defaults.
        assertEquals(edited, Files.readString(config("velvadex/block_tooltips.json")));
        lookAt(Blocks.STONE.defaultBlockState());
        assertDrawn("Mine me @170,140");
    }

    @Test
    void theFirstMatchingRuleWinsAndIncompleteRulesAreSkipped() throws Exception {
        write("velvadex/block_tooltips.json", """
                {"rules": [
                  {"match": {"block": "minecraft:dirt"}},
                  {"tooltip": "no match"},
                  {"match": {"tag": "minecraft:logs"}, "tooltip": "log tag"},
                  {"match": {"block": "minecraft:oak_log"}, "tooltip": "oak log"},
                  {"match": {"block": "Not An Id", "tag": "#minecraft:mineable/pickaxe"}, "tooltip": "pickaxe tag"},
                  {"match": {"block": "minecraft:stone"}, "tooltip": "stone"}
                ]}""");
        start();
        // Unlike redstone rules, the earlier logs tag rule wins over the oak_log block rule; an
        // invalid block id does not stop the same rule's tag from matching stone; dirt's rule
        // lacks a tooltip, so dirt falls back to its tag text.
        expectTooltips(Map.of(Blocks.OAK_LOG, "log tag", Blocks.STONE, "pickaxe tag", Blocks.DIRT, "Shovel (Any)"));
    }

    @Test
    void withoutARuleTheToolAndTierComeFromTheBlocksTags() throws Exception {
        write("velvadex/block_tooltips.json", "{\"rules\": []}");
        start();
        // The rule list is empty, so each text here comes from the tag fallback alone.
        expectTooltips(Map.of(Blocks.STONE, "Pickaxe (Any)", Blocks.IRON_ORE, "Pickaxe (Stone+)",
                Blocks.DIAMOND_ORE, "Pickaxe (Iron+)", Blocks.OBSIDIAN, "Pickaxe (Diamond+)", Blocks.OAK_LOG, "Axe (Any)",
                Blocks.OAK_LEAVES, "Shears / Sword (Any)", Blocks.COBWEB, "Shears / Sword (Any)",
                Blocks.REDSTONE_WIRE, "Hand", Blocks.BEDROCK, "Unbreakable"));
    }

    @Test
    void aBrokenFileMeansNoRules() throws Exception {
        write("velvadex/block_tooltips.json", "{\"rules\": [{\"match\": ");
        start();
        lookAt(Blocks.OAK_LOG.defaultBlockState());
        // A file that does not parse gives no rules, so the oak log shows the plain tag text
        // without the shipped note.
        assertDrawn("Axe (Any) @170,140");
    }

    @Test
    void configManagerCreatesAndOpensTheFileAndReloadsEdits() throws Exception {
        start();
        Files.delete(config("velvadex/block_tooltips.json"));
        // openConfigFile writes the file again when it is missing, then opens it through the
        // platform.
        ConfigManager.openConfigFile();
        assertTrue(Files.isRegularFile(config("velvadex/block_tooltips.json")));
        assertEquals(config("velvadex/block_tooltips.json").toFile(), Util.getPlatform().opened().get(0));
        Files.writeString(config("velvadex/block_tooltips.json"), "{\"rules\": [{\"match\": {\"block\": \"minecraft:bedrock\"}, \"tooltip\": \"Edited\"}]}");
        // reloadConfig rereads the edited file without a restart.
        ConfigManager.reloadConfig();
        lookAt(Blocks.BEDROCK.defaultBlockState());
        assertDrawn("Edited @170,140");
    }

    private void expectTooltips(Map<Block, String> tooltips) {
        tooltips.forEach((block, tooltip) -> {
            // Each block is placed at the same position in turn, replacing the one before.
            lookAt(block.defaultBlockState());
            assertDrawn(tooltip + " @170,140");
        });
    }
}
