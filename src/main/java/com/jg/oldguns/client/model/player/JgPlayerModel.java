package com.jg.oldguns.client.model.player;

import com.jg.oldguns.client.handler.ClientHandler;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * The player's body: a humanoid whose parts with boxes can each carry stuck arrows.
 */
public class JgPlayerModel<T extends LivingEntity> extends JgHumanoidModel<T> {

    public JgPlayerModel(ModelPart root, ClientHandler client) {
        super(root, client);
    }

    public ModelPart getRandomModelPart(RandomSource random) {
        // Rebuilt on every call. Each part with boxes is equally likely, whatever its size.
        List<ModelPart> withBoxes = parts().stream().filter(p -> !p.m_233566_()).toList();
        return withBoxes.get(random.m_188503_(withBoxes.size()));
    }
}
