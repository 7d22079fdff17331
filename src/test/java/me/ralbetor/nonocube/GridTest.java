/*
 * Exercises Grid without Android: how increase and decrease change the three shadows and the
 * bounding sizes, and how GameUtils prints each shadow. Shadows are flat arrays eight wide that
 * count cubes along the hidden axis; the indexes used show left as y * 8 + x, right as y * 8 + z
 * and top as x * 8 + z.
 */
package me.ralbetor.nonocube;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GridTest {

    @Test
    public void projectionsAndSizesFollowCubesAddedAndTakenBack() {
        Grid grid = new Grid();
        grid.increase(2, 0, 3);
        grid.increase(2, 5, 3);
        grid.increase(2, 5, 4);
        assertEquals(1, grid.getLeft()[2]);
        assertEquals(2, grid.getLeft()[5 * 8 + 2]);
        assertEquals(1, grid.getRight()[5 * 8 + 4]);
        assertEquals(2, grid.getTop()[2 * 8 + 3]);
        // Each size is one past the highest coordinate in use: x 2 gives 3, y 5 gives 6, z 4 gives
        // 5.
        assertEquals("3 6 5", grid.getSizeX() + " " + grid.getSizeY() + " " + grid.getSizeZ());

        grid.decrease(2, 5, 4);
        assertEquals(1, grid.getLeft()[5 * 8 + 2]);
        assertEquals(0, grid.getRight()[5 * 8 + 4]);
        assertEquals("3 6 4", grid.getSizeX() + " " + grid.getSizeY() + " " + grid.getSizeZ());
        grid.decrease(2, 5, 3);
        // With no cube left at y 5, sizeY falls back to 1, so sizes follow the remaining cubes
        // rather than the largest seen.
        assertEquals("3 1 4", grid.getSizeX() + " " + grid.getSizeY() + " " + grid.getSizeZ());

        grid.clear();
        assertEquals(0, grid.getTop()[2 * 8 + 3]);
        // An empty grid reports 1 on each axis, not 0.
        assertEquals("1 1 1", grid.getSizeX() + " " + grid.getSizeY() + " " + grid.getSizeZ());
    }

    @Test
    public void debugPrintShowsEachProjectionUpright() {
        Grid grid = new Grid();
        grid.increase(1, 2, 3);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is restored in the finally block, so a failing print leaves later tests
        // writing to the console.
        System.setOut(new PrintStream(printed, true));
        try {
            GameUtils.printLeft(grid.getLeft());
            GameUtils.printRight(grid.getRight());
            GameUtils.printTop(grid.getTop());
        } finally {
            System.setOut(out);
        }
        String empty = "00000000\n";
        // Left and right print their highest row first, so y 2 is the sixth of eight lines; right
        // prints z 3 as the fifth character, so its columns run mirrored, while top prints row x 1
        // second.
        assertTrue(printed.toString().contains("*** LEFT ***\n" + empty.repeat(5) + "01000000\n" + empty.repeat(2)));
        assertTrue(printed.toString().contains("*** RIGHT ***\n" + empty.repeat(5) + "00001000\n" + empty.repeat(2)));
        assertTrue(printed.toString().contains("*** TOP ***\n" + empty + "00010000\n" + empty.repeat(6)));
    }
}
