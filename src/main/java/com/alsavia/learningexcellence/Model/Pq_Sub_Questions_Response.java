/*
 * Declares no fields or methods, so parsing JSON into it keeps no values.
 */
package com.alsavia.learningexcellence.Model;

public class Pq_Sub_Questions_Response {
}
