package me.ralbetor.nonocube;

/**
 * The hand-made targets of levels 1 to 3. Each holds the first cube at the origin and grows from
 * it by +x, +y and +z steps only, as taps do.
 */
class Levels {
    private static final int[][][] CELLS = {
            {{0, 0, 0}, {1, 0, 0}},
            {{0, 0, 0}, {1, 0, 0}, {1, 1, 0}},
            {{0, 0, 0}, {1, 0, 0}, {1, 1, 0}, {1, 1, 1}, {1, 2, 1}},
    };

    static void get(int level, Grid target) {
        for (int[] cell : CELLS[level - 1]) {
            target.set(cell[0], cell[1], cell[2], 1);
        }
    }
}
