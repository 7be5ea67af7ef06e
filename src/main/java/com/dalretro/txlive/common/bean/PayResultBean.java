package com.dalretro.txlive.common.bean;

import java.io.Serializable;

/**
 * Result type of ICommonProvider.rewardCrashGift. No caller reads a field of it yet, so it holds
 * none; the host app's provider decides what the gift payment answers.
 */
public class PayResultBean implements Serializable {
}
