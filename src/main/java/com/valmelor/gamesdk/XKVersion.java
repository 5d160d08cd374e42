/*
 * An empty class with no members or behaviour.
 */
package com.valmelor.gamesdk;

public class XKVersion {

}
