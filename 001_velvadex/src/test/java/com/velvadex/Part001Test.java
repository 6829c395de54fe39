/*
 * Starts the game once on a new temporary game dir, without the per-test class loader GameTest
 * uses, and checks one whole frame in draw order: coordinates, the direction line ten pixels below
 * them, saturation, and the held food's saturation twelve pixels under that.
 */
package com.velvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;

class Part001Test {
    @Test
    void startedAloneItsGuiLayerDrawsCoordinatesDirectionSaturationAndHeldFood() throws Exception {
        ModLoader loader = Main.start(Files.createTempDirectory("velvadex"));
        Minecraft.getInstance().player.setPos(10.6, 64, -3.2);
        Minecraft.getInstance().player.setMainHandItem(new ItemStack(Items.MELON_SLICE));
        assertEquals(List.of("X 11  Y 64  Z -3 @5,5", "Face[0.0, 0.0, 1.0] @5,15", "Sat: 5.0 @251,189", "+1.2 @251,201"),
                Main.frame(loader).stream().map(draw -> draw.content() + " @" + draw.x() + "," + draw.y()).toList());
    }
}
