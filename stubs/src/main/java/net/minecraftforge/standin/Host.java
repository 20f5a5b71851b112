// Stand-in for the Forge mod loader and the Minecraft client and server that host a mod (not the
// real game): it loads the @Mod class, fires Forge's loading events, opens a one-player world and
// runs the player's typed commands, printing each effect as it happens.
package net.minecraftforge.standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    private static Host current;

    private final String modid;
    private final List<String> output = new ArrayList<>();
    private PrintStream echo;
    private ServerLevel serverLevel;
    private ClientLevel clientLevel;
    private ServerPlayer serverPlayer;
    private LocalPlayer player;

    private Host(String modid, PrintStream echo) {
        this.modid = modid;
        this.echo = echo;
    }

    public static Host get() {
        return current;
    }

    /**
     * Prints an effect of the game as it happens: a sound, a hurt entity, a menu or screen opened.
     */
    public static void effect(String line) {
        if (current != null) {
            current.print(line);
        } else {
            System.out.println(line);
        }
    }

    public void print(String line) {
        output.add(line);
        if (echo != null) {
            echo.println(line);
        }
    }

    public void setEcho(PrintStream echo) {
        this.echo = echo;
    }

    /**
     * Loads the mod as Forge does: its constructor, the registry events (blocks first), the common
     * and client setup; then opens the world. A JVM loads one mod once.
     */
    public static Host load(String modClassName, PrintStream echo) throws ReflectiveOperationException {
        if (current != null) {
            return current;
        }
        Class<?> modClass = Class.forName(modClassName);
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClassName + " is not a @Mod class");
        }
        current = new Host(mod.value(), echo);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("zombie"), EntityType.f_20501_);
        modClass.getConstructor().newInstance();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MENU_TYPES, ForgeRegistries.ENTITY_TYPES);
        for (IForgeRegistry<?> registry : registries) {
            bus.post(new RegisterEvent(registry));
        }
        bus.post(new FMLCommonSetupEvent());
        bus.post(new FMLClientSetupEvent());
        current.newWorld();
        current.print("loaded " + mod.value() + ": " + count(ForgeRegistries.ITEMS, mod.value()) + " items, "
                + count(ForgeRegistries.BLOCKS, mod.value()) + " blocks, " + count(ForgeRegistries.SOUND_EVENTS, mod.value())
                + " sounds, " + count(ForgeRegistries.MENU_TYPES, mod.value()) + " menu types");
        return current;
    }

    private static long count(IForgeRegistry<?> registry, String modid) {
        return registry.getKeys().stream().filter(k -> k.m_135827_().equals(modid)).count();
    }

    /**
     * A new one-player world: an empty server level and the client's view of it, the player at
     * 0.5 64 0.5 looking south, in survival, with an empty inventory.
     */
    public void newWorld() {
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(null);
        serverLevel = new ServerLevel();
        clientLevel = new ClientLevel(serverLevel);
        serverPlayer = new ServerPlayer(serverLevel, "Player", null);
        // The client's player sees the same inventory the server keeps
        player = new LocalPlayer(clientLevel, "Player", serverPlayer.m_150109_());
        player.m_6034_(0.5, 64, 0.5);
        serverPlayer.m_6034_(0.5, 64, 0.5);
        serverLevel.m_7967_(serverPlayer);
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = player;
    }

    public ServerLevel serverLevel() {
        return serverLevel;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    public LocalPlayer player() {
        return player;
    }

    /**
     * Runs one typed command and answers the lines it printed.
     */
    public List<String> command(String line) {
        int from = output.size();
        String[] a = line.trim().split("\\s+");
        // The server's player stands where the client's does
        serverPlayer.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        serverPlayer.m_146922_(player.m_146908_());
        serverPlayer.m_146926_(player.m_146909_());
        try {
            run(a);
        } catch (RuntimeException e) {
            print("error: " + e);
        }
        return new ArrayList<>(output.subList(from, output.size()));
    }

    private void run(String[] a) {
        Inventory inv = player.m_150109_();
        switch (a[0]) {
            case "" -> {
            }
            case "give" -> {
                ResourceLocation id = a[1].contains(":") ? new ResourceLocation(a[1]) : new ResourceLocation(modid, a[1]);
                Item item = ForgeRegistries.ITEMS.getValue(id);
                if (item == null) {
                    print("unknown item " + id);
                    return;
                }
                int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                if (!inv.m_36054_(new ItemStack(item, count))) {
                    print("inventory full");
                }
                print("gave " + count + " " + id);
            }
            case "select" -> {
                int slot = Integer.parseInt(a[1]);
                if (slot < 0 || slot > 8) {
                    print("slot must be 0-8");
                    return;
                }
                inv.f_35977_ = slot;
                print("holding " + describe(inv.m_36056_()));
            }
            case "inv" -> {
                for (int i = 0; i < inv.m_6643_(); i++) {
                    ItemStack stack = inv.m_8020_(i);
                    if (!stack.m_41619_()) {
                        print("slot " + i + ": " + describe(stack));
                    }
                }
                print("selected " + inv.f_35977_);
            }
            case "creative" -> {
                boolean on = a[1].equals("on");
                player.setCreative(on);
                serverPlayer.setCreative(on);
                print("creative " + (on ? "on" : "off"));
            }
            case "place" -> place(a[1]);
            case "use" -> use();
            case "screen" -> screen();
            case "quit" -> print("bye");
            default -> print("unknown command " + a[0]);
        }
    }

    private static String describe(ItemStack stack) {
        if (stack.m_41619_()) {
            return "nothing";
        }
        String s = ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_();
        return stack.m_41783_() == null ? s : s + " " + stack.m_41783_();
    }

    /**
     * The block position two blocks in front of the player, at its feet.
     */
    public BlockPos front() {
        Vec3 look = player.m_20154_();
        return BlockPos.m_274561_(player.m_20185_() + look.f_82479_ * 2, player.m_20186_(), player.m_20189_() + look.f_82481_ * 2);
    }

    private BlockHitResult hitFront() {
        BlockPos pos = front();
        return new BlockHitResult(pos.m_252807_(), player.m_6350_().m_122424_(), pos, false);
    }

    private void place(String name) {
        ResourceLocation id = name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(modid, name);
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) {
            print("unknown block " + id);
            return;
        }
        BlockPos pos = front();
        BlockPos below = new BlockPos(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_());
        BlockHitResult hit = new BlockHitResult(below.m_252807_(), Direction.UP, below, false);
        BlockState state = block.m_5573_(new BlockPlaceContext(serverLevel, serverPlayer, InteractionHand.MAIN_HAND,
                new ItemStack(block), hit));
        if (state == null) {
            print("cannot place " + id);
            return;
        }
        serverLevel.m_46597_(pos, state);
        print("placed " + state + " at " + pos);
    }

    /**
     * Uses the block in front as Minecraft does: on the client first, then on the server.
     */
    private void use() {
        BlockState state = clientLevel.m_8055_(front());
        if (state.m_60734_() == Blocks.f_50016_) {
            print("no block in front");
            return;
        }
        InteractionResult client = state.m_60664_(clientLevel, player, InteractionHand.MAIN_HAND, hitFront());
        InteractionResult server = state.m_60664_(serverLevel, serverPlayer, InteractionHand.MAIN_HAND, hitFront());
        print("used " + state + ": client " + client + ", server " + server);
    }

    private void screen() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ == null) {
            print("no screen");
        } else {
            print("screen " + mc.f_91080_.getClass().getSimpleName() + " \"" + mc.f_91080_.m_96636_().getString() + "\"");
        }
        if (serverPlayer.f_36096_ != null) {
            print("menu " + ForgeRegistries.MENU_TYPES.getKey(serverPlayer.f_36096_.m_6772_()) + " #"
                    + serverPlayer.f_36096_.f_38840_ + ", " + serverPlayer.f_36096_.f_38839_.size() + " slots");
        }
    }
}
