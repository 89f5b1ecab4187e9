package com.alsavia.learningexcellence.Model;

/**
 * A photo of an album, with the keys of MyInsti_Album_Result.
 */
public class MyInsti_Gallery_Result extends MyInsti_Album_Result {
}
