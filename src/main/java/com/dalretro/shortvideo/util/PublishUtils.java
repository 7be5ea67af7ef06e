/*
 * Declares an empty utility class that has no members.
 */
package com.dalretro.shortvideo.util;

public class PublishUtils {
}
