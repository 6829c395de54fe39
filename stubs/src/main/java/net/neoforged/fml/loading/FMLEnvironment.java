// Stand-in for FML's FMLEnvironment: the side the host runs, the client unless it says otherwise.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    public static Dist getDist() {
        return dist;
    }
}
