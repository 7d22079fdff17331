// Replacement for the discreet app-rate library (not served by any registry here), written from
// the game's calls: when a dismissed prompt comes back.
package fr.nicolaspomepuy.discreetapprate;

public enum RetryPolicy {
    /** Each dismissal waits longer than the last: the initial count times the dismissals so far. */
    INCREMENTAL;

    int callsBeforeRetry(int initialLaunchCount, int dismissals) {
        return initialLaunchCount * dismissals;
    }
}
