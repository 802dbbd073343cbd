/*
 * Told when a verified real name is not an adult's; RealNameManager calls it after the real-name
 * callback.
 */
package com.ss.union.game.sdk.core.antiAddiction.callback;

public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction();
}
