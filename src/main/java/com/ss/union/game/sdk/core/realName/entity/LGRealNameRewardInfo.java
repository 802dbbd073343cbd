package com.ss.union.game.sdk.core.realName.entity;

/**
 * A reward for real-name authentication. This SDK hands out none, so its callbacks pass null.
 */
public class LGRealNameRewardInfo {
}
