/*
 * Checks the rules GameManager keeps, on a game that Player launches at a saved level and then
 * drives through the manager's own calls rather than taps: which cube sets check() accepts against
 * level 3's target, where addCube refuses a cube, and the shape of generated targets from level 4
 * on.
 */
package me.ralbetor.nonocube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {
    private final Player player = new Player();

    @Test
    public void checkNeedsEveryLitCellAndNoUnlitOneButAllowsStackedCubes() {
        // Level 3's target per Levels is (0,0,0), (1,0,0), (1,1,0), (1,1,1), (1,2,1), and the
        // origin cube is already placed, so after three adds only (1,2,1) is missing.
        player.launchAt(3);
        GameManager manager = player.manager();
        manager.addCube(1, 0, 0);
        manager.addCube(1, 1, 0);
        manager.addCube(1, 1, 1);
        assertFalse("a lit cell is missing", manager.check());

        // (1,1,0) and (1,1,1) stack on one cell of the left shadow.
        manager.addCube(1, 2, 1);
        assertTrue(manager.check());

        // In the left shadow, indexed by (x, y), (0,1,0) falls on cell (0,1), which no target cell
        // lights.
        manager.addCube(0, 1, 0);
        assertFalse("an unlit cell is filled", manager.check());
    }

    @Test
    public void aCubeIsRefusedOnAFilledCellAndOutsideTheGrid() {
        player.launchAt(3);
        GameManager manager = player.manager();

        // The origin already holds the level's first cube.
        assertFalse(manager.addCube(0, 0, 0));
        // SIZE is one past the last index on each axis, so each of these is outside the grid.
        assertFalse(manager.addCube(GameManager.SIZE, 0, 0));
        assertFalse(manager.addCube(0, GameManager.SIZE, 0));
        assertFalse(manager.addCube(0, 0, GameManager.SIZE));
        // It is accepted though it touches no other cube, and the expected string shows SIZE - 1
        // is 7.
        assertTrue(manager.addCube(0, 0, GameManager.SIZE - 1));
        assertEquals("[0,0,0, 0,0,7]", player.cells().toString());
    }

    @Test
    public void generatedTargetsAreStaircasesFromTheOriginWithTheLevelsWalksAndLengths() {
        // Levels has targets for 1 to 3 only, so from 4 on each target is generated.
        player.launchAt(4);
        boolean severalWalksSeen = false;
        for (int level = 4; level < 90; level++) {
            assertEquals(level, player.stage().getLevel());
            // For example, level 37 gives 37 / 30 + 1 = 2 walks of 37 % 30 / 5 + 3 = 4 steps, and
            // level 29 gives 29 % 30 / 5 + 3 = 8, capped to 7.
            int walks = level / 30 + 1;
            int length = Math.min(level % 30 / 5 + 3, GameManager.SIZE - 1);
            Grid target = player.target();
            int lit = 0;
            int farthest = 0;
            for (int[] shadow : new int[][]{target.getLeft(), target.getRight(), target.getTop()}) {
                // Each shadow's cell 0 is the origin's.
                assertEquals(1, shadow[0]);
                int far = 0;
                for (int i = 1; i < shadow.length; i++) {
                    if (shadow[i] == 0) continue;
                    int row = i / GameManager.SIZE;
                    int column = i % GameManager.SIZE;
                    // Any lit cell past the origin needs a lit neighbour one column or one row
                    // nearer, so each shadow grows in steps from cell 0.
                    assertTrue("a step back toward the origin is lit",
                            column > 0 && shadow[i - 1] > 0 || row > 0 && shadow[i - GameManager.SIZE] > 0);
                    far = Math.max(far, row + column);
                    lit++;
                }
                assertTrue(far <= length);
                farthest += far;
            }
            // One walk of n steps to (x, y, z) lights x + y, y + z and x + z cells past the origin.
            if (walks == 1) {
                assertEquals(2 * length, lit);
                assertEquals(2 * length, farthest);
            } else {
                // Walks may share cells, so only an upper bound holds.
                assertTrue(lit <= walks * 2 * length);
                severalWalksSeen |= lit > 2 * length;
            }
            // Moves to the next target at once, without playing this one.
            player.manager().nextLevel();
        }
        assertTrue(severalWalksSeen);
    }
}
