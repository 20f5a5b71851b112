/*
 * Registers every sound event of the mod in a Forge DeferredRegister, each through the private
 * register helper. The helper uses one string both as the register key and as the path of the
 * sound's ResourceLocation in the OldGuns.MODID namespace. PlaySoundMessage looks sounds up by
 * that ResourceLocation, and the gun items return these RegistryObjects' values from getSound, so
 * get() is only called after registration. Sten, Thompson and WinchesterModel1894 each reuse a
 * shot sound whose name carries another gun's prefix.
 */
package com.jg.oldguns.registries;

import com.jg.oldguns.OldGuns;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every sound the guns and their models play; each id is its field name in lower case.
 */
public class SoundRegistries {
    /**
     * Must stay above the fields. Each field initializer calls register, which reads SOUNDS, and a
     * static field declared later would still be null at that point, so class initialization would
     * fail.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, OldGuns.MODID);

    public static final RegistryObject<SoundEvent> AK74UHAMMERFORWARD = register("ak74uhammerforward");
    public static final RegistryObject<SoundEvent> AK74UMAGIN = register("ak74umagin");
    public static final RegistryObject<SoundEvent> AK74UMAGOUT = register("ak74umagout");
    public static final RegistryObject<SoundEvent> AK74USHOOT = register("ak74ushoot");
    /**
     * Thompson.getSound also returns this one.
     */
    public static final RegistryObject<SoundEvent> BIZONSHOOT = register("bizonshoot");
    public static final RegistryObject<SoundEvent> COLTMAGIN = register("coltmagin");
    public static final RegistryObject<SoundEvent> COLTMAGOUT = register("coltmagout");
    public static final RegistryObject<SoundEvent> COLTSHOOT = register("coltshoot");
    public static final RegistryObject<SoundEvent> COLTSLIDER = register("coltslider");
    public static final RegistryObject<SoundEvent> GALILBACK = register("galilback");
    public static final RegistryObject<SoundEvent> GALILFORWARD = register("galilforward");
    public static final RegistryObject<SoundEvent> GALILMAGIN = register("galilmagin");
    public static final RegistryObject<SoundEvent> GALILMAGOUT = register("galilmagout");
    public static final RegistryObject<SoundEvent> GALILSHOOT = register("galilshoot");
    public static final RegistryObject<SoundEvent> KARKBACK = register("karkback");
    public static final RegistryObject<SoundEvent> KARKFORWARD = register("karkforward");
    public static final RegistryObject<SoundEvent> KARKPUSH = register("karkpush");
    /**
     * WinchesterModel1894.getSound returns this one.
     */
    public static final RegistryObject<SoundEvent> KARKSHOOT = register("karkshoot");
    public static final RegistryObject<SoundEvent> MODEL37_SHELL_INSERT = register("model37_shell_insert");
    public static final RegistryObject<SoundEvent> MODEL37_SHOOT = register("model37_shoot");
    public static final RegistryObject<SoundEvent> MODEL37_SLIDE_BACK = register("model37_slide_back");
    public static final RegistryObject<SoundEvent> MODEL37_SLIDE_FORWARD = register("model37_slide_forward");
    public static final RegistryObject<SoundEvent> MP40COKING_FIRST = register("mp40coking_first");
    public static final RegistryObject<SoundEvent> MP40COKING_LAST = register("mp40coking_last");
    /**
     * Sten.getSound returns this one.
     */
    public static final RegistryObject<SoundEvent> MP40SHOOT = register("mp40shoot");
    public static final RegistryObject<SoundEvent> MP40_CLIPIN = register("mp40_clipin");
    public static final RegistryObject<SoundEvent> MP40_CLIPOUT = register("mp40_clipout");
    public static final RegistryObject<SoundEvent> MP5BACK = register("mp5back");
    public static final RegistryObject<SoundEvent> MP5FORWARD = register("mp5forward");
    public static final RegistryObject<SoundEvent> MP5MAGIN = register("mp5magin");
    public static final RegistryObject<SoundEvent> MP5MAGOUT = register("mp5magout");
    public static final RegistryObject<SoundEvent> MP5SHOOT = register("mp5shoot");
    public static final RegistryObject<SoundEvent> OLYMPIA72CLOSE = register("olympia72close");
    public static final RegistryObject<SoundEvent> OLYMPIA72INSERTSHELL2 = register("olympia72insertshell2");
    public static final RegistryObject<SoundEvent> OLYMPIA72INSERTSHELL3 = register("olympia72insertshell3");
    public static final RegistryObject<SoundEvent> OLYMPIA72OPEN = register("olympia72open");
    public static final RegistryObject<SoundEvent> REVOLVERSHOT = register("revolvershot");
    public static final RegistryObject<SoundEvent> REVOLVERSINGLESPIN = register("revolversinglespin");
    public static final RegistryObject<SoundEvent> REVOLVER_BULLETS_INSIDE = register("revolver_bullets_inside");
    public static final RegistryObject<SoundEvent> REVOLVER_BULLETS_OUT = register("revolver_bullets_out");
    public static final RegistryObject<SoundEvent> STENHAMMERBACK = register("stenhammerback");
    public static final RegistryObject<SoundEvent> STENMAGIN = register("stenmagin");
    public static final RegistryObject<SoundEvent> STENMAGOUT = register("stenmagout");
    public static final RegistryObject<SoundEvent> SWING = register("swing");
    public static final RegistryObject<SoundEvent> THOMPSONCOCKING = register("thompsoncocking");
    public static final RegistryObject<SoundEvent> THOMPSONMAGIN = register("thompsonmagin");
    public static final RegistryObject<SoundEvent> THOMPSONMAGOUT = register("thompsonmagout");
    public static final RegistryObject<SoundEvent> WINCHESTERBOLTBACK = register("winchesterboltback");
    public static final RegistryObject<SoundEvent> WINCHESTERBOLTFORWARD = register("winchesterboltforward");
    /**
     * The order of the fields below SOUNDS does not matter; each sound's id comes from its name
     * string, not its position.
     */
    public static final RegistryObject<SoundEvent> WINCHESTERINSERTSHELL = register("winchesterinsertshell");

    /**
     * Each name must differ from every other, since DeferredRegister refuses a name it already
     * holds. The supplier captures name and runs when the sound registry fires.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        // Example: "swing" becomes the id OldGuns.MODID followed by ":swing", the same form
        // PlaySoundMessage parses back.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(OldGuns.MODID, name)));
    }
}
