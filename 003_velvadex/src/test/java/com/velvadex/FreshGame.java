/*
 * Each intercepted test is skipped in JUnit's own class loader and run again in a new
 * URLClassLoader over the JVM class path whose parent is the platform loader, so every game and
 * mod class is loaded and initialised afresh. The test class is found by name, built with its
 * no-arg constructor and the method looked up with no parameters, so only parameterless tests on
 * such classes can run this way.
 */
package com.velvadex;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test method in a new class loader over the test classpath, as if the game were
 * started anew: the game's statics, its event bus and the mod's statics are all fresh.
 */
public class FreshGame implements InvocationInterceptor {
    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                                    ExtensionContext extensionContext) throws Throwable {
        // JUnit requires an interceptor that does not call proceed to call skip instead.
        invocation.skip();
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(Path.of(entry).toUri().toURL());
        }
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        // The platform loader cannot see the class path, so no game or test class is shared with
        // the JUnit run.
        try (URLClassLoader game = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            thread.setContextClassLoader(game);
            Class<?> testClass = game.loadClass(context.getTargetClass().getName());
            Constructor<?> constructor = testClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Method test = testClass.getDeclaredMethod(context.getExecutable().getName());
            test.setAccessible(true);
            test.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            // The test's own assertion error or exception is rethrown unwrapped, so JUnit reports
            // it as the failure.
            throw e.getCause();
        } finally {
            // Restored even when the test fails, so later tests do not run with the closed loader
            // as context.
            thread.setContextClassLoader(previous);
        }
    }
}
