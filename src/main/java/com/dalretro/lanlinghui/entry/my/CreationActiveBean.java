/*
 * Declares only a nested ActiveBean that carries one activity image string; the outer class holds
 * no data of its own.
 */
package com.dalretro.lanlinghui.entry.my;

import java.io.Serializable;

public class CreationActiveBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class ActiveBean implements Serializable {


        private String activityImg;


        public String getActivityImg() {

            return activityImg;

        }

    }
}
