/*
 * Declares an empty class in the plugin's package, with no members.
 */
package info.brilevex;

public class FreezeIgnore {
}
