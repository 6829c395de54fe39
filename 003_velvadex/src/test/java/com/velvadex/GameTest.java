package com.velvadex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.extension.ExtendWith;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;

/**
 * A test starts the stand-in client on a game dir of its own and loads the whole mod, as the
 * README's start command does.
 */
@ExtendWith(FreshGame.class)
abstract class GameTest {
    final Minecraft mc = Minecraft.getInstance();
    Path gameDir;
    ModLoader loader;

    void start() throws Exception {
        if (gameDir == null) gameDir = Files.createTempDirectory("velvadex");
        loader = Main.start(gameDir);
    }

    Path config(String file) {
        return gameDir.resolve("config").resolve(file);
    }

    /** Writes a config file before the game starts. */
    void write(String file, String text) throws Exception {
        if (gameDir == null) gameDir = Files.createTempDirectory("velvadex");
        Files.createDirectories(config(file).getParent());
        Files.writeString(config(file), text);
    }

    void lookAt(BlockState state) {
        BlockPos pos = new BlockPos(0, 64, 3);
        mc.level.setBlockAndUpdate(pos, state);
        mc.hitResult = new BlockHitResult(pos);
    }

    /** Each draw of one frame as "text @x,y", or "item:id @x,y" for an item. */
    List<String> frame() {
        return Main.frame(loader).stream()
                .map(draw -> (draw.item() ? "item:" : "") + draw.content() + " @" + draw.x() + "," + draw.y()).toList();
    }

    void assertDrawn(String... draws) {
        List<String> frame = frame();
        for (String draw : draws) assertTrue(frame.contains(draw), () -> draw + " is not in " + frame);
    }

    void assertNotDrawn(String prefix) {
        List<String> frame = frame();
        assertFalse(frame.stream().anyMatch(draw -> draw.startsWith(prefix)), () -> prefix + " is in " + frame);
    }
}
