// Stand-in client main: the host's part. It sets the game dir, loads the mods on the classpath
// through the stand-in loader, builds a small world (the local player, a few blocks and mobs, an
// integrated server holding their server copies) and plays a short session, printing each HUD
// frame, the config screen's save and the names the server gives.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Main {
    public static void main(String[] args) throws Exception {
        // Unlike the game's Main, which parses named launch options, only the first argument is
        // read, as the game directory, with "run" when there is none.
        ModLoader loader = start(Path.of(args.length > 0 ? args[0] : "run"));
        Minecraft mc = Minecraft.getInstance();
        mc.player.setPos(10.6, 64, -3.2);
        mc.player.setMainHandItem(new ItemStack(Items.MELON_SLICE));
        print("Looking along +Z, a melon slice in hand", frame(loader));

        BlockPos source = new BlockPos(12, 64, 1);
        mc.level.setBlockAndUpdate(source, Blocks.REDSTONE_BLOCK.defaultBlockState());
        lookAt(loader, "redstone wire of power 7", new BlockPos(10, 64, 1), Blocks.REDSTONE_WIRE.defaultBlockState().setValue(RedStoneWireBlock.POWER, 7));
        lookAt(loader, "a redstone block", source, mc.level.getBlockState(source));
        lookAt(loader, "stone beside the redstone block", source.relative(Direction.UP), Blocks.STONE.defaultBlockState());
        lookAt(loader, "a growing crop", new BlockPos(7, 64, 1), Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 3));
        lookAt(loader, "a ripe crop", new BlockPos(5, 64, 1), Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
        lookAt(loader, "diamond ore", new BlockPos(10, 65, 2), Blocks.DIAMOND_ORE.defaultBlockState());
        lookAt(loader, "oak leaves", new BlockPos(10, 66, 2), Blocks.OAK_LEAVES.defaultBlockState());
        lookAt(loader, "an oak log", new BlockPos(10, 67, 2), Blocks.OAK_LOG.defaultBlockState());
        mc.hitResult = null;

        // No crosshair entity: the zombie straight ahead is found in the 5-degree cone.
        LivingEntity zombie = spawn(level -> new LivingEntity(EntityType.ZOMBIE, level), 10.6, 64, 0.8);
        // Pitches down by atan2 of the drop from eye to zombie centre over the 4-block gap between
        // z -3.2 and z 0.8; a positive pitch looks down because getLookAngle negates its sine.
        mc.player.setRot(0, (float) Math.toDegrees(Math.atan2(mc.player.getEyePosition(1).y - zombie.getBoundingBox().getCenter().y, 4)));
        print("Looking at a zombie 4 blocks ahead", frame(loader));
        mc.player.setRot(0, 0);

        Animal cow = spawn(level -> new Animal(EntityType.COW, level), 14, 64, 2);
        // Only the server copy gets the love time; the client copy stays as spawned.
        Main.<Animal>serverCopy(cow).setInLoveTime(600);
        mc.crosshairPickEntity = cow;
        print("Crosshair on a cow in love (on the server)", frame(loader));

        Horse horse = spawn(level -> new Horse(EntityType.HORSE, level), 6, 64, 2);
        Horse serverHorse = serverCopy(horse);
        serverHorse.setTemper(33);
        serverHorse.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.225);
        serverHorse.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(0.7);
        mc.crosshairPickEntity = horse;
        print("Crosshair on an untamed horse of temper 33", frame(loader));

        ModContainer mod = loader.getModContainer("velvadex").orElseThrow();
        Optional<IConfigScreenFactory> factory = mod.getCustomExtension(IConfigScreenFactory.class);
        if (factory.isPresent()) {
            mc.setScreen(factory.get().createScreen(mod, null));
            System.out.println("== Config screen \"" + mc.screen.getTitle().getString() + "\" opened through the mod's factory");
            press(mc, "Coordinates");
            press(mc, "Save & Apply");
            System.out.println("   screen after saving: " + mc.screen);
            print("The next frame", frame(loader));
        } else {
            System.out.println("== The mod registers no config screen");
        }

        Player serverPlayer = serverCopy(mc.player);
        serverPlayer.interactOn(serverHorse);
        System.out.println("== Server: the player interacts with the horse, which is named " + serverHorse.getCustomName());
        serverHorse.tameWithName(serverPlayer);
        serverPlayer.startRiding(serverHorse);
        serverPlayer.stopRiding();
        System.out.println("== Server: tamed, ridden and dismounted, the horse is named " + serverHorse.getCustomName());
        LivingEntity serverZombie = serverCopy(zombie);
        serverZombie.hurt(new DamageSource(serverPlayer, serverPlayer), 6);
        System.out.println("== Server: the player hits the zombie for 6, which is named " + serverZombie.getCustomName());
    }

    /** Sets the game dir, loads the mods, then joins a new world with an integrated server. */
    public static ModLoader start(Path gameDir) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        ModLoader loader = ModLoader.load();
        Minecraft mc = Minecraft.getInstance();
        ServerLevel serverLevel = new ServerLevel(Level.OVERWORLD);
        mc.setSingleplayerServer(new IntegratedServer(serverLevel));
        mc.level = new ClientLevel(Level.OVERWORLD);
        // The factory runs once per level, so the client side gets a LocalPlayer and the server
        // side a plain Player; the cast holds because spawn returns the client copy.
        mc.player = (LocalPlayer) spawn(level -> level instanceof ClientLevel client ? new LocalPlayer(client) : new Player(level), 0, 64, 0);
        return loader;
    }

    /** Adds an entity to the server's level and a copy with the same UUID to the client's. */
    public static <T extends Entity> T spawn(Function<Level, T> factory, double x, double y, double z) {
        Minecraft mc = Minecraft.getInstance();
        T server = factory.apply(mc.getSingleplayerServer().getLevel(Level.OVERWORLD));
        T client = factory.apply(mc.level);
        // The shared UUID is what lets serverCopy find one copy from the other.
        client.setUUID(server.getUUID());
        for (T copy : List.of(server, client)) {
            copy.setPos(x, y, z);
            copy.level().addFreshEntity(copy);
        }
        return client;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> T serverCopy(Entity client) {
        // Looks up by UUID in the server level of the same dimension; null when spawn did not make
        // that entity.
        return (T) Minecraft.getInstance().getSingleplayerServer().getLevel(client.level().dimension()).getEntity(client.getUUID());
    }

    public static List<GuiGraphicsExtractor.Draw> frame(ModLoader loader) {
        Minecraft mc = Minecraft.getInstance();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(mc.guiWidth, mc.guiHeight);
        loader.renderGui(graphics);
        return graphics.draws();
    }

    public static Button button(Minecraft mc, String message) {
        for (AbstractWidget widget : mc.screen.children()) {
            if (widget instanceof Button button && widget.getMessage().getString().equals(message)) return button;
        }
        throw new IllegalArgumentException("No button " + message);
    }

    private static void press(Minecraft mc, String message) {
        Button button = button(mc, message);
        button.onPress();
        System.out.println("   pressed \"" + message + "\", now " + button.getMessage());
    }

    private static void lookAt(ModLoader loader, String what, BlockPos pos, BlockState state) {
        Minecraft mc = Minecraft.getInstance();
        mc.level.setBlockAndUpdate(pos, state);
        mc.hitResult = new BlockHitResult(pos);
        print("Looking at " + what, frame(loader));
    }

    private static void print(String title, List<GuiGraphicsExtractor.Draw> draws) {
        System.out.println("== " + title);
        draws.forEach(draw -> System.out.println("   " + draw));
    }
}
