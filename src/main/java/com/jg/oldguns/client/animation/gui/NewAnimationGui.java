/*
 * Editor screen for keyframed model animations. It lists the model's animations and lets the user
 * run one, step it tick by tick, and select, edit, move, copy, paste, duplicate or delete its
 * translation and rotation keyframes on a paged timeline. setModel must be called before the
 * screen initialises, because setup and nearly every handler dereference the model. The selection
 * and clipboard are static lists reached through select, unselect and isKeyframeSelected. Edit
 * boxes and key shortcuts change the keyframes in that selection, then call end() on the animation
 * and update the animator so the change takes effect. A RangeHandler holds the visible tick
 * window, and the scrollbar, the step buttons and playback move it.
 */
package com.jg.oldguns.client.animation.gui;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Keyframe;
import com.jg.oldguns.client.animation.KeyframeItem;
import com.jg.oldguns.client.animation.ModelPartKeyframesHandler;
import com.jg.oldguns.client.animation.RangeHandler;
import com.jg.oldguns.client.animation.RepetitiveAnimation;
import com.jg.oldguns.client.animation.gui.widgets.GuiModelPartKeyframesHandler;
import com.jg.oldguns.client.animation.gui.widgets.JgAbstractWidget;
import com.jg.oldguns.client.animation.gui.widgets.JgEditBox;
import com.jg.oldguns.client.animation.gui.widgets.NewJgList;
import com.jg.oldguns.client.animation.gui.widgets.ScrollbarWidget;
import com.jg.oldguns.client.animation.gui.widgets.SimpleButton;
import com.jg.oldguns.client.animation.gui.widgets.TickMarkerWidget;
import com.jg.oldguns.client.animation.gui.widgets.Widget;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.ClientEventHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.itemmodel.JgModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.utils.Color;
import com.jg.oldguns.utils.InventoryUtils;
import com.jg.oldguns.utils.LogUtils;
import com.jg.oldguns.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class NewAnimationGui extends Screen {
    /**
     * Static, so the selection and the clipboard are shared by every instance of this screen and
     * survive closing and reopening it. Entries are matched by keyframe identity, not by value.
     */
    private static final List<KeyframeItem> selectedKeyframes = new ArrayList<>();
    private static final List<KeyframeItem> copiedKeyframes = new ArrayList<>();
    private static boolean keys[] = new boolean[350];


    /**
     * Starting layout values. Initialisation overwrites X, Y, W, H, KEYFRAMESSTARTX and TILESIZE.
     * Before it runs, TILESIZE is (324 - 102) / 20 = 11. Afterwards it is 245 / 20 = 12, because
     * integer division drops the remainder of 0.25. TOTALTICKS is replaced by the loaded
     * animation's length.
     */
    public static int X = 182;
    public static int Y = 10 + 10;
    public static int W = 245+79;
    public static int H = 100;
    public static int KEYFRAMESSTARTX = 102;
    public static int VISIBLETICKS = 20;
    public static int TOTALTICKS = 170;
    public static int TILESIZE = (W - KEYFRAMESSTARTX) / VISIBLETICKS;

    ClientHandler client;
    JgEditBox x, y, z, easing, transformTick, cycles;

    NewJgList animations;
    CycleButton<Boolean> adjustRemaining, shouldLerp, shouldAddOtherPartsCycleBtn;
    CycleButton<String> keyframeType;
    SimpleButton build;
    GuiModelPartKeyframesHandler guiModelPartKeyframesHandler;
    TickMarkerWidget tickMarker;
    ScrollbarWidget keyframesScrollbar, partsScrollbar, animationsScrollbar;
    RangeHandler visibleTicksHandler, animationsHandler;
    JgModel model;
    /**
     * Set by the AdjustRem cycle button. handleChangeTransformTick reads the button's own value
     * rather than this field.
     */
    boolean shouldAdjustRemaining;
    boolean down;

    /**
     * 0 means Normal and 1 means Loop. The field is static, so the choice carries over to the next
     * screen and anyone can read it through getPlayMode.
     */
    private static int playMode = 0;
    boolean shouldAddOtherParts;

    /**
     * Builds only the animation list and its range, four rows tall. The model arrives later
     * through setModel, which needs this list and range to already exist.
     */
    public NewAnimationGui(ClientHandler client) {
        super(Component.m_237115_(""));
        this.client = client;

        // Calling update(4, 0) sets the list's starting range, at progress 0, before the real
        // count is known. setModel then replaces it with the model's animation count.
        animationsHandler = new RangeHandler(4);
        animationsHandler.update(4, 0);
        animations = new NewJgList(0, 160, 90, 80, this, animationsHandler);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        X = 102;
        Y = 10;
        W = 245;
        H = 100;

        KEYFRAMESSTARTX = 182;
        TILESIZE = W / VISIBLETICKS;

        Font font = Minecraft.m_91087_().f_91062_;

        animationsScrollbar = new ScrollbarWidget(this, 90, 160, 10, 80, 10, 10);
        animationsScrollbar.setCallback(this::updateAnimationsList);


        // The timeline starts at the animation's exact duration. updateKeyframes later adds 30
        // ticks of slack and rounds the total up to a whole page.
        if(model.getAnimator().getAnimation() != null){
            TOTALTICKS = model.getAnimator().getAnimation().getDuration();
        }
        visibleTicksHandler = new RangeHandler(VISIBLETICKS);
        visibleTicksHandler.update(TOTALTICKS, 0.0f);

        // The part rows and the tick marker share visibleTicksHandler with the scrollbar, so one
        // offset change moves all of them together.
        guiModelPartKeyframesHandler = new GuiModelPartKeyframesHandler(this, visibleTicksHandler);
        guiModelPartKeyframesHandler.setModel(model);
        m_142416_(guiModelPartKeyframesHandler);

        tickMarker = new TickMarkerWidget(this, KEYFRAMESSTARTX, Y, TILESIZE);
        m_142416_(tickMarker);

        keyframesScrollbar = new ScrollbarWidget(this, KEYFRAMESSTARTX, Y - 10, W, 10, 10, 10);
        keyframesScrollbar.setCallback(p -> updateKeyframes(p));
        m_142416_(keyframesScrollbar);

        // The parts scrollbar sits flush against the right edge of the part rows and matches their
        // height, using the rows' own x, width, y and height.
        partsScrollbar = new ScrollbarWidget(this, guiModelPartKeyframesHandler.m_252754_() + guiModelPartKeyframesHandler.m_5711_(), guiModelPartKeyframesHandler.m_252907_(), 10, guiModelPartKeyframesHandler.m_93694_(), 10, 10);
        partsScrollbar.setCallback(p -> guiModelPartKeyframesHandler.update(p));
        m_142416_(partsScrollbar);

        m_142416_(x = new JgEditBox(font, 0, 0, 100, 20, Component.m_237115_("")));
        x.setResponder(s -> handleValueChange(0, x, s));

        m_142416_(y = new JgEditBox(font, 0, 20, 100, 20, Component.m_237115_("")));
        y.setResponder(s -> handleValueChange(1, y, s));

        m_142416_(z = new JgEditBox(font, 0, 40, 100, 20, Component.m_237115_("")));
        z.setResponder(s -> handleValueChange(2, z, s));

        m_142416_(easing = new JgEditBox(font, 0, 60, 100, 20, Component.m_237115_("")));
        easing.setResponder(s -> handleValueChange(3, easing, s));

        // transformTick does nothing on each keystroke (case 4). Its tick is applied only on
        // Enter, through onEditBoxEnter, so partly typed numbers don't move any keyframes.
        m_142416_(transformTick = new JgEditBox(font, 100, 120, 100, 20, eb -> onEditBoxEnter(eb)));
        transformTick.setResponder(s -> handleValueChange(4, transformTick, s));

        // Build only acts on a RepetitiveAnimation. It stores the cycle count, rebuilds the
        // animation and refreshes the animator. For example, the text "3x" becomes 3 cycles.
        m_142416_(build = new SimpleButton(0, 0, 40, 20, Component.m_237115_("Build"), b -> {

            Animation animation = model.getAnimator().getAnimation();
            if(animation instanceof RepetitiveAnimation){
                String finalText = "";
                // Keeps only digits before parsing. Empty input becomes 0 cycles.
                finalText = cycles.getValue().replaceAll("[^0-9]", "");
                if(finalText.length() == 0){
                    finalText = "0";
                }
                ((RepetitiveAnimation) animation).setCycles(Integer.parseInt(finalText));
                LogUtils.log("NewAnimationGui", "Cycles: " + Integer.parseInt(finalText));

                ((RepetitiveAnimation) animation).build();
                model.getAnimator().update();
            }

        }));
        m_142416_(cycles = new JgEditBox(font, 0, 20, 100, 20, Component.m_237115_("")));
        // Typing in cycles stores the count right away, but the animation is rebuilt only when
        // Build is pressed.
        cycles.setResponder(s -> {
            Animation animation = model.getAnimator().getAnimation();
            if(animation instanceof RepetitiveAnimation){
                String finalText = "";
                finalText = cycles.getValue().replaceAll("[^0-9]", "");
                if(finalText.length() == 0){
                    finalText = "0";
                }
                ((RepetitiveAnimation) animation).setCycles(Integer.parseInt(finalText));
                LogUtils.log("NewAnimationGui", "Cycles: " + Integer.parseInt(finalText));
            }

        });

        m_142416_(new SimpleButton(0, 82, 30, 20, Component.m_237115_("Stp"), b -> {
            model.getAnimator().stop();
        }));
        m_142416_(new SimpleButton(30, 82, 30, 20, Component.m_237115_("Ply"), b -> {
            model.getAnimator().play();
        }));
        // Run clears the selection first, because the selected keyframes belong to the animation
        // being replaced.
        m_142416_(new SimpleButton(60, 82, 30, 20, Component.m_237115_("Run"), b -> {
            int selected = animations.getSelected();
            if(selected != -1){
                selectedKeyframes.clear();
                model.getAnimator().setAnimation(animations.getSelectedItem().getAnimation());
            }
        }));
        m_142416_(new SimpleButton(0, 102, 30, 20, Component.m_237115_("Save"), b -> {
            model.getAnimator().save();
        }));

        // After the step, the view jumps to the page holding the new tick: floor(tick / 20) * 20.
        // So tick 47 shows the window starting at 40, and the scrollbar is set to tick / duration.
        // Prv does the same after stepping back.
        m_142416_(new SimpleButton(30, 102, 30, 20, Component.m_237115_("Nxt"), b -> {
            model.getAnimator().nextTick();
            if(model.getAnimator().getAnimation() != null){

                int newOffset = (int) (Math.floor(model.getAnimator().getTick() / VISIBLETICKS) * VISIBLETICKS);
                visibleTicksHandler.setOffset(newOffset, model.getAnimator().getAnimation().getDuration());
                keyframesScrollbar.setProgress(model.getAnimator().getTick() / model.getAnimator().getAnimation().getDuration());

                tickMarker.setVisualTick((int)model.getAnimator().getTick());
            }
        }));
        m_142416_(new SimpleButton(60, 102, 30, 20, Component.m_237115_("Prv"), b -> {
            model.getAnimator().prevTick();
            if(model.getAnimator().getAnimation() != null){

                int newOffset = (int) (Math.floor(model.getAnimator().getTick() / VISIBLETICKS) * VISIBLETICKS);
                visibleTicksHandler.setOffset(newOffset, model.getAnimator().getAnimation().getDuration());
                keyframesScrollbar.setProgress(model.getAnimator().getTick() / model.getAnimator().getAnimation().getDuration());

                tickMarker.setVisualTick((int)model.getAnimator().getTick());
            }
        }));

        // Shows each cycle-button value as a translatable component whose key is the string
        // itself.
        Function<String, Component> f = new Function<>() {
            @Override
            public Component apply(String t) {
                return Component.m_237115_(t);
            }
        };
        String playModeString = "";
        // Picks the cycle button's starting value from the stored playMode, so the button matches
        // the mode kept from an earlier session.
        switch (playMode){
            case 0:
                playModeString = "Normal";
                break;
            case 1:
                playModeString = "Loop";
                break;
        }
        LogUtils.log("NewAnimationGui", "PlayMode: " + playMode);
        // Choosing Debug matches neither case, so playMode keeps its previous value.
        m_142416_(CycleButton.m_168894_(f).m_168961_("Normal", "Loop", "Debug").m_168948_(playModeString).m_168936_(0, 122, 80, 20, Component.m_237115_("Type"), (cycleBtn, val) -> {
            switch (val) {
                case "Normal":
                    playMode = 0;
                    break;
                case "Loop":
                    playMode = 1;
                    break;
            }
        }));

        m_142416_(adjustRemaining = CycleButton.m_168916_(false).m_168936_(100, 140, 100, 20, Component.m_237115_("AdjustRem"), (cycleBtn, val) -> {
            this.shouldAdjustRemaining = val;
        }));
        m_142416_(shouldLerp = CycleButton.m_168916_(false).m_168936_(0, 140, 100, 20, Component.m_237115_("ShouldLerp"), (cycleBtn, val) -> {
            tickMarker.setShouldLerp(val);
        }));

        m_142416_(shouldAddOtherPartsCycleBtn = CycleButton.m_168916_(false).m_168936_(0, 40, 100, 20, Component.m_237115_("ShouldAddKfs"), (cycleBtn, val) -> {
            this.shouldAddOtherParts = val;
        }));

        // Switching KfType rewrites the repetitive flag on every selected keyframe at once. An
        // empty selection changes nothing.
        m_142416_(keyframeType = CycleButton.m_168894_(f).m_168961_("Normal", "Cycle").m_168948_("Normal").m_168936_(100, 160, 80, 20, Component.m_237115_("KfType"), (cycleBtn, val) -> {
            switch (val) {
                case "Normal":
                    for(KeyframeItem kfi : selectedKeyframes){
                        kfi.getKeyframe().setRepetitive(false);
                    }
                    break;
                case "Cycle":
                    for(KeyframeItem kfi : selectedKeyframes){
                        kfi.getKeyframe().setRepetitive(true);
                    }
                    break;
            }
        }));

        m_142416_(animations);
        m_142416_(animationsScrollbar);

        // When a repetitive animation is already running and nothing is selected, the cycles box
        // is filled with its current count so the first render doesn't show it blank.
        Animation animation = getModel().getAnimator().getAnimation();
        if(animation != null){
            if(getSelectedKeyframes().isEmpty() && animation instanceof RepetitiveAnimation){
                cycles.setValue(String.valueOf(((RepetitiveAnimation) getModel().getAnimator().getAnimation()).getCycles()));
            }
        }

        // Build and ShouldAddKfs start hidden and switched off. The render pass shows or hides the
        // editing controls to match the selection on every frame.
        build.setActive(false);
        build.f_93624_ = false;
        shouldAddOtherPartsCycleBtn.f_93624_ = false;
        shouldAddOtherPartsCycleBtn.f_93623_ = false;
    }

    /**
     * Called by the animations scrollbar. Maps its progress (0 to 1) onto the list size to choose
     * which rows are shown.
     */
    public void updateAnimationsList(float progress){
        animationsHandler.update(animations.size(), progress);
    }

    /**
     * Applies a typed value to every selected keyframe. Type 0, 1 or 2 sets the x, y or z of the
     * keyframe's vector, 3 sets the easing and 4 does nothing. With no selection, nothing is
     * changed.
     */
    public void handleValueChange(int type, JgEditBox field, String text){
        switch (type){
            case 0:
                if(!selectedKeyframes.isEmpty()){

                    String finalText = "";
                    // Characters other than letters, digits, dots and minus signs are dropped.
                    // Empty input, or a minus sign typed alone, becomes 0.0. The value is written
                    // to every selected keyframe; text that is not a number, such as "1.2." or
                    // "a", leaves them as they are.
                    finalText = field.getValue().replaceAll("[^a-zA-Z0-9.-]", "");
                    if(finalText.length() == 0 || finalText.equals("-")){
                        finalText = "0.0";
                    }
                    try {
                        for(KeyframeItem data : selectedKeyframes){
                            // Float.valueOf also accepts exponent forms, so the letters kept by
                            // the filter let "1e3" set 1000.0. The text is parsed again for each
                            // keyframe, but it is the same text, so either every selected keyframe
                            // changes or none does.
                            data.getKeyframe().getVec().setX(Float.valueOf(finalText));
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                break;
            case 1:
                if(!selectedKeyframes.isEmpty()){

                    String finalText = "";
                    finalText = field.getValue().replaceAll("[^a-zA-Z0-9.-]", "");
                    if(finalText.length() == 0 || finalText.equals("-")){
                        finalText = "0.0";
                    }
                    try {
                        for(KeyframeItem data : selectedKeyframes){
                            data.getKeyframe().getVec().setY(Float.valueOf(finalText));
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                break;
            case 2:
                if(!selectedKeyframes.isEmpty()){

                    String finalText = "";
                    finalText = field.getValue().replaceAll("[^a-zA-Z0-9.-]", "");
                    if(finalText.length() == 0 || finalText.equals("-")){
                        finalText = "0.0";
                    }
                    try {
                        for(KeyframeItem data : selectedKeyframes){
                            data.getKeyframe().getVec().setZ(Float.valueOf(finalText));
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                break;
            case 3:
                if(!selectedKeyframes.isEmpty()){

                    String finalText = "";
                    // Easing names lose every character except letters, digits and dots. An empty
                    // name, or one EasingHandler does not know, is stored as "empty", so a
                    // keyframe never holds an unregistered easing.
                    finalText = field.getValue().replaceAll("[^a-zA-Z0-9.]", "");
                    if(finalText.length() == 0){
                        finalText = "empty";
                    }
                    if(!EasingHandler.INSTANCE.has(finalText)){
                        finalText = "empty";
                    }
                    for(KeyframeItem data : selectedKeyframes){
                        data.getKeyframe().setEasing(finalText);
                    }
                }
                break;
            case 4:

                break;
        }
    }

    /**
     * Applies the typed tick, then gives focus back to the box so the user can keep editing it.
     */
    public void onEditBoxEnter(JgEditBox box){
        handleChangeTransformTick(box);
        m_7522_(box);
    }

    /**
     * Moves the selected keyframes to the tick typed in the box. The first selected keyframe is
     * the anchor. If AdjustRem is off, only the selection moves. If it is on, every keyframe in
     * every part at or after the anchor shifts by the same amount.
     */
    private void handleChangeTransformTick(JgEditBox box){
        if(!selectedKeyframes.isEmpty() && model.getAnimator().getAnimation() != null){

            String finalText = "";
            if (!box.getValue().contains("/")) {
                // Only digits are kept, so negative ticks can't be entered. Empty text becomes
                // tick 0.
                finalText = box.getValue().replaceAll("[^0-9]", "");
                if(finalText.length() == 0){
                    finalText = "0";
                }
            } else {
                // Text with a slash is no tick: the keyframes stay where they are.
                return;
            }

            if(!adjustRemaining.m_168883_()){

                // The selected keyframes keep their spacing relative to the first one. For
                // example, selected ticks 10 and 14 with input 20 move to 20 and 24.
                int anchorTick = selectedKeyframes.get(0).getKeyframe().getTick();
                List<KeyframeItem> toDelete = new ArrayList<>();
                for(KeyframeItem kfi : selectedKeyframes){
                    int offset = kfi.getKeyframe().getTick() - anchorTick;
                    int newTick = Integer.parseInt(finalText) + offset;
                    List<Keyframe> keyframes = kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();

                    // Finds keyframes in the same list that already sit on the target tick, less
                    // the selected ones, which move too. The early break relies on each list being
                    // ordered by tick.
                    for(int i = 0; i < keyframes.size(); i++){
                        Keyframe kf = keyframes.get(i);

                        if(kf.getTick() == newTick && !isKeyframeSelected(kf)){
                            toDelete.add(new KeyframeItem(kfi.getHandler(), kf, i, kfi.isTranslate()));
                        }else{
                            if(kf.getTick() > newTick) break;
                        }
                    }

                    kfi.getKeyframe().setTick(newTick);
                }
                // Keyframes that collided are removed only after every move, so indexes in the
                // lists are not shifted while the loop above is still scanning them.
                for(KeyframeItem kfi : toDelete){
                    List<Keyframe> keyframes = kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();
                    keyframes.remove(kfi.getKeyframe());
                }
                toDelete.clear();

                // With ShouldAddKfs on, Utils.tryToAddPrevKeyframes is called with the moved
                // anchor keyframe.
                if(shouldAddOtherParts) Utils.tryToAddPrevKeyframes(selectedKeyframes.get(0).getKeyframe(), model);

                update();
            }else{

                // Shifts every keyframe at or after the anchor, in every part, by (typed tick -
                // anchor tick). For example, with anchor 20 and input 15, keyframes at 20 and 30
                // move to 15 and 25.
                int anchorTick = selectedKeyframes.get(0).getKeyframe().getTick();
                for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values()){

                    List<Keyframe> toDelete = new ArrayList<>();
                    for(int i = 0; i < handler.getTranslations().size(); i++){
                        Keyframe kf = handler.getTranslations().get(i);

                        if(kf.getTick() >= anchorTick){
                            int offset = kf.getTick() - anchorTick;
                            int newTick = Integer.parseInt(finalText) + offset;

                            // Only a move to an earlier tick can land on a keyframe that is not
                            // being moved, such as one at 15 in the example above, and that
                            // keyframe is queued for deletion. A move to a later tick shifts
                            // everything after it by the same amount, so nothing collides.
                            if(newTick < kf.getTick()){
                                for(Keyframe kfToCompare : handler.getTranslations()){
                                    if(kfToCompare.getTick() == newTick){
                                        toDelete.add(kfToCompare);
                                    }
                                }
                            }

                            kf.setTick(newTick);
                        }
                    }
                    // Collisions are removed after the loop so the index loop above does not skip
                    // entries. The same steps then run for rotations.
                    handler.getTranslations().removeAll(toDelete);
                    toDelete.clear();
                    for(int i = 0; i < handler.getRotations().size(); i++){
                        Keyframe kf = handler.getRotations().get(i);

                        if(kf.getTick() >= anchorTick){
                            int offset = kf.getTick() - anchorTick;
                            int newTick = Integer.parseInt(finalText) + offset;

                            if(newTick < kf.getTick()){
                                for(Keyframe kfToCompare : handler.getRotations()){
                                    if(kfToCompare.getTick() == newTick){
                                        toDelete.add(kfToCompare);
                                    }
                                }
                            }

                            kf.setTick(newTick);
                        }
                    }
                    handler.getRotations().removeAll(toDelete);
                    toDelete.clear();
                }
                update();
            }
        }
    }

    /**
     * Ends the animation and refreshes the animator, so edited keyframes and any new duration take
     * effect. The caller must ensure an animation is loaded.
     */
    public void update(){

        model.getAnimator().getAnimation().end();
        model.getAnimator().update();
        LogUtils.log("NewAnimationGui", "Animation Duration: " + model.getAnimator().getAnimation().getDuration());
    }

    /**
     * Called by the keyframes scrollbar. The timeline is made 30 ticks longer than the animation
     * and rounded up to a multiple of VISIBLETICKS. For example, duration 45 gives 75, which
     * rounds up to 80, or four pages of 20. With no animation, the previous total is kept.
     */
    public void updateKeyframes(float progress){
        if(model.getAnimator().getAnimation() != null){
            TOTALTICKS = model.getAnimator().getAnimation().getDuration() + 30;
        }
        if (TOTALTICKS % VISIBLETICKS != 0) {
            TOTALTICKS = (int)((Math.floor(TOTALTICKS/VISIBLETICKS) + 1) * VISIBLETICKS);
        }


        visibleTicksHandler.update(TOTALTICKS, progress);
    }

    /**
     * Compares by identity, so an equal copy of a selected keyframe does not count as selected.
     */
    public static boolean isKeyframeSelected(Keyframe keyframe){
        for(KeyframeItem kfi : selectedKeyframes){
            if(kfi.getKeyframe() == keyframe){
                return true;
            }
        }
        return false;
    }

    /**
     * Appends with no duplicate check. unselect removes every entry for the keyframe, so
     * duplicates are cleared together.
     */
    public static void select(ModelPartKeyframesHandler handler, Keyframe kf, int index, boolean translate){
        selectedKeyframes.add(new KeyframeItem(handler, kf, index, translate));
    }

    public static void unselect(Keyframe kf){
        for(int i = 0; i < selectedKeyframes.size(); i++){
            if(selectedKeyframes.get(i).getKeyframe() == kf){
               // Steps back so an entry that followed the removed one is checked too.
               selectedKeyframes.remove(i--);
            }
        }

    }

    /**
     * The editor's widgets have their own tick (the tick marker's and the part rows' timers). The
     * game runs it once a game tick, not from m_86600_, which render calls every frame.
     */
    public void tickWidgets() {
        // The two type checks are separate, so each child is ticked through whichever of the two
        // types it is.
        for (GuiEventListener child : m_6702_()) {
            if (child instanceof Widget widget) widget.tick();
            if (child instanceof JgAbstractWidget widget) widget.tick();
        }
    }

    @Override
    public void m_86600_() {

        if(model.getAnimator().getAnimation() != null && model.getAnimator().canPlay()){

            int newOffset = (int) (Math.floor(model.getAnimator().getTick() / VISIBLETICKS) * VISIBLETICKS);
            visibleTicksHandler.setOffset(newOffset, model.getAnimator().getAnimation().getDuration());
            keyframesScrollbar.setProgress(model.getAnimator().getTick() / model.getAnimator().getAnimation().getDuration());

        }

    }


    @Override
    public void m_88315_(GuiGraphics gg, int x, int y, float partialTick) {
        m_86600_();

        int color;

        color = Color.rgba(0, 0, 0, 255);
        // The black timeline background starts at X + 80. After initialisation that is 182, the
        // same as KEYFRAMESSTARTX.
        RenderHelper.rect(gg, X + 80, Y, W, H, color);

        color = Color.rgba(0, 0, 255, 255);
        Animation animation = model.getAnimator().getAnimation();
        if(animation != null){

            int animationDuration = animation.getDuration();
            // The blue bar marks where the animation ends, and is drawn only when that tick is on
            // the current page. For example, duration 45 with the window starting at 40 puts it at
            // 182 + 5 * 12 = 242.
            if(animationDuration >= visibleTicksHandler.getOffsetStart() && animationDuration <= visibleTicksHandler.getOffsetEnd()){
                RenderHelper.rect(gg, KEYFRAMESSTARTX + (animationDuration - visibleTicksHandler.getOffsetStart()) * TILESIZE, Y, 5, H, color);
            }
        }

        Animation current = getModel().getAnimator().getAnimation();

        // Shows or hides controls on every frame. An empty selection shows the animation-wide
        // controls, and a selection shows the per-keyframe editors. With no animation loaded, the
        // last state is kept.
        if(current != null){
            if(current instanceof RepetitiveAnimation){
                if(selectedKeyframes.isEmpty()){
                    this.x.setVisible(false);
                    this.y.setVisible(false);
                    z.setVisible(false);
                    easing.setVisible(false);
                    transformTick.setVisible(false);
                    adjustRemaining.f_93623_ = false;
                    adjustRemaining.f_93624_ = false;
                    keyframeType.f_93623_ = false;
                    keyframeType.f_93624_ = false;
                    shouldAddOtherPartsCycleBtn.f_93624_ = true;
                    shouldAddOtherPartsCycleBtn.f_93623_ = true;


                    // The cycles box is refilled only as it becomes visible, so text being typed
                    // into it isn't overwritten on every frame.
                    if(!cycles.isVisible()) {
                        cycles.setValue(String.valueOf(((RepetitiveAnimation) getModel().getAnimator().getAnimation()).getCycles()));
                        LogUtils.log("AnimationGui", "sd");
                    }

                    cycles.setVisible(true);
                    build.setActive(true);
                }else{
                    this.x.setVisible(true);
                    this.y.setVisible(true);
                    z.setVisible(true);
                    easing.setVisible(true);
                    cycles.setVisible(false);
                    build.setActive(false);
                    build.f_93624_ = false;
                    shouldAddOtherPartsCycleBtn.f_93624_ = false;
                    shouldAddOtherPartsCycleBtn.f_93623_ = false;
                    transformTick.setVisible(true);
                    adjustRemaining.f_93623_ = true;
                    adjustRemaining.f_93624_ = true;
                    keyframeType.f_93623_ = true;
                    keyframeType.f_93624_ = true;
                }

            }else{
                if(selectedKeyframes.isEmpty()){
                    this.x.setVisible(false);
                    this.y.setVisible(false);
                    z.setVisible(false);
                    easing.setVisible(false);
                    transformTick.setVisible(false);
                    adjustRemaining.f_93623_ = false;
                    adjustRemaining.f_93624_ = false;
                    keyframeType.f_93623_ = false;
                    keyframeType.f_93624_ = false;
                    shouldAddOtherPartsCycleBtn.f_93624_ = true;
                    shouldAddOtherPartsCycleBtn.f_93623_ = true;
                }else{
                    this.x.setVisible(true);
                    this.y.setVisible(true);
                    z.setVisible(true);
                    easing.setVisible(true);
                    transformTick.setVisible(true);
                    adjustRemaining.f_93623_ = true;
                    adjustRemaining.f_93624_ = true;
                    keyframeType.f_93623_ = true;
                    keyframeType.f_93624_ = true;
                    cycles.setVisible(false);
                    build.setActive(false);
                    build.f_93624_ = false;
                    shouldAddOtherPartsCycleBtn.f_93624_ = false;
                    shouldAddOtherPartsCycleBtn.f_93623_ = false;
                }
            }
        }

        // Widgets are drawn after the visibility flags are set, so each frame draws the controls
        // that match the current selection.
        super.m_88315_(gg, x, y, partialTick);

        gg.m_280488_(f_96547_, "Tick: " + model.getAnimator().getTick(), 110, 190, Color.rgba(255, 255, 255, 255));
        gg.m_280488_(f_96547_, "VisualTick: " + tickMarker.getVisualTick(), 110, 204, Color.rgba(255, 255, 255, 255));
        color = 16777215;

        // Labels every tenth tick in the visible window, each placed at its tile's left edge.
        for(int i = visibleTicksHandler.getOffsetStart(); i <= visibleTicksHandler.getOffsetEnd(); i++){
            if(i%10 == 0 || i == 0) gg.m_280488_(f_96547_, String.valueOf(i), KEYFRAMESSTARTX+ (i - visibleTicksHandler.getOffsetStart()) * TILESIZE, Y, color);
        }
    }

    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        super.m_280273_(guiGraphics);
    }

    @Override
    public void m_280039_(GuiGraphics guiGraphics) {
        super.m_280039_(guiGraphics);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {

        if(mouseX > KEYFRAMESSTARTX && mouseX < KEYFRAMESSTARTX + W && mouseY > 10 && mouseY < H + 10){
            m_7522_(null);
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        guiModelPartKeyframesHandler.m_6348_(mouseX, mouseY, button);
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        tickMarker.m_7979_(mouseX, mouseY, button, dragX, dragY);
        guiModelPartKeyframesHandler.m_7979_(mouseX, mouseY, button, dragX, dragY);
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void m_94757_(double mouseX, double mouseY) {
        super.m_94757_(mouseX, mouseY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY,  double delta){
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keycode, int scanCode, int modifiers) {

        boolean keys[] = ClientEventHandler.keys;
        // A key the system does not know (-1) has no place in the array.
        if(keycode != GLFW.GLFW_KEY_UNKNOWN) keys[keycode] = true;
        if(m_7222_() == null || !(m_7222_() instanceof JgEditBox)){
            // Ctrl+C fills the clipboard with copies of the selected items.
            if(keys[GLFW.GLFW_KEY_C] && keys[GLFW.GLFW_KEY_LEFT_CONTROL]){
                copiedKeyframes.clear();
                for(int i = 0; i < selectedKeyframes.size(); i++){
                    KeyframeItem kfi = selectedKeyframes.get(i);
                    copiedKeyframes.add(kfi.copy());
                }
            }else if(keys[GLFW.GLFW_KEY_V] && keys[GLFW.GLFW_KEY_LEFT_CONTROL]){
                // Ctrl+V pastes at the tick marker's visual tick and keeps the relative spacing.
                // For example, copied ticks 10 and 12 pasted at 30 land on 30 and 32. Each paste
                // inserts fresh copies into the part they came from.
                if(!copiedKeyframes.isEmpty() && model.getAnimator().getAnimation() != null){

                    // Paste the copied keyframes at the visual tick, replacing any keyframe already on that tick
                    int anchorTick = copiedKeyframes.get(0).getKeyframe().getTick();
                    for(KeyframeItem kfi : copiedKeyframes){
                        int offset = kfi.getKeyframe().getTick() - anchorTick;
                        int newTick = tickMarker.getVisualTick() + offset;


                        List<Keyframe> keyframes = kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();

                        Keyframe kf = kfi.getKeyframe().copy().setTick(newTick);
                        // Any keyframe of the same kind (translation or rotation) already on that
                        // tick in the part is removed first, so one tick never holds two.
                        Utils.tryToRemoveKeyframe(kfi.getHandler(), kf.getTick(), kfi.isTranslate());
                        keyframes.add(kf);

                    }

                    model.getAnimator().getAnimation().end();
                    if(shouldAddOtherParts) Utils.tryToAddPrevKeyframes(copiedKeyframes.get(0).getKeyframe(), model);
                    model.getAnimator().update();
                }
            }else if(keys[GLFW.GLFW_KEY_LEFT_CONTROL] && keys[GLFW.GLFW_KEY_A]){

                // Ctrl+A adds to the selection every translation and rotation keyframe, in every
                // part, that sits on the first selected keyframe's tick.
                if(!selectedKeyframes.isEmpty()){

                    KeyframeItem first = selectedKeyframes.get(0);
                    if(model.getAnimator().getAnimation() != null){
                        for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values()){

                            for(int i = 0; i < handler.getTranslations().size(); i++){
                                Keyframe kf = handler.getTranslations().get(i);
                                if(kf != first.getKeyframe()){
                                    if(kf.getTick() == first.getKeyframe().getTick()){
                                        select(handler, kf, i, true);
                                    }
                                }
                            }
                            for(int i = 0; i < handler.getRotations().size(); i++){
                                Keyframe kf = handler.getRotations().get(i);
                                if(kf != first.getKeyframe()){
                                    if(kf.getTick() == first.getKeyframe().getTick()){
                                        select(handler, kf, i, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }else if(keys[GLFW.GLFW_KEY_BACKSPACE]){
                // Like the other edits, this needs an animation loaded.
                if(model.getAnimator().getAnimation() != null){

                    // Backspace removes each selected keyframe from its own list, then clears the
                    // selection, because those items no longer exist in the animation.
                    for(KeyframeItem kfi : selectedKeyframes){
                        List<Keyframe> keyframes = kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();
                        keyframes.remove(kfi.getKeyframe());

                    }
                    model.getAnimator().getAnimation().end();
                    model.getAnimator().update();
                    selectedKeyframes.clear();
                }
            }else if(keys[GLFW.GLFW_KEY_D] && keys[GLFW.GLFW_KEY_LEFT_CONTROL]){
                if(model.getAnimator().getAnimation() != null){

                    // Ctrl+D copies each selected keyframe one tick later, replacing anything on
                    // that tick. For example, a keyframe at 12 gains a copy at 13. The selection
                    // itself stays where it is.
                    for(KeyframeItem kfi : selectedKeyframes){
                        List<Keyframe> keyframes = kfi.isTranslate() ? kfi.getHandler().getTranslations() : kfi.getHandler().getRotations();
                        Utils.tryToRemoveKeyframe(kfi.getHandler(), kfi.getKeyframe().getTick() + 1, kfi.isTranslate());
                        keyframes.add(kfi.getKeyframe().copy().setTick(kfi.getKeyframe().getTick() + 1));
                    }
                    model.getAnimator().getAnimation().end();
                    model.getAnimator().update();
                }

            }else if(keys[GLFW.GLFW_KEY_C] && keys[GLFW.GLFW_KEY_K]){
                if(model.getAnimator().getAnimation() != null){

                    LogUtils.log("NewAnimationGui", "Checking for cloned keyframes");
                    for (ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values()) {

                        // C+K logs neighbours that share a tick. Checking only adjacent pairs
                        // relies on each list being ordered by tick.
                        for(int i = 0; i < handler.getTranslations().size()-1; i++){
                            Keyframe current = handler.getTranslations().get(i);
                            Keyframe next = handler.getTranslations().get(i + 1);

                            if(next.getTick() == current.getTick()){
                                LogUtils.log("NewAnimationGui", "Translation: Same Tick " + current.getTick());
                            }
                        }

                        for(int i = 0; i < handler.getRotations().size()-1; i++){
                            Keyframe current = handler.getRotations().get(i);
                            Keyframe next = handler.getRotations().get(i + 1);

                            if(next.getTick() == current.getTick()){
                                LogUtils.log("NewAnimationGui", "Rotation: Same Tick " + current.getTick());
                            }
                        }
                    }
                }

            }else if(keys[GLFW.GLFW_KEY_LEFT_CONTROL] && keys[GLFW.GLFW_KEY_R]){
                if(!selectedKeyframes.isEmpty() && model.getAnimator().getAnimation() != null){

                    // Ctrl+R deletes every keyframe, in every part, that comes after the first
                    // selected keyframe's tick. Keyframes on that tick are kept.
                    int firstTick = selectedKeyframes.get(0).getKeyframe().getTick();
                    for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values()){

                        List<Keyframe> toDelete = new ArrayList<>();
                        for (int i = handler.getTranslations().size() - 1; i > -1; i--) {
                            Keyframe kf = handler.getTranslations().get(i);

                            if(kf.getTick() > firstTick){
                                toDelete.add(kf);
                            }
                        }
                        handler.getTranslations().removeAll(toDelete);
                        toDelete.clear();
                        for (int i = handler.getRotations().size() - 1; i > -1; i--) {
                            Keyframe kf = handler.getRotations().get(i);

                            if (kf.getTick() > firstTick) {
                                toDelete.add(kf);
                            }
                        }
                        handler.getRotations().removeAll(toDelete);
                    }
                    model.getAnimator().update();
                    model.getAnimator().getAnimation().end();

                }
            }else if(keys[GLFW.GLFW_KEY_LEFT_CONTROL] && keys[GLFW.GLFW_KEY_Z]){
                if(!selectedKeyframes.isEmpty() && model.getAnimator().getAnimation() != null){

                    // Ctrl+Z walks each part's keyframes from the latest backwards. Unless
                    // keyframes already sit there, it adds a copy at firstTick, taken from the
                    // latest keyframe before firstTick, and a zeroed copy with easeInOutSine at
                    // firstTick + 10, taken from the latest keyframe before that tick.
                    int firstTick = selectedKeyframes.get(0).getKeyframe().getTick();
                    for(ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values()){



                        boolean containsZeroTrKf = false, containsZeroRtKf = false, containsLastTrKf = false, containsLastRtKf = false;
                        for (int i = handler.getTranslations().size() - 1; i > -1; i--) {
                            Keyframe kf = handler.getTranslations().get(i);

                            if(kf.getTick() == firstTick + 10){
                                containsZeroTrKf = true;
                            }else if(kf.getTick() < firstTick + 10 && containsZeroTrKf == false){
                                // Example: firstTick 20 and translations at 0, 12 and 25. The
                                // keyframe at 25 gives a zeroed copy at 30. Then 12 gives a copy
                                // at 20, and the walk stops. The result is 0, 12, 20, 25, 30.
                                handler.addKeyframe(kf.copy().toZero().setEasing("easeInOutSine").setTick(firstTick + 10), true);
                                containsZeroTrKf = true;
                            }
                            if(kf.getTick() == firstTick){
                                containsLastTrKf = true;
                            }else if(kf.getTick() < firstTick && containsLastTrKf == false){
                                handler.addKeyframe(kf.copy().setTick(firstTick), true);
                                break;
                            }
                        }

                        for (int i = handler.getRotations().size() - 1; i > -1; i--) {
                            Keyframe kf = handler.getRotations().get(i);

                            if (kf.getTick() == firstTick + 10) {
                                containsZeroRtKf = true;
                            }else if(kf.getTick() < firstTick + 10 && containsZeroRtKf == false){
                                handler.addKeyframe(kf.copy().toZero().setEasing("easeInOutSine").setTick(firstTick + 10), false);
                                containsZeroRtKf = true;
                            }
                            if(kf.getTick() == firstTick){
                                containsLastRtKf = true;
                            }else if(kf.getTick() < firstTick && containsLastRtKf == false){
                                handler.addKeyframe(kf.copy().setTick(firstTick), false);
                                break;
                            }
                        }

                    }
                    model.getAnimator().update();
                    model.getAnimator().getAnimation().end();

                }
            }else if(keys[GLFW.GLFW_KEY_LEFT_CONTROL]){
                // Ctrl held on its own lets the part rows add several keyframes. Releasing Ctrl
                // clears this again.
                guiModelPartKeyframesHandler.setCanAddMultipleKeyframes(true);
            }

            if(keys[GLFW.GLFW_KEY_I] && model.getAnimator().getAnimation() != null){

                if(model.getAnimator().getAnimation() instanceof RepetitiveAnimation){
                    LogUtils.log("NewAnimationGui", "Printing Keyframes");
                    ((RepetitiveAnimation) model.getAnimator().getAnimation()).printKeyframes();
                }else{
                    List<InventoryUtils.Pair<JgModelPart, Keyframe>> data = new ArrayList<>();
                    for (ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values()) {

                        for (Keyframe kf : handler.getTranslations()) {
                            data.add(new InventoryUtils.Pair<>(handler.getPart(), kf));
                        }
                        for (Keyframe kf : handler.getRotations()) {
                            data.add(new InventoryUtils.Pair<>(handler.getPart(), kf));
                        }
                    }

                    // Collections.sort is stable, so keyframes on the same tick keep their order:
                    // by part, with translations before rotations.
                    Collections.sort(data, (i1, i2) -> Integer.compare(i1.getRight().getTick(), i2.getRight().getTick()));

                    LogUtils.log("NewAnimationGui", "Printing Keyframes");
                    for (InventoryUtils.Pair<JgModelPart, Keyframe> kf : data) {
                        LogUtils.log("NewAnimationGui", "Part: " + kf.getLeft().getName() + " KfTick: " + kf.getRight().getTick() + " isShadow? " + kf.getRight().isShadow());
                    }
                }
            }
        }

        // Escape closes the screen only when closing on Escape is allowed. Otherwise the focused
        // widget gets the key, and false is returned if nothing handled it.
        if(keycode == GLFW.GLFW_KEY_ESCAPE && this.m_6913_()) {
            this.m_7379_();
            return true;
        } else if (this.m_7222_() != null) {
            if (this.m_7222_().m_7933_(keycode, scanCode, modifiers)) {
                return true;
            }
        }

        switch (keycode){
            case GLFW.GLFW_KEY_ESCAPE:


                break;
        }

        return false;
    }

    @Override
    public boolean m_7920_(int keycode, int scanCode, int modifiers) {

        boolean keys[] = ClientEventHandler.keys;
        if(keycode != GLFW.GLFW_KEY_UNKNOWN) keys[keycode] = false;

        if(!keys[GLFW.GLFW_KEY_LEFT_CONTROL]){
            guiModelPartKeyframesHandler.setCanAddMultipleKeyframes(false);
        }

        return super.m_7920_(keycode, scanCode, modifiers);
    }

    public JgModel getModel() {
        return model;
    }

    /**
     * Loads the animation list. Up to four rows are visible, fewer if the model has fewer
     * animations, and the list scrolls from the top.
     */
    public void setModel(JgModel model) {
        this.model = model;

        animationsHandler.setVisibleRange(Math.min(model.getAnimations().size(), 4));
        animationsHandler.update(model.getAnimations().size(), 0);
        animations.clear();
        for(Animation animation : model.getAnimations()){
            animations.addItem(new AnimationListItem(animations, animation));
        }
    }

    public ClientHandler getClient() {
        return client;
    }

    public JgEditBox getXEditBox() {
        return x;
    }

    public JgEditBox getYEditBox() {
        return y;
    }

    public JgEditBox getZEditBox() {
        return z;
    }

    public JgEditBox getEasingEditBox() {
        return easing;
    }

    public JgEditBox getCyclesEditBox() {
        return cycles;
    }

    public JgEditBox getTransformTickEditBox() {
        return transformTick;
    }

    public SimpleButton getBuildBtn(){
        return build;
    }

    public CycleButton<Boolean> getAdjustRemaining() {
        return adjustRemaining;
    }

    public CycleButton<String> getKeyframeType() {
        return keyframeType;
    }

    public static List<KeyframeItem> getSelectedKeyframes() {
        return selectedKeyframes;
    }

    public static List<KeyframeItem> getCopiedKeyframes() {
        return copiedKeyframes;
    }

    public GuiModelPartKeyframesHandler getGuiModelPartKeyframesHandler() {
        return guiModelPartKeyframesHandler;
    }

    public TickMarkerWidget getTickMarker() {
        return tickMarker;
    }

    public ScrollbarWidget getKeyframesScrollbar() {
        return keyframesScrollbar;
    }

    public ScrollbarWidget getPartsScrollbar() {
        return partsScrollbar;
    }

    public RangeHandler getVisibleTicksHandler(){
        return visibleTicksHandler;
    }


    public static int getPlayMode() {
        return playMode;
    }

    public static void setPlayMode(int playMode) {
        NewAnimationGui.playMode = playMode;
    }

    public boolean shouldAddOtherParts(){
        return shouldAddOtherParts;
    }

    public void setShouldAddOtherParts(boolean shouldAddOtherParts){
        this.shouldAddOtherParts = shouldAddOtherParts;
    }

    public static class AnimationListItem extends NewJgList.AbstractJgListItem{

        Animation animation;
        public AnimationListItem(NewJgList parent, Animation animation) {
            super(parent);
            this.animation = animation;
        }

        @Override
        public void render(GuiGraphics gg, int x, int y, int w, int h, int i) {

            int color = Color.rgba(0, 0, 0, 0);
            if(i == parent.getSelected()){
                color = Color.rgba(90, 90, 90, 255);
            }
            RenderHelper.rect(gg, x, y, w, h, color);
            gg.m_280488_(Minecraft.m_91087_().f_91062_, animation.getName(), x, y + h/2, Color.rgba(255, 255, 255, 255));
        }

        @Override
        public void handleMouse(double mx, double my, int btn, double x, double y, double w, double h) {

        }

        @Override
        public void onUnselect(double mx, double my, int btn, double x, double y, double w, double h) {

        }

        @Override
        public Animation getAnimation() {
            return animation;
        }
    }
}
