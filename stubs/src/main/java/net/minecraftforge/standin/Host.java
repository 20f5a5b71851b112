// Stand-in for the Forge mod loader and the Minecraft client and server that host a mod (not the
// real game): it loads the @Mod class, fires Forge's loading events, opens a one-player world and
// runs the player's typed commands, printing each effect as it happens.
package net.minecraftforge.standin;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.lwjgl.glfw.GLFW;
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
    private GuiGraphics lastScreenGraphics;
    // Full light: the stand-in has no lighting
    private static final int LIGHT = 0xF000F0;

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
        // Only these two vanilla entity types are registered, and no vanilla entries at all in the
        // other registries, unlike the game, which registers all of its own.
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("zombie"), EntityType.f_20501_);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("arrow"), EntityType.f_20548_);
        modClass.getConstructor().newInstance();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MENU_TYPES, ForgeRegistries.ENTITY_TYPES);
        for (IForgeRegistry<?> registry : registries) {
            bus.post(new RegisterEvent(registry));
        }
        bus.post(new FMLCommonSetupEvent());
        bus.post(new FMLClientSetupEvent());
        bus.post(new RegisterKeyMappingsEvent());
        current.bakeModels(bus);
        current.createRenderers(bus);
        current.newWorld();
        current.print("loaded " + mod.value() + ": " + count(ForgeRegistries.ITEMS, mod.value()) + " items, "
                + count(ForgeRegistries.BLOCKS, mod.value()) + " blocks, " + count(ForgeRegistries.SOUND_EVENTS, mod.value())
                + " sounds, " + count(ForgeRegistries.MENU_TYPES, mod.value()) + " menu types");
        return current;
    }

    /**
     * Bakes a model for each item and each model asked for beyond them (the stand-in has no art:
     * each model's quad is named after it), lets the mod change them, and hands them to the model
     * manager.
     */
    private void bakeModels(IEventBus bus) {
        Set<ResourceLocation> additional = new LinkedHashSet<>();
        bus.post(new ModelEvent.RegisterAdditional(additional));
        Map<ResourceLocation, BakedModel> models = new LinkedHashMap<>();
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            models.put(new ModelResourceLocation(id, "inventory"), new SimpleBakedModel(id));
        }
        for (ResourceLocation id : additional) {
            models.put(id, new SimpleBakedModel(new ResourceLocation(id.m_135827_(), id.m_135815_())));
        }
        bus.post(new ModelEvent.ModifyBakingResult(models));
        Minecraft.m_91087_().m_91304_().getModels().putAll(models);
    }

    /**
     * Makes each entity type's renderer from what the mod registered, then lets it add layers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void createRenderers(IEventBus bus) {
        Minecraft mc = Minecraft.m_91087_();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_());
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        bus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        providers.forEach((type, provider) -> mc.m_91290_().getRenderers().put(type, ((EntityRendererProvider) provider).m_174009_(context)));
        bus.post(new EntityRenderersEvent.AddLayers(context));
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
        // Every key starts released, with no press waiting
        for (KeyMapping k : KeyMapping.all()) {
            k.m_7249_(false);
            while (k.m_90859_()) {
                continue;
            }
        }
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
            case "key" -> key(a[1], a[2].equals("down"));
            case "mouse" -> mouse(a[1], a[2].equals("down"));
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) {
                    tick();
                }
                print("ticked " + n);
            }
            case "render" -> {
                frame();
                Drawn.frame().forEach(this::print);
            }
            case "spawn" -> spawn(a[1], Double.parseDouble(a[2]));
            case "view" -> view(a[1]);
            case "click", "release" -> {
                Screen screen = openScreen();
                if (screen != null) {
                    double x = Double.parseDouble(a[1]);
                    double y = Double.parseDouble(a[2]);
                    int b = a.length > 3 ? Integer.parseInt(a[3]) : 0;
                    moveMouse(screen, x, y);
                    boolean taken = a[0].equals("click") ? screen.m_6375_(x, y, b) : screen.m_6348_(x, y, b);
                    print(a[0] + " " + (int) x + " " + (int) y + (taken ? "" : ": nothing there"));
                }
            }
            case "drag" -> {
                Screen screen = openScreen();
                if (screen != null) {
                    double x = Double.parseDouble(a[1]);
                    double y = Double.parseDouble(a[2]);
                    moveMouse(screen, x, y);
                    screen.m_7979_(x, y, 0, Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    print("drag " + (int) x + " " + (int) y);
                }
            }
            case "scroll" -> {
                Screen screen = openScreen();
                if (screen != null) {
                    moveMouse(screen, Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                    screen.m_6050_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                    print("scroll " + a[3]);
                }
            }
            case "type" -> {
                Screen screen = openScreen();
                if (screen != null) {
                    String text = String.join(" ", java.util.Arrays.copyOfRange(a, 1, a.length));
                    for (char c : text.toCharArray()) {
                        screen.m_5534_(c, 0);
                    }
                    print("typed " + text);
                }
            }
            case "press" -> {
                Screen screen = openScreen();
                int code = Keys.code(a[1]);
                if (screen != null && code != -1) {
                    screen.m_7933_(code, 0, 0);
                    screen.m_7920_(code, 0, 0);
                    print("pressed " + a[1]);
                } else if (code == -1) {
                    print("unknown key " + a[1]);
                }
            }
            case "png" -> {
                if (openScreen() != null) {
                    frame();
                    ScreenImage.write(lastScreenGraphics, Minecraft.m_91087_().m_91268_(), new java.io.File(a[1]));
                    print("wrote " + a[1]);
                }
            }
            case "clipboard" -> print(Minecraft.m_91087_().f_91068_.m_90876_());
            case "entities" -> {
                for (Entity e : serverLevel.getEntities()) {
                    String health = e instanceof LivingEntity l ? String.format(", health %.2f", l.m_21223_()) : "";
                    print(String.format("%s at %.2f %.2f %.2f%s", e, e.m_20185_(), e.m_20186_(), e.m_20189_(), health));
                }
            }
            case "use" -> use();
            case "screen" -> screen();
            case "quit" -> print("bye");
            default -> print("unknown command " + a[0]);
        }
    }

    /**
     * Presses or releases a key mapping, by its name or the end of it (look for key.oldguns.look),
     * or a GLFW key by its name (LEFT_CONTROL, A): the game hears the key, and the mapping bound
     * to it is held.
     */
    private void key(String name, boolean down) {
        KeyMapping mapping = KeyMapping.all().stream()
                .filter(k -> k.m_90860_().equals(name) || k.m_90860_().endsWith("." + name)).findFirst().orElse(null);
        int code = mapping != null ? mapping.getKeyCode() : Keys.code(name);
        if (code == -1) {
            print("unknown key " + name);
            return;
        }
        for (KeyMapping k : KeyMapping.all()) {
            if (k == mapping || (mapping == null && k.getKeyCode() == code)) {
                k.m_7249_(down);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0));
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen != null) {
            if (down) {
                screen.m_7933_(code, 0, 0);
            } else {
                screen.m_7920_(code, 0, 0);
            }
        }
        print("key " + (mapping != null ? mapping.m_90860_() : name) + (down ? " down" : " up"));
    }

    private void mouse(String button, boolean down) {
        Options options = Minecraft.m_91087_().f_91066_;
        KeyMapping mapping = button.equals("left") ? options.f_92096_ : options.f_92095_;
        mapping.m_7249_(down);
        print("mouse " + button + (down ? " down" : " up"));
    }

    /**
     * One game tick: the client's (its keys acted on as the game does), one frame, the server's.
     */
    public void tick() {
        Minecraft mc = Minecraft.m_91087_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.f_91080_ != null) {
            mc.f_91080_.m_86600_();
        } else {
            Options options = mc.f_91066_;
            player.m_6858_(options.f_92091_.m_90857_());
            while (options.f_92096_.m_90859_()) {
                if (!MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, options.f_92096_, InteractionHand.MAIN_HAND))) {
                    print("attack: the hand swings");
                }
            }
            while (options.f_92095_.m_90859_()) {
                if (!MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(1, options.f_92095_, InteractionHand.MAIN_HAND))) {
                    print("use: " + describe(player.m_21205_()));
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        frame();
        serverLevel.tick();
    }

    /**
     * Draws one frame as the game does: the first-person hands (unless the mod draws them), then
     * the HUD's overlays (each unless the mod cancels it), then the open screen.
     */
    public void frame() {
        Minecraft mc = Minecraft.m_91087_();
        Drawn.clear();
        mc.setPartialTick(0.0f);
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, buffer, LIGHT, 0.0f, stack))) {
                continue;
            }
            if (!stack.m_41619_()) {
                mc.m_91291_().m_269128_(stack, hand == InteractionHand.MAIN_HAND ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                        : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, LIGHT, OverlayTexture.f_118083_, pose, buffer, clientLevel, 0);
            } else if (hand == InteractionHand.MAIN_HAND) {
                Drawn.record("bare right hand", pose);
            }
        }
        GuiGraphics graphics = new GuiGraphics();
        Window window = mc.m_91268_();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, 0.0f, overlay.type()))) {
                overlay.type().overlay().render(graphics, 0.0f, window.m_85445_(), window.m_85446_());
            }
            // Post is posted even when Pre was cancelled; Forge's own GUI skips Post for an
            // overlay whose Pre was cancelled.
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, 0.0f, overlay.type()));
        }
        graphics.getDraws().forEach(d -> Drawn.record("hud " + d));
        if (mc.f_91080_ != null) {
            lastScreenGraphics = drawScreen(mc.f_91080_);
        }
    }

    /**
     * Moves the mouse (the commands take GUI coordinates, the game keeps window pixels) and draws
     * the screen under it, as the game draws frames between mouse events.
     */
    private void moveMouse(Screen screen, double x, double y) {
        double scale = Minecraft.m_91087_().m_91268_().m_85449_();
        Minecraft.m_91087_().f_91067_.setPos(x * scale, y * scale);
        lastScreenGraphics = drawScreen(screen);
    }

    /**
     * Draws the open screen with the mouse where the mouse commands left it, in GUI coordinates.
     */
    private GuiGraphics drawScreen(Screen screen) {
        Minecraft mc = Minecraft.m_91087_();
        double scale = mc.m_91268_().m_85449_();
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, (int) (mc.f_91067_.m_91589_() / scale), (int) (mc.f_91067_.m_91594_() / scale), 0.0f);
        return graphics;
    }

    public GuiGraphics lastScreenGraphics() {
        return lastScreenGraphics;
    }

    private Screen openScreen() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) {
            print("no screen open");
        }
        return screen;
    }

    /**
     * Draws the held stack as seen from outside: in the player's hand in third person (with the
     * player), or as in an inventory slot.
     */
    private void view(String how) {
        Minecraft mc = Minecraft.m_91087_();
        Drawn.clear();
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        ItemStack stack = player.m_21205_();
        if (how.equals("third")) {
            if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, 0.0f, pose, buffer, LIGHT))) {
                Drawn.record("player drawn by the game's own renderer", pose);
            }
            // The held item is drawn even when the mod cancels the player's render; in the game it
            // is drawn by a layer of the player renderer, so cancelling RenderPlayerEvent.Pre
            // hides it as well.
            mc.m_91291_().m_269128_(stack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, LIGHT, OverlayTexture.f_118083_, pose, buffer, clientLevel, 0);
        } else if (how.equals("gui")) {
            mc.m_91291_().m_269128_(stack, ItemDisplayContext.GUI, LIGHT, OverlayTexture.f_118083_, pose, buffer, clientLevel, 0);
        } else {
            print("view third or view gui");
            return;
        }
        Drawn.frame().forEach(this::print);
    }

    private void spawn(String type, double distance) {
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(type));
        if (entityType == null) {
            print("unknown entity " + type);
            return;
        }
        Entity entity = entityType.m_20615_(serverLevel);
        Vec3 look = player.m_20154_();
        entity.m_6034_(player.m_20185_() + look.f_82479_ * distance, player.m_20186_(), player.m_20189_() + look.f_82481_ * distance);
        serverLevel.m_7967_(entity);
        print(String.format("spawned %s at %.2f %.2f %.2f", entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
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
            // Drawn first: a screen may show or hide its widgets as it draws
            GuiGraphics shown = drawScreen(mc.f_91080_);
            print("screen " + mc.f_91080_.getClass().getSimpleName() + " \"" + mc.f_91080_.m_96636_().getString() + "\"");
            for (GuiEventListener child : mc.f_91080_.m_6702_()) {
                if (child instanceof AbstractWidget w) {
                    print(String.format("  %s at %d,%d %dx%d%s%s \"%s\"", w.getClass().getSimpleName(), w.m_252754_(), w.m_252907_(), w.m_5711_(),
                            w.m_93694_(), w.f_93624_ ? "" : " hidden", w.f_93623_ ? "" : " inactive",
                            w instanceof EditBox e ? e.m_94155_() : w instanceof CycleButton<?> c ? c.toString() : w.m_6035_().getString()));
                }
            }
            print("  texts: " + shown.getDraws().stream().filter(d -> d.text() != null && !d.text().isEmpty())
                    .map(d -> "\"" + d.text() + "\"").collect(java.util.stream.Collectors.joining(" ")));
        }
        if (serverPlayer.f_36096_ != null) {
            print("menu " + ForgeRegistries.MENU_TYPES.getKey(serverPlayer.f_36096_.m_6772_()) + " #"
                    + serverPlayer.f_36096_.f_38840_ + ", " + serverPlayer.f_36096_.f_38839_.size() + " slots");
        }
    }
}
