package com;

/**
 * Keeps the current lens's library parameters up to date.
 */
public class FixBSG {
    public static void UpdateParam() {
        AGC.patchAll();
    }
}
