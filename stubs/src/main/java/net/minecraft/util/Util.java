// Stand-in for the game's Util: the platform records and prints what it is asked to open, and
// launches nothing.
package net.minecraft.util;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class Util {
    private static final OS PLATFORM = new OS();

    public static OS getPlatform() {
        return PLATFORM;
    }

    public static class OS {
        private final List<Object> opened = new ArrayList<>();

        public void openUri(URI uri) {
            open(uri);
        }

        public void openFile(File file) {
            open(file);
        }

        public List<Object> opened() {
            return opened;
        }

        private void open(Object target) {
            opened.add(target);
            System.out.println("[platform] open " + target);
        }
    }
}
