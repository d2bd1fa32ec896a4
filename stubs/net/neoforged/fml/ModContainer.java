// Stand-in for NeoForge's ModContainer: the loader's handle on a mod; the mod only receives it.
package net.neoforged.fml;

public class ModContainer {}
