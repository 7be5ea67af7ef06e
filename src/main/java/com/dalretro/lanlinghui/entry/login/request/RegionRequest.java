/*
 * Declares a serializable request type with no fields, so an instance carries no data.
 */
package com.dalretro.lanlinghui.entry.login.request;

public class RegionRequest implements java.io.Serializable {
}
