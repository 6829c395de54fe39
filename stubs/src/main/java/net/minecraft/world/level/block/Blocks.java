// Stand-in for the game's Blocks: the block the mod names and those of the stand-in world.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;

/**
 * Each block carries only the tags listed here, fewer than in the game, where for example leaves
 * are also mineable with a hoe.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(0, 0, Set.of()));
    public static final Block STONE = register("stone", new Block(1.5f, 0, Set.of(BlockTags.MINEABLE_WITH_PICKAXE)));
    public static final Block IRON_ORE = register("iron_ore", new Block(3, 0, Set.of(BlockTags.MINEABLE_WITH_PICKAXE, BlockTags.NEEDS_STONE_TOOL)));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(3, 0, Set.of(BlockTags.MINEABLE_WITH_PICKAXE, BlockTags.NEEDS_IRON_TOOL)));
    public static final Block OBSIDIAN = register("obsidian", new Block(50, 0, Set.of(BlockTags.MINEABLE_WITH_PICKAXE, BlockTags.NEEDS_DIAMOND_TOOL)));
    public static final Block BEDROCK = register("bedrock", new Block(-1, 0, Set.of()));
    public static final Block DIRT = register("dirt", new Block(0.5f, 0, Set.of(BlockTags.MINEABLE_WITH_SHOVEL)));
    public static final Block OAK_LOG = register("oak_log", new Block(2, 0, Set.of(BlockTags.MINEABLE_WITH_AXE, BlockTags.LOGS)));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(0.2f, 0, Set.of(BlockTags.LEAVES)));
    public static final Block COBWEB = register("cobweb", new Block(4, 0, Set.of()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(5, 15, Set.of(BlockTags.MINEABLE_WITH_PICKAXE)));
    public static final Block REDSTONE_WIRE = register("redstone_wire", new RedStoneWireBlock());
    public static final Block WHEAT = register("wheat", new CropBlock());

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(path, block);
    }
}
