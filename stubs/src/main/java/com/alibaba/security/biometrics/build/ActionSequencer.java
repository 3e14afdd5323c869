// Replaces ActionSequencer of Alibaba's face-liveness SDK (com.alibaba.security.biometrics.build); a replacement
// written from the calls of the tree's biometrics.build files: draws the actions of one check.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ActionSequencer {
    private final List<DetectType> pool;
    private final Random random;

    /** pool: the actions to draw from, not empty. */
    public ActionSequencer(List<DetectType> pool, Random random) {
        this.pool = new ArrayList<>(pool);
        this.random = random;
    }

    /** count actions in random order, each once while the pool lasts. */
    public List<DetectType> generate(int count) {
        List<DetectType> shuffled = new ArrayList<>(pool);
        Collections.shuffle(shuffled, random);
        List<DetectType> actions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            actions.add(shuffled.get(i % shuffled.size()));
        }
        return actions;
    }
}
