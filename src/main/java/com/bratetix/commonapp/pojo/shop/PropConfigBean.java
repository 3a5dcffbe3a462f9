/*
 * Nested holders mirror the stored data: PropConfigBean, then data, then head, then the data list
 * of Item. A getter returns null when its level was never filled, so check each step of the chain
 * before going deeper.
 */
package com.bratetix.commonapp.pojo.shop;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The props' configuration as kept in preferences: data.head.data lists the avatar frames, each
 * with its id (a user's user_head_id) and its image (an .svga animation or a picture).
 */
public class PropConfigBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private Head head;

        public Head getHead() {
            return head;
        }
    }

    public static class Head implements Serializable {
        private ArrayList<Item> data;

        public ArrayList<Item> getData() {
            return data;
        }
    }

    /**
     * Ids and image paths are strings, so finding a user's frame means comparing getId() with
     * user_head_id as text.
     */
    public static class Item implements Serializable {
        private String id;
        private String images;

        public String getId() {
            return id;
        }

        public String getImages() {
            return images;
        }
    }
}
