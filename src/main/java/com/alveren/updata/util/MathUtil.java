package com.alveren.updata.util;

import java.util.Random;

public class MathUtil {

    /**
     * One shared Random; nextInt(6) gives 0 to 5, and only 5 maps to false.
     */
    private static final Random RANDOM = new Random();

    /**
     * 六分之五的概率为 true（掷骰子不为 6）
     */
    public static boolean randomsSix() {
        return RANDOM.nextInt(6) != 5;
    }
}
