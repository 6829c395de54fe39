// Stand-in for FML's mod loading, doing for this mod what FML does and no more: it finds the
// @Mod and @EventBusSubscriber classes on the classpath (a class held twice is seen once, as the
// first on the classpath), constructs @Mod classes with their mod bus, registers each
// subscriber's static @SubscribeEvent methods (mod-bus events on the mod's bus, game events on
// NeoForge.EVENT_BUS), posts client setup and runs its queued work, keeps the GUI layers, and
// draws a HUD frame as NeoForge does.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<Identifier, GuiLayer> layers = new LinkedHashMap<>();

    /** Loads every mod on this class's classpath and runs client setup. */
    public static ModLoader load() throws IOException, ReflectiveOperationException {
        ModLoader loader = new ModLoader();
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(classLoader.getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = toml.openStream()) {
                Matcher id = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (id.find()) loader.container(id.group(1));
            }
        }
        // The game's own packages and the libraries hold no mods.
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().overrideClassLoaders(classLoader)
                .rejectPackages("net.minecraft", "net.neoforged", "com.mojang", "com.google", "org", "io.github.classgraph", "nonapi", "junit")
                .scan()) {
            for (Class<?> modClass : scan.getClassesWithAnnotation(Mod.class).loadClasses()) {
                ModContainer mod = loader.container(modClass.getAnnotation(Mod.class).value());
                ModLoadingContext.get().setActiveContainer(mod);
                modClass.getConstructor(IEventBus.class).newInstance(mod.getEventBus());
            }
            for (Class<?> subscriber : scan.getClassesWithAnnotation(EventBusSubscriber.class).loadClasses()) {
                EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                if (Arrays.asList(annotation.value()).contains(FMLEnvironment.getDist())) {
                    loader.subscribe(subscriber, loader.container(annotation.modid()));
                }
            }
        }
        for (ModContainer mod : loader.mods.values()) {
            ModLoadingContext.get().setActiveContainer(mod);
            List<Runnable> work = new ArrayList<>();
            mod.getEventBus().post(new FMLClientSetupEvent(work));
            work.forEach(Runnable::run);
            mod.getEventBus().post(new RegisterGuiLayersEvent(loader.layers));
        }
        ModLoadingContext.get().setActiveContainer(null);
        return loader;
    }

    public Optional<ModContainer> getModContainer(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    /** One HUD frame: the registered layers in order, then RenderGuiEvent.Post. */
    public void renderGui(GuiGraphicsExtractor guiGraphics) {
        layers.values().forEach(layer -> layer.render(guiGraphics, DeltaTracker.ZERO));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics, DeltaTracker.ZERO));
    }

    private ModContainer container(String modId) {
        return mods.computeIfAbsent(modId, id -> new ModContainer());
    }

    private void subscribe(Class<?> subscriber, ModContainer mod) {
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation != null && Modifier.isStatic(method.getModifiers())) {
                Class<? extends Event> type = method.getParameterTypes()[0].asSubclass(Event.class);
                IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? mod.getEventBus() : NeoForge.EVENT_BUS;
                listen(bus, annotation, type, method);
            }
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent annotation, Class<T> type, Method method) {
        method.setAccessible(true);
        bus.addListener(annotation.priority(), annotation.receiveCanceled(), type, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
