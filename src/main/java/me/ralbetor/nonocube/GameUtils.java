/*
 * Debug helpers that print one SIZE by SIZE projection array to standard output as rows of digits,
 * with a header and footer line.
 */
package me.ralbetor.nonocube;

public class GameUtils {

    public static void printLeft(int[] left) {
        System.out.println("*** LEFT ***");
        String text = "";
        // Rows run from the highest y down, and each cell is read at y*SIZE+x.
        for (int y = GameManager.SIZE - 1; y >= 0; --y) {
            for (int x = 0; x < GameManager.SIZE; ++x) {
                text += left[y * GameManager.SIZE + x];
            }
            text += "\n";
        }
        System.out.println(text);
        System.out.println("************");
    }

    public static void printRight(int[] right) {
        System.out.println("*** RIGHT ***");
        String text = "";
        for (int y = GameManager.SIZE - 1; y >= 0; --y) {
            // The inner index runs backwards, mirroring the columns.
            for (int x = GameManager.SIZE - 1; x >= 0; --x) {
                text += right[y * GameManager.SIZE + x];
            }
            text += "\n";
        }
        System.out.println(text);
        System.out.println("*************");
    }

    public static void printTop(int[] top) {
        System.out.println("*** TOP ***");
        String text = "";
        // Rows follow the outer index in ascending order, which in Grid's top array is x.
        for (int y = 0; y < GameManager.SIZE; ++y) {
            for (int x = 0; x < GameManager.SIZE; ++x) {
                text += top[y * GameManager.SIZE + x];
            }
            text += "\n";
        }
        System.out.println(text);
        System.out.println("***********");
    }
}
