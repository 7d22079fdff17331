/*
 * Receives game events, each tagged with its level number, for analytics reporting.
 */
package me.ralbetor.nonocube;

public interface Analytics {
    void onLevelCreated(int lvl);

    void onLevelCompleted(int level, int secondsUntilCompletion);

    void onUndoClicked(int level);

    void onResetClicked(int level);
}
