/*
 * Declares a class with no fields or methods.
 */
package com.ralvolor.lettertap;

public class GameFail {
}
