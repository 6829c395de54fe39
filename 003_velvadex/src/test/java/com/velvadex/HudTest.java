package com.velvadex;

import org.junit.jupiter.api.Test;

class HudTest extends GameTest {
    @Test
    void coordinatesFollowThePlayerAndTheSettings() throws Exception {
        start();
        mc.player.setPos(10.6, 64, -3.2);
        assertDrawn("X 11  Y 64  Z -3 @5,5");
        SettingsManager.getSettings().coordsX = 30;
        SettingsManager.getSettings().coordsY = 40;
        assertDrawn("X 11  Y 64  Z -3 @30,40");
        SettingsManager.getSettings().showCoordinates = false;
        assertNotDrawn("X ");
    }
}
