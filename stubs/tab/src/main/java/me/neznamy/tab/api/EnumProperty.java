// Stand-in for the TAB plugin's EnumProperty: the player properties that the plugins set.
package me.neznamy.tab.api;

public enum EnumProperty {
    /**
     * TAB itself has more properties.
     */
    TABPREFIX
}
