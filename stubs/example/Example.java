// Example start for the stand-in game, not part of the mod: does the loader's part, then places one lootbox.
package example;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.block.ModBlocks;
import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.blockentity.ModBlockEntities;
import org.jalmeza.customlootbox.item.ModCreativeTab;
import org.jalmeza.customlootbox.item.ModItems;

public class Example {

    /** Loads the mod as the loader does (one integrated game) and answers the game's command dispatcher. */
    public static CommandDispatcher<CommandSourceStack> load() {
        IEventBus modBus = BusBuilder.builder().build();
        FMLEnvironment.dist = Dist.CLIENT;
        new CustomLootbox(modBus, new ModContainer());
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }

    public static void main(String[] args) {
        CommandDispatcher<CommandSourceStack> dispatcher = load();
        print("Block", ModBlocks.BLOCKS);
        print("Item", ModItems.ITEMS);
        print("Block entity type", ModBlockEntities.BLOCK_ENTITIES);
        print("Creative tab", ModCreativeTab.CREATIVE_MODE_TABS);
        PayloadRegistrar.TO_SERVER.keySet().forEach(type -> System.out.println("Payload to server: " + type.id()));
        PayloadRegistrar.TO_CLIENT.keySet().forEach(type -> System.out.println("Payload to client: " + type.id()));
        dispatcher.getRoots().forEach(root -> System.out.println("Command: /" + root.getLiteral()));
        BlockEntityRendererProvider<?> renderer = EntityRenderersEvent.RegisterRenderers.RENDERERS.get(ModBlockEntities.LOOTBOX.get());
        System.out.println("Renderer for " + ModBlockEntities.LOOTBOX.getId() + ": "
                + renderer.create(new BlockEntityRendererProvider.Context(new ItemRenderer())).getClass().getSimpleName());

        Level level = new Level();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ModBlocks.LOOTBOX_BLOCK.get().defaultBlockState(), 3);
        LootboxBlockEntity be = (LootboxBlockEntity) level.getBlockEntity(pos);
        System.out.println("Placed lootbox at " + pos + ": name \"" + be.getLootboxName() + "\", id " + be.getLootboxId());
    }

    private static void print(String kind, DeferredRegister<?> register) {
        register.getEntries().forEach(holder -> System.out.println(kind + ": " + holder.getId()));
    }
}
