// Stand-in for DKPlayer (com.dueeeke.videoplayer fork): the decoder a player view would use; the
// stand-in views decode nothing, so a factory is only remembered.
package com.dueeeke.videoplayer.player;

/**
 * DKPlayer's declares createPlayer(Context); this declares nothing.
 */
public abstract class PlayerFactory {
}
