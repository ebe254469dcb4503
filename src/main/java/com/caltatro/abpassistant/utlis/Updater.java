/*
 * Declares an empty class with no fields or methods.
 */
package com.caltatro.abpassistant.utlis;

public class Updater {
}
