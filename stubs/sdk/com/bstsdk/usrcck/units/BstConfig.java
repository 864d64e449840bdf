/*
 * Stand-in of the channel SDK's config (not the real SDK): the game's id at the channel.
 */
package com.bstsdk.usrcck.units;

public class BstConfig {
    public static final String APP_ID = "1032";
}
