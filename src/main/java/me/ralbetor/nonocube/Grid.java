/*
 * Stores a cube arrangement only as three SIZE by SIZE count arrays, one per axis projection, plus
 * the occupied extent along each axis. left counts cubes per (x,y) along z, right counts per (z,y)
 * along x, and top counts per (x,z) along y. increase and decrease keep counts and extents in
 * step, while set writes a fixed value into all three without touching the extents.
 */
package me.ralbetor.nonocube;

public class Grid {

    /**
     * Extents are one more than the largest occupied index on each axis, starting at 1.
     */
    private int sizeX = 1;
    private int sizeZ = 1;
    private int sizeY = 1;
    private int[] left = new int[GameManager.SIZE * GameManager.SIZE];
    private int[] right = new int[GameManager.SIZE * GameManager.SIZE];
    private int[] top = new int[GameManager.SIZE * GameManager.SIZE];

    public int[] getLeft() {
        return left;
    }

    /**
     * Fresh arrays are created rather than zeroed, so anyone still holding an array from a getter
     * keeps the old data.
     */
    public void clear() {
        left = new int[GameManager.SIZE * GameManager.SIZE];
        right = new int[GameManager.SIZE * GameManager.SIZE];
        top = new int[GameManager.SIZE * GameManager.SIZE];
        sizeX = 1;
        sizeY = 1;
        sizeZ = 1;
    }

    public int[] getRight() {
        return right;
    }

    public int[] getTop() {
        return top;
    }

    public Grid decrease(int x, int y, int z) {
        left[y * GameManager.SIZE + x]--;
        right[y * GameManager.SIZE + z]--;
        top[x * GameManager.SIZE + z]--;

        calculateSize();
        return this;
    }

    /**
     * Recomputes all extents after a removal, since a removal may empty the outermost column.
     */
    private void calculateSize() {
        System.out.println("Calculating in " + Thread.currentThread().getName());
        // Start from full size and shrink each axis until a filled cell is found
        sizeX = GameManager.SIZE;
        sizeY = GameManager.SIZE;
        sizeZ = GameManager.SIZE;

        // Scans columns down from x = SIZE-1, lowering sizeX for each empty one until a filled
        // cell breaks out; for example, cubes only at x ≤ 2 give sizeX = 3. An empty grid yields 0
        // on every axis, whereas clear sets 1.
        loop:
        for (int x = GameManager.SIZE - 1; x >= 0; --x) {
            for (int y = GameManager.SIZE - 1; y >= 0; --y) {
                if (left[y * GameManager.SIZE + x] > 0) {
                    break loop;
                }
            }
            sizeX--;
        }

        loop:
        for (int z = GameManager.SIZE - 1; z >= 0; --z) {
            for (int y = GameManager.SIZE - 1; y >= 0; --y) {
                if (right[y * GameManager.SIZE + z] > 0) {
                    break loop;
                }
            }
            sizeZ--;
        }

        // The y extent is read from the rows of left.
        loop:
        for (int y = GameManager.SIZE - 1; y >= 0; --y) {
            for (int x = GameManager.SIZE - 1; x >= 0; --x) {
                if (left[y * GameManager.SIZE + x] > 0) {
                    break loop;
                }
            }
            sizeY--;
        }
    }

    /**
     * Adding can only widen extents, so a max is enough here.
     */
    public void increase(int x, int y, int z) {
        left[y * GameManager.SIZE + x]++;
        right[y * GameManager.SIZE + z]++;
        top[x * GameManager.SIZE + z]++;
        sizeX = Math.max(sizeX, x + 1);
        sizeY = Math.max(sizeY, y + 1);
        sizeZ = Math.max(sizeZ, z + 1);
    }

    public int getSizeX() {
        return sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    public int getSizeZ() {
        return sizeZ;
    }

    /**
     * Assigns rather than adds, so repeated calls on overlapping cells leave the value, not a
     * larger count.
     */
    public void set(int x, int y, int z, int val) {
        left[y * GameManager.SIZE + x] = val;
        right[y * GameManager.SIZE + z] = val;
        top[x * GameManager.SIZE + z] = val;
    }
}
