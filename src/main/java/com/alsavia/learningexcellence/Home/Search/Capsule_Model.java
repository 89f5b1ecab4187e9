/*
 * Declares an empty class that holds no fields and no methods.
 */
package com.alsavia.learningexcellence.Home.Search;

public class Capsule_Model {
}
