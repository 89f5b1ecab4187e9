package com.alsavia.learningexcellence.Model;

/**
 * A video of the details list, with the keys of VideosResult.
 */
public class Videos2_Result extends VideosResult {
}
