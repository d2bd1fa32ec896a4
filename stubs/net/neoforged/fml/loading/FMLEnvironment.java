// Stand-in for NeoForge's FMLEnvironment: the side, set by the loader before any mod is built.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
