/*
 * Gives a random int from 0 to round-1, and a boolean that is true for 7 of 10 outcomes.
 */
package com.yb.ballworld.utils;

import java.util.Random;

public class RoundUtils {

    /**
     * @return 0 到 round-1 的随机数
     */
    public static int randoms(int round) {
        return new Random().nextInt(round);
    }

    public static boolean randomsSix() {
        int num = randoms(10);
        return num > 2;
    }
}
