/*
 * Holds the on/off switches and screen positions for the client HUD lines as plain public mutable
 * fields, with no validation; the overlay reads one instance each time it draws.
 */
package com.velvadex;

public class ApplestatSettings {
    // Toggles
    public boolean showCoordinates = true;
    public boolean showDirection = true;
    public boolean showSaturation = true;
    public boolean showFoodSaturation = true;
    public boolean showBlockTooltip = true;
    public boolean showEntityInfo = true;
    public boolean showFoodAsText = false;
    public boolean showRedstone = true;
    public boolean showCropGrowth = true;
    public boolean showHorseStats = true;
    public boolean deathBook = true;
    public boolean showHealthByName = true;

    // Positions (-1 means default)
    public int coordsX = -1, coordsY = -1;
    public int directionX = -1, directionY = -1;
    public int saturationX = -1, saturationY = -1;
    public int foodSatX = -1, foodSatY = -1;
    public int tooltipX = -1, tooltipY = -1;
    public int entityInfoX = -1, entityInfoY = -1;
    public int redstoneX = -1, redstoneY = -1;
    public int cropGrowthX = -1, cropGrowthY = -1;
}
